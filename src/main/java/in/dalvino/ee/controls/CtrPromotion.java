/*
 * Shows one promotion as a small image button. The constructor stores the Promotion, sets a fixed
 * size of 30 by 30 pixels in a LinearLayout, and starts loading the promotion's icon. The loaded
 * image is set through EtMain.run, and the launcher icon is used when the load gives no bitmap.
 */
package in.dalvino.ee.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.R;
import in.dalvino.ee.model.Promotion;
import in.dalvino.ee.utils.BitmapExt;
import in.dalvino.ee.utils.BitmapExt.bitmapEvent;

public class CtrPromotion extends ImageButton {
	private Promotion promotion;

	/**
	 * Creates a button with no promotion, size or image.
	 */
	public CtrPromotion(Context context) {
		super(context);
	}

	public CtrPromotion(Context context, Promotion promotion) {
		super(context);
		setPromotion(promotion);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,
				30);
		this.setLayoutParams(params);
		BitmapExt.getBitmap(getContext(), promotion.getIcon(), new bitmapEvent() {

			@Override
			public void loadSuccess(final Bitmap bitmap) {
				EtMain.run(new Runnable() {

					@Override
					public void run() {
						if(bitmap!=null){
							setImageBitmap(bitmap);
						}else {
							setImageResource(R.drawable.ic_launcher);
						}
					}
				});
			}
		});
	}

	public Promotion getPromotion() {
		return promotion;
	}

	public void setPromotion(Promotion promotion) {
		this.promotion = promotion;
	}
}

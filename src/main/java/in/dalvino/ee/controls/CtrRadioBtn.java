/*
 * Styles a RadioGroup tab. The text constructor gives it zero width with weight 1 so tabs share
 * the row evenly, and 5 dp margins converted to pixels (10 px at density 2). It also sets white
 * centered text, a tab background, and an empty StateListDrawable in place of the radio circle.
 */
package in.dalvino.ee.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.dalvino.ee.R;

public class CtrRadioBtn extends RadioButton {
	
	public CtrRadioBtn(Context context){
		super(context);
	}
	
	public CtrRadioBtn(Context context,String text){
		super(context);
		int px = (int) (5 * getResources().getDisplayMetrics().density);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
		params.setMargins(px, px, px, px);
		setText(text);
		setLayoutParams(params);
		setButtonDrawable(new StateListDrawable());
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.et_drawable_mall_head_tab);
	}
}

/*
 * Shows one shop item as a row inflated from a layout: name, icon, tag image, detail text,
 * promotion icons, a coin amount for coin items, and a button whose label and action depend on the
 * item's skin field. The constructor stores the Commodity first and then fills each child view.
 * The button buys the item, makes it the active skin, or cancels that skin. Both skin requests
 * post the user name to the configured host and show a progress dialog; the listener closes the
 * dialog and finishes the hosting Activity when the reply arrives.
 */
package in.dalvino.ee.controls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.R;
import in.dalvino.ee.communicate.http.HttpHelper;
import in.dalvino.ee.communicate.http.RequestListener;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.Promotion;
import in.dalvino.ee.utils.BitmapExt;
import in.dalvino.ee.utils.BitmapExt.bitmapEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class CtrCommodity extends LinearLayout {
	ImageView iconView;
	private TextView nameView;
	ImageView tagView;
	private Button buyBtn;
	private TextView detailView;
	private Commodity commodity;
	private LinearLayout tMoney;
	/**
	 * Made non-cancelable in the two-argument constructor, so it stays up until a skin request's
	 * listener dismisses it; it stays null after the one-argument constructor.
	 */
	ProgressDialog progress;

	/**
	 * 购买按钮的类型。
	 */
	public enum BtnType {
		BUY, USEING, USE;
	}

	/**
	 * Inflates nothing and sets no commodity, so every view field stays null and the view setters
	 * skip their work.
	 */
	public CtrCommodity(Context context) {
		super(context);
	}

	public CtrCommodity(Context context, Commodity commodity) {
		super(context);
		progress = new ProgressDialog(context);
		progress.setCancelable(false);
		// Must come before the setters below, because setBuyBtn and settMoney read the commodity
		// from the field, not from the argument.
		setCommodity(commodity);
		// With attachToRoot set to true, the layout's views become children of this control, so
		// the findViewById calls below search them.
		LayoutInflater.from(getContext()).inflate(R.layout.et_mall_commodity,
				this, true);
		nameView = (TextView) findViewById(R.id.resname);
		iconView = (ImageView) findViewById(R.id.imageIcons);
		tagView = (ImageView) findViewById(R.id.resoftype);
		buyBtn = (Button) findViewById(R.id.resbuy);
		detailView = (TextView) findViewById(R.id.resdetail);
		tMoney = ((LinearLayout) findViewById(R.id.teppanyaki_activitys_score));
		setNameView(commodity.getName());
		setIconView(commodity.getIcon());
		setTagView(commodity.getTag());
		// The price is turned into text, but it is shown only when the skin field is neither "on"
		// nor "off".
		setBuyBtn(commodity.getPrice() + "");
		setDetailView(commodity.getDetail());
		rendPromotion(commodity.getPromotions());
		settMoney();
	}

	public void buyCommodity(Commodity commodity) {
		commodity.buy(this.getContext());
	}

	/**
	 * Posts only the user name to skin-cancel. The errorCode field in the reply decides which
	 * toast is shown, and the hosting Activity is finished on every outcome.
	 */
	public void cancelSkin() {
		progress.setMessage("正在取消使用皮肤");
		progress.show();
		Bundle bd = new Bundle();
		bd.putString("uname", EtMain.getUname());
		HttpHelper.doPost(EtMain.getConfig(CONFIG_TYPE.HOST) + "skin-cancel",
				null, bd, new RequestListener() {

					@Override
					public void onComplete(int errcode, String msg) {
						// The HTTP status is never checked. A body that does not parse as JSON
						// skips the toast but still finishes the Activity.
						try {
							EtMain.log(msg);
							JSONObject json = new JSONObject(msg);
							if (json.getInt("errorCode") == 0) {
								EtMain.Toast(getContext(),
										json.optString("msg") + "操作成功");
							} else {
								EtMain.Toast(getContext(),
										json.optString("msg"));
							}
							finishAcitivty();
						} catch (JSONException e) {
							e.printStackTrace();
							finishAcitivty();
						} finally {
							// Runs after both the parse path and the exception path, so the dialog
							// closes whether or not the reply was valid JSON.
							progress.dismiss();
						}
					}

					// Requires the view's context to be an Activity, because it is cast to call
					// finish.
					private void finishAcitivty() {
						((Activity) getContext()).finish();
					}

					@Override
					public void onException(Throwable t) {
						EtMain.Toast(getContext(), t.getMessage());
						finishAcitivty();
					}
				});

	}

	public Button getBuyBtn() {
		return buyBtn;
	}

	public Commodity getCommodity() {
		return commodity;
	}

	public TextView getDetailView() {
		return detailView;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public TextView getNameView() {
		return nameView;
	}

	public ImageView getTagView() {
		return tagView;
	}

	public LinearLayout gettMoney() {
		return tMoney;
	}

	/**
	 * Adds one CtrPromotion per entry to the promotion row in the inflated layout. An empty list
	 * adds nothing, and a second call adds the icons again.
	 */
	public void rendPromotion(ArrayList<Promotion> ps) {
		LinearLayout promotions = (LinearLayout) findViewById(R.id.teppanyaki_activitys_icons);
		for (int i = 0; i < ps.size(); i++) {
			promotions.addView(new CtrPromotion(this.getContext(), ps.get(i)));
		}
	}

	/**
	 * The commodity's skin field picks the label, background and click action: "on" offers
	 * cancelling the skin, "off" offers using it, and any other value shows the price and buys.
	 * For example, price 6 gives the label ￥6元. The skin value must not be null.
	 */
	public void setBuyBtn(String content) {
		if (buyBtn != null) {

			if (commodity.getSkin().equals("on")) {
				buyBtn.setText("取消使用");
				buyBtn.setBackgroundResource(R.drawable.et_bitmap_mall_used);

				buyBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						EtMain.log("cancel");
						cancelSkin();
					}
				});
			} else if (commodity.getSkin().equals("off")) {
				buyBtn.setText("使用");
				buyBtn.setBackgroundResource(R.drawable.et_bitmap_mall_use);

				buyBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						EtMain.log("use");
						// The commodity's id is sent as the pid of the skin-set request.
						useSkin(getCommodity().getId());
					}

				});
			} else {
				buyBtn.setText("￥" + content + "元");
				buyBtn.setBackgroundResource(R.drawable.et_bitmap_mall_buy);

				buyBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						EtMain.log("buy");
						buyCommodity(getCommodity());
					}

				});
			}

		}
	}

	public void setCommodity(Commodity lgoods) {
		this.commodity = lgoods;
	}

	public void setDetailView(String content) {
		if (detailView != null) {
			detailView.setText(content);
		}

	}

	/**
	 * Loads the image named by s and sets it through EtMain.run; a null bitmap leaves the icon
	 * unchanged.
	 */
	public void setIconView(String s) {
		if (iconView != null) {
			BitmapExt.getBitmap(getContext(), s, new bitmapEvent() {

				@Override
				public void loadSuccess(final Bitmap bitmap) {
					EtMain.run(new Runnable() {

						@Override
						public void run() {
							if (bitmap != null) {
								iconView.setImageBitmap(bitmap);
							}
						}
					});

				}
			});
		}
	}

	public void setNameView(String name) {
		if (nameView != null) {
			nameView.setText(name);
		}
	}

	/**
	 * Unlike the icon, a null bitmap hides the tag view with INVISIBLE, which keeps its space in
	 * the layout.
	 */
	public void setTagView(String s) {
		if (tagView != null) {
			BitmapExt.getBitmap(getContext(), s, new bitmapEvent() {

				@Override
				public void loadSuccess(final Bitmap bitmap) {
					EtMain.run(new Runnable() {

						@Override
						public void run() {
							if (bitmap != null) {
								tagView.setImageBitmap(bitmap);
							} else {
								tagView.setVisibility(ImageView.INVISIBLE);
							}
						}
					});
				}
			});
		}
	}

	@SuppressWarnings("deprecation")
	public void settMoney() {
		if (tMoney != null && getCommodity().getType().equals("金币")) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;

			TextView tv = new TextView(getContext());
			TextView money = new TextView(getContext());
			tv.setText("实得:");
			money.setText(getCommodity().gettMoney() + "万");
			money.setTextColor(Color.RED);
			tv.setTextSize(14);
			money.setTextSize(18);
			tv.setLayoutParams(params);
			money.setLayoutParams(params);
			tMoney.addView(tv);
			tMoney.addView(money);
		}
	}

	/**
	 * Follows the same flow as cancelSkin, but also posts pid to skin-set, and the success toast
	 * adds fixed text after the server's msg.
	 */
	public void useSkin(String pid) {
		progress.setMessage("正在使用皮肤");
		progress.show();
		Bundle bd = new Bundle();
		bd.putString("uname", EtMain.getUname());
		bd.putString("pid", pid);
		HttpHelper.doPost(EtMain.getConfig(CONFIG_TYPE.HOST) + "skin-set",
				null, bd, new RequestListener() {

					@Override
					public void onComplete(int errcode, String msg) {
						try {
							EtMain.log(msg);
							JSONObject json = new JSONObject(msg);
							if (json.getInt("errorCode") == 0) {
								EtMain.Toast(getContext(), json
										.optString("msg") + "\t\u02b9皮肤使用成功");
							} else {
								EtMain.Toast(getContext(),
										json.optString("msg"));
							}
							finishAcitivty();
						} catch (JSONException e) {
							e.printStackTrace();
							finishAcitivty();
						} finally {
							progress.dismiss();
						}
					}

					private void finishAcitivty() {
						((Activity) getContext()).finish();
					}

					@Override
					public void onException(Throwable t) {
						EtMain.Toast(getContext(), t.getMessage());
						finishAcitivty();
					}
				});

	}

}

/*
 * A clickable payment-method row. getPayment picks a subclass for a method name after checking the
 * device's carrier and the item's platform code, and the constructor inflates and fills the row. A
 * click runs doBuy, which posts an order request with session, phone and config values. The reply
 * goes to doBuySuccess or doBuyError. The base doBuySuccess only logs, and PaymentAli overrides it
 * to carry the order reply on to payment.
 */
package in.dalvino.ee.payment.method;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.R;
import in.dalvino.ee.communicate.http.HttpHelper;
import in.dalvino.ee.communicate.http.RequestListener;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.PlatformConfig;
import in.dalvino.ee.utils.BitmapExt;
import in.dalvino.ee.utils.BitmapExt.bitmapEvent;

import org.json.JSONException;
import org.json.JSONObject;

// 支付方式
public class Pay extends LinearLayout implements IPay {
	private String method;
	private String name;
	private String detail;
	private String icon;
	private Commodity commodity;
	private PlatformConfig config;// 支付平台配置
	private String cburl;
	/**
	 * Shown while the order request runs and dismissed on both reply paths. It is not cancelable,
	 * so the user cannot close it meanwhile.
	 */
	ProgressDialog progress;

	/**
	 * These two constructors leave progress and the view unset. doBuy calls progress.show(), so
	 * only objects built with the full constructor can buy.
	 */
	public Pay(Context context) {
		super(context);
	}

	public Pay(Context context, String method) {
		super(context);
		setMethod(method);
	}

	public Pay(Context context, String method, String name, String detail, String icon, Commodity commodity,
			String cburl, PlatformConfig config) {
		super(context);
		// Name, detail and icon must be set before showView, which reads them. The commodity is
		// read only when the row is clicked, so setting it afterwards works.
		setMethod(method);
		setDetail(detail);
		setName(name);
		setIcon(icon);
		showView();
		setCommodity(commodity);
		setCburl(cburl);
		setConfig(config);

		progress = new ProgressDialog(getContext());
		progress.setCancelable(false);
		// Zero width with weight 1 lets rows in a horizontal parent share its width evenly.
		LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		setLayoutParams(params);
	}

	public static Pay getPayment(Context context, String method, String name, String detail, String icon,
			Commodity commodity, String cburl) {
		Pay payment = null;
		// A carrier method is offered only when the phone's operator matches it and the commodity
		// has a code for that platform. Example: method CU with operator cu, but no "cu" key in
		// the commodity's map, so getIcode returns "none" and null is returned.
		String operator = EtMain.getPhone().getString("operator");
		if (method.equals(PlatformConfig.CU) && operator.equals("cu")) {
			if (!commodity.getIcode("cu").equals("none")) {
				payment = new PaymentCu(context, method, name, detail, icon, commodity, cburl,
				EtMain.paymentConfigs.get(method));
			}
		} else if (method.equals(PlatformConfig.CT) && operator.equals("ct")) {
			if (!commodity.getIcode("ct").equals("none")) {
				payment = new PaymentCt(context, method, name, detail, icon, commodity, cburl,
				EtMain.paymentConfigs.get(method));
			}
		} else if (method.equals(PlatformConfig.CM) && operator.equals("cm")) {
			if (!commodity.getIcode("cm").equals("none")) {
				payment = new PaymentCm(context, method, name, detail, icon, commodity, cburl,
				EtMain.paymentConfigs.get(method));
			}
		} else if ((method.equals("WO") && operator.equals("cu")) || (method.equals("WO") && operator.equals("ct"))) {
			if (!commodity.getIcode("wo").equals("none")) {
				payment = new PaymentWo(context, method, name, detail, icon, commodity, cburl,
				EtMain.paymentConfigs.get(method));
			}
		} else if (method.equals(PlatformConfig.ALI)) {
			// ALI is tied to no operator or platform code, and CARD gets no platform config.
			payment = new PaymentAli(context, method, name, detail, icon, commodity, cburl,
			EtMain.paymentConfigs.get(method));
		} else if (method.equals("CARD")) {
			payment = new PaymentCard(context, method, name, detail, icon, commodity, cburl, null);
		} else if (method.equals(PlatformConfig.HUAWEI)) {
			
		} else if (method.equals("XIAOMI")) {
			
		}
		return payment;
	}

	private void showView() {
		LayoutInflater.from(getContext()).inflate(R.layout.et_mall_payitem, this, true);
		final ImageView ima = (ImageView) findViewById(R.id.img_teppanyaki_recharge_icons);
		System.err.println(getIcon());
		// The icon loads asynchronously. A null bitmap leaves the image view as inflated, and a
		// loaded one is applied through EtMain.run.
		BitmapExt.getBitmap(getContext(), getIcon(), new bitmapEvent() {
			@Override
			public void loadSuccess(final Bitmap bitmap) {
				if (bitmap != null) {
					EtMain.run(new Runnable() {
						@Override
						public void run() {
							ima.setImageBitmap(bitmap);
						}
					});
				}
			}

		});

		TextView txtTitle = (TextView) findViewById(R.id.text_teppanyaki_recharge_title);
		TextView txtDetail = (TextView) findViewById(R.id.text_teppanyaki_recharge_detail);
		txtTitle.setText(getName());
		txtDetail.setText(getDetail());

		// 设置支付方式按钮
		LinearLayout teppanyakiRechargeBtn = (LinearLayout) findViewById(R.id.teppanyaki_recharge_btn);
		teppanyakiRechargeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buyCommodity(getCommodity());
			}
		});
	}

	public void buyCommodity(Commodity commodity) {
		final Context context = getContext();
		// The argument is not passed on; doBuy takes the product id from the commodity stored in
		// this row.
		doBuy(context, EtMain.getGame(), EtMain.getUname(), EtMain.getChannel(), getMethod());
	}

	public void doBuy(final Context context, String game, String uname, String channel, String method) {
		progress.setMessage("正在生成订单");
		progress.show();
		Bundle params = new Bundle();
		params.putString("type", "add");
		params.putString("uname", uname);
		params.putString("game", game);
		params.putString("channel", channel);
		params.putString("method", method);
		params.putString("pid", getCommodity().getId());

		// The meta, phone and config bundles are copied in that order over the fixed keys. A later
		// key with the same name, even type or pid, replaces the earlier value.
		Bundle meta = EtMain.getMeta();
		for (String str : meta.keySet()) {
			params.putString(str, meta.getString(str));
		}

		Bundle phoneInfo = EtMain.getPhone();
		for (String str : phoneInfo.keySet()) {
			params.putString(str, phoneInfo.getString(str));
		}

		Bundle config = EtMain.getConfig();
		for (String str : config.keySet()) {
			params.putString(str, config.getString(str));
		}

		HttpHelper.doPost(EtMain.getConfig(CONFIG_TYPE.HOST) + "payment", null, params, new RequestListener() {
			@Override
			public void onComplete(int statusCode, String responeseString) {
				progress.dismiss();
				JSONObject jsobj;
				try {
					jsobj = new JSONObject(responeseString);
					// optInt gives 0 when errorCode is absent, so a reply object lacking it is
					// handled as success. Only unparsable text reaches the catch.
					int errorCode = jsobj.optInt("errorCode");
					String msg = jsobj.optString("msg");
					if (errorCode == 0) {
						doBuySuccess(context, msg);
					} else {
						doBuyError(context, msg);
					}
				} catch (JSONException e) {
					doBuyError(context, e.getMessage());
				}
			}

			@Override
			public void onException(Throwable e) {
				progress.dismiss();
				doBuyError(context, e.getMessage());
			}
		});
	}

	public void doBuyError(Context context, String msg) {
		// After the toast the hosting activity is closed, so the context must be an Activity.
		EtMain.log(msg);
		EtMain.Toast(getContext(), msg);
		((Activity) getContext()).finish();
	}

	public void doBuySuccess(Context context, String msg) {
		if (getConfig() != null) {
			// The method is lowercased to match the icode keys, so CU looks up "cu", just as
			// getPayment does.
			EtMain.log("ICODE:" + getCommodity().getIcode(getMethod().toLowerCase()) + ",APPID:" + getConfig().getAppid());
		}
		EtMain.log(msg);
	}

	public String getCburl() {
		return cburl;
	}

	public Commodity getCommodity() {
		return commodity;
	}

	public PlatformConfig getConfig() {
		return config;
	}

	public String getDetail() {
		return detail;
	}

	public String getIcon() {
		return icon;
	}

	public String getMethod() {
		return method;
	}

	public String getName() {
		return name;
	}

	public void setCburl(String cburl) {
		this.cburl = cburl;
	}

	public void setCommodity(Commodity commodity) {
		this.commodity = commodity;
	}

	public void setConfig(PlatformConfig config) {
		this.config = config;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setName(String name) {
		this.name = name;
	}
};

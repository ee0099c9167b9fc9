/*
 * Payment screen for one commodity. onCreate takes the Commodity passed as the "commodity" extra,
 * shows its price, and adds one view for each usable payment method listed in the PAYS config. The
 * result of any activity started from here is turned into success or error on the shared
 * PaymentEvent, and then the screen closes.
 */
package in.dalvino.ee.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.R;
import in.dalvino.ee.event.PaymentEvent;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.payment.method.Pay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 支付页面
public class EtPayment extends Activity {

	private Commodity commodity;

	/***
	 * 初始化视图
	 * 
	 * @param commodity
	 */
	private void init(Commodity commodity) {
		// With no commodity extra, the price text stays as the layout sets it. A price of 6.0 is
		// shown as "6.0".
		if (commodity != null) {
			((TextView) findViewById(R.id.txtNeedMoney)).setText(commodity.getPrice() + "");
		}
	}

	/***
	 * 加载支付方式
	 */
	private void loadPay(String strs) {
		System.out.println("-------------------strs:" + strs);
		LinearLayout root = (LinearLayout) findViewById(R.id.teppanyaki_payment_no1);
		try {
			JSONArray array = new JSONArray(strs);
			// Pay.getPayment returns null for methods this device or item cannot use, and those
			// are skipped. Bad JSON stops the loop but keeps the views already added.
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsobj = array.getJSONObject(i);
				String method = jsobj.optString("method");
				String name = jsobj.optString("name");
				String detail = jsobj.optString("detail");
				String icon = jsobj.optString("icon");
				String cburl = jsobj.optString("c");
				Pay payment = Pay.getPayment(this, method, name, detail, icon, commodity, cburl);
				if (payment != null) {
					root.addView(payment);
				}
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	public Commodity getCommodity() {
		return commodity;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// CU's PaymentActivity answers result 0 when paid, a billing activity RESULT_OK
		PaymentEvent event = EtMain.getPaymentEvent();
		if (event != null) {
			// A missing result extra defaults to 1, so without RESULT_OK only an explicit 0 counts
			// as paid.
			if (resultCode == RESULT_OK || (data != null && data.getIntExtra("result", 1) == 0))
				event.success();
			else
				event.error();
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.et_mall_payment);
		Commodity commodity = (Commodity) getIntent().getSerializableExtra("commodity");
		// loadPay reads the commodity field, so setCommodity must run before it.
		setCommodity(commodity);
		init(getCommodity());
		String paystr = EtMain.getConfig(CONFIG_TYPE.PAYS);
		loadPay(paystr);
	}

	public void setCommodity(Commodity commodity) {
		this.commodity = commodity;
	}

}

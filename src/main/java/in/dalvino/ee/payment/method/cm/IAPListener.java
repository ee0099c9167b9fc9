/*
 * Handles the callbacks of the purchase SDK and turns each status code into result text, which is
 * written to standard output. When billing finishes with 102 or 104, it gathers the order fields
 * from the result map and reports the order id to the server through PaymentExt.cmSelect. For any
 * other billing code it uses the SDK's reason text instead. Every billing outcome then closes the
 * activity behind the PaymentCm context. Init completion sends its text to the IAPHandler and sets
 * PaymentCm.isInit. Each finishing callback dismisses the PaymentCm progress dialog.
 */
package in.dalvino.ee.payment.method.cm;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.payment.method.PaymentCm;
import in.dalvino.ee.utils.PaymentExt;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	/**
	 * Supplies both the hosting activity and the progress dialog these callbacks close.
	 */
	private PaymentCm context;
	private IAPHandler iapHandler;

	public IAPListener(PaymentCm context, IAPHandler iapHandler) {
		this.context = context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	/**
	 * Only codes 102 and 104 take the success path. Each of LeftDay, OrderId, Paycode, TradeID and
	 * OrderType that is present and not blank is appended to the text. Any other code replaces the
	 * whole text with Purchase.getReason(statusCode).
	 */
	@Override
	public void onBillingFinish(int statusCode, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + statusCode);
		String result = "订购结果：" + "订购成功";
		iapHandler.obtainMessage(10001);
		String orderID = null;
		switch (statusCode) {
		case 102:
		case 104:
			if (arg1 != null) {
				String leftDay = (String) arg1.get("LeftDay");
				if (leftDay != null && leftDay.trim().length() != 0) {
					result += ",剩余时间 ： " + leftDay;
				}

				orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += ",OrderID ： " + orderID;
				}

				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}

				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += ",tradeID:" + tradeID;
				}

				String ordertype = (String) arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) {
					result += ",ORDERTYPE:" + ordertype;
				}
			}
			// This also runs when arg1 is null or has no OrderId, and then the order id is passed
			// as null.
			PaymentExt.cmSelect(EtMain.getGame(), EtMain.isDebug(),
					orderID, EtMain.getUname());
			break;
		default:
			result = "订购结果：" + Purchase.getReason(statusCode);
		}
		((Activity) context.getContext()).finish();
		context.dismissProgressDialog();
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int statusCode) {
		Log.d(TAG, "Init finish, status code = " + statusCode);
		String result = "初始化结果：" + Purchase.getReason(statusCode);
		// The result text reaches the handler as msg.obj under what code 10000, and sendToTarget
		// queues it on the handler's thread.
		Message msg = iapHandler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();
		// This is set after any init status code, not only a successful one.
		PaymentCm.isInit = true;
		context.dismissProgressDialog();
	}

	@Override
	public void onQueryFinish(int statusCode, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + statusCode);
		iapHandler
				.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Code 101 keeps the purchased-item text and appends LeftDay, OrderId and Paycode when
		// present and not blank. Any other code swaps in the SDK's reason text.
		switch (statusCode) {
		case 101:
			String leftDay = (String) arg1.get("LeftDay");
			if (leftDay != null && leftDay.trim().length() != 0) {
				result += ",剩余时间 ： " + leftDay;
			}
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += ",OrderID ： " + orderID;
			}
			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += ",Paycode:" + paycode;
			}
			break;
		default:
			result = "查询结果：" + Purchase.getReason(statusCode);
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int statusCode) {
		String result = "退订结果：" + Purchase.getReason(statusCode);
		System.out.println(result);
		context.dismissProgressDialog();
	}

}

/*
 * Moves the payment screen between steps in response to broadcast actions, matched by action
 * string. Closing the confirm-order view either starts the SMS flow or shows the charge-type
 * picker. The SMS flow uses the player id and subscriber id that PaymentCheckTask stored, so a
 * check already passed on the same SIM is not repeated. Closing the charge-type view branches on
 * an int flag. The remaining actions return from a sub-view, finish with the result or swap in the
 * SMS error layout, and an unknown action is ignored.
 */
package com.velvovio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PaymentReceiver extends BroadcastReceiver {
	private PaymentActivity activity = null;

	PaymentReceiver(final PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		if (action.equals("remove_confirmorder_view")) {
			// The SMS path is taken only when smsCode is "0" and all three others are "1"; any
			// other mix shows the charge-type picker.
			if ("0".equals(PaymentActivity.smsCode)
					&& "1"
							.equals(PaymentActivity.szfCode)
					&& "1"
							.equals(PaymentActivity.zfbCode)
					&& "1"
							.equals(PaymentActivity.wobiCode)) {
				this.activity.isTimeoutRetry = true;
				String playId = DataTool.getShareData(this.activity, "payment_playerid");
				// An empty stored player id sends code 2, which starts the operator check and the
				// SMS confirm dialog.
				if ("".equals(playId)) {
					this.activity.resultHandler
							.sendEmptyMessage(2);
				} else {
					String playSi = DataTool.getShareData(this.activity, "payment_playersi");
					// On the same SIM as at the last successful check, code 6 shows the charge
					// view directly; a changed subscriber id repeats the SMS check.
					if (playSi.equals(PhoneBaseUtil
							.getSubscriberId(this.activity))) {
						this.activity.resultHandler
								.sendEmptyMessage(6);
					} else {
						this.activity.resultHandler
								.sendEmptyMessage(2);
					}
				}
			} else {
				this.activity.isTimeoutRetry = false;
				if (PaymentActivity.ui_horizontal) {
					this.activity.showChargeTypeHorizontal();
				} else {
					this.activity.showChargeTypeVertical();
				}
			}
		} else if (action.equals("remove_chargetype_view")) {
			// A missing flag counts as 2; values other than 1, 2, 3 and 5 do nothing.
			int flag = intent.getIntExtra("flag", 2);
			if (flag == 2) {
				if (PaymentActivity.ui_horizontal) {
					this.activity.showChargeViewHorizontal(2);
				} else {
					this.activity.showChargeViewVertical(2);
				}
			} else if (flag == 1) {
				this.activity.resultHandler
						.sendEmptyMessage(6);
			} else if (flag == 3) {
				String wiatText = activity.getResources().getString(
						ResourceTool.GetResourceId(activity,
								"linkpay_waiting_detail_a",
								"string"));
				UiFunctions.startWaitDialog(wiatText, this.activity.progressDialog, activity);
				// chargeSuccessTask runs on its own thread while the wait dialog stays up.
				new Thread(this.activity.chargeSuccessTask).start();
			} else if (flag == 5) {
				// Flag 5 opens WebPageActivity, which POSTs this form body to the cftReceive.jsp
				// page under HttpUtil.serverUrl.
				final String wapUrl = HttpUtil.serverUrl + "cftReceive.jsp";
				final StringBuilder postDataSB = new StringBuilder();
				postDataSB.append("totalFee=");
				postDataSB.append(activity.paymentInfo.getString("money"));
				postDataSB.append("&body=");
				postDataSB.append(activity.paymentInfo.getString("softgood"));
				postDataSB.append("&subject=");
				// subject is always the fixed value "111".
				postDataSB.append("111");

				postDataSB.append("&softcode=");
				postDataSB.append(activity.paymentInfo.getString("softcode"));
				postDataSB.append("&keys=");
				postDataSB.append(activity.paymentInfo.getString("keys"));
				postDataSB.append("&customer=");
				postDataSB.append(activity.paymentInfo.getString("customer"));

				final String postData = postDataSB.toString();
				final Intent intentCFT = new Intent(activity,
						WebPageActivity.class);
				intentCFT.putExtra("wapUrl", wapUrl);
				intentCFT.putExtra("postData", postData);
				activity.startActivity(intentCFT);
			}
		} else if (action.equals("remove_shenzhoufu_view")) {
			// Lets ResultClickListener close the screen directly instead of asking first.
			this.activity.canExit = true;
			if (PaymentActivity.ui_horizontal) {
				this.activity.returnFromShenzhoufuHorizontal();
			} else {
				this.activity.returnFromShenzhoufuVertical();
			}
		} else if (action.equals("remove_chargesuccess_view")) {
			final Intent data = new Intent();
			data.putExtra("result", PaymentActivity.paymentResult);
			data.putExtra("errorstr", PaymentActivity.errorstr);
			// Same result code and extras as ResultClickListener returns.
			this.activity.setResult(1000, data);
			this.activity.finish();
		} else if (action.equals("get_smsresult_error")) {
			// With canExit false, ResultClickListener shows the exit dialog instead of closing.
			activity.canExit = false;
			activity.smsErrorLayout = new GetSMSErrorLayout(activity,
					activity.paymentInfo);
			// Clears the frame first, so the error layout is the only view left in it.
			activity.contentFrame.removeAllViews();
			activity.contentFrame.addView(activity.smsErrorLayout);
		}
	}
}

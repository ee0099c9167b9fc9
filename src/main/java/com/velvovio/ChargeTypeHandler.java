/*
 * Drives the charge-type flow through message codes. 1 marks the chosen item. 2 checks the SIM
 * operator and opens a confirm dialog. 3 sends the payment SMS and schedules 4. 4 starts
 * layout.updateTask on a new thread. 5, 6 and 7 handle an error, a success and a check that ran
 * out of retries, and 7 opens EnterPhoneNumberDialog. 8 opens EnterVerificationCodeDialog, and 9
 * reopens ChargeTypeLayout.IsCanClick. PaymentCheckRunnable posts codes 4 to 7. Any other code
 * does nothing.
 */
package com.velvovio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;

final class ChargeTypeHandler extends Handler
{
	private ChargeTypeLayout layout;

    ChargeTypeHandler(ChargeTypeLayout paramChargeTypeLayout)
    {
      this.layout = paramChargeTypeLayout;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
      super.handleMessage(paramMessage);
      int i;
      if (paramMessage.what == 1)
      {
        // Mark only the selected charge type as checked
        i = paramMessage.arg1;
        // For example, arg1 = 3 sets IsCheck to true on each item whose "payfalg" is 3 and to
        // false on every other item; a non-numeric flag throws here.
        Iterator localIterator = this.layout.payItems.iterator();
        while(localIterator.hasNext())
        {
          Map localMap = (Map)localIterator.next();
          if (i == Integer.valueOf(String.valueOf(localMap.get("payfalg"))).intValue())
          {
            localMap.put("IsCheck", true);
          }
          else
          {
            localMap.put("IsCheck", false);
          }
        }
        // Needed because the adapter reads IsCheck only when it rebuilds its rows.
        this.layout.adapter.notifyDataSetChanged();
      }
      else {
    
	      
	      if (paramMessage.what == 2)
	      {
	        // When the operator is null, or is any code other than the two listed, the result is a
	        // toast and the click gate reopens.
	        String str3 = ((TelephonyManager)this.layout.activity.getSystemService("phone")).getSimOperator();
	        if (str3 != null)
	        {
	          if (("46001".equals(str3)) || ("46006".equals(str3))) {
	            // The dialog gets this handler together with codes 3 and 9: 3 goes on to send the
	            // SMS, and 9 only reopens clicks.
	            UiFunctions.startConfirmDialog(this.layout.activity, this.layout.activity.getResources().getString(ResourceTool.GetResourceId(this.layout.activity,"linkpay_send_sms_text_char", "string")), ChargeTypeLayout.getPayNumber(this.layout), this.layout.handler, 3, 9);
	          } else {
	            Toast.makeText(this.layout.activity,  ResourceTool.GetResourceId(this.layout.activity,"linkpay_you_not_unicon", "string"), 0).show();
	            ChargeTypeLayout.IsCanClick = true;
	          }
	        }
	        else
	        {
	          Toast.makeText(this.layout.activity, ResourceTool.GetResourceId(this.layout.activity,"linkpay_you_not_unicon", "string"), 0).show();
	          ChargeTypeLayout.IsCanClick = true;
	        }
	      }
	      else if (paramMessage.what == 3)
	      {
	        UiFunctions.startWaitDialog(this.layout.getResources().getString(ResourceTool.GetResourceId(this.layout.activity,"linkpay_sms_sending", "string")), this.layout.progressDialog, this.layout.activity);
	        // A new UUID for each attempt; PaymentCheckRunnable sends this same value as "random"
	        // in every check.
	        this.layout.payMessage = DataTool.getUUID();
	        ChargeTypeLayout.sendPaySms(this.layout, this.layout.payMessage);
	        // The first check runs 4000 ms after the SMS is sent.
	        this.layout.handler.sendEmptyMessageDelayed(4, 4000L);
	      }
	      else
	      {
	        if (paramMessage.what == 4)
	        {
	          new Thread(this.layout.updateTask).start();
	          return;
	        }
	        if (paramMessage.what == 5)
	        {
	          // Clicks are reopened so the user can try again after the error toast.
	          ChargeTypeLayout.IsCanClick = true;
	          this.layout.progressDialog.dismiss();
	          Bundle localBundle = paramMessage.getData();
	          Toast.makeText(this.layout.activity, localBundle.getString("errorStr"), 8).show();
	          return;
	        }
	        if (paramMessage.what == 6) {
	          // Dismissed only if it is showing, unlike in messages 5 and 7.
	          if (this.layout.progressDialog.isShowing()) {
	            this.layout.progressDialog.dismiss();
	          }
	          Intent localIntent2 = new Intent();
	          localIntent2.setAction("remove_chargetype_view");
	          localIntent2.putExtra("flag", this.layout.flag);
	          this.layout.activity.sendBroadcast(localIntent2);
	        } else if (paramMessage.what == 7)
	        {
	          this.layout.progressDialog.dismiss();
	          // The dialog is given this handler.
	          new EnterPhoneNumberDialog(this.layout.activity, this).show();
	        } else if (paramMessage.what == 8)
	        {
	          new EnterVerificationCodeDialog(this.layout.activity, this).show();
	        } else if (paramMessage.what == 9) {
	          ChargeTypeLayout.IsCanClick = true;
	        }
	      }
      }
      
    }
}

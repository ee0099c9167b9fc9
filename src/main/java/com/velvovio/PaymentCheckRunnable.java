/*
 * Asks the server whether the SMS payment tagged with layout.payMessage went through, and reports
 * back only by posting messages to layout.handler. On result 0 it saves the returned mobile and
 * the current subscriber id, then posts 6. Otherwise it schedules another check through message 4
 * until layout.selectedIndex reaches 5, then resets the count and posts 7. A JSON error posts 5
 * with an error text in "errorStr".
 */
package com.velvovio;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class PaymentCheckRunnable
  implements Runnable
{
  private ChargeTypeLayout layout;

  PaymentCheckRunnable(ChargeTypeLayout paramChargeTypeLayout)
  {
    this.layout = paramChargeTypeLayout;
  }

  @Override
  public final void run()
  {
    String str1 = this.layout.extras.getString("softcode");
    String str2 = this.layout.extras.getString("keys");
    JSONObject localJSONObject1 = new JSONObject();
    try
    {
      localJSONObject1.put("serverid", "gPayCheckRandomC");
      localJSONObject1.put("softcode", str1);
      localJSONObject1.put("keys", str2);
      // This must be the UUID that handler message 3 set before the SMS was sent.
      localJSONObject1.put("random", this.layout.payMessage);
      System.out.println("randomId=" + this.layout.payMessage);
      String str3 = HttpUtil.sendHttpEncodeMsg(localJSONObject1);
      JSONTokener localJSONTokener = new JSONTokener(str3);
      try
      {
        JSONObject localJSONObject2 = new JSONObject(localJSONTokener);
        if (localJSONObject2.getInt("result") == 0)
        {
          // ChargeTypeClickListener checks these two keys to skip the SMS on a later tap with the
          // same SIM.
          DataTool.setShareData(this.layout.activity, "payment_playerid", localJSONObject2.getString("mobile"));
          DataTool.setShareData(this.layout.activity, "payment_playersi", PhoneBaseUtil.getSubscriberId(this.layout.activity));
          this.layout.handler.sendEmptyMessage(6);
          return;
        }
        // Not confirmed yet: poll again, up to five times
        ChargeTypeLayout localChargeTypeLayout = this.layout;
        // Traced from 0: failed checks raise the count to 1, 2, 3 and 4, and each of these
        // schedules another check after 4000 ms; the fifth failure makes it 5, so five checks
        // about 4 s apart run before message 7. A reply without "result" or "mobile" goes to the
        // catch below.
        localChargeTypeLayout.selectedIndex = (1 + localChargeTypeLayout.selectedIndex);
        if (this.layout.selectedIndex < 5)
        {
          this.layout.handler.sendEmptyMessageDelayed(4, 4000L);
          return;
        }
        // Reset so the next payment attempt counts from zero.
        this.layout.selectedIndex = 0;
        this.layout.handler.sendEmptyMessage(7);
        return;
      }
      catch (JSONException localJSONException2)
      {
        // A reply that is not a JSON object reaches here; this branch reports a request error
        // through message 5.
        localJSONException2.printStackTrace();
    		Bundle localBundle2 = new Bundle();
    		    		
    		localBundle2.putString("errorStr", this.layout.getResources().getString(ResourceTool.GetResourceId(this.layout.activity,"linkpay_request_exception", "string")));
    		    		
    		Message localMessage2 = new Message();
    		localMessage2.setData(localBundle2);
    		localMessage2.what=5;
    		this.layout.handler.sendMessage(localMessage2);
      }
    }
    catch (JSONException localJSONException1)
    {
      localJSONException1.printStackTrace();
      // Reached when building the request fails, and reported with a different text than a bad
      // reply.
      Bundle localBundle1 = new Bundle();
	  
	  localBundle1.putString("errorStr", this.layout.getResources().getString(ResourceTool.GetResourceId(this.layout.activity,"linkpay_soft_data_error", "string")));
	
      Message localMessage1 = new Message();
      localMessage1.setData(localBundle1);
      localMessage1.what=5;
      this.layout.handler.sendMessage(localMessage1);
    }
  }
}

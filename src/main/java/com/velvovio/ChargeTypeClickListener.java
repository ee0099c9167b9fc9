/*
 * Handles the charge-type confirm tap, using the static ChargeTypeLayout.IsCanClick as a gate so
 * that one tap is handled at a time. Flag 0 shows a prompt. Flag 1 reuses a saved number for the
 * current SIM by broadcasting "remove_chargetype_view", or else posts message 2 to layout.handler.
 * Any other flag broadcasts at once.
 */
package com.velvovio;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ChargeTypeClickListener
  implements View.OnClickListener
{
	private ChargeTypeLayout layout;

    ChargeTypeClickListener(ChargeTypeLayout paramChargeTypeLayout)
    {
      this.layout = paramChargeTypeLayout;
    }

    @Override
    public final void onClick(View paramView)
    {
      if (ChargeTypeLayout.IsCanClick)
      {
        // The gate is closed before any work so a second tap is ignored. Only the flag-0 branch
        // reopens it here; on the other paths it stays closed until layout.handler reopens it, for
        // example on message 5 or 9 or in the operator check of message 2.
        ChargeTypeLayout.IsCanClick = false;
        if (this.layout.flag == 0)
        {
          Toast.makeText(this.layout.activity,  ResourceTool.GetResourceId(this.layout.activity,"linkpay_choice_charge_style", "string"), 0).show();
          ChargeTypeLayout.IsCanClick = true;
        } else if (this.layout.flag == 1)
        {
          // A bound number is reused only while the same SIM card is inserted
          if (!"".equals(DataTool.getShareData(this.layout.activity, "payment_playerid")))
          {
            // PaymentCheckRunnable writes payment_playerid and payment_playersi together after a
            // confirmed check.
            if (DataTool.getShareData(this.layout.activity, "payment_playersi").equals(PhoneBaseUtil.getSubscriberId(this.layout.activity)))
            {
              Intent localIntent2 = new Intent();
              localIntent2.setAction("remove_chargetype_view");
              localIntent2.putExtra("flag", this.layout.flag);
              this.layout.activity.sendBroadcast(localIntent2);
            } else {
              this.layout.handler.sendEmptyMessage(2);
            }
          } else {
            this.layout.handler.sendEmptyMessage(2);
          }
        } else
        {
          Intent localIntent1 = new Intent();
          localIntent1.setAction("remove_chargetype_view");
          localIntent1.putExtra("flag", this.layout.flag);
          this.layout.activity.sendBroadcast(localIntent1);
        }
      }
    }
}

/*
 * Button listener that passes every click to ChinaunicomSMSPaymentLatyout.startPayment for its
 * layout and keeps no gate or state of its own.
 */
package com.velvovio;

import android.view.View;

final class SmsPaymentClickListener
  implements View.OnClickListener
{
	private ChinaunicomSMSPaymentLatyout layout;

    SmsPaymentClickListener(ChinaunicomSMSPaymentLatyout paramChinaunicomSMSPaymentLatyout)
    {
      this.layout = paramChinaunicomSMSPaymentLatyout;
    }

    @Override
    public final void onClick(View paramView)
    {
      ChinaunicomSMSPaymentLatyout.startPayment(this.layout);
    }
}

/*
 * Handles two codes for the charge-type layout. 1 shows UiFunctions.exitDialog with the "errorStr"
 * text and the layout's exit listener, 2 dismisses layout.progressDialog, and other codes are
 * ignored.
 */
package com.velvovio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ExitDialogHandler extends Handler
{
	private ChargeTypeLayout layout;

    ExitDialogHandler(ChargeTypeLayout paramChargeTypeLayout)
    {
      this.layout = paramChargeTypeLayout;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
      switch (paramMessage.what)
      {
      case 1:
        // Message 1 must carry a data bundle; without "errorStr", the dialog gets null text.
        Bundle localBundle = paramMessage.getData();
        UiFunctions.exitDialog(this.layout.activity, localBundle.getString("errorStr"), ChargeTypeLayout.getExitListener(this.layout));
        break;
      case 2:
        this.layout.progressDialog.dismiss();
        break;
      default:
        break;
      }
    }
}

/*
 * Dialog button listener that posts one message code to a handler and dismisses the dialog. It
 * acts on a click only while the static UiFunctions.enabled is true; EnableClickOnDismissListener
 * sets it back to true.
 */
package com.velvovio;

import android.content.DialogInterface;
import android.os.Handler;

final class ConfirmMessageClickListener
  implements DialogInterface.OnClickListener
{
  private final Handler handler;
  private final int what;

  ConfirmMessageClickListener(Handler paramHandler, int paramInt)
  {
    this.handler = paramHandler;
    this.what = paramInt;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Only the first click is handled until the dialog is dismissed again
    if (UiFunctions.enabled)
    {
      UiFunctions.enabled = false;
      this.handler.sendEmptyMessage(this.what);
      paramDialogInterface.dismiss();
    }
  }
}

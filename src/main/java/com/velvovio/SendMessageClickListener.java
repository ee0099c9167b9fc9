/*
 * Dialog button listener that posts its message code to the handler and dismisses the dialog.
 * Unlike ConfirmMessageClickListener, it has no UiFunctions.enabled gate, so every click posts.
 */
package com.velvovio;

import android.content.DialogInterface;
import android.os.Handler;

final class SendMessageClickListener
  implements DialogInterface.OnClickListener
{
  private final Handler handler;
  private final int what;

  SendMessageClickListener(Handler paramHandler, int paramInt)
  {
    this.handler = paramHandler;
    this.what = paramInt;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.handler.sendEmptyMessage(this.what);
    paramDialogInterface.dismiss();
  }
}

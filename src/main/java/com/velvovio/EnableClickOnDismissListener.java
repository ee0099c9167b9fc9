/*
 * When a dialog is dismissed, sets UiFunctions.enabled back to true, which reopens
 * ConfirmMessageClickListener.
 */
package com.velvovio;

import android.content.DialogInterface;

final class EnableClickOnDismissListener
  implements DialogInterface.OnDismissListener
{
  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    UiFunctions.enabled = true;
  }
}

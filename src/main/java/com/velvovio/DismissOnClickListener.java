/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.velvovio;

import android.content.DialogInterface;

final class DismissOnClickListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}

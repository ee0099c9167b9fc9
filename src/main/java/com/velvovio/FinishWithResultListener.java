/*
 * When a dialog is dismissed, returns the static PaymentActivity.paymentResult and errorstr to the
 * caller as extras "result" and "errorstr", with result code 1000, then finishes the activity.
 */
package com.velvovio;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class FinishWithResultListener
  implements DialogInterface.OnDismissListener
{
  private final Activity activity;

  FinishWithResultListener(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("result", PaymentActivity.paymentResult);
    localIntent.putExtra("errorstr", PaymentActivity.errorstr);
    // setResult has to run before finish, or the caller does not receive the data.
    this.activity.setResult(1000, localIntent);
    this.activity.finish();
  }
}

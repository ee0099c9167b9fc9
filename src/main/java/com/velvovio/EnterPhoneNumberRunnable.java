/*
 * Wraps EnterPhoneNumberDialog.requestVerificationCode for the given dialog as a Runnable, so it
 * can be handed to a thread or handler.
 */
package com.velvovio;

final class EnterPhoneNumberRunnable
  implements Runnable
{
	private EnterPhoneNumberDialog dialog;

    EnterPhoneNumberRunnable(EnterPhoneNumberDialog paramEnterPhoneNumberDialog)
    {
      this.dialog = paramEnterPhoneNumberDialog;
    }

    @Override
    public final void run()
    {
      EnterPhoneNumberDialog.requestVerificationCode(this.dialog);
    }
}

/*
 * Dialog button handler that dismisses the dialog and posts an empty message with code 1 to the
 * GameApp's eventHandler.
 */
package in.dalvino.hpdd;

import android.content.DialogInterface;

final class RestartClickListener implements DialogInterface.OnClickListener {
	RestartClickListener(GameApp host) {
		this.owner = host;
	}

	final GameApp owner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.eventHandler.sendEmptyMessage(1);
	}
}

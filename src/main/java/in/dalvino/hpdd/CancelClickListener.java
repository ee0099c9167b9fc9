/*
 * Dialog button handler that closes the dialog and then asks the GameApp to connect to the server
 * again.
 */
package in.dalvino.hpdd;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(GameApp host) {
		this.owner = host;
	}

	final GameApp owner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.connectServer();
	}
}

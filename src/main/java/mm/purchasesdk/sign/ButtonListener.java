/*
 * Routes clicks in the sign dialog by view id: id 3 locks input and starts a SignWorker when the
 * dialog is ready, id 4 submits only valid input, and id 5 dismisses the dialog and posts its sign
 * view to the dialog's handler.
 */
package mm.purchasesdk.sign;

import android.os.Message;
import android.view.View;

class ButtonListener implements View.OnClickListener {
	
	final SignDialog dialog;
	
	ButtonListener(SignDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
			case 3 : {
				if (dialog.isReady()) {
					dialog.lockInput();
					new SignWorker(this).start();
					dialog.onConfirm(v);
				}
				break;
			}
			case 4 : {
				if (dialog.isInputValid()) {
					dialog.submitSign();
				}
				break;
			}
			case 5 : {
				SdkState.status = 0;
				dialog.dismiss();
				dialog.signView.setResultCode(222);
				dialog.signView.setResultData(null);
				
				// The message uses what 5 and carries the sign view, with result code 222 and null
				// result data.
				Message msg = dialog.handler.obtainMessage();
				msg.what = 5;
				msg.obj = dialog.signView;
				msg.sendToTarget();
				break;
			}
			default:
				break;
		}
	}
	
}

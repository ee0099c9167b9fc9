// Stand-in for the China Mobile MM purchase SDK's sign worker: there is no sign service here, so it hands
// the dialog back its sign result with no signature (code SIGN_UNAVAILABLE), as what 100 to the dialog's SignHandler.
package mm.purchasesdk.sign;

import com.ccit.mmwlan.vo.SignView;

class SignWorker extends Thread {
	/** This stand-in's own code: no sign service. */
	static final int SIGN_UNAVAILABLE = -1;

	final ButtonListener listener;

	SignWorker(ButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		SignView result = new SignView();
		result.setResultCode(SIGN_UNAVAILABLE);
		listener.dialog.handler.obtainMessage(100, result).sendToTarget();
	}
}

// Stand-in for the China Mobile MM purchase SDK's sign dialog, with the members the SDK's ButtonListener
// and SignHandler call: confirm asks SignWorker for a signature, submit hands a signed result to the
// handler, cancel hands back code 222. With no sign service here no signature comes, so submit stays refused.
package mm.purchasesdk.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.ccit.mmwlan.vo.SignView;

public class SignDialog extends Dialog {
	SignView signView = new SignView();
	final Handler handler = new SignHandler(this);
	private boolean locked;

	public SignDialog(Context context) {
		super(context);
	}

	boolean isReady() {
		return !locked;
	}

	void lockInput() {
		locked = true;
	}

	void onConfirm(View view) {
		view.setEnabled(false);
	}

	boolean isInputValid() {
		return signView.getResultData() != null;
	}

	void submitSign() {
		dismiss();
		handler.obtainMessage(5, signView).sendToTarget();
	}

	void showSignView(SignView result) {
		signView = result;
		locked = false;
	}
}

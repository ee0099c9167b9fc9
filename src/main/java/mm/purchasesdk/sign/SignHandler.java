/*
 * Handles messages with what 100 by passing the SignView in obj to the dialog's showSignView;
 * other codes are ignored.
 */
package mm.purchasesdk.sign;

import android.os.Handler;
import android.os.Message;

import com.ccit.mmwlan.vo.SignView;

class SignHandler extends Handler {
	
	final SignDialog dialog;
	
	SignHandler(SignDialog dialog) {
		this.dialog = dialog;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100 : {
				SignView signView = (SignView) msg.obj;
				dialog.showSignView(signView);
			}
		}
	}
	
}

package in.dalvino.ee.payment.method.cm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.payment.method.PaymentCm;

/**
 * Brings IAPListener's results to the main thread: 10000 init, 10001 billing and 10002 query
 * finished. A message that carries a text shows it.
 */
public class IAPHandler extends Handler {
	private PaymentCm context;

	public IAPHandler(PaymentCm context) {
		// Bound to the main looper so that the toast is shown on the UI thread, whichever thread
		// sent the message.
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// A message without a text, whatever its code, does nothing.
		if (msg.obj != null)
			EtMain.Toast(context.getContext(), msg.obj.toString());
	}
}

/*
 * A plain LinearLayout: both constructors only pass the context to the superclass, so the payment
 * and commodity arguments have no effect.
 */
package in.dalvino.ee.controls;

import android.content.Context;
import android.widget.LinearLayout;

import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.payment.method.IPay;

public class CtrPayment extends LinearLayout {
	
	public CtrPayment(Context context) {
		super(context);
	}
	public CtrPayment(Context context,IPay payment,Commodity commodity){
		super(context);
	}
}

package in.dalvino.ee.event;

/**
 * Told whether a payment went through.
 */
public interface PaymentEvent {
	/**
	 * Called once the payment has gone through.
	 */
	public void success();

	/**
	 * Called when the payment did not go through.
	 */
	public void error();
}

/*
 * Runnable that, when run, passes its bound MoneyCounterWindow to the static
 * MoneyCounterWindow.onCountFinished.
 */
package in.dalvino.hpdd.ui;

/**
 * onCountFinished回调执行器
 * 
 */
final class CallbackRunner implements Runnable {

	/**
	 * 把host绑定在此执行器上
	 */
	final MoneyCounterWindow host;

	CallbackRunner(MoneyCounterWindow callbackHost) {
		this.host = callbackHost;
	}

	public final void run() {
		MoneyCounterWindow.onCountFinished(this.host);
	}
}

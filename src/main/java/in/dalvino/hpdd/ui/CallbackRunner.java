package in.dalvino.hpdd.ui;

/**
 * runDeferred回调执行器
 * 
 */
final class CallbackRunner implements Runnable {

	/**
	 * 把host绑定在此执行器上
	 */
	final CallbackHost host;

	CallbackRunner(CallbackHost callbackHost) {
		this.host = callbackHost;
	}

	public final void run() {
		CallbackHost.runDeferred(this.host);
	}
}

/*
 * Closes the bridge's WebViewActivity when run; the bridge's back() posts it through the
 * activity's handler.
 */
package in.dalvino.hpdd;

final class CloseWebViewTask implements Runnable {
	CloseWebViewTask(WebViewActivity.qihang bridge) {
		this.bridge = bridge;
	}
	
	final WebViewActivity.qihang bridge;
	
	@Override
	public final void run() {
		bridge.activity.finish();
	}
}

/*
 * Passes a raw HTTP result to a Callback unchanged: status 200 sends the body text to onSuccess,
 * any other status goes to onFail, and errors go to onException.
 */
package in.dalvino.ee.communicate.http;

public class DefaultRequestListener implements RequestListener{

	private Callback callback;
	
	public DefaultRequestListener(Callback callback){
		this.callback = callback;
	}
	
	@Override
	public void onComplete(int errcode, String msg) {
        if (200 == errcode) {
        	callback.onSuccess(msg);
        }else{
        	callback.onFail(errcode, msg);
        }
	}

	@Override
	public void onException(Throwable t) {
		callback.onException(t);
	}

}

/*
 * Receives a request's outcome: a result, a failure with its status, or an error.
 */
package in.dalvino.ee.communicate.http;

public interface Callback {
	
	public void onSuccess(Object content);
	public void onFail(int errcode, Object content);
	public void onException(Throwable t);
}

/*
 * Receives a finished request's status code and body text, or the error that stopped it.
 */
package in.dalvino.ee.communicate.http;

public interface RequestListener {
	
	public void onComplete(int errcode, String msg);
	public void onException(Throwable t);
}

package in.dalvino.ee.event;

/**
 * Told of a platform login: the user name and token, or why it failed.
 */
public interface LoginEvent {
	public void success(String uname, String token);

	public void error(String msg);
}

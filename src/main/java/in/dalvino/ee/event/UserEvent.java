package in.dalvino.ee.event;

import in.dalvino.ee.model.User;

/**
 * Receives a user's information, or why it could not be loaded.
 */
public interface UserEvent {
	/**
	 * Called with the user's information once it has loaded.
	 */
	public void success(User user);

	/**
	 * Called with the reason the user could not be loaded.
	 */
	public void error(String msg);
}

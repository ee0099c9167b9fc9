/*
 * Callback contract for a login attempt: success receives a user name and a login string, and fial
 * receives a message.
 */
package in.dalvino.ee.login;

public interface ILogin {
	public void success(String uname, String login);
	public void fial(String msg);
}

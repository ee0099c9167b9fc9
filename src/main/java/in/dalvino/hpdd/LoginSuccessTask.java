package in.dalvino.hpdd;

/**
 * Forwards the SDK login credentials to the login screen's server request. game.loginScreen must
 * be assigned before the SDK reports success.
 */
final class LoginSuccessTask implements Runnable {
	LoginSuccessTask(LoginListener listener1, String user, String token) {
		this.listener1 = listener1;
		this.user = user;
		this.token = token;
	}
	
	final LoginListener listener1;
	private final String token;
	private final String user;
	
	@Override
	public final void run() {
		listener1.game.loginScreen.sendLoginRequest(user, token);
	}
}

// Stand-in for the social sign-in wrapper's callback (QQ / Sina Weibo sign-in and share): told how a
// login or an account bind ended. onShareDone is called when a login fails, onBindDone when a bind fails.
package in.dalvino.hpdd.b.a;

public abstract class LoginCallback {
	public abstract void onShareDone();

	public abstract void onLoginSuccess(String username, String password);

	public abstract void onBindDone();

	public abstract void onBindSuccess(String username, String password);
}

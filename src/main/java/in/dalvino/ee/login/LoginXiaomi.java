/*
 * Login subclass that getLogin returns for type "XIAOMI"; it only passes its constructor arguments
 * up to Login.
 */
package in.dalvino.ee.login;

import in.dalvino.ee.model.PlatformConfig;

public class LoginXiaomi extends Login {

	public LoginXiaomi(String type, PlatformConfig config) {
		super(type, config);
	}

}

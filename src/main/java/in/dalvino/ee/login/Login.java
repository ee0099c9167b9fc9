/*
 * Base login type that holds a type string and a PlatformConfig; its static getLogin picks a
 * subclass by type. Its success and fial callbacks have empty bodies, so they do nothing unless a
 * subclass overrides them.
 */
package in.dalvino.ee.login;

import in.dalvino.ee.model.PlatformConfig;

public class Login implements ILogin{

	private String type;
	private PlatformConfig config;

	public Login(String type, PlatformConfig config){
		this.setType(type);
		this.setConfig(config);
	}

	public static Login getLogin(String type, PlatformConfig config){
		// Matching is exact and case-sensitive, so any other type returns null, and a null type
		// throws NullPointerException.
		if(type.equals("XIAOMI")){
			return new LoginXiaomi(type, config);
		}else{
			return null;
		}
	}

	@Override
	public void fial(String msg) {

	}

	@Override
	public void success(String uname, String login) {

	}

	public PlatformConfig getConfig() {
		return config;
	}

	public String getType() {
		return type;
	}

	public void setConfig(PlatformConfig config) {
		this.config = config;
	}

	public void setType(String type) {
		this.type = type;
	}
}

/*
 * Base platform adapter that keeps a type name and a PlatformConfig. It gives empty
 * implementations of the init callbacks, the single-argument login and pay. The three-argument
 * login posts the platform's uid, sid, nick and type to the host's "platform" endpoint. The
 * server's answer goes to EtMain's login event as success or error.
 */
package in.dalvino.ee.platform;

import android.content.Context;
import android.os.Bundle;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.communicate.http.HttpHelper;
import in.dalvino.ee.communicate.http.RequestListener;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.PlatformConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class Platform implements IPlatform {

	private String type;
	private PlatformConfig config;

	private static final String TAG = "platform";

	public Platform(String type, PlatformConfig config) {
		setType(type);
		setConfig(config);
	}

	public static Platform getPlatform(String type, PlatformConfig config) {
		Platform platform = null;
		if (type.equals("XIAOMI")) {

		}
		return platform;
	}

	public PlatformConfig getConfig() {
		return config;
	}

	public String getType() {
		return type;
	}

	/**
	 * Only logs the type and app id, so config must be set before this runs.
	 */
	public void init(Context context) {
		EtMain.log("platforminit:" + type + config.getAppid());
	}

	public void initFinish() {

	}

	public void initFail() {

	}

	public void login(Context context) {

	}

	public void loginSuccess(String uname, String upwd) {
		EtMain.getLoginEvent().success(uname, upwd);
	}

	public void loginError(String info) {
		EtMain.getLoginEvent().error(info);
	}

	/**
	 * The reply must be JSON with errorCode and msg, and msg itself must be a JSON string. On
	 * success the inner object supplies uname and upwd.
	 */
	public void login(String uid, String sid, String nick) {
		Bundle params = new Bundle();
		params.putString("uid", uid);
		params.putString("sid", sid);
		params.putString("nick", nick);
		params.putString("type", type);
		String url = EtMain.getConfig(EtMain.CONFIG_TYPE.HOST) + "platform";
		HttpHelper.doPost(url, null, params, new RequestListener() {

			@Override
			public void onComplete(int status, String info) {
				try {
					JSONObject json = new JSONObject(info);
					// optInt returns 0 when errorCode is missing, so a reply without it counts as
					// success.
					int errorCode = json.optInt("errorCode");
					String msg = json.optString("msg");
					// msg is parsed before errorCode is checked. An error msg that is not JSON
					// therefore ends in the catch block, and loginError gets the parse message
					// rather than msg.
					JSONObject j = new JSONObject(msg);
					if (errorCode == 0) {
						String uname = j.optString("uname");
						String upwd = j.optString("upwd");
						loginSuccess(uname, upwd);
					} else {
						loginError(msg);
					}

				} catch (JSONException e) {

					e.printStackTrace();
					loginError(e.getMessage());
				}
			}

			@Override
			public void onException(Throwable e) {

				// A transport failure reaches loginError with the throwable's message, which can
				// be null.
				loginError(e.getMessage());
			}
		});
	}

	public void pay(Context context, Commodity commodity, String extra) {

	}

	public void setConfig(PlatformConfig config) {
		this.config = config;
	}

	public void setType(String type) {
		this.type = type;
	}

}

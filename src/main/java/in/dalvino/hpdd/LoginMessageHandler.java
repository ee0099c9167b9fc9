/*
 * Handler that turns message codes into third-party actions: codes 1 and 2 start a login through
 * GameApp.connector with different platform keys, code 3 shares a screenshot, and other codes do
 * nothing.
 */
package in.dalvino.hpdd;

import android.os.Handler;
import android.os.Message;

import in.dalvino.hpdd.b.a.ShareManager;
import in.dalvino.hpdd.util.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginMessageHandler extends Handler {
	LoginMessageHandler(GameApp host) {
		this.owner = host;
	}

	final GameApp owner;

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			// Blanks the static request fields before the login starts.
			ShareManager.requestType = "";
			ShareManager.userName = "";
			ShareManager.password = "";
			GameApp.connector.login("qqdenglu");
		} else if (message.what == 2) {
			ShareManager.requestType = "";
			ShareManager.userName = "";
			ShareManager.password = "";
			GameApp.connector.login("sinaweibo");
		} else if (message.what == 3) {// 分享关卡截屏
			// message.obj must be a JSONObject holding a byte array under "screen" plus "title"
			// and "content" strings; a missing key is caught and printed, and no share happens.
			JSONObject shareObj = (JSONObject) message.obj;
			try {
				byte[] sc = (byte[]) shareObj.get("screen");
				GameApp.connector.share(owner.activity, shareObj.getString("title"), shareObj.getString("content"),
						UrlConfig.apkDownloadUrl, sc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Receives online-config JSON pushed by the analytics library and copies each entry into the
 * matching static field of UrlConfig, so later reads of those fields see the server values.
 * UrlConfig.loadOnlineConfig registers it after reading the cached parameters.
 */
package in.dalvino.hpdd.util;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

final class OnlineConfigListener implements UmengOnlineConfigureListener {
	@Override
	public final void onDataReceived(final JSONObject data) {
		// A null payload leaves every UrlConfig field as it was.
		if (data != null) {
			// Every field follows one rule: optString returns an empty string for a missing key,
			// and an empty value sets the hard-coded default rather than keeping the field's
			// previous value. A key dropped from the server config therefore restores the default,
			// unlike loadOnlineConfig, which keeps the current value.
			UrlConfig.serverUrl = data.optString("server").length() == 0 ? "http://game.example:9000"
					: data.optString("server");
			UrlConfig.apkDownloadUrl = data.optString("downloadAPK").length() == 0 ? "http://portal.example/qh_zjh_lastest.apk"
					: data.optString("downloadAPK");
			UrlConfig.prisonersUrl = data.optString("prisonersURL_v1").length() == 0 ? "http://portal.example:8001/koBang/zjh_kobang.html"
					: data.optString("prisonersURL_v1");
			UrlConfig.noticeUrl = data.optString("noticeURL").length() == 0 ? "http://portal.example:8000/notice.html"
					: data.optString("noticeURL");
			UrlConfig.huopingUrl = data.optString("huopingURL").length() == 0 ? "http://portal.example:8001/huopingBang/zjh_huopingbang.html"
					: data.optString("huopingURL");
			UrlConfig.suishenUrl = data.optString("suishenURL").length() == 0 ? "http://portal.example:8000/suishen.html"
					: data.optString("suishenURL");
			UrlConfig.listTxtUrl = data.optString("").length() == 0 ? "http://portal.example:8000/mxzzr.txt"
					: data.optString("");
			UrlConfig.txUrl = data.optString("").length() == 0 ? "http://portal.example:8000/_0tx.txt"
					: data.optString("");
			UrlConfig.bzbTxtUrl = data.optString("").length() == 0 ? "http://portal.example:8000/_100bzb.txt"
					: data.optString("");
			// The key spelling "comIntefaceUrl" must match the server config exactly, or
			// apiBaseUrl falls back to the default.
			UrlConfig.apiBaseUrl = data.optString("comIntefaceUrl").length() == 0 ? "http://portal.example:8000/"
					: data.optString("comIntefaceUrl");
			UrlConfig.versionUrl = data.optString("version").length() == 0 ? "http://portal.example:8000/version.txt"
					: data.optString("version");
			UrlConfig.systemMessage = data.optString("").length() == 0 ? "[系统]唯一官方客服QQ:10001000,[系统]购买金币可以到商城购买,[系统]竞技场玩法更爽更刺激!奖励更多!"
					: data.optString("");
			// The default here is an empty list. Changing notDisplayList here does not recompute
			// GameSettings.showTips, which loadOnlineConfig decides only once, before this
			// listener is registered.
			UrlConfig.notDisplayList = data.optString("notDisplaySSS").length() == 0 ? ""
					: data.optString("notDisplaySSS");
			UrlConfig.bairenHelpUrl = data.optString("bairenHelp").length() == 0 ? "http://portal.example:8000/bairenHelp.html"
					: data.optString("bairenHelp");
			UrlConfig.bairenZdyjUrl = data.optString("bairenZDYJ").length() == 0 ? "http://portal.example:8000/qidai.html"
					: data.optString("bairenZDYJ");
			UrlConfig.fallbackUrl = data.optString("").length() == 0 ? ""
					: data.optString("");
			UrlConfig.qidaiUrl = data.optString("").length() == 0 ? "http://portal.example:8000/qidai.html"
					: data.optString("");
		}
	}
}

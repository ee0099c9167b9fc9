/*
 * Holds server and page addresses, a system message and a flag as static strings set to built-in
 * defaults. loadOnlineConfig overwrites them from the analytics library's cached online
 * parameters, keeping the current value when one is empty. It then uses package meta-data to
 * decide GameSettings.showTips and registers OnlineConfigListener, so later pushed configs replace
 * the fields again.
 */
package in.dalvino.hpdd.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.ZJHGame;

public final class UrlConfig {
	public static String apiBaseUrl = "http://portal.example:8000/";
	public static String serverUrl = "http://game.example:9000";
	public static String apkDownloadUrl = "http://portal.example/qh_zjh_lastest.apk";
	public static String prisonersUrl = "http://portal.example:8001/koBang/zjh_kobang.html";
	public static String noticeUrl = "http://portal.example:8000/notice.html";
	public static String huopingUrl = "http://portal.example:8001/huopingBang/zjh_huopingbang.html";
	public static String suishenUrl = "http://portal.example:8000/suishen.html";
	public static String listTxtUrl = "http://portal.example:8000/mxzzr.txt";
	public static String bzbTxtUrl = "http://portal.example:8000/_100bzb.txt";
	public static String versionUrl = "http://portal.example:8000/version.txt";
	public static String txUrl = "http://portal.example:8000/_0tx.txt";
	public static String notDisplayList = "";
	public static String fallbackUrl = "";
	public static String bairenHelpUrl = "http://portal.example:8000/bairenHelp.html";
	public static String bairenZdyjUrl = "http://portal.example:8000/qidai.html";
	public static String qidaiUrl = "http://portal.example:8000/qidai.html";
	public static String systemMessage = "[系统]唯一官方客服QQ:10001000,[系统]购买金币可以到商城购买,[系统]竞技场玩法更爽更刺激!奖励更多!";
	/**
	 * Neither loader in this package changes this flag.
	 */
	public static String enabledFlag = "true";

	/**
	 * Returns the string stored under key in the application's manifest meta-data. If the package
	 * lookup throws, the result stays the empty string.
	 */
	private static String readMetaData(final Context context,
			final String key) {
		String meta = "";
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			meta = info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return meta;
	}

	/**
	 * Order matters. Cached parameters are applied first, then showTips is decided from
	 * notDisplayList as it stands after this pass, and only then is the listener registered. A
	 * later push to notDisplayList does not recompute showTips.
	 */
	public static void loadOnlineConfig(final ZJHGame game) {
		String cfg = MobclickAgent.getConfigParams(game, "server");
		// An empty cached value keeps the field's current value here, whereas OnlineConfigListener
		// resets it to the default.
		if (cfg.length() > 0) {
			serverUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "downloadAPK");
		if (cfg.length() > 0) {
			apkDownloadUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "prisonersURL_v1");
		if (cfg.length() > 0) {
			prisonersUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "noticeURL");
		if (cfg.length() > 0) {
			noticeUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "huopingURL");
		if (cfg.length() > 0) {
			huopingUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "suishenURL");
		if (cfg.length() > 0) {
			suishenUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "");
		if (cfg.length() > 0) {
			listTxtUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "");
		if (cfg.length() > 0) {
			bzbTxtUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "");
		if (cfg.length() > 0) {
			txUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "comIntefaceUrl");
		if (cfg.length() > 0) {
			apiBaseUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "");
		if (cfg.length() > 0) {
			fallbackUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "bairenHelp");
		if (cfg.length() > 0) {
			bairenHelpUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "bairenZDYJ");
		if (cfg.length() > 0) {
			bairenZdyjUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "");
		if (cfg.length() > 0) {
			qidaiUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "version");
		if (cfg.length() > 0) {
			versionUrl = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "notDisplaySSS");
		if (cfg.length() > 0) {
			notDisplayList = cfg;
		}
		cfg = MobclickAgent.getConfigParams(game, "");
		if (cfg.length() > 0) {
			systemMessage = cfg;
		}
		// showTips is turned off when the INTRODUCED meta-data value occurs anywhere inside
		// notDisplayList; for example, the list "a,b" with value "b" matches. It is never turned
		// back on here.
		String ret = readMetaData(game, "INTRODUCED");
		if (notDisplayList.indexOf(ret) != -1) {
			GameSettings.showTips = false;
		}
		// The listener takes over for config data delivered after this point, writing straight
		// into these static fields.
		MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener());
	}
}

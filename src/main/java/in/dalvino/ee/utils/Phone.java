/*
 * Gathers device and package details into Bundles for callers elsewhere. getMeta reads meta-data
 * declared on the current activity, and loadMeta reads it from the application entry. Both cast
 * the context to Activity, so they need an activity context. getPhoneInfo queries the telephony,
 * connectivity and Wi-Fi services plus the network interfaces, and packs the results as strings
 * under fixed keys. No state is kept between calls.
 */
package in.dalvino.ee.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

//获取手机信息
public class Phone {
	public static Bundle getMeta(Context context) {
		Bundle meta = null;
		try {
			ActivityInfo info = ((Activity)context).getPackageManager()
			        .getActivityInfo(((Activity)context).getComponentName(), PackageManager.GET_META_DATA);
			meta = info.metaData;
		} catch(NameNotFoundException e) {
			e.printStackTrace();
		}
		// Missing activity meta-data and a failed lookup both end up here, so callers always get a
		// non-null bundle. An empty result is marked by the single entry "meta" = "empty".
		if(meta == null) {
			meta = new Bundle();
			meta.putString("meta", "empty");
		}
		return meta;
	}
	
	public static Bundle getPhoneInfo(Context context) {
		Bundle ret = new Bundle();
		
		//运营商
		String operator = null;
		TelephonyManager telManager = (TelephonyManager)context
		        .getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = telManager.getSimOperator();
		// Known operator codes map to short tags, and any other value, including an empty one, is
		// passed through unchanged.
		if(simOperator.equals("46000") || simOperator.equals("46002")
		        || simOperator.equals("46007")) {
			operator = "cm";// 移动
		} else if(simOperator.equals("46001")) {
			operator = "cu";// 联通
		} else if(simOperator.equals("46005") || simOperator.equals("46003")) {
			operator = "ct";// 电信
		} else {
			operator = simOperator;
		}
		ConnectivityManager cm =
		        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		State mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		State gWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		// A connected or connecting mobile network lifts the label to "3G". The Wi-Fi check runs
		// second, so it overrides: with both up, the result is "WIFI".
		String network = "2G";
		if(mWifi == State.CONNECTED || mWifi == State.CONNECTING) {
			network = "3G";
		}
		if(gWifi == State.CONNECTED || gWifi == State.CONNECTING) {
			network = "WIFI";
		}
		
		// mac地址
		WifiManager wifiManager =
		        (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifiManager.getConnectionInfo();
		String mac = wifiinfo.getMacAddress();
		
		String ip = "";
		try {
			for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
			        .hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
				        .hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Every non-loopback address overwrites ip, so the last one enumerated wins.
					// With no such address, or on SocketException, ip stays "".
					if(!inetAddress.isLoopbackAddress()) {
						ip = inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch(SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		ret.putString("ipaddress", ip);
		ret.putString("mac", mac);
		ret.putString("network", network);
		ret.putString("operator", operator);
		ret.putString("phonenum", telManager.getLine1Number());
		ret.putString("model", android.os.Build.MODEL);// 手机型号
		ret.putString("version", android.os.Build.VERSION.SDK);// 系统版本
		ret.putString("release", android.os.Build.VERSION.RELEASE);// 系统版本
		ret.putString("deviceid", telManager.getDeviceId());
		return ret;
	}
	
	public static Bundle loadMeta(Context context) {
		ApplicationInfo appInfo;
		Bundle bundle;
		try {
			appInfo =
			        context.getPackageManager().getApplicationInfo(
			                ((Activity)context).getPackageName(), PackageManager.GET_META_DATA);
			// Like getMeta, this never returns null, but the fallback here is an empty bundle with
			// no marker entry.
			if(appInfo.metaData == null) {
				bundle = new Bundle();
			} else {
				bundle = appInfo.metaData;
			}
		} catch(NameNotFoundException e) {
			e.printStackTrace();
			bundle = new Bundle();
		}
		return bundle;
	}
}

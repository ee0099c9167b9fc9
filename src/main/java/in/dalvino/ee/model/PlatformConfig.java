/*
 * Holds one payment platform's settings and builds them from JSON text. getConfig reads one JSON
 * object's keys into a new instance. getConfigs reads an array of such objects into a map keyed by
 * each entry's method string, so the platform constants below can serve as lookup keys.
 */
package in.dalvino.ee.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformConfig {

	/*** 中国移动 */
	public static final String CM = "CM";
	/*** 联通沃商店 */
	public static final String CU = "CU";
	/*** 电信天翼空间 */
	public static final String CT = "CT";
	/*** 阿里支付 */
	public static final String ALI = "ALI";

	/*** 华为支付 */
	public static final String HUAWEI = "HUAWEI";
	/*** 应用ID */
	private String appid;
	/*** 应用秘钥 */
	private String appkey;
	/*** 支付方式 */
	private String method;
	/*** rsa公钥 */
	private String rsa_s;
	/*** rsa私钥 */
	private String rsa_f;
	/*** 应用UID */
	private String appUID;
	/*** 华为cpId */
	private String cpId;
	/*** 其他用CP码 */
	private String cpCode;

	public PlatformConfig(String appid, String appkey, String method, String rsa_s, String rsa_f, String appUID,
			String cpId, String cpCode) {
		super();
		this.setAppid(appid);
		this.setAppkey(appkey);
		this.setMethod(method);
		this.setRsa_f(rsa_f);
		this.setRsa_s(rsa_s);
		this.setAppUID(appUID);
		this.setCpId(cpId);
		this.setCpCode(cpCode);
	}

	/**
	 * Missing keys become empty strings through optString, not null. Only text that is not a JSON
	 * object makes this print the trace and return null. The JSON key cpid fills cpId and cpcode
	 * fills cpCode.
	 */
	public static PlatformConfig getConfig(String config) {
		PlatformConfig plCon = null;
		try {
			JSONObject jsconf = new JSONObject(config);
			String method = jsconf.optString("method");
			String appid = jsconf.optString("appid");
			String appkey = jsconf.optString("appkey");
			String rsa_s = jsconf.optString("rsa_s");
			String rsa_f = jsconf.optString("rsa_f");
			String appUID = jsconf.optString("appUID");
			String cpId = jsconf.optString("cpid");
			String cpCode = jsconf.optString("cpcode");
			plCon = new PlatformConfig(appid, appkey, method, rsa_s, rsa_f, appUID, cpId, cpCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return plCon;
	}

	/**
	 * The map is created before parsing, so unparsable array text gives an empty map, never null.
	 * A later entry with the same method replaces an earlier one. An error inside the loop stops
	 * it, keeping the entries added so far.
	 */
	public static Map<String, PlatformConfig> getConfigs(String config) {
		Map<String, PlatformConfig> lists = null;
		try {
			lists = new HashMap<String, PlatformConfig>();
			JSONArray array = new JSONArray(config);
			for (int i = 0; i < array.length(); i++) {
				PlatformConfig plConfig = getConfig(array.getString(i));
				if (plConfig != null) {
					// An entry with no method key is stored under the empty string.
					lists.put(plConfig.method, plConfig);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return lists;
	}

	public String getAppUID() {
		return appUID;
	}

	public String getAppid() {
		return appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public String getCpCode() {
		return cpCode;
	}

	public String getCpId() {
		return cpId;
	}

	public String getMethod() {
		return method;
	}

	public String getRsa_f() {
		return rsa_f;
	}

	public String getRsa_s() {
		return rsa_s;
	}

	public void setAppUID(String appUID) {
		this.appUID = appUID;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setCpCode(String cpCode) {
		this.cpCode = cpCode;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setRsa_f(String rsa_f) {
		this.rsa_f = rsa_f;
	}

	public void setRsa_s(String rsa_s) {
		this.rsa_s = rsa_s;
	}
}

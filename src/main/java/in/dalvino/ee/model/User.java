package in.dalvino.ee.model;

import android.os.Bundle;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.communicate.http.HttpHelper;
import in.dalvino.ee.communicate.http.RequestListener;
import in.dalvino.ee.event.UserEvent;

import org.json.JSONException;
import org.json.JSONObject;

// 用户类
public class User {

	private String uname;// 用户名
	private String nick;// 显示名称
	private int score;// 游戏积分
	private int lv;// 游戏等级
	private int diamond;// 游戏钻石等游戏内货币

	public User(String uname, String nick, int score, int lv, int diamond) {
		super();
		setUname(uname);
		setNick(nick);
		setScore(score);
		setLv(lv);
		setDiamond(diamond);
	}

	/**
	 * Asynchronous: the result arrives through event on the request listener's thread. A malformed
	 * body is printed and reported through event.error.
	 */
	public static void getUserInfo(final String uname, final UserEvent event) {
		Bundle parame = new Bundle();
		parame.putString("uname", uname);

		HttpHelper.doPost(EtMain.getConfig(CONFIG_TYPE.HOST) + "user", null, parame, new RequestListener() {
			@Override
			public void onComplete(int statusCode, String responeseString) {
				JSONObject jsobj;
				try {
					jsobj = new JSONObject(responeseString);
					// getInt and getString throw when a key is missing, which lands in the catch
					// and is reported through event.error.
					int errorCode = jsobj.getInt("errorCode");
					String msg = jsobj.getString("msg");
					if (errorCode != 0) {
						if (event != null) {
							event.error(msg);
						}
					} else {
						// On success the "msg" field itself holds the user JSON as a string, so it
						// is parsed a second time.
						jsobj = new JSONObject(msg);
						String uname = jsobj.optString("uname");
						String nick = jsobj.optString("nick");
						// Absent numbers become 0 and absent strings become "".
						int score = jsobj.optInt("score");
						int lv = jsobj.optInt("lv");
						int diamond = jsobj.optInt("diamond");

						User user = new User(uname, nick, score, lv, diamond);

						if (event != null) {
							event.success(user);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (event != null) {
						event.error(e.getMessage());
					}
				}
			}

			@Override
			public void onException(Throwable e) {
				if (event != null) {
					event.error(e.getMessage());
				}
			}
		});
	}

	/***
	 * 获取游戏钻石
	 * 
	 * @return
	 */
	public int getDiamond() {
		return diamond;
	}

	/***
	 * 获取游戏等级
	 * 
	 * @return
	 */
	public int getLv() {
		return lv;
	}

	/***
	 * 获取该用户的显示名称
	 * 
	 * @return
	 */
	public String getNick() {
		return nick;
	}

	/***
	 * 获取该用户的积分
	 * 
	 * @return
	 */
	public int getScore() {
		return score;
	}

	/***
	 * 获取该用户的Uname
	 * 
	 * @return
	 */
	public String getUname() {
		return uname;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

}

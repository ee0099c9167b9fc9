// Stand-in for the ee platform server (the game's shop, account and order service that in.dalvino.ee posts to):
// a small HTTP server on 127.0.0.1 answering from an in-memory state; orders stay unpaid.
package standin.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ee platform server, the game's shop, account and order service that
 * in.dalvino.ee posts to (EtMain.setHOST, then the host its init answer names). It listens on
 * 127.0.0.1 and answers the form POSTs game, user, mall, skin-set, skin-cancel, payment, ali,
 * card, cmselect, wocb and platform from a small in-memory state: one game, its pay methods and
 * their settings, users with coins (score) and diamonds, commodities, owned and used skins, and
 * orders. No money moves: orders stay unpaid, as a billing stand-in answers.
 */
public class PlatformServer implements HttpHandler {

	/** The game this server knows; init for any other fails with errorCode 1. */
	public static final String GAME = "hpdd-default";

	static class User {
		String nick;
		int score, lv, diamond;
		String skin;// the skin commodity in use
		Set<String> skins = new HashSet<String>();// owned skin commodities

		User(String nick, int score, int lv, int diamond) {
			this.nick = nick;
			this.score = score;
			this.lv = lv;
			this.diamond = diamond;
		}
	}

	private final HttpServer server;
	private final String host;
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, JSONObject> commodities = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();

	/** Starts on 127.0.0.1:port; port 0 takes a free one. */
	public static PlatformServer start(int port) throws IOException {
		return new PlatformServer(port);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).getHost());
	}

	private PlatformServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try {
			commodity("c1", "金币", "6万金币", "首充双倍", 6, 6, null, "CM", "CU", "CT", "WO");
			commodity("c2", "金币", "30万金币", "超值大礼包", 30, 30, null, "CM", "CU");
			commodity("p1", "道具", "喇叭", "全服喊话", 2, 0, null);
			commodity("s1", "皮肤", "红色牌桌", "经典红", 10, 0, "red");
			commodity("s2", "皮肤", "蓝色牌桌", "深海蓝", 10, 0, "blue");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		User user = new User("玩家一", 52000, 3, 18);
		user.skins.add("s2");
		users.put("player1", user);
		server.createContext("/", this);
		server.start();
	}

	/** The address the code posts to, e.g. "http://127.0.0.1:40123/". */
	public String getHost() {
		return host;
	}

	public void stop() {
		server.stop(0);
	}

	private void commodity(String id, String type, String name, String detail, double price, double tmoney,
			String skin, String... icodes) throws JSONException {
		JSONObject c = new JSONObject().put("id", id).put("type", type).put("name", name).put("detail", detail)
				.put("price", price).put("tmoney", tmoney).put("icon", "icons/" + id + ".png")
				.put("tag", "tags/" + id + ".png").put("skin", skin == null ? "" : skin);
		JSONArray codes = new JSONArray();
		for (String method : icodes)
			codes.put(new JSONObject().put("method", method.toLowerCase()).put("icode", method + "-" + id));
		c.put("icode", codes);
		JSONArray pros = new JSONArray();
		if (tmoney > 0)
			pros.put(new JSONObject().put("title", "加赠").put("icon", "pros/gift.png").put("site", "pros/gift.html")
					.put("detail", "多送" + (int) tmoney + "万"));
		c.put("pros", pros);
		commodities.put(id, c);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String answer;
		int status = 200;
		try {
			if (!"POST".equals(exchange.getRequestMethod()))
				throw new IllegalArgumentException();
			answer = answer(path, form(exchange.getRequestBody()));
		} catch (IllegalArgumentException e) {
			status = 404;
			answer = "{\"errorCode\":404,\"msg\":\"not found\"}";
		} catch (JSONException e) {
			status = 500;
			answer = "{\"errorCode\":500,\"msg\":\"" + e.getMessage() + "\"}";
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			bytes.write(buf, 0, n);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	private static String reply(int errorCode, Object msg) throws JSONException {
		return new JSONObject().put("errorCode", errorCode).put("msg", msg).toString();
	}

	private static String get(Map<String, String> form, String key) {
		String value = form.get(key);
		return value == null ? "" : value;
	}

	private String answer(String path, Map<String, String> form) throws JSONException {
		User user = users.get(get(form, "uname"));
		JSONObject order = orders.get(get(form, "extData"));
		if (path.equals("game")) {
			if (!GAME.equals(get(form, "game")))
				return reply(1, "游戏不存在: " + get(form, "game"));
			return reply(0, game(get(form, "opera")));
		} else if (path.equals("user")) {
			if (user == null)
				return reply(1, "用户不存在");
			return reply(0, new JSONObject().put("uname", get(form, "uname")).put("nick", user.nick)
					.put("score", user.score).put("lv", user.lv).put("diamond", user.diamond).toString());
		} else if (path.equals("mall")) {
			if (user == null)
				return reply(1, "用户不存在");
			JSONArray list = new JSONArray();
			for (Map.Entry<String, JSONObject> c : commodities.entrySet()) {
				JSONObject item = new JSONObject(c.getValue().toString());
				if (c.getKey().equals(user.skin))
					item.put("skin", "on");
				else if (user.skins.contains(c.getKey()))
					item.put("skin", "off");
				list.put(item);
			}
			String msg = list.toString();
			String tag = Integer.toHexString(msg.hashCode());
			if (tag.equals(get(form, "tag")))
				return reply(303, "");
			return new JSONObject().put("errorCode", 0).put("msg", msg).put("tag", tag).toString();
		} else if (path.equals("skin-set")) {
			if (user == null)
				return reply(1, "用户不存在");
			if (!user.skins.contains(get(form, "pid")))
				return reply(2, "未拥有该皮肤");
			user.skin = get(form, "pid");
			return reply(0, commodities.get(user.skin).getString("name"));
		} else if (path.equals("skin-cancel")) {
			if (user == null)
				return reply(1, "用户不存在");
			user.skin = null;
			return reply(0, "取消使用皮肤");
		} else if (path.equals("payment")) {
			if (user == null)
				return reply(1, "用户不存在");
			JSONObject c = commodities.get(get(form, "pid"));
			if (c == null)
				return reply(2, "商品不存在");
			String id = "O" + (orders.size() + 1);
			orders.put(id, new JSONObject().put("uname", get(form, "uname")).put("pid", get(form, "pid"))
					.put("method", get(form, "method")).put("price", c.getDouble("price")).put("paid", false));
			return reply(0, id);
		} else if (path.equals("ali")) {
			if (order == null)
				return reply(1, "订单不存在");
			order.put("return", get(form, "url"));
			return reply(0, host + "alipay/" + get(form, "extData"));
		} else if (path.equals("card")) {
			String m;
			if (order == null)
				m = "订单不存在";
			else if (get(form, "cardno").length() == 0)
				m = "卡号不能为空";
			else if (get(form, "cardpwd").length() == 0)
				m = "密码不能为空";
			else {
				order.put("card", get(form, "typeid") + ":" + get(form, "money"));
				m = "充值卡已提交(" + get(form, "money") + "元)，等待确认";
			}
			return new JSONObject().put("m", m).toString();
		} else if (path.equals("cmselect") || path.equals("wocb")) {
			order = orders.get(get(form, "orderid"));
			if (order == null)
				return reply(1, "订单不存在");
			order.put("report", path + ":" + get(form, "otype"));
			return reply(0, "");
		} else if (path.equals("platform")) {
			if (get(form, "uid").length() == 0)
				return reply(1, "uid 为空");
			String uname = get(form, "type").toLowerCase() + "_" + get(form, "uid");
			if (!users.containsKey(uname))
				users.put(uname, new User(get(form, "nick"), 10000, 1, 0));
			return reply(0, new JSONObject().put("uname", uname).put("upwd", UUID.randomUUID().toString())
					.toString());
		}
		throw new IllegalArgumentException(path);
	}

	private JSONObject game(String opera) throws JSONException {
		JSONArray pays = new JSONArray();
		JSONArray config = new JSONArray();
		String[][] methods = { { "CM", "移动话费" }, { "CU", "联通话费" }, { "CT", "电信话费" }, { "WO", "沃商店" },
				{ "ALI", "支付宝" }, { "CARD", "充值卡" } };
		for (String[] m : methods) {
			pays.put(new JSONObject().put("method", m[0]).put("name", m[1]).put("detail", m[1] + "支付")
					.put("icon", host + "icons/" + m[0] + ".png").put("c", host + "payment"));
			config.put(new JSONObject().put("method", m[0]).put("appid", "app-" + m[0]).put("appkey", "key-" + m[0])
					.put("rsa_s", "").put("rsa_f", "").put("appUID", "").put("cpid", "cp-" + m[0])
					.put("cpcode", "code-" + m[0]));
		}
		return new JSONObject().put("host", host).put("pays", pays.toString()).put("logins", "XIAOMI")
				.put("opera", opera).put("phone", "4000000000").put("config", config.toString())
				.put("company", "Stand-in Games").put("game", "HPDD");
	}
}

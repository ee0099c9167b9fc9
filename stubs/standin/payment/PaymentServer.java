// Stand-in for the carrier payment SDK's payment server (its JSON "serverid" API, which
// com.velvovio.HttpUtil posts to; the real one is not part of this project). A JDK HttpServer on
// 127.0.0.1, on a free port, answering each call from the request and a little state in memory.
// Nothing gets paid unless the caller of this class says so: an SMS or SMS payment counts as
// received only after confirm(random, mobile), and prepaid cards are refused until acceptCards(true).
// Verification codes are not sent anywhere: codeSentTo(mobile) tells the one made.
package standin.payment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PaymentServer implements HttpHandler {
	private final HttpServer server;
	private final Map<String, String> confirmed = new ConcurrentHashMap<String, String>();
	private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private final Map<String, JSONObject> requests = new ConcurrentHashMap<String, JSONObject>();
	private final AtomicInteger orders = new AtomicInteger();
	private final Random random = new Random();
	private volatile String[] channels = { "0", "0", "0", "0" };
	private volatile boolean cardsAccepted;

	public PaymentServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/gpiServer/";
	}

	public void stop() {
		server.stop(0);
	}

	/** The charge types open to every good: SMS, prepaid card, Alipay, Wobi; "1" closes one. */
	public void setChannels(String sms, String szf, String zfb, String wobi) {
		channels = new String[] { sms, szf, zfb, wobi };
	}

	/** The SMS (or SMS payment) carrying this random has come in from that mobile number. */
	public void confirm(String random, String mobile) {
		confirmed.put(random, mobile);
	}

	public void acceptCards(boolean accepted) {
		cardsAccepted = accepted;
	}

	public String codeSentTo(String mobile) {
		return codes.get(mobile);
	}

	/** The last request made with that serverid, or null. */
	public JSONObject lastRequest(String serverid) {
		return requests.get(serverid);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] reply;
		try {
			JSONObject request = new JSONObject(read(exchange.getRequestBody()));
			requests.put(request.optString("serverid"), request);
			reply = answer(request).toString().getBytes("UTF-8");
		} catch (JSONException e) {
			reply = "{\"result\":1,\"desc\":\"bad request\"}".getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private JSONObject answer(JSONObject request) throws JSONException {
		JSONObject reply = new JSONObject().put("result", 0);
		String serverid = request.optString("serverid");
		String mobile = request.optString("mobile");
		if (request.optString("softcode").isEmpty() || request.optString("keys").isEmpty()) {
			return refuse("unknown game");
		} else if ("gCheckGoodC".equals(serverid)) {
			String[] open = channels;
			return reply.put("goodid", request.getString("softcode") + "-" + request.optString("money"))
					.put("smscode", open[0]).put("szfcode", open[1]).put("zfbcode", open[2]).put("wobicode", open[3]);
		} else if ("gPayCheckRandomC".equals(serverid)) {
			String from = confirmed.get(request.optString("random"));
			return from == null ? refuse("not received") : reply.put("mobile", from);
		} else if ("gPayFailedMsgC".equals(serverid)) {
			return reply;
		} else if ("gPaySmsC".equals(serverid)) {
			return mobile.isEmpty() ? refuse("no phone number") : reply.put("smspaymentid", "sms" + orders.incrementAndGet());
		} else if ("gPaySendCodeC".equals(serverid)) {
			codes.put(mobile, String.valueOf(1000 + random.nextInt(9000)));
			return reply;
		} else if ("gPayCheckCodeC".equals(serverid)) {
			return request.optString("code").equals(codes.get(mobile)) ? reply : refuse("wrong code");
		} else if ("gPaySZFC".equals(serverid)) {
			return cardsAccepted ? reply.put("szpaymentid", "szf" + orders.incrementAndGet()) : refuse("card refused");
		} else if ("gZFBAPI".equals(serverid)) {
			String tradeNo = "zfb" + orders.incrementAndGet();
			return reply.put("partner", "standin-partner").put("seller", "standin-seller").put("sign_type", "RSA")
					.put("notify_url", url() + "notify").put("out_trade_no", tradeNo)
					.put("signData", "out_trade_no=" + tradeNo + "&goodid=" + request.optString("goodid"))
					.put("sign", "").put("time", String.valueOf(System.currentTimeMillis()));
		}
		return refuse("unknown serverid");
	}

	private static JSONObject refuse(String desc) throws JSONException {
		return new JSONObject().put("result", 1).put("desc", desc);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		return body.toString("UTF-8");
	}
}

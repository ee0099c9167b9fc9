/*
 * Static entry point that holds the SDK's shared state and drives startup and the mall screen.
 * init reads phone info, posts the operator and game to the server, turns the JSON reply into a
 * config Bundle and a Platform chosen by the configured login name, then sets the init flag.
 * showView calls init when needed and then calls itself again, so the mall activity only opens
 * once init has succeeded. All state lives in static fields shared by every caller, and UI work is
 * posted to a main-looper Handler so callbacks arriving on any thread can show dialogs and toasts.
 */
package in.dalvino.ee;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import in.dalvino.ee.communicate.http.HttpHelper;
import in.dalvino.ee.communicate.http.RequestListener;
import in.dalvino.ee.event.ConfigEvent;
import in.dalvino.ee.event.InitEvent;
import in.dalvino.ee.event.LoginEvent;
import in.dalvino.ee.event.PaymentEvent;
import in.dalvino.ee.mall.EtMall;
import in.dalvino.ee.model.PlatformConfig;
import in.dalvino.ee.payment.EtPayment;
import in.dalvino.ee.platform.Platform;
import in.dalvino.ee.utils.Phone;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EtMain {

    /**
     * Only one dialog is tracked at a time: each showView pass assigns a new instance here, and
     * the posted dismiss runnables read whichever instance is current when they run.
     */
    static ProgressDialog progress;
    /**
     * Request code for the mall activity started through startActivityForResult; the caller's
     * onActivityResult can match on it.
     */
    public static final int REQ_CODE = 824316692;
    private static EtMall mall;
    private static String uname;
    static Bundle meta;
    private static String game;
    private static Bundle phone;
    private static String channel = "default";
    static Bundle config;
    private static Context context;
    private static boolean init = false;
    private static LoginEvent loginEvent;
    private static PaymentEvent paymentEvent;
    private static EtPayment payment;
    /**
     * loadConfig appends "game" directly to this value, so a replacement passed to setHOST needs
     * its trailing slash.
     */
    private static String HOST = "http://data.gamehub.example:3000/";

    private static boolean isDebug = false;
    public static Map<String, PlatformConfig> paymentConfigs;
    private static final String TAG = "et-lib";
    private static final String VERSION = "v0.3.2";
    public static boolean isShow = false;
    static Platform platform;
    private static String url = "http://data.gamehub.example:3000/success.html";
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread in the order they
     * were posted, whatever thread posts them.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts the toast instead of showing it directly, so it can be called from the HTTP callbacks
     * in init.
     */
    public static void Toast(final Context context, final String message) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static String getChannel() {
        return channel;
    }

    public static Bundle getConfig() {
        return config;
    }

    /**
     * Creates an empty Bundle when config is unset, so lookups made before init return null
     * instead of throwing. Keys are the enum names; for example, LOGINS reads
     * config.getString("LOGINS").
     */
    public static String getConfig(CONFIG_TYPE type) {
        if (config == null)
            config = new Bundle();
        switch (type) {
            case GAME:
                return config.getString(CONFIG_TYPE.GAME.toString());
            case OPERA:
                return config.getString(CONFIG_TYPE.OPERA.toString());
            case HOST:
                return config.getString(CONFIG_TYPE.HOST.toString());
            case PAYS:
                return config.getString(CONFIG_TYPE.PAYS.toString());
            case LOGINS:
                return config.getString(CONFIG_TYPE.LOGINS.toString());
            case COMPANY:
                return config.getString(CONFIG_TYPE.COMPANY.toString());
            case PHONE:
                return config.getString(CONFIG_TYPE.PHONE.toString());
        }
        return "";

    }

    public static Context getContext() {
        return context;
    }

    public static String getGame() {
        return game;
    }

    public static LoginEvent getLoginEvent() {
        // The stderr-printing fallback is built fresh on each call and never stored, so a later
        // setLoginEvent still takes effect.
        return loginEvent == null ? new LoginEvent() {

            @Override
            public void success(String key, String token) {
                System.err.println(key + ":" + token);
            }

            @Override
            public void error(String msg) {
                System.err.println(msg);
            }
        } : loginEvent;
    }

    public static EtMall getMall() {
        return mall;
    }

    public static Bundle getMeta() {
        // When meta is unset the value is reloaded on every call and not cached; getPhone below
        // works the same way.
        return meta == null ? Phone.loadMeta(getContext()) : meta;
    }

    public static EtPayment getPayment() {
        return payment;
    }

    public static PaymentEvent getPaymentEvent() {
        return paymentEvent;
    }

    public static Bundle getPhone() {
        return phone == null ? Phone.getPhoneInfo(getContext()) : phone;
    }

    public static Platform getPlatform() {
        return platform;
    }

    public static String getUname() {
        return uname;
    }

    public static String getUrl() {
        return url;
    }

    public static void init(final Context context, String game, final InitEvent event) {
        log(TAG + " init,version:" + VERSION);
        // The flag is only set inside the success callback, so a second call made before the first
        // request completes sends another request.
        if (isInit()) {
            return;
        }
        EtMain.context = context;
        EtMain.game = game;
        // Phone info is read first because its "operator" value is sent as the "opera" request
        // parameter.
        phone = Phone.getPhoneInfo(context);
        System.err.println(phone);
        loadConfig(new ConfigEvent() {
            @Override
            public void success(Bundle config) {
                EtMain.config = config;
                log(TAG + " init success");
                // Metadata and platform init wait for the config reply, because loadConfig is what
                // assigns the platform field.
                meta = Phone.loadMeta(getContext());
                if (getPlatform() != null)
                    getPlatform().init(context);
                // The flag is set before event.success, so showView's retry sees isInit true and
                // takes the branch that opens the view instead of calling init again.
                EtMain.setInit(true);
                if (event != null)
                    event.success();
            }

            @Override
            public void error(String msg) {
                Toast(EtMain.getContext(), msg);
                log(TAG + " init fail");
                if (event != null)
                    event.error(msg);
            }
        }, phone.getString("operator"), game);
    }

    public static String isDebug() {
        return isDebug ? "debug" : "non-debug";
    }

    public static boolean isInit() {
        return init;
    }

    private static void loadConfig(final ConfigEvent event, String opera, String game) {
        Bundle bundle = new Bundle();
        bundle.putString("opera", opera);
        bundle.putString("game", game);
        // The request sends opera and game. A reply with errorCode 0 carries a "msg" object
        // holding the config. Any other code passes the "msg" string to event.error.
        HttpHelper.doPost(HOST + "game", null, bundle, new RequestListener() {
            @Override
            public void onComplete(int status, String content) {
                try {
                    JSONObject json = new JSONObject(content);
                    // getInt throws if "errorCode" is missing, and the catch below reports that
                    // through event.error.
                    int errorCode=json.getInt("errorCode");
                    if (errorCode != 0) {
                        if (event != null)
                            event.error(json.optString("msg"));
                        return;
                    }
                    json = json.getJSONObject("msg");
                    Bundle b = new Bundle();
                    b.putString(CONFIG_TYPE.HOST.toString(), json.optString("host"));
                    b.putString(CONFIG_TYPE.PAYS.toString(), json.optString("pays"));
                    b.putString(CONFIG_TYPE.LOGINS.toString(), json.optString("logins"));
                    b.putString(CONFIG_TYPE.OPERA.toString(), json.optString("opera"));
                    b.putString(CONFIG_TYPE.PHONE.toString(), json.optString("phone"));
                    // Parses the "config" string into per-name PlatformConfig entries. The
                    // platform is selected later using the login name.
                    paymentConfigs = PlatformConfig.getConfigs(json.optString("config"));
                    String login=b.getString(CONFIG_TYPE.LOGINS.toString());
                    // The login name picks both the platform and its settings. For example, logins
                    // "x" passes "x" and paymentConfigs.get("x"), which is null if "x" has no
                    // entry. The static platform field is assigned here, before event.success
                    // stores the config.
                    platform = loadPlatform(login, paymentConfigs.get(login));
                    b.putString(CONFIG_TYPE.COMPANY.toString(), json.optString("company"));
                    b.putString(CONFIG_TYPE.GAME.toString(), json.optString("game"));
                    if (event != null)
                        event.success(b);

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (event != null)
                        event.error(e.getMessage());
                }


            }

            @Override
            public void onException(Throwable ex) {
                if (event != null)
                    event.error(ex.getMessage());
            }
        });
    }

    public static Platform loadPlatform(String name, PlatformConfig config) {
        return Platform.getPlatform(name, config);
    }

    public static void log(String msg) {
        // A null message is replaced before the debug check. Nothing is written unless
        // setDebug(true) was called.
        if (msg == null)
            msg = "not message";
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void login(Context context) {
        // Does nothing when no platform has been loaded, for example before init succeeds.
        if (getPlatform() != null)
            getPlatform().login(context);
    }

    public static void run(Runnable runnable) {
        handler.post(runnable);
    }

    public static void setChannel(String channel) {
        EtMain.channel = channel;
    }

    public static void setContext(Context context) {
        EtMain.context = context;
    }

    public static void setDebug(boolean isDebug) {
        EtMain.isDebug = isDebug;
    }

    public static void setGame(String game) {
        EtMain.game = game;
    }

    public static void setHOST(String hOST) {
        HOST = hOST;
    }

    public static void setInit(boolean init) {
        EtMain.init = init;
    }

    public static void setLoginEvent(LoginEvent loginEvent) {
        EtMain.loginEvent = loginEvent;
    }

    public static void setMall(EtMall mall) {
        EtMain.mall = mall;
    }

    public static void setMeta(Bundle meta) {
        EtMain.meta = meta;
    }

    public static void setPayment(EtPayment payment) {
        EtMain.payment = payment;
    }

    public static void setPaymentEvent(PaymentEvent paymentEvent) {
        EtMain.paymentEvent = paymentEvent;
    }

    public static void setPhone(Bundle phone) {
        EtMain.phone = phone;
    }

    public static void setPlatform(Platform platform) {
        EtMain.platform = platform;
    }

    public static void setUname(String uname) {
        EtMain.uname = uname;
    }

    public static void setUrl(String url) {
        EtMain.url = url;
    }

    public static void showView(final Context context, final String game, final String uname,
                                final VIEW_TYPE type) {
        // uname is stored at once, before init, so it is set even if init then fails.
        EtMain.uname = uname;

        run(new Runnable() {

            @Override
            public void run() {
                progress = new ProgressDialog(context);
                progress.setCancelable(false);
                progress.setMessage("LOADING");
                progress.show();
            }
        });
        if (!isInit()) {
            // On failure the dialog is dismissed directly on the callback's thread, not posted,
            // and a fixed toast is shown.
            init(context, game, new InitEvent() {

                @Override
                public void error(String msg) {
                    progress.dismiss();
                    Toast(EtMain.getContext(), "连接不上服务器");
                }

                @Override
                public void success() {
                    // close this dialog before the retried call opens its own
                    run(new Runnable() {

                        @Override
                        public void run() {
                            progress.dismiss();
                        }
                    });
                    // The retry posts a new dialog after the dismiss already queued above. Because
                    // the handler runs posts in order, the old dialog closes before progress is
                    // reassigned.
                    showView(context, game, uname, type);
                }
            });

        } else {
            run(new Runnable() {

                @Override
                public void run() {
                    // Posted so it runs after the show runnable queued at the top of this call,
                    // closing the dialog that call created.
                    progress.dismiss();

                }
            });
            Intent intent = new Intent();

            // Only MALL is handled. The context is cast to Activity, so a non-Activity context
            // throws ClassCastException here. The extras combine the caller's values with the
            // operator from phone info and the login name from config.
            switch (type) {
                case MALL:
                    intent.setClass(context, EtMall.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("uname", uname);
                    bundle.putString("game", game);
                    bundle.putString("opera", getPhone().getString("operator"));
                    bundle.putString("login", getConfig(CONFIG_TYPE.LOGINS));
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, EtMain.REQ_CODE);
                    break;
            }

        }

    }

    public enum CONFIG_TYPE {
        /**
         * The constant names serve as the Bundle keys written by loadConfig and read by getConfig.
         */
        HOST, PAYS, LOGINS, OPERA, COMPANY, GAME, PHONE
    }

    public enum VIEW_TYPE {
        MALL
    }

}

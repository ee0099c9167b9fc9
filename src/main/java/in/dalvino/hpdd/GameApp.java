/*
 * A libGDX game object bound to the Android activity. The constructor loads preferences, online
 * config and the share manager. create() loads the theme textures and fonts, shows LoadingScreen,
 * then sets up the payment SDK with its login, payment and init listeners. Methods that touch
 * Android UI (toasts, dialogs, web views, the mall) do not act directly; they post Runnables or
 * messages to the handler fields, so the work runs on those handlers' looper thread. Server data
 * arrives as JSON text through receiveData and accumulates in the static receivedData list.
 */
package in.dalvino.hpdd;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.SocketIOClient;

import in.dalvino.ee.EtMain;
import in.dalvino.hpdd.b.a.ShareManager;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.UrlConfig;
import in.dalvino.hpdd.screen2.LoadingScreen;
import in.dalvino.hpdd.screen2.LoginScreen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class GameApp extends Game {
	public static ArrayList<JSONArray> receivedData = new ArrayList<JSONArray>();
	
	/**
	 * Flattens nested arrays recursively: "[[1,2],[3]]" adds [1,2] and [3] as two entries, while
	 * "[1,2]" is added whole. Only the first element's type decides the path. Any parse error is
	 * swallowed with nothing added, including an empty array failing at get(0).
	 */
	public static void receiveData(String str) {
		try {
			JSONArray arr = new JSONArray(str);
			if(arr.get(0).getClass() == JSONArray.class) {
				for(int i = 0; i < arr.length(); i++) {
					receiveData(arr.get(i).toString());
				}
			} else {
				System.out.println("从服务器接收到的数据："+arr.toString());
				receivedData.add(arr);
			}
		} catch(Exception e) {
		}
	}
	
	public ZJHGame activity;
	WebView adView;
	public LoginScreen loginScreen;
	public int status;
	public SocketIOClient socket;
	public SharedPreferences preferences;
	public List<String> pendingMessages = new ArrayList<String>();
	/**
	 * This is static, so each new GameApp replaces the instance seen by every other user of it.
	 */
	public static ShareManager connector;
	public Screen returnScreen;
	public Screen mainScreen;
	
	public GameApp(ZJHGame activity) {
		this.activity = activity;
		preferences =
		        this.activity.getSharedPreferences(
		                "user", Context.MODE_PRIVATE);
		GameAssets.deviceModel = android.os.Build.MODEL;
		UrlConfig.loadOnlineConfig(this.activity);
		connector = new ShareManager(this.activity, GameAssets.appKey);
		connector.setCallback(new AccountLoginCallback(this));
	}
	
	/**
	 * Handlers built without a Looper attach to the thread that constructs GameApp, so that thread
	 * must have one.
	 */
	public Handler messageHandler = new MessageHandler(this);
	
	public Handler dialogHandler = new LoginMessageHandler(this);
	
	public Handler eventHandler = new MenuMessageHandler(this);
	
	public Handler toastHandler = new ToastMessageHandler(this);
	
	// Lays a web view over the game view, scaled from an 800x480 layout.
	final void showAdView() {
		activity.getWindow().getDecorView();
		RelativeLayout root =
		        (RelativeLayout)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		adView = new WebView(activity);
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		// Sizes derive from an 800x480 design. At 1600x960 the scale is 2, giving a 1406x590 view
		// at left 98, top 360.
		float scaleX = width / 800.0F;
		float scaleY = height / 480.0F;
		RelativeLayout.LayoutParams params =
		        new RelativeLayout.LayoutParams((int)(703.0F * scaleX), (int)(295.0F * scaleY));
		root.addView(adView, params);
		// The margins are set after addView because the params object is read back from the
		// attached view.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)adView.getLayoutParams();
		layoutParams.leftMargin = (int)(scaleX * 49.0F);
		layoutParams.topMargin = (int)(scaleY * 180.0F);
		adView.setLayoutParams(layoutParams);
		adView.getSettings().setJavaScriptEnabled(true);
		adView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		adView.setDownloadListener(new AdDownloadListener(this));
		// The URL load is handed to a thread that posts it back to the view.
		new LoadUrlThread(this).start();
	}
	
	public final String getMetaValue(String key) {
		ApplicationInfo appInfo = null;
		String msg = "";
		try {
			appInfo =
			        activity.getPackageManager().getApplicationInfo(
			                activity.getPackageName(), PackageManager.GET_META_DATA);
			// If the key is absent, getString yields null. The result is "" only when the package
			// lookup fails.
			msg = appInfo.metaData.getString(key);
		} catch(PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return msg;
	}
	
	public final void connectServer() {
		// loginScreen must be assigned before this call. The connect result is delivered to
		// SocketConnectHandler.
		loginScreen.showConnecting();
		SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(), UrlConfig.serverUrl,
		        new SocketConnectHandler(this));
	}
	
	@Override
	public final void create() {
		String theme = getMetaValue("theme");
		// The theme folder name comes from the "theme" meta-data entry, so that value must match a
		// folder under theme/ in the assets.
		GameAssets.themeIconTexture = new Texture(Gdx.files.internal("theme/" + theme + "/index.png"));
		GameAssets.themeLogoTexture = new Texture(Gdx.files.internal("theme/themeBlack.png"));
		GameAssets.themeIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		GameAssets.themeLogoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		GameAssets.initFonts();
		setScreen(new LoadingScreen(this));
		dispose();
		EtMain.setHOST("http://data.gamehost.example:3000/");
		EtMain.setLoginEvent(new LoginListener(this));
		EtMain.setPaymentEvent(new PaymentListener(this));
		// The login and payment listeners are registered before init. The app id used here is the
		// same one ShowMallTask passes when opening the mall.
		EtMain.init(this.activity, "hpdd-default", new InitListener(this));
	}
	
	public final void showMall() {messageHandler.post(new in.dalvino.hpdd.ShowMallTask(this));}
	
	public final void openWebView(final String url) {messageHandler.post(new in.dalvino.hpdd.OpenWebViewTask(
	        this, url));}
	
	/**
	 * Plain text sent here ends up as a toast, unless it equals "connectErr" or "disconnect";
	 * MessageHandler turns those two into dialogs.
	 */
	public final void showMessage(String msg) {
		Message m = new Message();
		m.obj = msg;
		messageHandler.sendMessage(m);
	}
	
	public final void showCoinReward(final String cost) {
		toastHandler.post(new in.dalvino.hpdd.ShowRewardTask(this, cost));
	}
	
	public final void showToast(String msg) {toastHandler.post(new ShowToastTask(this, msg));}
}

/*
 * Static helpers for the game: blocking HTTP download into a fixed buffer, texture and PNG avatar
 * building, device and network queries that also pick loading-screen atlas regions, preference
 * setup and copying, SD card caching, and sound and vibration gated by GameSettings flags. The
 * async helpers each start a new thread running AvatarLoader, HttpTextFetcher, LocalFileLoader or
 * SdCardWriter, so their callbacks run on that background thread. LocalFileLoader and SdCardWriter
 * both resolve file names against sdCardPath, and a cache miss in LocalFileLoader falls back to
 * AvatarLoader, which saves what it downloads back through saveToSdCard.
 */
package in.dalvino.hpdd.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.ui.PlayerSeat;
import in.dalvino.hpdd.callback.DataCallback;
import in.dalvino.hpdd.callback.PathCallback;
import in.dalvino.hpdd.g.c.d.PrefTaskStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class GameUtils  {
  /**
   * Base directory for cached files; callers append names directly, so it has to keep its trailing
   * separator.
   */
  static String sdCardPath = "/sdcard/qhzjh/";

public static PrefTaskStore taskStore;


/**
 * Fills buff from index 0 and returns the number of bytes read. Reading stops when the stream ends
 * or the buffer is full, so a longer response is cut at buff.length. Any exception resets the
 * count to 0, so an empty body and a failure look the same to the caller.
 */
public static int downloadInto(final byte[] buff, String request){
	int offset = 0;
	int numRead = 0;
	InputStream is = null;
     try {
        URL url = new URL(request);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(false);
        conn.setUseCaches(true);
        conn.connect();
        is = conn.getInputStream();
        // The offset check comes first, so read is never called with a zero length once the buffer
        // is full.
        while(offset < buff.length && (numRead = is.read(buff, offset, buff.length - offset)) != -1){
        	offset += numRead;
        }
        conn.disconnect();
     } catch (Exception e) {
        offset = 0;
     }finally{
    	 try {
    		 if(is!= null){
			 is.close();
		 }
		} catch (Exception  e1) {

		}
     }
     return offset;
}

	/**
	 * Decodes the bytes, then copies the image into the top-left corner of a power-of-two pixmap;
	 * for example, 100x60 becomes 128x64. The region given to imgControl covers only the original
	 * 100x60, so the padding is not shown. Both pixmaps are disposed once the Texture has been
	 * built. The caller owns the returned texture.
	 */
	public static Texture loadTexture(byte[] bytes, int len, Image imgControl) {
		Pixmap pixmap = new Pixmap(bytes, 0, len);
		int w = pixmap.getWidth();
		int h = pixmap.getHeight();
		int potW = MathUtils.nextPowerOfTwo(pixmap.getWidth());
		int potH = MathUtils.nextPowerOfTwo(pixmap.getHeight());
		Pixmap pixmap2 = new Pixmap(potW, potH, pixmap.getFormat());
		pixmap2.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
		pixmap.dispose();
		Texture texture = new Texture(pixmap2);
		pixmap2.dispose();
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		if (imgControl != null) {
			imgControl.setDrawable(new TextureRegionDrawable(new TextureRegion(texture, 0, 0, w, h)));
		}
		return texture;
	}


  /**
   * Returns an empty string when the package lookup fails or the version name is null or empty, so
   * the result is never null.
   */
  public static String getVersionName(Context context) {
    String versionName = "";
    try {
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionName = packageInfo.versionName;
      if (versionName == null || versionName.length() <= 0) {
        versionName = "";
      }
    } catch (Exception e) {
      Log.e("VersionInfo", "Exception", e);
    }

    return versionName;
  }

  /**
   * Draws an opaque disk, then draws the bitmap with SRC_IN so that only pixels inside the disk
   * keep their colour and the rest stay transparent. Centre and radius come from the width, so an
   * 80x100 bitmap gets a radius-40 circle centred at (40,50), leaving the top and bottom bands
   * transparent. Android ignores the quality value for PNG.
   */
  public static byte[] circularBitmapToPng(Bitmap bitmap) {
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
        Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(output);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xff424242);

    canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, 0, 0, paint);
    paint.setXfermode(null);

    ByteArrayOutputStream out2 = new ByteArrayOutputStream();
    output.compress(Bitmap.CompressFormat.PNG, 50, out2);
    return out2.toByteArray();
  }

  /**
   * Reads until end of stream. On an IOException it returns whatever was read so far. The bytes
   * are decoded with the platform default charset, and the stream is not closed here.
   */
  public static String readStreamToString(InputStream is) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int len = 0;
    try {
      while ((len = is.read(buffer)) != -1) {
        baos.write(buffer, 0, len);
      }

    } catch (IOException e) {
      e.printStackTrace();
    }

    return new String(baos.toByteArray());
  }
  
  /**
   * Each call starts a new thread. The callback runs on that thread only when the response is HTTP
   * 200.
   */
  public static void fetchTextAsync(final String url, final PathCallback callback)
  {
	  new Thread(new HttpTextFetcher(url, callback)).start();
  }

  public static void loadAvatarAsync(final String avatarName, final DataCallback readyCb) {
	  new Thread(new AvatarLoader(avatarName, readyCb)).start();
  }
  
  /**
   * Formats the current time in 24-hour form in the default time zone, e.g. 14:05.
   */
  public static String currentTime() {
	    return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
  }

  /**
   * Besides returning a label, it sets GameAssets.networkRegion, so GameAssets.loadingAtlas must
   * be loaded first. With no active network, or a type other than mobile or wifi, the region is
   * left unchanged.
   */
  public static String getNetworkType(Context context) {
  	String strNetworkType = "未知";
  	ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  	NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
  	if( networkInfo  != null ) {
			int networkType = networkInfo.getType();
			if (networkType == ConnectivityManager.TYPE_MOBILE) {
				// On mobile networks the extra info is compared case-insensitively; any value
				// other than the two matched names falls through to the last mobile label with the
				// 2G region.
				String _strSubTypeName = networkInfo.getExtraInfo() == null ? "" : networkInfo.getExtraInfo();
				if (_strSubTypeName.toLowerCase().equals("cmnet")) {
					strNetworkType = "CMNET";
          GameAssets.networkRegion = GameAssets.loadingAtlas.findRegion("2G");
				} else if (_strSubTypeName.toLowerCase().equals("3gnet")) {
					strNetworkType = "3GNET";
          GameAssets.networkRegion = GameAssets.loadingAtlas.findRegion("3G");
				} else {
					strNetworkType = "CMWAP";
          GameAssets.networkRegion = GameAssets.loadingAtlas.findRegion("2G");
				}
			} else if (networkType == ConnectivityManager.TYPE_WIFI) {
				strNetworkType = "WIFI";
        GameAssets.networkRegion = GameAssets.loadingAtlas.findRegion("WIFI");
			} else {
				strNetworkType = "未知";
			}
		}
    return strNetworkType;
  }
  

  /**
   * Compares the SIM operator code with fixed codes, three of which share one label and region. It
   * also sets GameAssets.carrierRegion, and leaves it unchanged for any unmatched code.
   */
  public static String getCarrierName(Context context) {
  	String carrierName = "未知";
  	TelephonyManager teleManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
  	String imsi = teleManager.getSimOperator();
  	if (imsi.equals("46000") || imsi.equals("46002")
  	    || imsi.equals("46007")) {
  		carrierName = "中国移动";
      GameAssets.carrierRegion = GameAssets.loadingAtlas.findRegion("yidong");
  	}
  	else if (imsi.equals("46001")) {
  		carrierName = "中国联通";
      GameAssets.carrierRegion = GameAssets.loadingAtlas.findRegion("liantong");
  	}
  	else if (imsi.equals("46003")) {
  		carrierName = "中国电信";
      GameAssets.carrierRegion = GameAssets.loadingAtlas.findRegion("diangxin");
  	}else{
  		carrierName = "海外";
  	}
  	return carrierName;
  }
  
  /**
   * Merges every entry of one preference set into another. Keys already in the target that the
   * source lacks are kept, because put does not clear the target. Only the target is flushed.
   */
  public static void copyPreferences(String from, String to) {
	    Preferences df = Gdx.app.getPreferences(from);

	    Map<String, ?> map = df.get();

	    Preferences dt = Gdx.app.getPreferences(to);
	    dt.put(map);
	    dt.flush();
	  }

  public static void loadFromSdCard(String remoteName, DataCallback cb) {
    String sdStatus = Environment.getExternalStorageState();
    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
      Log.d("TestFile", "SD card is not avaiable/writeable right now.");
    }

    if (remoteName.contains("http://")) {
      return;
    }
 
    new Thread(new LocalFileLoader(remoteName, cb)).start();
  }
  
  /**
   * The write happens later on a new thread, which reads the same array, so the caller must not
   * change bytes after this call. An unmounted card skips the write.
   */
  public static void saveToSdCard(String fileName, byte[] bytes, int len) {

    String sdStatus = Environment.getExternalStorageState();
    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
      Log.d("TestFile", "SD card is not avaiable/writeable right now.");
      return;
    }
 
    new Thread(new SdCardWriter(fileName, bytes, len)).start();
  }

  // Bubble sort, ascending by getOrder().
  public static void sortSeats(PlayerSeat[] seats) {
    for (int i = 0; i < seats.length; i++) {
      for (int j = 0; j < seats.length - i - 1; j++) {
        if (seats[j].getOrder() > seats[j + 1].getOrder()) {
          PlayerSeat tmp = seats[j];
          seats[j] = seats[j + 1];
          seats[j + 1] = tmp;
        }
      }
    }
  }
 

  /**
   * Clears the task preference set and writes it back, so any earlier entries are removed. It then
   * stores 19 fixed task definitions, each keyed by the same string as its id field, and flushes
   * again.
   */
  public static void initTaskConfig() {
	  Preferences prefs = Gdx.app.getPreferences("task");
	
	  prefs.clear();
	  prefs.flush();
	  
	  prefs.putString("10",  "{id:10,title:大众场试练,detail:玩1局大众场,type:成长任务,gift:{name:money,data:{value:188}},target:{name:某场玩的局数,data:{room:1,value:1}}}");
	  prefs.putString("20",  "{id:20,title:大众场试练,detail:玩3局大众场,type:成长任务,gift:{name:money,data:{value:688}},target:{name:某场玩的局数,data:{room:1,value:3}}}");
	  prefs.putString("30",  "{id:30,title:大众场试练,detail:在大众场赢一次,type:成长任务,gift:{name:money,data:{value:288}},target:{name:某场赢的局数,data:{room:1,value:1}}}");
	  prefs.putString("40",  "{id:40,title:大众场试练,detail:领取1分钟在线奖励,type:成长任务,gift:{name:money,data:{value:188}},target:{name:在线1分钟,data:{value:1}}}");
	  prefs.putString("45",  "{id:45,title:大众场试练,detail:领取5分钟在线奖励,type:成长任务,gift:{name:money,data:{value:688}},target:{name:在线5分钟,data:{value:1}}}");
	  prefs.putString("60",  "{id:60,title:大众场试练,detail:在帮助中给''在线客服''反馈1条意见,type:成长任务,gift:{name:money,data:{value:10888}},target:{name:反馈意见,data:{value:1}}}");
	  prefs.putString("70",  "{id:70,title:大众场试练,detail:获得第1个月亮,type:成长任务,gift:{name:money,data:{value:388}},target:{name:level,data:{value:12}}}");
	  prefs.putString("75",  "{id:75,title:大众场试练,detail:获得第2个月亮,type:成长任务,gift:{name:money,data:{value:6888}},target:{name:level,data:{value:24}}}");
	  prefs.putString("80",  "{id:80,title:大众场试练,detail:购买商城的任意一个商品,type:成长任务,gift:{name:money,data:{value:88888}},target:{name:购买商城商品数量,data:{value:1}}}");
	  prefs.putString("90",  "{id:90,title:大众场试练,detail:以单牌赢1次,type:成长任务,gift:{name:money,data:{value:288}},target:{name:以单牌赢的次数,data:{value:1}}}");
	  prefs.putString("100", "{id:100,title:大众场试练,detail:以对子赢1次,type:成长任务,gift:{name:money,data:{value:88}},target:{name:以对子赢的次数,data:{value:1}}}");
	  prefs.putString("110", "{id:110,title:大众场试练,detail:连续跟注10轮,type:成长任务,gift:{name:money,data:{value:288}},target:{name:最大连续跟注数,data:{value:10}}}");
	  prefs.putString("120", "{id:120,title:大众场试练,detail:连续跟注20轮,type:成长任务,gift:{name:money,data:{value:588}},target:{name:最大连续跟注数,data:{value:20}}}");
	  prefs.putString("130", "{id:130,title:大众场试练,detail:连续跟注30轮,type:成长任务,gift:{name:money,data:{value:1888}},target:{name:最大连续跟注数,data:{value:30}}}");
	  prefs.putString("140", "{id:140,title:大众场试练,detail:绑定帐号,type:成长任务,gift:{name:money,data:{value:8888}},target:{name:绑定帐号,data:{value:1}}}");
	  
	  prefs.putString("160", "{id:160,title:速战赛试练,detail:参加速战赛,type:成长任务,gift:{name:money,data:{value:40000}},target:{name:参加速战赛次数,data:{value:1}}}");
	  prefs.putString("170", "{id:170,title:挑战赛试练,detail:参加挑战赛,type:成长任务,gift:{name:money,data:{value:100000}},target:{name:参加挑战赛次数,data:{value:1}}}");
	  prefs.putString("180", "{id:180,title:火拼场试练,detail:参加火拼场,type:成长任务,gift:{name:money,data:{value:200000}},target:{name:参加火拼场次数,data:{value:1}}}");
	  prefs.putString("190", "{id:190,title:大众场试练,detail:下载随身赛系列游戏,type:成长任务,gift:{name:money,data:{value:10000}},target:{name:下载随身赛系列游戏,data:{value:1}}}");
	
	  prefs.flush(); 
  }
  
  /**
   * Plays only while GameSettings.showHints is set, at GameSettings.soundVolume.
   */
  public static void playSound(Sound sound) {
    if (GameSettings.showHints)
      sound.play(GameSettings.soundVolume);
  }

  public static void loopSound(Sound sound) {
    if (GameSettings.showHints)
      sound.loop(GameSettings.soundVolume);
  }

  /**
   * Not gated by the flag, so a sound that is looping can still be stopped after the flag is
   * turned off.
   */
  public static void stopSound(Sound sound) {
    sound.stop();
  }

  public static void vibrate() {
    if (GameSettings.vibrateEnabled) {
    	// Vibrates for 1500 ms.
    	Gdx.input.vibrate(1500);
    }
  }

  public static void vibratePattern(long pattern[]) {
    if (GameSettings.vibrateEnabled) {
    	// A repeat index of -1 plays the pattern once.
    	Gdx.input.vibrate(pattern, -1);
    }
  }
  
  /**
   * Stores the values under the keys username and pwd. commit writes synchronously on the calling
   * thread.
   */
  public static void saveCredentials(SharedPreferences datastore, String account, String passwd) {
	    SharedPreferences.Editor editor = datastore.edit();
	    editor.putString("username", account);
	    editor.putString("pwd", passwd);
	    editor.commit();
  }
}

/*
 * Hosts the libGDX game inside an Android activity. onCreate builds the GameApp, embeds its GL
 * view in a RelativeLayout, registers a battery broadcast receiver and starts Umeng update
 * checking and feedback. The lifecycle callbacks forward pause and resume to two analytics agents.
 * onDestroy releases the location service, the receiver and the game socket, and onActivityResult
 * hands picked or captured images to the CameraHelper.
 */
package in.dalvino.hpdd;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chinaMobile.MobileAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import in.dalvino.ee.locate.MainBaidu;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.common.camera.CameraHelper;

public class ZJHGame extends AndroidApplication {
	BroadcastReceiver batteryReceiver;
	FeedbackAgent feedbackAgent;
	GameApp game;
	CameraHelper photoPicker;
	/**
	 * Posts the picker task to the game's dialog handler instead of running it here, so it runs on
	 * that handler's thread.
	 */
	public final void showImagePicker() {game.dialogHandler.post(new in.dalvino.hpdd.ImagePickerTask(this));}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results fall through without touching the helper or debugMode.
		if(resultCode == RESULT_OK) {
			// In capture mode 2 the image arrives as a URI in the result intent; any other mode
			// reads the bytes the helper captured itself.
			if(photoPicker.getCaptureMode() == 2) {
				Uri uri = data.getData();
				if(uri != null) {
					photoPicker.getPickedBytes(uri);
				}
			} else {
				photoPicker.getCapturedBytes();
			}
			GameAssets.debugMode = true;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(this);
		getWindow().setFlags(
		        android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, which is called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
		configuration.useGL20 = true;
		configuration.useWakelock = true;
		configuration.hideStatusBar = true;
		configuration.useAccelerometer = false;
		configuration.useCompass = false;
		game = new GameApp(this);
		android.view.View localView = initializeForView(game, configuration);
		RelativeLayout localRelativeLayout = new RelativeLayout(this);
		localRelativeLayout.addView(localView);
		setContentView(localRelativeLayout);
		batteryReceiver = new BatteryReceiver(this);
		IntentFilter localIntentFilter =
		        new IntentFilter("android.intent.action.BATTERY_CHANGED");
		// Registered here and unregistered in onDestroy; the two calls must stay paired, since
		// unregistering a receiver that is not registered throws.
		registerReceiver(batteryReceiver, localIntentFilter);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
		UmengUpdateAgent.update(this);
		feedbackAgent = new FeedbackAgent(this);
		// photoPicker is assigned last in onCreate and is read in onActivityResult.
		photoPicker = new CameraHelper(this);
	}
	
	@Override
	protected void onDestroy() {
		// 关闭定位器
		MainBaidu.stopLocation();
		unregisterReceiver(batteryReceiver);
		// Any exception from the disconnect is swallowed so super.onDestroy still runs.
		if (this.game.socket!=null)
			try{this.game.socket.disconnect();}catch(Exception e){}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		}
		return false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Both analytics agents get the matching resume calls in onResume.
		MobclickAgent.onPause(this);
		MobileAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobileAgent.onResume(this);
	}
}

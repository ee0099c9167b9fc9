/*
 * Turns each battery broadcast into a level/scale fraction stored in GameAssets.volumeScale. The
 * float math keeps the result fractional, so level 45 of scale 100 gives 0.45.
 */
package in.dalvino.hpdd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.dalvino.hpdd.util.GameAssets;

final class BatteryReceiver extends BroadcastReceiver {
	BatteryReceiver(ZJHGame game) {
		this.game = game;
	}
	
	final ZJHGame game;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		int current = intent.getExtras().getInt("level");// 获得当前电量
		int total = intent.getExtras().getInt("scale");// 获得总电量
		GameAssets.volumeScale = (1f * current) / ((float)total);
	}
}

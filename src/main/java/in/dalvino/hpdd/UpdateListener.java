package in.dalvino.hpdd;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Handles update-check results: code 0 opens the update dialog with the response, codes 1 to 3
 * each show a short toast, and any other code does nothing. game is the activity used as the
 * Context for the dialog and toasts.
 */
final class UpdateListener implements UmengUpdateListener {
	UpdateListener(ZJHGame game) {
		this.game = game;
	}
	
	final ZJHGame game;
	
	@Override
	public final void onUpdateReturned(int code, UpdateResponse response) {
		switch(code) {
		case 0:
			UmengUpdateAgent.showUpdateDialog(game, response);
			break;
		case 1:
			Toast.makeText(game, "已是最新版本", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(game, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(game, "超时", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}

/*
 * Handler that runs app-level actions by message code: 1 shuts the app down, 2 checks for updates,
 * 3 opens feedback, 4 shows the ad view and 44 hides it; other codes are ignored.
 */
package in.dalvino.hpdd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import in.dalvino.hpdd.util.GameAssets;

final class MenuMessageHandler extends Handler {
	MenuMessageHandler(GameApp host) {
		this.owner = host;
	}

	final GameApp owner;

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Analytics events are recorded and flushed before killProcess ends this case, since
			// nothing runs after it.
			if (GameAssets.player.isLoggedIn()) {
				MobclickAgent.onEventEnd(owner.activity, "onlinetime");
				MobclickAgent.onEvent(owner.activity, "logout");
			}
			MobclickAgent.flush(owner.activity);
			MobclickAgent.onKillProcess(owner.activity);
			owner.activity.unregisterReceiver(owner.activity.batteryReceiver);
			owner.activity.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		case 2:
			UmengUpdateAgent.update(owner.activity);
			break;
		case 3:
			owner.activity.feedbackAgent.startFeedbackActivity();
			break;
		case 4:
			// The ad view is created lazily; the next line dereferences adView, so it relies on
			// showAdView assigning it.
			if (owner.adView == null) {
				owner.showAdView();
			}
			owner.adView.setVisibility(View.VISIBLE);
			break;
		case 44:
			if (owner.adView != null) {
				owner.adView.setVisibility(View.GONE);
			}
			break;
		}
	}
}

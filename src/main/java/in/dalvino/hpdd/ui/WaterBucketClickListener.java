/*
 * Bucket click listener that either emits "[60]" when the bucket is full or tries to open it;
 * every path calls the base clicked exactly once.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameAssets;

final class WaterBucketClickListener extends ClickListener {

	final GameHud owner;

	WaterBucketClickListener(GameHud host) {
		this.owner = host;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Once bucketWater reaches bucketCapacity the bucket sends "[60]"; otherwise the open path
		// applies.
		if (GameAssets.bucketWater >= GameAssets.bucketCapacity) {
			owner.host.socket.emit("[60]");
			super.clicked(event, x, y);
		} else {
			// Players with 50,000 or more coins are refused and return early.
			if ((GameAssets.player.getCoins() >= 50000)) {// 高级选手不能打开水桶
				owner.host.showMessage("由于您是精英选手！以你的水平是不需要接受系统洒水的金币的！");
				super.clicked(event, x, y);
				return;
			}
			// A level of zero or below opens the bucket: it emits "[58]", rotates the meter to 0
			// over 0.3 seconds and sets musicOn. A positive level only gets a message.
			if (GameAssets.player.getBlueDiamondLevel() <= 0) {// 打开水桶
				owner.host.socket.emit("[58]");
				owner.meter.addAction(Actions.rotateTo(0, 0.3f));
				owner.host.showMessage("您的水桶已打开！可以接到系统洒洒水活动的金币");
				GameAssets.musicOn = true;
			} else {
				owner.host.showMessage("由于您是我们尊贵的蓝钻用户！您的水桶我们已经自动帮您打开！并且优先得到系统洒水的金币");
			}
			super.clicked(event, x, y);
		}
	}

}

/*
 * Once its timed entry (duration 0.5) expires, sets each of the scene's first four bet buttons
 * touchable when x is 2 and untouchable for any other value. Null slots are skipped, so unbuilt
 * buttons are tolerated.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import in.dalvino.hpdd.util.TimedEntry;

final class SetTouchableAction extends TimedEntry {
	final BaiRenZjhScreen scene;
	private final int x;

	SetTouchableAction(final BaiRenZjhScreen scene, final int x) {
		super(0.5f);
		this.scene = scene;
		this.x = x;
	}

	@Override
	public void onExpire() {
		for (int i = 0; i < 4; i++) {
			if (scene.betButtons[i] != null) {
				scene.betButtons[i].setTouchable(x == 2 ? Touchable.enabled
						: Touchable.disabled);
			}
		}
		super.onExpire();
	}
}

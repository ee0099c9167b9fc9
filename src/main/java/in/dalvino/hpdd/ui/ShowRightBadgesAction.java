/*
 * Timed entry queued by RightToolBar.setBadgesVisible(true) that, after its 0.2 delay, makes every
 * image in the right bar's badges visible, including any award badge added while it waited.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class ShowRightBadgesAction extends TimedEntry {
	final RightToolBar owner;

	ShowRightBadgesAction(RightToolBar owner) {
		super(0.2f);
		this.owner = owner;
	}

	@Override
	public void onExpire() {
		for (int i = 0; i < owner.badges.size(); i++) {
			owner.badges.get(i).setVisible(true);
		}
		super.onExpire();
	}
}

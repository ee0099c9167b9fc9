/*
 * Timed entry queued by LeftToolBar.setBadgesVisible(true) that, after its 0.2 delay, makes every
 * image in the left bar's badges visible, including any added while it waited.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class ShowBadgesAction extends TimedEntry {
	final LeftToolBar owner;

	ShowBadgesAction(LeftToolBar owner) {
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

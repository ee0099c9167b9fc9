/*
 * Timed entry that hides the left toolbar's rotating handle once its 0.2 delay runs out in the
 * owner's queue.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class HideLeftHandleAction extends TimedEntry {
	final LeftToolBar owner;

	HideLeftHandleAction(LeftToolBar owner) {
		super(0.2f);
		this.owner = owner;
	}

	@Override
	public void onExpire() {
		owner.handle.setVisible(false);
		super.onExpire();
	}
}

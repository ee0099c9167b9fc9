/*
 * Timed entry that hides the right toolbar's rotating handle once its 0.2 delay runs out in the
 * owner's queue.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class HideRightHandleAction extends TimedEntry {
	final RightToolBar owner;

	HideRightHandleAction(RightToolBar owner) {
		super(0.2f);
		this.owner = owner;
	}

	@Override
	public void onExpire() {
		owner.handle.setVisible(false);
		super.onExpire();
	}
}

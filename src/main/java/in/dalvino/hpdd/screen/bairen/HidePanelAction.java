/*
 * Timed entry (duration 0.2) that hides the toolbar's arrow image when it expires, after the panel
 * has had time to animate.
 */
package in.dalvino.hpdd.screen.bairen;

import in.dalvino.hpdd.util.TimedEntry;

final class HidePanelAction extends TimedEntry {

	final ToolbarPanel toolBar;

	HidePanelAction(final ToolbarPanel toolBar) {
		super(0.2f);
		this.toolBar = toolBar;
	}

	@Override
	public void onExpire() {
		toolBar.arrowImage.setVisible(false);
		super.onExpire();
	}

}

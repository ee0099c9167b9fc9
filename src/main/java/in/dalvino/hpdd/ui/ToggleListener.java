/*
 * Handles clicks on a RegisterPanel row by hit-testing the local click position: the small box
 * toggles the owner's check mark, and the text beside it asks GameApp to open
 * UrlConfig.fallbackUrl in a web view.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.dalvino.hpdd.util.UrlConfig;

final class ToggleListener extends ClickListener {
	final RegisterPanel owner;
	private final in.dalvino.hpdd.GameApp router;

	ToggleListener(RegisterPanel panel, in.dalvino.hpdd.GameApp gameApp) {
        super();
        this.owner = panel;
        this.router = gameApp;
    }

    @Override
	public final void clicked(InputEvent event, float x, float y) {
        // small box: toggles the check mark
        if (x > 279 && x < 297 && y >= 65 && y <= 83) {
            if (owner.checkMark.isVisible()) {
                owner.checkMark.setVisible(false);
            } else {
                owner.checkMark.setVisible(true);
            }
        }
        // text next to the box: opens the linked page
        if (x > 304 && x < 455 && y >= 65 && y <= 83) {
            router.openWebView(UrlConfig.fallbackUrl);
        }
        super.clicked(event, x, y);
    }
}

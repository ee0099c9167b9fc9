/*
 * Closes the ranking panel on click. The panel is detached from its parent first and only then are
 * its atlas and fonts freed, so it is never drawn after disposal.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RankingPanelCloseListener extends ClickListener {
    final RankingPanel panel;

    RankingPanelCloseListener(RankingPanel rankingPanel) {
        this.panel = rankingPanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.panel.remove();
        this.panel.dispose();
        super.clicked(event, x, y);
    }
}

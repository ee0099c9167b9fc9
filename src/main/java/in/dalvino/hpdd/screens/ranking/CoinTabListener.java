/*
 * Click handler for the coin tab. On release it shows the shared list with the coin rows and
 * brings the pressed coin icon forward. Only on the first click does it ask the screen to fetch
 * the coin ranking.
 */
package in.dalvino.hpdd.screens.ranking;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CoinTabListener extends ClickListener {
    final RankingScreen screen;
    
    CoinTabListener(final RankingScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        super.touchUp(event, x, y, pointer, button);
        this.screen.scrollPane.setWidget(this.screen.listGroup);
        this.screen.listGroup.setVisible(true);
        this.screen.listGroup.toFront();
        this.screen.coinTabIcon.toFront();
        this.screen.levelTabButton.toFront();
        this.screen.prizeTabButton.toFront();
        this.screen.levelRowGroup.setVisible(false);
        this.screen.levelRowGroup.toBack();
        this.screen.coinRowGroup.setVisible(true);
        this.screen.coinRowGroup.toFront();
        this.screen.levelHeader.setText("\u91d1\u5e01 ");
        // coinMode must be true before the task runs, because requestRanking reads it to choose
        // the score endpoint.
        this.screen.coinMode = true;
        if (!this.screen.coinRequested) {
            this.screen.loadRankingTask.run();
            this.screen.coinRequested = true;
        }
    }
}

/*
 * On click, slides the game center's chat panel into place at (0, 0) over 0.2 seconds, creating
 * the panel and adding it to the stage on first use.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.ui.ChatPanel;

final class OpenPanelListener extends ClickListener {
    final GameCenterScreen screen;

    OpenPanelListener(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The panel is built once and reused; later clicks only run the slide again.
        if (this.screen.chatPanel == null) {
            this.screen.chatPanel = new ChatPanel(this.screen.game);
            // An instant move to x = -500 puts the panel to the left before it is added, so the
            // timed move below slides it in from there.
            this.screen.chatPanel.addAction(Actions.moveTo(-500f, 0f));
            this.screen.stage.addActor(this.screen.chatPanel);
        }
        this.screen.chatPanel.addAction(Actions.moveTo(0f, 0f, 0.2f));
        super.clicked(event, x, y);
    }
}

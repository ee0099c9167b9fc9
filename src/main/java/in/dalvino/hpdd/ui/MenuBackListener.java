package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.GameApp;

/**
 * The award's back-to-lobby button closes the award and emits "[30]" on the game socket. The room
 * screen still holds the award and disposes it with itself.
 */
final class MenuBackListener extends ClickListener {
    final AwardGroup panel;
    private final GameApp game;

    MenuBackListener(AwardGroup awardGroup, GameApp game) {
        this.panel = awardGroup;
        this.game = game;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The award is removed but not disposed; the room screen still owns it.
        this.panel.remove();
        this.game.socket.emit("[30]");
        super.clicked(event, x, y);
    }
}

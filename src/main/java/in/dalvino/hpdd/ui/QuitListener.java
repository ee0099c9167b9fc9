/*
 * On a click of ArenaPanel's quit button, sends the "[30]" message through the GameApp socket,
 * then lets ClickListener finish its own click handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.dalvino.hpdd.GameApp;

final class QuitListener extends ClickListener {
    final ArenaPanel owner;
    private final GameApp connection;

    QuitListener(ArenaPanel arena, GameApp app) {
        this.owner = arena;
        this.connection = app;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.connection.socket.emit("[30]");
        super.clicked(event, x, y);
    }
}

/*
 * Handles release on the dialog's back button. It slides the dialog away with
 * StageAnimations.moveToBottom and sends "[30]" through the game socket.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.StageAnimations;

final class BackCenterBackListener extends ClickListener {
    final BackCenterDialog panel;

    BackCenterBackListener(BackCenterDialog backCenterDialog) {
        this.panel = backCenterDialog;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
                              int button) {
        StageAnimations.moveToBottom(this.panel);
        this.panel.game.socket.emit("[30]");
        // Calling super keeps ClickListener's pressed and over state correct once the touch ends.
        super.touchUp(event, x, y, pointer, button);
    }
}

/*
 * Handles release on the dialog's cancel button by sliding the dialog away with
 * StageAnimations.moveToBottom. Unlike the back listener, it emits nothing on the socket.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.StageAnimations;

final class BackCenterCancelListener extends ClickListener {
    final BackCenterDialog panel;


    BackCenterCancelListener(BackCenterDialog backCenterDialog) {
        this.panel = backCenterDialog;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
                              int button) {
        StageAnimations.moveToBottom(this.panel);
        // super.touchUp resets ClickListener's pressed state after the release.
        super.touchUp(event, x, y, pointer, button);
    }
}

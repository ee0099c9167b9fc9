/*
 * Toggles RoomScreen's automatic follow mode while roundState is 1; in any other state a click
 * only reaches the base ClickListener. Turning the mode off clears the flags and the pending
 * count, dismisses the pulse and swaps the pointer image. Turning it on sets a pending count of
 * 10000, finishes the turn when turnFinished is set, and starts a pulse effect on the pointer
 * image.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.ui.PulseEffect;

final class AutoToggleClickListener extends ClickListener {
    AutoToggleClickListener(RoomScreen scene) {
        this.scene = scene;
    }

    final RoomScreen scene;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (scene.roundState == 1) {
            scene.hideSeatBadges();
            if (scene.readyFlag) {
                scene.readyFlag = false;
                scene.waitingFlag = false;
                scene.pendingCount = 0;
                if (scene.pulseEffect != null) {
                    scene.pulseEffect.dismiss();
                }
                scene.pointerImage.setDrawable(new TextureRegionDrawable(GameAssets.allFollow1Region));
                if (scene.turnFinished) {
                    int peek = Integer.parseInt(scene.cardCountLabel.getText().toString());
                    // Fold is re-enabled only when turnFinished is set and the card count label
                    // reads 3 or more.
                    if (peek >= 3) {
                        RoomScreen.enableActor(scene.foldButton);
                    }
                }
            } else {
                scene.readyFlag = true;
                // AutoBetTask counts this budget down by one for each [5] it emits.
                scene.pendingCount = 10000;
                if (scene.turnFinished) {
                    scene.finishTurn();
                }
                scene.pointerImage.setDrawable(new TextureRegionDrawable(GameAssets.allFollow2Region));
                // Kept in scene.pulseEffect so that both the off branch and AutoBetTask can
                // dismiss it.
                scene.pulseEffect = new PulseEffect();
                scene.pulseEffect.showIn(scene.rootGroup, scene.pointerImage);
            }
        }
        super.clicked(event, x, y);
    }
};

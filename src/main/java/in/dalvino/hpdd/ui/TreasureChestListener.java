/*
 * Handles release on the chest image. It records a "chest" event through MobclickAgent, slides the
 * overlay into view with StageAnimations.moveToOrigin and restarts the overlay's countdown from
 * the chest's remaining value.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.StageAnimations;

final class TreasureChestListener extends ClickListener {
    final TreasureChest chest;
    private final GameApp game;

    TreasureChestListener(TreasureChest treasureChest, GameApp paramGame) {
        this.chest = treasureChest;
        this.game = paramGame;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // touchUp runs on any release of a touch that began on the chest, even after the pointer
        // has moved off it.
        MobclickAgent.onEvent(this.game.activity, "chest");

        StageAnimations.moveToOrigin(chest.overlay);
        chest.overlay.startCountdown(chest.remaining);

        super.touchUp(event, x, y, pointer, button);
    }
}

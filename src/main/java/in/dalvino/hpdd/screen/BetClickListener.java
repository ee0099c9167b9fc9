/*
 * Handles the bet button on touch-up. It emits [5] and hides the seat badges only when the banker
 * seat's score covers the required amount; otherwise it shows an insufficient-coins message.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BetClickListener extends ClickListener {
    BetClickListener(RoomScreen scene) {
        this.scene = scene;
    }

    final RoomScreen scene;

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        int defaultBid = Integer.parseInt(scene.bidLabel.getText().toString());
        int bancker_score = scene.bankerSeat.getScore();
        int required;
        // When the banker seat is dealt, the requirement doubles: a bid of 50 needs a score of
        // 100, and 50 otherwise.
        if(scene.bankerSeat.isDealt()){
            // 如果下注
            required = defaultBid * 2;
        }else{
            // 必须跟注
            required = defaultBid;
        }
        if (bancker_score < required) {
            scene.host.showMessage("您的金币不足跟注");
            super.touchUp(event, x, y, pointer, button);
        } else {
            scene.host.socket.emit("[5]");
            scene.hideSeatBadges();
            super.touchUp(event, x, y, pointer, button);
        }

    }
};

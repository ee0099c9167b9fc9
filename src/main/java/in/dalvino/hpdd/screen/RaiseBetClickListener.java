/*
 * Handles a tap on a raise chip image, whose name is the raise amount as an integer. Amounts below
 * the current bid are ignored. Otherwise the banker seat's score must cover the amount, doubled
 * when that seat is dealt. Only then is [4,amount] emitted and the hand group slid down.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RaiseBetClickListener extends ClickListener {
    RaiseBetClickListener(RoomScreen scene, Image image) {
        this.scene = scene;
        this.image = image;
    }

    private final Image image;
    final RoomScreen scene;

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        int defaultBid = Integer.parseInt(scene.bidLabel.getText().toString());
        // An image name that is not numeric throws NumberFormatException here.
        int actualbid = Integer.parseInt(image.getName());
        if (actualbid < defaultBid) {
            super.touchUp(event, x, y, pointer, button);
        } else {
            int bancker_score = scene.bankerSeat.getScore();
            int required;
            // Example: raising 100 with a dealt banker seat needs a score of 200; with an undealt
            // one it needs 100.
            if(scene.bankerSeat.isDealt()){
                // 如果下注
                required = actualbid * 2;
            }else{
                // 必须跟注
                required = actualbid;
            }
            if (bancker_score < required) {
                scene.host.showMessage("您的金币不足加注");
                super.touchUp(event, x, y, pointer, button);
            } else {
                scene.host.socket.emit("[4," + image.getName() + "]");
                // Moves the hand group to y -200 over 0.2 seconds; MoveUpClickListener brings it
                // back to 0.
                scene.handGroup.addAction(Actions.moveTo(scene.handGroup.getX(), -200, 0.2f));
                super.touchUp(event, x, y, pointer, button);
            }

        }
    }
};

/*
 * After a one-second delay, either starts an automatic login with the user name and password held
 * by the login screen, or, when either one is empty, fades out the status label and moves the
 * button group to (0, -40) so the player can log in by hand.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.TimedEntry;

import org.json.JSONObject;

final class AutoLoginAction extends TimedEntry {
    final LoginScreen screen;

    AutoLoginAction(LoginScreen screen) {
        super(1f);
        this.screen = screen;
    }

    @Override
    public final void onExpire() {
        if ((this.screen.username == null) || (this.screen.username.equals(""))
                || (this.screen.password.equals(""))) {
            this.screen.statusLabel.addAction(Actions.alpha(0, 0.2F));
            this.screen.buttonGroup.addAction(Actions.moveTo(0, -40f, 0.5f));
        } else {
            this.screen.statusLabel.setText("正在帮您自动登录中,请稍候...");
            // Message type 0 carries the user name and password; JSONObject.quote escapes each
            // value so the assembled array stays valid JSON.
            this.screen.game.socket.emit("[0," + JSONObject.quote(this.screen.username) + "," + JSONObject.quote(this.screen.password)
                    + ",0.7]");
        }
        super.onExpire();
    }
}

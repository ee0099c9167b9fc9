/*
 * Handles the login reply one second after it arrives. Code 0 resets the overlay, reports a wrong
 * user name or password, fades out the status label and moves the button group to (0, -40), the
 * same manual-login state AutoLoginAction sets. Code 2 reports that the user is already logged in.
 * Any other code starts the "onlinetime" analytics timer, counts a login and passes the reply on
 * to the login screen.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.TimedEntry;

import org.json.JSONArray;
import org.json.JSONException;

final class LoginResultAction extends TimedEntry {
    final LoginScreen screen;
    private final JSONArray reply;
    private final boolean passwordHashed;

    LoginResultAction(LoginScreen screen, JSONArray reply, boolean passwordHashed) {
        super(1f);
        this.screen = screen;
        this.reply = reply;
        this.passwordHashed = passwordHashed;
    }

    @Override
    public final void onExpire() {
        try {
            // reply[1]: 0 = wrong user name or password, 2 = already logged in
            if (this.reply.getInt(1) == 0) {
                this.screen.loadingOverlay.reset();
                this.screen.game.showMessage("用户名密码错误");
                this.screen.statusLabel.addAction(Actions.alpha(0, 0.2f));
                this.screen.buttonGroup.addAction(Actions.moveTo(0, -40f, 0.5f));
                // Returning here skips super.onExpire, so that call is made only on the success
                // path or after a JSONException.
                return;
            } else if (this.reply.getInt(1) == 2) {
                this.screen.loadingOverlay.reset();
                this.screen.game.showMessage("用户已登录");
                return;
            } else {
                MobclickAgent.onEventBegin(this.screen.game.activity, "onlinetime");
                MobclickAgent.onEvent(this.screen.game.activity, "login");
                // The reply and the hash flag are passed on unchanged; AccountLoadAction takes the
                // same pair of arguments.
                this.screen.enqueueLoginReply(this.reply, this.passwordHashed);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        super.onExpire();
    }
}

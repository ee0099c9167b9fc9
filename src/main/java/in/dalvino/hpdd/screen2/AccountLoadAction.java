/*
 * Applies a successful login reply once its delay runs out. It copies the account fields from the
 * object at index 2 of the reply into the shared GameAssets.player record, opens a task store for
 * that account and saves the login name and password hash to the game preferences. It then
 * switches to a new GameCenterScreen and disposes the login screen, so nothing may touch the login
 * screen after this entry. If index 2, "name" or "pwd" is missing, a JSONException stops the work
 * at that point and only its stack trace is printed.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.Md5Util;
import in.dalvino.hpdd.util.TimedEntry;
import in.dalvino.hpdd.g.c.d.PrefTaskStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AccountLoadAction extends TimedEntry {
    final LoginScreen screen;
    /**
     * Server login reply array; only the object at index 2 is read here.
     */
    private final JSONArray reply;
    /**
     * True when the "pwd" value in the reply is already an MD5 hash; it selects which branch saves
     * the credentials.
     */
    private final boolean passwordHashed;

    AccountLoadAction(LoginScreen screen, JSONArray reply, boolean passwordHashed) {
        super(1f);
        this.screen = screen;
        this.reply = reply;
        this.passwordHashed = passwordHashed;
    }

    @Override
    public final void onExpire() {
        try {
            // getJSONObject throws if index 2 is absent or not an object, which jumps straight to
            // the catch before any player field is set.
            JSONObject json = this.reply.getJSONObject(2);
            GameAssets.player.setId(json.optString("id"));
            GameAssets.player.setTotal(json.optInt("score"));
            GameAssets.player.setTag(json.optString("name"));
            GameAssets.player.setExtra(json.optString("pwd"));
            GameAssets.player.setUrl(json.optString("header"));
            GameAssets.player.setLevel(json.optInt("level"));
            GameAssets.player.setName(json.optString("nickName"));
            // Only these fields have explicit fallbacks (0 diamonds, sex "man", a default mood
            // text); the other opt calls give "" or 0 when a key is missing.
            GameAssets.player.setCount(json.optInt("diamond", 0));
            GameAssets.player.setSex(json.optString("sex", "man"));
            GameAssets.player.setTitle(json.optString("mood", "这个家伙很懒！什么都没写"));

            GameAssets.player.setIcon(new Image(GameAssets.avatarFrameRegion));
            GameAssets.player.setSoapTotal(json.optInt("soap"));
            GameAssets.player.setSoapCount(json.optInt("soapToday"));
            // getString rather than optString, so a missing name aborts here before any
            // credentials are saved; the new store replaces the one used by the previous account.
            GameUtils.taskStore = new PrefTaskStore(json.getString("name"));

            if (this.screen.loginSucceeded)
                GameUtils.taskStore.saveInteger("c", 1);

            // Flag "c" is also set when the name does not start with "qh"; indexOf(...) != 0 is
            // true both when "qh" is absent and when it appears later in the name.
            if (json.getString("name").indexOf("qh") != 0)
                GameUtils.taskStore.saveInteger("c", 1);

            // keep the MD5 form of the password unless it is hashed already
            if (!this.passwordHashed) {
                GameUtils.saveCredentials(this.screen.game.preferences, GameAssets.player.getTag(), Md5Util
                        .md5(json.getString("pwd")).toLowerCase());
                GameAssets.player.setExtra(Md5Util.md5(json.getString("pwd")).toLowerCase());
            } else {
                GameUtils.saveCredentials(this.screen.game.preferences, GameAssets.player.getTag(), json
                        .getString("pwd"));
            }
            // scaleTo with no duration shrinks the register panel to zero at once.
            this.screen.registerPanel.addAction(Actions.scaleTo(0f, 0f));
            // returnScreen keeps the new game center screen reachable from the game object.
            this.screen.game.returnScreen = new GameCenterScreen(this.screen.game);

            this.screen.game.setScreen(this.screen.game.returnScreen);
            // Disposed only after setScreen has made the game center the active screen.
            this.screen.dispose();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        super.onExpire();
    }
}

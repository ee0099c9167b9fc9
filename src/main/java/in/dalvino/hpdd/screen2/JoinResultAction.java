/*
 * Handles the server's reply to a join or sign-up request one second after it arrives, using the
 * code in reply[1]. Codes 0, 5, 3 and 9 reset the loading overlay and show a message: 0 offers a
 * coin top-up dialog, 5 reports the daily soap limit, 3 confirms a sign-up and sets
 * GameAssets.huoPingSignedUp, and 9 reports a full hall. Code 1 logs analytics for the room in
 * game.status, deducts entry fees for statuses 4 and 5, and opens the game screen. Any other code
 * only resets the overlay.
 */
package in.dalvino.hpdd.screen2;

import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntry;
import in.dalvino.hpdd.screen.bairen.BaiRenZjhScreen;

import org.json.JSONArray;
import org.json.JSONException;

final class JoinResultAction extends TimedEntry {
    final GameCenterScreen screen;
    private final JSONArray reply;

    JoinResultAction(GameCenterScreen screen, JSONArray reply) {
        super(1f);
        this.screen = screen;
        this.reply = reply;
    }

    @Override
    public final void onExpire() {
        try {
            // reply[1] is the result code of the join request, 1 means joined
            if (this.reply.getInt(1) == 0) {
                this.screen.loadingOverlay.reset();
                this.screen.dialog.showMessage("您的金币不足,是否立即充值?体验更刺激的竞技?", 2);
                // The early returns in these branches skip super.onExpire at the end, which runs
                // only for code 1, unknown codes, or after a JSONException.
                return;
            } else if (this.reply.getInt(1) == 5) {
                this.screen.loadingOverlay.reset();
                this.screen.game.showMessage("由于您今日被扔了12个肥皂!菊花疼!不能再进入大众场!请明日再来!");
                return;
            } else if (this.reply.getInt(1) == 3) {
                this.screen.loadingOverlay.reset();
                this.screen.game.showMessage("您已成功报名火拼场！请准时参加哦！");
                GameAssets.huoPingSignedUp = true;
                return;
            } else if (this.reply.optInt(1) == 9) {
                this.screen.loadingOverlay.reset();
                this.screen.game.showMessage("娱乐厅人数已满，请稍后再试！");
                return;
            } else {
                if (this.reply.getInt(1) == 1) {
                    // game.status is set by the listener that sent the request; for example,
                    // QuickStartListener stores 1 below 50000 coins and 2 from 50000 up.
                    if (this.screen.game.status == 1) {
                        MobclickAgent.onEvent(this.screen.game.activity, "joincommon");
                        MobclickAgent.onEventBegin(this.screen.game.activity, "commontime");
                    } else if (this.screen.game.status == 2) {
                        MobclickAgent.onEvent(this.screen.game.activity, "joinheight");
                        MobclickAgent.onEventBegin(this.screen.game.activity, "heighttime");
                    } else if (this.screen.game.status == 3) {
                        MobclickAgent.onEvent(this.screen.game.activity, "joinhuoping");
                        MobclickAgent.onEventBegin(this.screen.game.activity, "richtime");
                    } else if (this.screen.game.status == 5) {
                        MobclickAgent.onEvent(this.screen.game.activity, "quickjj");
                        // The fee is taken only from the local total: status 5 subtracts 20000 (a
                        // total of 60000 becomes 40000) and status 4 subtracts 50000, and each
                        // then sets its own numeric key in the task store to 1.
                        GameAssets.player.setTotal(GameAssets.player.getTotal() - 20000);
                        GameUtils.taskStore.saveInteger("-675414989", 1);
                    } else if (this.screen.game.status == 4) {
                        MobclickAgent.onEvent(this.screen.game.activity, "battlejj");
                        GameAssets.player.setTotal(GameAssets.player.getTotal() - 50000);
                        GameUtils.taskStore.saveInteger("1557595685", 1);
                    }
                    // Status 7 opens BaiRenZjhScreen without reading reply[2]; every other status
                    // stores reply[2] through setNum, and getInt throws there before the screen
                    // changes if that entry is missing.
                    if (this.screen.game.status != 7) {
                        GameAssets.player.setNum(this.reply.getInt(2));

                        this.screen.game.mainScreen = new MainScreen(this.screen.game);
                        this.screen.game.setScreen(this.screen.game.mainScreen);
                    } else {
                        this.screen.game.setScreen(new BaiRenZjhScreen(this.screen.game));
                    }
                } else {
                    // An unrecognised code clears the overlay without showing any message.
                    this.screen.loadingOverlay.reset();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        super.onExpire();
    }
}

/*
 * Timed step of RoomScreen's automatic betting mode, built with a 0.5 interval. While
 * scene.pendingCount is positive, it emits [5] and decrements the count. Before that, it may emit
 * [8,name] for a flipped active seat, which needs the banker seat's score to be below the current
 * bid and the card count to be at least 3. Once the count reaches zero, it dismisses the pulse
 * effect and clears readyFlag. If waitingFlag is set, it also emits [8,name] for the first active
 * seat other than 0.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.ui.PlayerSeat;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntry;

final class AutoBetTask extends TimedEntry {
    AutoBetTask(RoomScreen scene) {
        super(0.5f);
        this.scene = scene;
    }

    final RoomScreen scene;

    @Override
    public void onExpire() {
        // AutoToggleClickListener sets this count to 10000 when auto mode is switched on and to 0
        // when it is switched off.
        if (scene.pendingCount > 0) {
            // Both labels are parsed as plain integers; non-numeric text throws
            // NumberFormatException.
            int defaultBid = Integer.parseInt(scene.bidLabel.getText().toString());
            int bancker_score = scene.bankerSeat.getScore();
            if (bancker_score < defaultBid) {
                int mycount = Integer.parseInt(scene.cardCountLabel.getText().toString());
                // With fewer than 3 cards, a warning is shown and the device vibrates, but [5] is
                // still emitted below.
                if (mycount >= 3) {
                    String playername = "";
                    for (int j = 0; j < scene.seats.size(); j++) {
                        PlayerSeat ftsb1 = scene.seats.get(j);
                        // Picks the first seat that is not stood, finished or dismissed, is not
                        // seat 0 and is flipped; if none matches, no [8] message is sent.
                        if (!ftsb1.isStood() && !ftsb1.isFinished() && ftsb1.getSeat() != 0 && ftsb1.isDismissed() == false && ftsb1.isFlipped()) {
                            playername = ftsb1.getPlayerName();
                            break;
                        }
                    }
                    if (playername.length() > 0) {
                        scene.host.socket.emit("[8,\"" + playername + "\"]");
                    }
                } else {
                    scene.host.showMessage("您的金币不足跟注!");
                    GameUtils.vibratePattern(new long[]{0, 800, 200, 800, 200, 800});
                }

            }
            // Emitted on every tick with a positive count, whatever the result of the score check.
            scene.host.socket.emit("[5]");
            scene.pendingCount--;
        } else {
            if (scene.pulseEffect != null) {
                scene.pulseEffect.dismiss();
            }
            scene.readyFlag = false;
            if (scene.waitingFlag) {
                for (int j = 0; j < scene.seats.size(); j++) {
                    PlayerSeat ftsb1 = scene.seats.get(j);
                    // Unlike the search above, this one does not check isDismissed or isFlipped.
                    if (!ftsb1.isStood() && !ftsb1.isFinished() && ftsb1.getSeat() != 0) {
                        scene.host.socket.emit("[8,\"" + ftsb1.getPlayerName() + "\"]");
                        break;
                    }
                }
                // Cleared so the [8] message in this branch is sent at most once per waiting
                // period.
                scene.waitingFlag = false;
            }
        }
        // super.onExpire runs on both branches, after the scene state is updated.
        super.onExpire();
    }
};

/*
 * Animates a power gauge for a card hand. A bar flashes one to three times, then a needle turns to
 * a position set by the hand's combo and highest card. showResult parses up to three cards, sorts
 * them high to low and maps combos 1 to 6 into rising angle bands. hide returns the needle to its
 * resting rotation of 90 and hides the gauge.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.hpdd.util.GameAssets;

import org.json.JSONArray;
import org.json.JSONException;

public final class ResultDial extends Group {
    private Image needleImage;

    private Image frameImage = new Image(GameAssets.cardPowerRegion);
    private Image flashImage = new Image(GameAssets.cardPowerProBarRegion);

    public ResultDial() {
        this.needleImage = new Image(GameAssets.cardPowerPointRegion);

        // The bar starts at a width scale of 0, so it is invisible until a flash.
        this.flashImage.addAction(Actions.scaleTo(0, 1));
        addActor(this.flashImage);

        addActor(this.frameImage);
        this.needleImage.setPosition(32.5F, 21.0F);
        addActor(this.needleImage);
        // A pivot at the needle's base; the starting rotation of 90 matches the zero end of the
        // scale.
        this.needleImage.setOrigin(2.5F, 0.0F);
        this.needleImage.rotate(90.0F);
    }

    public final void hide() {
        setVisible(false);
        this.needleImage.addAction(Actions.rotateTo(90.0F));
    }

    public final void showResult(JSONArray cardResult, int playCombo) {
        int[] cards = new int[3];
        for (int i = 0; i < cardResult.length(); i++) {
            try {
                // Drops the last character of each string and parses the digits before it, and a 1
                // is stored as 14. cards has three slots, so more than three entries overflow, and
                // a parse failure leaves that slot at 0.
                int card = Integer.parseInt(cardResult.getString(i).substring(0, cardResult.getString(i).length() - 1));
                if (card == 1) {
                    card = 14;
                }
                cards[i] = card;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // sort descending
        for (int i = 0; i < cards.length; i++) {
            // Bubble sort into descending order, so [3, 14, 7] becomes [14, 7, 3].
            for (int j = 0; j < cards.length - i - 1; j++) {
                if (cards[j] < cards[j + 1]) {
                    int tmp = cards[j];
                    cards[j] = cards[j + 1];
                    cards[j + 1] = tmp;
                }
            }
        }

        float angle = 0.0F;
        int repeatTime = 1;

        float btime = 0.3F;
        switch (playCombo) {
            case 6:
                repeatTime = 3;
                // Each combo owns a band and the top card places the needle inside it. For
                // example, combo 4 with a 14 gives 130 + 13 / 13 * 30 = 160.
                angle = 175.0F + ((cards[0] - 1) / 13.0F) * 5.0F;
                break;
            case 5:
                repeatTime = 2;
                angle = 160.0F + ((cards[0] - 1) / 13.0F) * 15.0F;
                break;
            case 4:
                repeatTime = 2;
                angle = 130.0F + ((cards[0] - 1) / 13.0F) * 30.0F;
                break;
            case 3:
                angle = 90.0F + ((cards[0] - 1) / 13.0F) * 40.0F;
                break;
            case 2:
                // pair
                if (cards[0] == cards[1]) {
                    angle = 40.0F + ((cards[0] - 1) / 13.0F) * 50.0F;
                } else {
                    // After a descending sort, if the top two cards differ, a pair can only sit in
                    // slots 1 and 2, so cards[1] holds its value.
                    angle = 40.0F + ((cards[1] - 1) / 13.0F) * 50.0F;
                }
                break;
            case 1:
                angle = 0 + ((cards[0] - 1) / 13.0F) * 40.0F;
                break;
            default:
                // unknown combo: the needle ends at 0 degrees
                angle = 90.0F;
                break;
        }

        // Converts the scale angle to a needle rotation: 0 on the scale becomes 90 degrees and 160
        // becomes -70.
        angle = 90.0F - angle;
        switch (repeatTime) {
            case 1:
                this.flashImage.addAction(Actions.sequence(
                        Actions.scaleTo(1, 1, btime), Actions.scaleTo(0, 1, btime)
                ));
                break;
            case 2:
                this.flashImage.addAction(Actions.sequence(
                        Actions.scaleTo(1, 1, btime), Actions.scaleTo(0, 1, btime),
                        Actions.scaleTo(1, 1, btime), Actions.scaleTo(0, 1, btime)
                ));
                break;
            case 3:
                this.flashImage.addAction(Actions.sequence(
                        Actions.scaleTo(1, 1, btime), Actions.scaleTo(0, 1, btime),
                        Actions.scaleTo(1, 1, btime), Actions.scaleTo(0, 1, btime),
                        Actions.scaleTo(1, 1, btime), Actions.scaleTo(0, 1, btime)
                ));
                break;
        }
        // The needle waits for every flash to finish. Three repeats give 0.3 * 3 * 2 = 1.8 s,
        // after which the needle turns in 0.3 s.
        float time = (btime * repeatTime) * 2;
        this.needleImage.addAction(Actions.delay(time, Actions.rotateTo(angle, btime)));
    }
}

/*
 * Replaces the single resultFont held by owner.owner.owner with one generated for the text plus
 * digits, restyles the label in black with it, and sets the text, shortened by that object's
 * flags.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.hpdd.util.GameAssets;

final class UpdateLabelRunnable implements Runnable {
    final SubmitClickListener3 owner;
    private final String text;
    private final Label label;

    UpdateLabelRunnable(SubmitClickListener3 owner, String text, Label label) {
        this.owner = owner;
        this.text = text;
        this.label = label;
    }

    @Override
    public final void run() {
        if (owner.owner.owner.resultFont != null) {
            owner.owner.owner.resultFont.dispose();
        }
        owner.owner.owner.resultFont = GameAssets.createBitmapFont(text + "0123456789", 20);
        Label.LabelStyle style = new Label.LabelStyle(owner.owner.owner.resultFont, Color.BLACK);
        label.setStyle(style);

        // compactLayout wins when both flags are set: 7 characters become 4 and 6 stay whole;
        // under hidden, 21 characters become 19 and 20 stay whole.
        if (owner.owner.owner.compactLayout && text.length() > 6) {
            label.setText(text.substring(0, 4));
        } else if (owner.owner.owner.hidden && text.length() > 20) {
            label.setText(text.substring(0, 19));
        } else {
            label.setText(text);
        }
    }
}

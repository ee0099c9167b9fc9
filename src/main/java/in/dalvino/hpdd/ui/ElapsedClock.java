/*
 * Every fifth frame, reads GameAssets.huoPingTime and splits its decimal text into whole seconds
 * and three digits after the point. It shows hours, minutes and seconds in a white or yellow
 * label, with those digits beside it. The labels are created on the first non-zero reading, so
 * only the background shows while the value is 0. The group is placed at x 800 and its scale
 * animated to 1 about the background's center.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.TimedEntryList;

/**
 * Shows GameAssets.huoPingTime as hours, minutes and whole seconds, with the first three decimal
 * digits in a smaller label.
 */
public final class ElapsedClock
        extends Group implements Disposable {
    Image background;
    TimedEntryList timer;
    BitmapFont font;
    Label timeLabel;
    Label fractionLabel;
    /**
     * Counts frames from 0 up to 5, then resets to 0.
     */
    int frameCount = 0;

    public ElapsedClock() {
        this.background = new Image(GameAssets.huoPingTimeRegion);
        this.timer = new TimedEntryList();
        this.font = GameAssets.createBitmapFont("0123456789:", 20);

        addActor(this.background);
        setPosition(800.0F, -22.0F);
        setOrigin(this.background.getWidth() / 2.0F, this.background.getHeight() / 2.0F);
        addAction(Actions.scaleTo(1.0F, 1.0F, 0.05F));
    }

    @Override
    public final void act(float delta) {
        // The text is refreshed only every fifth frame.
        this.frameCount += 1;
        if (this.frameCount == 5) {
            this.frameCount = 0;

            double currentTime = GameAssets.huoPingTime;
            if (currentTime != 0.0D) {
                // Index just after the '.', for example 3 for "75.25".
                int decimalPoint = new StringBuilder(String.valueOf(currentTime)).

                        toString().indexOf(".") + 1;
                // Missing digits after the point are padded with zeros, so 12.5 shows "500";
                // scientific notation such as 1.0E7 yields the wrong digits.
                String milliseconds = new StringBuilder(String.valueOf(currentTime)).append("00").

                        toString().substring(decimalPoint, decimalPoint + 3);
                // Whole seconds come from the text before the '.'. For example, 3725.4 gives 3725,
                // which splits below into 1 hour, 2 minutes and 5 seconds and displays
                // "01:02:05:".
                int seconds = Integer.parseInt(new StringBuilder(String.valueOf(currentTime)).

                        toString().substring(0, decimalPoint - 1));

                int hours = 0;
                int minutes = 0;

                if (seconds >= 3600) {
                    hours = seconds / 3600;
                    seconds %= 3600;

                    if (seconds >= 60) {
                        minutes = seconds / 60;
                        seconds %= 60;
                    }

                } else if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds %= 60;
                }

                // Each field is padded to two digits; the trailing colon separates the fraction
                // label drawn right after it.
                String timeDisplay = new StringBuilder().append(hours < 10 ? "0" + hours : Integer.valueOf(hours)).append(":").

                        append(minutes < 10 ? "0" + minutes : Integer.valueOf(minutes)).append(":").

                        append(seconds < 10 ? "0" + seconds : Integer.valueOf(seconds)).append(":").toString();

                if (this.timeLabel == null) {
                    this.timeLabel = new Label(timeDisplay, new Label.LabelStyle(this.font, Color.WHITE));
                    this.timeLabel.setPosition(14.0F, 20.0F);

                    // Shares the font at 0.8 scale. Its x is fixed from timeLabel's first width
                    // and does not move when that text later gets wider.
                    this.fractionLabel = new Label(timeDisplay, new Label.LabelStyle(this.font, Color.WHITE));
                    this.fractionLabel.setFontScale(0.8F, 0.8F);

                    this.fractionLabel.setPosition(this.timeLabel.getWidth() + 14.0F, 18.0F);

                    addActor(this.timeLabel);
                    addActor(this.fractionLabel);
                }

                // When GameAssets.huoPingStarted is set the main time turns yellow.
                if (GameAssets.huoPingStarted) {
                    this.timeLabel.setColor(Color.YELLOW);
                } else {
                    this.timeLabel.setColor(Color.WHITE);
                }

                this.timeLabel.setText(timeDisplay);
                this.fractionLabel.setText(milliseconds);
            }
        }

        this.timer.update(delta);
        super.act(delta);
    }

    @Override
    public final void dispose() {
        // Frees the only resource created here; the background region belongs to GameAssets.
        if (this.font != null) this.font.dispose();
    }
}

/*
 * Shows a seconds count on a timer background and, while running, lowers it by one for each real
 * second. start makes the timer visible and resets the count to 15. setSeconds stops it, hides it
 * and writes the given value to the label. act accumulates raw frame time, so the count follows
 * wall time rather than the delta passed in.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;

public final class CountdownTimer extends Group implements Disposable {
    public CountdownTimer() {
        Image timerBg = new Image(GameAssets.timerBgRegion);

        font = GameAssets.createBitmapFont("0123456789", 30);

        label = new Label("30", new LabelStyle(font, Color.BLACK));
        label.setSize(83.0F, 92.0F);

        // Both values of 1 mean center alignment, for the text and for its lines.
        label.setAlignment(1, 1);
        addActor(timerBg);
        addActor(label);
    }

    BitmapFont font;

    boolean running = false;

    int seconds = 30;
    float elapsed = 0.0F;

    Label label;

    public final void start() {
        this.running = true;

        setVisible(true);
        // The label is not rewritten here, so it keeps its old text until the first tick shows 14.
        this.seconds = 15;

        setZIndex(65);
    }

    public final void setSeconds(int s) {
        this.running = false;
        setVisible(false);

        this.seconds = s;
        this.label.setText(String.valueOf(this.seconds));
    }

    @Override
    public final void act(float delta) {
        if (this.running) {
            this.elapsed += Gdx.graphics.getRawDeltaTime();
            if (this.elapsed >= 1.0F) {
                // At zero the count stops and the label stays on 0, while elapsed keeps growing.
                // The vibration fires once, on the tick that lands on 5.
                if (this.seconds > 0) {
                    this.elapsed = 0.0F;
                    this.seconds -= 1;

                    if (seconds == 5) {
                        GameUtils.vibrate();
                    }

                    this.label.setText(String.valueOf(this.seconds));
                }
            }
        }
        super.act(delta);
    }

    @Override
    public final void dispose() {
        this.font.dispose();
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}

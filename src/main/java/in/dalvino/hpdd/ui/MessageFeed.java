/*
 * Runs a horizontal news ticker inside a Window with no background. Each act moves every label 2
 * units left, removes labels whose right edge has passed x 0, and every 30 seconds, unless paused,
 * adds the next comma-separated entry of UrlConfig.systemMessage. addEvent turns a server JSON
 * array into a text and hands it to addMessage, which places the label behind the previous one or
 * at x 500. An optional target actor fades to full alpha when a message is added and back to zero
 * once the list is empty.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.TimedEntryList;
import in.dalvino.hpdd.util.UrlConfig;

public final class MessageFeed extends Window implements Disposable {
    private boolean paused = false;
    private BitmapFont font;
    private List<Label> messages = new ArrayList<Label>();
    /**
     * The entries are shown in order and wrap back to the first after the last.
     */
    private String[] texts = UrlConfig.systemMessage.split(",");
    private int textIndex = 0;
    private float elapsed = 0.0F;
    private Actor target;
    TimedEntryList helper;

    /**
     * The step is a fixed 2 units per call, not scaled by delta, so speed follows the frame rate;
     * update() adds one more step on top of act's.
     */
    private void shiftMessages() {
        for (int i = 0; i < this.messages.size(); i++) {
            Label cursor = messages.get(i);
            cursor.setPosition(cursor.getX() - 2F, -3F);
        }
    }

    public final void update() {
        this.shiftMessages();
    }

    /**
     * Each message gets a font built for its own characters; a label's font is disposed once the
     * label is removed, and the latest font once no label remains.
     */
    public final void addMessage(String text) {
        if (this.font != null && this.messages.isEmpty()) {
            this.font.dispose();
        }

        this.font = GameAssets.createBitmapFont(text + "012345", 25);
        Label label = new Label(text, new Label.LabelStyle(this.font, Color.YELLOW));
        Label cursor;
        // Queue behind the last message while it still reaches the right side, otherwise start at the edge
        if (this.messages.size() > 0 && (cursor = this.messages.get(this.messages.size() - 1)).getX() + cursor.getWidth() >= 450F) {
            // Example: the last label is at x 420 with width 100, so its right edge is 520, which
            // is at least 450, and the new label goes to 560; with an edge at 300 it would start
            // at 500.
            float x = cursor.getX();
            label.setPosition(x + cursor.getWidth() + 40F, -3F);
        } else {
            label.setPosition(500F, -3F);
        }

        this.addActor(label);
        this.messages.add(label);
        if (this.target != null) {
            this.target.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0F, 0.2F));
        }
    }

    public final void addEvent(JSONArray event) {
        try {
            String text = "";
            JSONArray payload;
            // A two-element event whose second item does not start with "[" is shown as plain
            // text. Otherwise item 1 is parsed as an array in which item 0 picks the kind, item 2
            // the variant and item 1 the name, while kind 5 reads items 2, 3 and 4.
            if (event.length() == 2 && event.optString(1).indexOf("[") != 0) {
                text = event.optString(1);
            } else {
                payload = event.getJSONArray(1);
                if (payload.getInt(0) == 1) {
                    if (payload.getInt(2) == 5) {
                        text = payload.getString(1) + " 在速战赛报名了!";
                    } else if (payload.getInt(2) == 4) {
                        text = payload.getString(1) + " 在挑战赛报名了!";
                    }
                } else if (payload.getInt(0) == 2) {
                    if (payload.getInt(2) == 4) {
                        text = payload.getString(1) + " 使用了10000金币加速30秒!";
                    } else if (payload.getInt(2) == 5) {
                        text = payload.optString(1) + " 使用了5000金币加速30秒!";
                    }
                } else if (payload.getInt(0) == 3) {
                    if (payload.getInt(2) == 4) {
                        text = payload.getString(1) + " 在挑战赛获得第一名!";
                    } else if (payload.getInt(2) == 5) {
                        text = payload.optString(1) + " 在速战赛获得第一名!";
                    }
                } else if (payload.getInt(0) == 4) {
                    text = payload.getString(1) + " 抓到了豹子";
                } else if (payload.getInt(0) == 5) {
                    text = payload.optString(2) + " 以 " + payload.optString(4) + " 分把  " + payload.optString(3) + " KO出了火拼场！！爽！很爽！！非常爽！！！";
                }
            }

            // An unmatched kind/variant pair leaves text empty, and an empty label is still added.
            this.addMessage(text);
        } catch (JSONException e) {
            e.printStackTrace();

            try {
                this.addMessage(event.getString(1));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

    }

    public final void act(float delta) {
        this.elapsed += delta;
        if (this.elapsed >= 30.0F) {
            this.elapsed = 0.0F;
            if (!this.paused) {
                if (this.textIndex == this.texts.length) {
                    this.textIndex = 0;
                }

                this.addMessage(this.texts[this.textIndex]);
                ++this.textIndex;
            }
        }

        int i = 0;

        // After a removal, i is decremented so the label that slid into slot i is still checked.
        while (i < this.messages.size()) {
            Label cursor = messages.get(i);
            if (cursor.getX() + cursor.getWidth() < 0.0F) {
                cursor.remove();
                this.releaseFont(cursor);
                this.messages.remove(i);
                --i;
            }
            ++i;
        }

        // This adds a new fade action on every act while the list stays empty and a target is set.
        if (this.messages.size() == 0 && this.target != null) {
            this.target.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.2F));
        }

        this.shiftMessages();
        super.act(delta);
    }

    public final void clearMessages() {
        if (this.target != null) {
            this.target.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.3F));
        }

        for (int i = 0; i < this.messages.size(); i++) {
            Label cursor = messages.get(i);
            cursor.remove();
            this.releaseFont(cursor);
        }

        this.messages.clear();
        // Clearing the pause flag lets the 30-second system messages resume.
        this.paused = false;
    }

    public MessageFeed() {
        // Uses an empty title and a null background; the title font created here is released in
        // dispose through getStyle().titleFont.
        super("", new Window.WindowStyle(new BitmapFont(), Color.BLACK, null));
        this.helper = new TimedEntryList();
    }

    public MessageFeed(Actor target) {
        super("", new Window.WindowStyle(new BitmapFont(), Color.BLACK, null));
        this.target = target;
        this.helper = new TimedEntryList();
    }

    private void releaseFont(Label label) {
        BitmapFont labelFont = label.getStyle().font;
        // The current font is skipped here; addMessage or dispose releases it.
        if (labelFont != null && labelFont != this.font) {
            labelFont.dispose();
        }
    }

    public final void dispose() {
        for (int i = 0; i < this.messages.size(); i++) {
            this.releaseFont(this.messages.get(i));
        }

        if (this.font != null) {
            this.font.dispose();
        }

        this.getStyle().titleFont.dispose();
    }
}

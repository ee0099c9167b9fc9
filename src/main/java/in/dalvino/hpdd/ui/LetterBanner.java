/*
 * Draws a rectangular border of regions from the "data/time/pack" atlas, spanning roughly
 * x-7..x+93 and y-6..y+121 around the actor's position, and erases it one sprite at a time.
 * start() rebuilds the sprite list from originX/originY, act() drops the first sprite every 0.52 s
 * while running, and draw() paints what remains at the coordinates fixed in start(). setPosition
 * must come before start, because later moves do not shift sprites already built.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class LetterBanner extends Actor implements Disposable {
    List<LetterSprite> letters = new ArrayList<LetterSprite>();
    float elapsed = 0.0F;
    float originX = 0.0F;
    float originY = 0.0F;
    float startX = 0.0F;
    float startY = 0.0F;
    TextureAtlas atlas;
    boolean running;

    public final void start() {
        this.running = true;
        this.letters.clear();
        // These values overwrite the startX/startY that setPosition set, so only originX/originY
        // carry over from it.
        this.startX = this.originX + 3.0F;
        this.startY = this.originY + 121.0F;

        int i;
        // Path: six "h" going right along y+121 (x+3 to x+73), corner "ru", eight "s" going down
        // at x+93 (y+104 to y+6), corner "rb", six "h" going left along y-6 (x+75 to x+5), corner
        // "lb", then eight "s" going up at x-7 (y+5 to y+103). Indices 22, 23 and 33 match no
        // branch, which gives 31 sprites, about 16 s at 0.52 s each.
        for (i = 0; i < 34; ++i) {
            LetterSprite cursor;
            if (i < 6) {
                TextureAtlas.AtlasRegion region = this.atlas.findRegion("h");
                cursor = new LetterSprite(this, this.startX, this.startY, region);
                this.letters.add(cursor);
                this.startX += 14.0F;
            } else if (i == 6) {
                this.startX += 1.0F;
                this.startY += -2F;
                cursor = new LetterSprite(this, this.startX, this.startY - 3F, this.atlas.findRegion("ru"));
                this.letters.add(cursor);
                this.startX += 5.0F;
                this.startY += -15F;
            } else if (i > 6 && i < 15) {
                TextureAtlas.AtlasRegion region = this.atlas.findRegion("s");
                cursor = new LetterSprite(this, this.startX, this.startY, region);
                this.letters.add(cursor);
                this.startY += -14F;
            } else if (i == 15) {
                this.startX += -4F;
                this.startY += 2.0F;
                cursor = new LetterSprite(this, this.startX, this.startY, this.atlas.findRegion("rb"));
                this.letters.add(cursor);
                this.startX += -14F;
            } else if (i > 15 && i < 22) {
                TextureAtlas.AtlasRegion region = this.atlas.findRegion("h");
                cursor = new LetterSprite(this, this.startX, this.startY, region);
                this.letters.add(cursor);
                this.startX += -14F;
            } else if (i == 24) {
                this.startX += 2.0F;
                cursor = new LetterSprite(this, this.startX, this.startY, this.atlas.findRegion("lb"));
                this.letters.add(cursor);
                this.startX += 1.0F;
                this.startY += 11.0F;
            } else if (i > 24 && i < 33) {
                this.startX += -1F;
                TextureAtlas.AtlasRegion region = this.atlas.findRegion("s");
                cursor = new LetterSprite(this, this.startX, this.startY, region);
                this.letters.add(cursor);
                this.startX += 1.0F;
                this.startY += 14F;
            }
        }

    }

    public final void act(float delta) {
        // elapsed keeps growing while stopped, and start() does not reset it, so the first removal
        // may fire on the very next act.
        this.elapsed += delta;
        if (this.running && this.elapsed >= 0.52D) {
            this.elapsed = 0.0F;
            if (this.letters.size() > 0) {
                // Removing index 0 erases the border in build order, from the top-left going
                // clockwise.
                this.letters.remove(0);
            }
        }

        super.act(delta);
    }

    public final void stop() {
        this.running = false;
        this.letters.clear();
    }

    public final void dispose() {
        // Disposing the atlas frees the textures that the sprites' regions point into.
        this.atlas.dispose();
    }

    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Each region is drawn at its stored coordinates, ignoring the actor's color and
        // parentAlpha.
        for (int i = 0; i < this.letters.size(); i++) {
            LetterSprite cursor = letters.get(i);
            batch.draw(cursor.region, cursor.posX, cursor.posY);
        }

        super.draw(batch, parentAlpha);
    }

    public final Actor hit(float x, float y, boolean touchable) {
        return super.hit(x, y, touchable);
    }

    public final void setPosition(float x, float y) {
        this.originX = x;
        this.originY = y;
        this.startX = x;
        this.startY = y + 175F;
        super.setPosition(x, y);
    }

    public LetterBanner() {
        this.atlas = new TextureAtlas(Gdx.files.internal("data/time/pack"));
        this.running = false;
        this.originX = 0.0F;
        this.originY = 0.0F;
    }
}

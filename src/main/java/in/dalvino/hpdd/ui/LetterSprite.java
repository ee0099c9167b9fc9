/*
 * Plain holder for one LetterBanner sprite: its atlas region and the absolute x/y at which draw
 * paints it.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

final class LetterSprite {
    final LetterBanner owner;
    public float posX;
    public float posY;
    public TextureRegion region;

    public LetterSprite(LetterBanner owner, float x, float y, TextureRegion region) {
        this.owner = owner;
        this.posX = x;
        this.posY = y;
        this.region = region;
    }
}

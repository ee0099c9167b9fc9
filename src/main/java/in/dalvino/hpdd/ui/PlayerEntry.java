/*
 * One row of ArenaPanel's player list: a line of person icons, the last white and the rest black,
 * followed by the player's name. The constructor picks the row's y and builds the icons and label.
 * It then registers the row in the owner's playersByName and players and slides it in from x 800
 * to x 590 after 0.2 s. ArenaPanel.removePlayer later rearranges and removes it.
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

final class PlayerEntry extends Group implements Disposable {
    String playerName;
    Image[] icons;
    Label nameLabel;
    BitmapFont nameFont;
    final ArenaPanel owner;

    public PlayerEntry(ArenaPanel arena, String name, int index, boolean isHero) {
        this.owner = arena;
        this.playerName = name;
        // One icon per index step, each 25 units apart; index 3 puts icons at x 0, 25 and 50 and
        // the name at 75.
        this.icons = new Image[index];
        float y = 313.0F;

        if (!isHero) {
            // Computed before this row registers, so with two others listed it lands at 313 - 2 *
            // 30 = 253.
            y = this.owner.baseY - this.owner.playersByName.size() * 30;
        }

        for (int i = 0; i < index; i++) {
            if (i == index - 1) {
                this.icons[i] = new Image(this.owner.atlas.findRegion("whiteman"));
            } else {
                this.icons[i] = new Image(this.owner.atlas.findRegion("blackman"));
            }
            this.icons[i].setPosition(i * 25, 2.0F);
            addActor(this.icons[i]);
        }

        String displayName = name;

        // Long names are masked down to their first and last two characters.
        if (name.length() >= 6) {
            // For example, "abcdefg" becomes "ab**fg"; names of five characters or fewer show
            // whole.
            displayName = new StringBuilder(String.valueOf(name.substring(0, 2))).append("**").append(name.substring(name.length() - 2, name.length())).toString();
        }

        if (this.nameFont != null) {
            this.nameFont.dispose();

        }
        this.nameFont = GameAssets.createBitmapFont(new StringBuilder(String.valueOf(displayName)).append("qihang").toString(), 20);

        Label.LabelStyle style = isHero ? new Label.LabelStyle(this.nameFont, Color.YELLOW) : new Label.LabelStyle(this.nameFont, Color.WHITE);

        this.nameLabel = new Label(displayName, style);
        this.nameLabel.setPosition(index * 25, 0.0F);

        addActor(this.nameLabel);

        this.owner.playersByName.put(name, this);
        this.owner.players.add(this);

        setPosition(800.0F, y);
        addAction(Actions.delay(0.2F, Actions.moveTo(590.0F, y, 0.2F)));
    }

    @Override
    public final void dispose() {
        // Frees only the font; the icon regions belong to the ArenaPanel atlas.
        this.nameFont.dispose();
    }
}

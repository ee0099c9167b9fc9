/*
 * Builds a full-screen award overlay for an 800x480 stage. It stacks a dark backdrop, a centred
 * award panel, red labels for rank, room name, score and award, a centred exit button and a share
 * button that carries a prepared message. The bitmap font is generated only from the strings these
 * labels show, and dispose releases it. act re-applies z-index 66 every frame to hold the
 * overlay's drawing position among its siblings.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

public final class AwardGroup extends Group implements Disposable {

	@Override
	public final void act(float delta) {
		// Re-applied each frame because siblings added later would otherwise draw over it; scene2d
		// clamps an index past the child count to the last slot, which is drawn on top.
		setZIndex(66);
		super.act(delta);
	}

	@Override
	public final void dispose() {
		font.dispose();
		System.gc();
	}

	public AwardGroup(String roomName, String roomRank, int userMoney, String awardMoney, GameApp game) {
		Image bottom = new Image(GameAssets.gameResultAtlas.findRegion("award"));
		ImageButton ibExit = new ImageButton(new TextureRegionDrawable(new TextureRegion(GameAssets.gameResultAtlas.findRegion("backCenter"))), new TextureRegionDrawable(new TextureRegion(GameAssets.gameResultAtlas.findRegion("backCenterDown"))));
		ibExit.setPosition((800f - ibExit.getWidth()) / 2f, 50);
		// The font holds only glyphs from this concatenation, so the labels below must show only
		// text taken from these four values.
		font = GameAssets.createBitmapFont(roomName + roomRank + awardMoney + userMoney, 25);
		bottom.setPosition((800f - bottom.getWidth()) / 2f, (480f - bottom.getHeight()) / 2f);
		Image bgBackground = new Image(GameAssets.blackBgRegion);
		bgBackground.setSize(800f, 480f);
		addActor(bgBackground);
		addActor(bottom);
		Label.LabelStyle style = new Label.LabelStyle(font, Color.RED);
		Label.LabelStyle bStyle = new Label.LabelStyle(font, Color.RED);
		
		Label topRank = new Label(roomRank, style); // top rank
		Label name = new Label(roomName, bStyle); // name
		Label score = new Label(userMoney + "", bStyle); // score
		Label reward = new Label(awardMoney, style); // reward
		
		topRank.setPosition(265, 285);
		// Centres the name in a 200-pixel slot that starts at x=345; a 120-wide label lands at
		// (200-120)/2+345 = 385.
		name.setPosition((200 - name.getWidth()) / 2 + 345, 252);
		score.setPosition(182, 217);
		reward.setPosition(240, 160);
		
		addActor(topRank);
		addActor(name);
		addActor(reward);
		addActor(score);
		addActor(ibExit);
		// Exit handling goes to MenuBackListener, which receives this group and the game.
		ibExit.addListener(new MenuBackListener(this, game));
		// The share text states that the player took first place in roomName with userMoney coins
		// and received awardMoney coins.
		String content = "太爽了！太刺激了！我在炸金花随身赛中的 " + roomName + " 以 " + userMoney + " 的金币赢得第一名！获得了 " + awardMoney + " 金币！你也来一起玩吧！超爽超刺激";
		ShareButton d = new ShareButton("太爽了！太刺激了！", content, game);
		// Works out to (710, 380).
		d.setPosition(945 - 235, 760-380);
		addActor(d);
	}

	BitmapFont font;

}

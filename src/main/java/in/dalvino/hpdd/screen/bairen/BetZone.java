/*
 * A tappable betting area that stacks a normal and a pressed image under a title label and a
 * bet-total label. placeBet checks the player's coins, sends a bet message over the socket and
 * disables the zone until the EnableTouchAction it queues turns touch back on. act advances that
 * queue every frame. addBet and resetBet maintain the total shown in the amount label, and dispose
 * frees the two fonts built here.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Disposable;
import com.umeng.analytics.MobclickAgent;
import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.TimedEntryList;

public final class BetZone extends Group implements Disposable {

	private TextureRegion normalRegion;
	private TextureRegion selectedRegion;
	Image normalImage;
	Image selectedImage;
	private BitmapFont titleFont;
	private BitmapFont amountFont;
	private Label titleLabel;
	private Label amountLabel;
	private int betTotal = 0;
	private int seat;
	private GameApp game;
	String title;
	/**
	 * Holds delayed entries such as the re-enable after a bet. It is only advanced from act, so it
	 * stalls if the zone is not acted on.
	 */
	TimedEntryList actionQueue;
	/**
	 * Indexed by seat minus 1 to build analytics event names, so seat must be 1 to 4 or placeBet
	 * throws.
	 */
	private String seatTags[] ={
		"a",
		"b",
		"c",
		"d"
			     };

	public BetZone(final TextureRegion normalRegion,
			final TextureRegion selectedRegion, final GameApp game,
			final int seat, final String text) {
		this.normalRegion = normalRegion;
		this.selectedRegion = selectedRegion;
		this.game = game;
		this.seat = seat;
		this.title = text;
		actionQueue = new TimedEntryList();
		
		// The title text is part of the first string, which mixes it with fixed characters.
		titleFont = GameAssets.createBitmapFont("0123445"+ text+"启航1234", 20);
		amountFont = GameAssets.createBitmapFont("已下注未0123456789万启航",
				14);
		titleLabel = new Label(text, new LabelStyle(titleFont, Color.BLACK));
		amountLabel = new Label("未下注", new LabelStyle(amountFont, Color.BLACK));
		normalImage = new Image(normalRegion);
		selectedImage = new Image(selectedRegion);
		titleLabel.setWidth(normalImage.getWidth());
		amountLabel.setWidth(normalImage.getWidth());
		// 1 centers the text
		titleLabel.setAlignment(1);
		amountLabel.setAlignment(1);
		// The amount line sits at y 8 and the title above it at y 29, both spanning the image
		// width.
		amountLabel.setPosition(0, 8);
		titleLabel.setPosition(0, 29);
		addActor(normalImage);
		addActor(selectedImage);
		addActor(titleLabel);
		addActor(amountLabel);
		// The pressed image starts hidden; BetTouchListener flips the two images during a touch.
		selectedImage.setVisible(false);
		// Sizing the group to the images gives it a hit area, so the listener receives touches.
		setSize(normalImage.getWidth(), selectedImage.getHeight());
		this.addListener(new BetTouchListener(this));
	}

	public void resetBet() {
		betTotal = 0;
		amountLabel.setText("未下注");
	}

	/**
	 * Accumulates across calls: bets of 100 then 200 display 已下注300 until resetBet clears the
	 * total.
	 */
	public void addBet(final int bet) {
		betTotal += bet;
		amountLabel.setText("已下注" + betTotal);
	}

	/**
	 * The check uses chip + count against current coins. With 1000 coins, chip 100 and count 300
	 * give 400, under both 1000 and 500, so the bet is sent. A count of 450 gives 550, which is
	 * over 500 (integer half), so the half-coins message appears and nothing is sent.
	 */
	public void placeBet(final int chip, final int count) {
		MobclickAgent.onEvent(game.activity, "bairen_"+seatTags[seat-1]);
		if (count + chip > GameAssets.player.getCoins()) {
			this.game.showMessage("您的金币已不够下注!");
		} else if (count + chip > GameAssets.player.getCoins() / 2) {
			this.game.showMessage("最多能下注您一半的金币");
		} else {
			// Touch is disabled before sending so repeated taps cannot send duplicate bets until
			// the queued entry re-enables it.
			this.setTouchable(Touchable.disabled);
			this.game.socket.emit("[3," + this.seat + "," + chip + "]");
			actionQueue.add(new EnableTouchAction(this));
		}
	}

	@Override
	public void act(final float delta) {
		// The queue is updated before the children act, so an expiring entry takes effect in this
		// frame.
		actionQueue.update(delta);
		super.act(delta);
	}

	@Override
	public void dispose() {
		titleFont.dispose();
		amountFont.dispose();
	}

}

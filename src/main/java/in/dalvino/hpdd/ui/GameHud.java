package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

/*
 * 大厅下方的信息栏: 水桶, 在线人数, 肥皂/菊花数, 轮换标语, 火拼时间, 跑动的小人
 */
public final class GameHud extends Group implements Disposable
{
	GameApp host;
	DigitPairGroup counter;
	FlipWindow flipWindow;
	ElapsedClock elapsedClock;
	MarqueeBanner marqueeBanner;
	ProgressWidget meter;
	Label countLabel;
	BitmapFont font;

	public GameHud(GameApp app)
	{
		host = app;
		meter = new ProgressWidget(app, GameAssets.player.getTotal());
		// The lobby bucket has its own rules (elite players, blue diamonds) in place of the room's.
		meter.clearListeners();
		meter.addListener(new WaterBucketClickListener(this));
		meter.setPosition(20, 0);
		Image onlineImage = new Image(GameAssets.onlineFontRegion);
		onlineImage.setPosition(100, 5);
		// The font holds only digits, which is all that String.valueOf needs for a count that is
		// not negative.
		font = GameAssets.createBitmapFont("0123456789", 18);
		countLabel = new Label("0", new LabelStyle(font, Color.YELLOW));
		countLabel.setPosition(105 + onlineImage.getWidth(), 5);
		counter = new DigitPairGroup(0);
		// At x 800 the counter starts just past the right edge of the screen.
		counter.setPosition(800, 5);
		counter.addListener(new ScoreReportClickListener(this));
		// The three windows start past the right edge; the entry chain brings them in one by one.
		flipWindow = new FlipWindow();
		elapsedClock = new ElapsedClock();
		marqueeBanner = new MarqueeBanner();
		marqueeBanner.setPosition(800, 0);
		addActor(meter);
		addActor(onlineImage);
		addActor(countLabel);
		addActor(counter);
		addActor(flipWindow);
		addActor(elapsedClock);
		addActor(marqueeBanner);
		// The entry chain runs as an action, so it starts on the first act, once the HUD is on a
		// stage.
		addAction(Actions.run(new StageEnterRunnable(this)));
	}

	/** 在线人数 (27) */
	public final void setCount(int count)
	{
		countLabel.setText(String.valueOf(count));
	}

	/** 肥皂数, 每12块一朵菊花 */
	public final void setCounter(int count)
	{
		counter.setValue(count);
	}

	/** 水桶的水量变了 (59 洒水, 60 领取) */
	public final void resetMeter()
	{
		meter.refreshProgress();
	}

	@Override
	public final void dispose()
	{
		// The font is the only resource this HUD makes itself; the child widgets free their own.
		if (font != null)
			font.dispose();
		meter.dispose();
		counter.dispose();
		flipWindow.dispose();
		elapsedClock.dispose();
	}
}

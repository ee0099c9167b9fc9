/*
 * Full-screen 800x480 panel with two forms, each inside its own ScrollPane: an account form above
 * and a number, gift, message and contact form below. Labels act as form fields and carry
 * Mode*ClickListener handlers; showInputDialog lets a native dialog edit a given label. submit
 * posts URL-encoded fields to one of two endpoints, chosen by the submitted flag, which
 * ResetModeListener clears and SubmitListener sets. SpreadResponseListener routes the reply to
 * handleResponse, which turns its code into a reward, a toast or a numbered handler message.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

public final class SpreadScreen extends Group implements Disposable
{
	GameApp activity;
	/**
	 * Loaded in the constructor from the internal data/178png/pack file; every panel image except
	 * the backdrop and the close button comes from it.
	 */
	TextureAtlas atlas;
	Image background, backgroundTop, backgroundBottom;
	Image flowerImage;

	ImageButton checkButton, beApplyerButton, inputButton, applyButton, detailsButton, sureButton, closeButton;

	Group upperGroup, lowerGroup;
	ScrollPane upperPane, lowerPane;

	/**
	 * Sent as uname in both request forms.
	 */
	String userName;

	public SpreadScreen(final GameApp activity1, final String uName)
	{
		activity = activity1;
		userName = uName;
		// Added first so that it draws beneath everything else and covers the whole 800x480 area.
		Image blkBg = new Image(GameAssets.blackBgRegion);
		blkBg.setSize(800, 480);
		addActor(blkBg);
		atlas = new TextureAtlas(Gdx.files.internal("data/178png/pack"));

		background = new Image(atlas.findRegion("bg"));
		backgroundTop = new Image(atlas.findRegion("bg1"));
		backgroundBottom = new Image(atlas.findRegion("bg2"));
		flowerImage = new Image(atlas.findRegion("flower"));

		// The third drawable is the checked image; for inputButton and beApplyerButton it is the
		// down image, so the selected tab stays pressed.
		applyButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("apply")), new TextureRegionDrawable(atlas.findRegion("applyD")),
				new TextureRegionDrawable(atlas.findRegion("apply")));
		checkButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("check")), new TextureRegionDrawable(atlas.findRegion("checkD")));

		beApplyerButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("beApplyer")), new TextureRegionDrawable(atlas.findRegion("beApplyerD")),
				new TextureRegionDrawable(atlas.findRegion("beApplyerD")));

		detailsButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("Details")), new TextureRegionDrawable(atlas.findRegion("DetailsD")),
				new TextureRegionDrawable(atlas.findRegion("Details")));
		inputButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("input")), new TextureRegionDrawable(atlas.findRegion("inputD")), new TextureRegionDrawable(
				atlas.findRegion("inputD")));
		sureButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("sure")),
				new TextureRegionDrawable(atlas.findRegion("sureD")), new TextureRegionDrawable(atlas.findRegion("sure")));
		closeButton = new ImageButton(new TextureRegionDrawable(GameAssets.exitRegion), new TextureRegionDrawable(GameAssets.exitDownRegion));
		closeButton.setPosition(740, 320);

		// All six labels share this one style; only statusLabel later gets its own style in
		// handleResponse.
		labelFont = GameAssets.createBitmapFont("发到付撒范德萨0123456789aa", 20);
		LabelStyle labelStyle = new LabelStyle(labelFont, Color.BLACK);
		checkButton.setPosition(565, 400);

		accountLabel = new Label("", labelStyle);
		accountLabel.setSize(160, 30);

		statusLabel = new Label("", labelStyle);
		statusLabel.setSize(670, 30);
		numberLabel = new Label("", labelStyle);
		numberLabel.setSize(158, 26);
		giftLabel = new Label("", labelStyle);
		giftLabel.setSize(158, 26);
		messageField = new Label("", labelStyle);
		messageField.setSize(670, 30);
		contactLabel = new Label("", labelStyle);
		contactLabel.setSize(158, 26);

		// The group keeps at most one of the two tab buttons checked; with the default minimum of
		// one, inputButton, added first, starts checked.
		ButtonGroup bg = new ButtonGroup();
		bg.add(inputButton);
		bg.add(beApplyerButton);
		setSize(800, 480);
		background.setPosition((800 - background.getWidth()) / 2, 50);
		inputButton.setPosition(45, 350);
		beApplyerButton.setPosition(295, 350);

		flowerImage.setPosition(634, 50);

		upperGroup = new Group();
		upperGroup.setSize(backgroundTop.getWidth(), backgroundTop.getHeight());

		upperGroup.addActor(backgroundTop);
		sureButton.setPosition(235, 247);
		upperGroup.addActor(sureButton);
		detailsButton.setPosition(470, -5);
		upperGroup.addActor(detailsButton);

		accountLabel.setPosition(80, 249);
		statusLabel.setPosition(10, 183);

		upperGroup.addActor(accountLabel);
		upperGroup.addActor(statusLabel);
		upperGroup.setPosition(0, -50);

		lowerGroup = new Group();
		// The lower group is 50 units taller than its background, which sits at y 50, leaving a
		// strip at the bottom where applyButton sits at y 5.
		lowerGroup.setSize(backgroundBottom.getWidth(), backgroundBottom.getHeight() + 50);

		backgroundBottom.setPosition(0, 50);

		lowerGroup.addActor(backgroundBottom);
		applyButton.setPosition((backgroundBottom.getWidth() - applyButton.getWidth()) / 2, 5);
		numberLabel.setPosition(70, 195);
		giftLabel.setPosition(70, 163);
		messageField.setPosition(10, 98);
		contactLabel.setPosition(120, 51);
		lowerGroup.addActor(applyButton);
		lowerGroup.addActor(numberLabel);
		lowerGroup.addActor(giftLabel);
		lowerGroup.addActor(messageField);
		lowerGroup.addActor(contactLabel);
		lowerGroup.setPosition(0, 0);

		// Both panes share the same size and place; the lower one starts hidden, so the account
		// form shows first.
		upperPane = new ScrollPane(upperGroup);
		upperPane.setSize(716, 253);
		upperPane.setPosition((800 - upperPane.getWidth()) / 2 + 10, 90);
		lowerPane = new ScrollPane(lowerGroup);
		lowerPane.setSize(716, 253);
		lowerPane.setPosition((800 - lowerPane.getWidth()) / 2 + 10, 90);

		// Later children draw on top, so flowerImage and closeButton, added last, appear above
		// both panes.
		addActor(background);
		addActor(checkButton);
		addActor(beApplyerButton);
		addActor(inputButton);
		addActor(upperPane);
		addActor(lowerPane);

		lowerPane.setVisible(false);
		addActor(flowerImage);
		addActor(closeButton);
		closeButton.addListener(new CloseListener(this));
		inputButton.addListener(new TabOneClickListener(this));
		TabTwoClickListener tabTwoListener = new TabTwoClickListener(this);
		beApplyerButton.addListener(tabTwoListener);
		detailsButton.addListener(new TabThreeClickListener(this));

		accountLabel.addListener(new ModeFirstClickListener(this));
		numberLabel.addListener(new ModeSecondClickListener(this));
		giftLabel.addListener(new ModeThirdClickListener(this));
		messageField.addListener(new ModeFourthClickListener(this));
		contactLabel.addListener(new ModeFifthClickListener(this));
		sureButton.addListener(new ResetModeListener(this));
		applyButton.addListener(new SubmitListener(this));
		checkButton.addListener(new BackListener(this));
	}

	/**
	 * Field initializers run before the constructor body wherever they are declared, so these
	 * fields are ready when the constructor assigns them.
	 */
	Label accountLabel, statusLabel, numberLabel, giftLabel, messageField, contactLabel;
	BitmapFont labelFont, resultFont;

	/**
	 * Read by InputDialogRunnable to pick the dialog layout.
	 */
	boolean compactLayout = false;
	boolean wideLayout = false;
	boolean hidden = false;

	/**
	 * Chooses the request that submit sends: false for the account form, true for the full form.
	 */
	boolean submitted = false;

	public final void submit()
	{
		HttpRequest httpRequest = new HttpRequest("POST");
		if (submitted)
		{
			// Each value is URL-encoded, e.g. userName a b with number 12 gives uname=a+b&num=12.
			final String content = "uname=" + formValue(userName) + "&num=" + formValue(numberLabel.getText()) + "&gift=" + formValue(giftLabel.getText()) + "&contact="
					+ formValue(contactLabel.getText()) + "&message=" + formValue(messageField.getText());
			httpRequest.setContent(content);
			System.out.println(content);
			httpRequest.setUrl("http://data.spread-host.example:7111/spread-a");
		}
		else
		{
			final String content = "uname=" + formValue(userName) + "&num=" + formValue(accountLabel.getText().toString());
			httpRequest.setContent(content);
			System.out.println(content);
			httpRequest.setUrl("http://data.spread-host.example:7111/spread-in");
		}

		// The request runs asynchronously; submit returns at once and the reply arrives through
		// SpreadResponseListener.
		Gdx.net.sendHttpRequest(httpRequest, new SpreadResponseListener(this));
	}

	/**
	 * Encodes any CharSequence as UTF-8; String.valueOf turns null into the four letters null.
	 * Every Java platform must support UTF-8, so the checked exception is rethrown unchecked.
	 */
	private static String formValue(final CharSequence value)
	{
		try
		{
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The Android dialog is built on the thread of the app's toastHandler, not on the render
	 * thread.
	 */
	public final void showInputDialog(final Label edit)
	{
		activity.toastHandler.post(new InputDialogRunnable(this, edit));
	}

	public final void handleResponse(final String resultAsString)
	{
		try
		{
			// The literal reply error maps to handler message 16; any other text that is not JSON
			// throws JSONException, which is only printed.
			if (resultAsString.equals("error"))
			{
				activity.toastHandler.sendEmptyMessage(16);
			}
			else
			{
				JSONObject result = new JSONObject(resultAsString);
				String code = result.optString("code");
				// Code 1 means success: the money field goes to showCoinReward and msg becomes the
				// status text.
				if (code.equals("1"))
				{
					String money = result.optString("money");
					activity.showCoinReward(money);
					// The previous result font is freed before it is replaced, so repeated
					// successes leave only one result font alive; the new font is built from msg
					// plus digits.
					if (resultFont != null)
					{
						resultFont.dispose();
					}
					resultFont = GameAssets.createBitmapFont(result.getString("msg") + "01234456789", 20);
					LabelStyle labelStyle = new LabelStyle(resultFont, Color.BLACK);
					statusLabel.setStyle(labelStyle);
					statusLabel.setText(result.getString("msg"));
				}
				// The codes are checked with separate ifs, but code holds one value, so at most
				// one branch runs; a missing code reads as an empty string and matches none.
				if (code.equals("0"))
				{
					activity.showToast(result.getString("msg"));
				}
				if (code.equals("2"))
				{
					// For code 2, msg is shown as a toast only when it contains one particular
					// word; otherwise handler message 15 is sent.
					if (result.getString("msg").contains("推广号"))
						activity.showToast(result.getString("msg"));
					else
						activity.toastHandler.sendEmptyMessage(15);
				}
				if (code.equals("4"))
				{
					activity.toastHandler.sendEmptyMessage(11);
				}
				if (code.equals("3"))
				{
					activity.toastHandler.sendEmptyMessage(14);
				}
				if (code.equals("9"))
					activity.toastHandler.sendEmptyMessage(19);
				result.optString("money");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Frees only the fonts this panel created.
	 */
	@Override
	public final void dispose()
	{
		if (labelFont != null)
		{
			labelFont.dispose();
		}
		if (resultFont != null)
		{
			resultFont.dispose();
		}
	}
}

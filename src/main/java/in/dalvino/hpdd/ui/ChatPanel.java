/*
 * Builds the chat side panel from the data/msg atlas and keeps a scrolling column of chat bubbles.
 * Incoming messages enter through addMessage, which lifts older bubbles by one 70-unit row and
 * keeps at most 31. The constructor wires the input label, send, hide and toggle controls to their
 * listeners. The panel owns its atlas, both fonts and every listed bubble, and frees them in
 * dispose.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.StageAnimations;

public final class ChatPanel extends Group implements Disposable {

	GameApp game;
	TextureAtlas atlas;
	Image background, titleImage, infoImage;
	Image soundToggle, inputImage;
	ImageButton sendButton, hideButton;
	BitmapFont titleFont;
	Label promptLabel;
	/**
	 * Oldest first; addMessage appends at the end and drops from index 0.
	 */
	List<ChatBubbleGroup> messages = new ArrayList<ChatBubbleGroup>();
	Group messageGroup;
	BitmapFont inputFont;
	Label inputLabel;
	/**
	 * Null until a message dialog is confirmed; SendMessageListener clears it to empty after
	 * sending.
	 */
	String inputText;
	ScrollPane scrollPane;

	public ChatPanel(GameApp game) {
		this.game = game;
		this.atlas = new TextureAtlas(Gdx.files.internal("data/msg/pack"));

		// the font is built for the glyphs of the given text
		this.titleFont = GameAssets.createBitmapFont("发送一条信息需要1000金币!12345678", 15);

		this.promptLabel = new Label("发送一条信息需要1000金币!",
			new Label.LabelStyle(this.titleFont, Color.YELLOW));

		this.background = new Image(this.atlas.findRegion("bg"));

		this.titleImage = new Image(this.atlas.findRegion("title"));
		this.infoImage = new Image(this.atlas.findRegion("info"));
		this.soundToggle = new Image(this.atlas.findRegion("off"));

		this.inputImage = new Image(this.atlas.findRegion("input"));
		this.sendButton = new ImageButton(StageAnimations.newDrawable(this.atlas.findRegion("send1")),
			StageAnimations.newDrawable(this.atlas.findRegion("send2")));
		this.hideButton = new ImageButton(StageAnimations.newDrawable(this.atlas.findRegion("hide1")),
			StageAnimations.newDrawable(this.atlas.findRegion("hide2")));

		this.messageGroup = new Group();

		this.inputFont = GameAssets.createBitmapFont("0123456789", 15);
		Label.LabelStyle labelStyle = new Label.LabelStyle(this.inputFont, Color.BLACK);

		this.inputLabel = new Label("", labelStyle);
		this.inputLabel.setSize(150, 35);
		this.inputLabel.setPosition(10, 5);

		// Actors draw in the order they are added: the background sits behind everything, and the
		// input label, added last, draws over the input image.
		addActor(this.background);
		this.titleImage.setPosition(0, 420);
		addActor(this.titleImage);
		this.hideButton.setPosition(215, 418);
		addActor(this.hideButton);
		this.inputImage.setPosition(-12, -15);
		addActor(this.inputImage);

		this.scrollPane = new ScrollPane(this.messageGroup);
		this.scrollPane.setSize(235, 290);
		this.scrollPane.setPosition(20, 65);

		this.sendButton.setPosition(170, 8);

		this.infoImage.setPosition(20, 375);
		this.promptLabel.setPosition(20, 400);
		this.soundToggle.setPosition(140, 365);

		addActor(this.soundToggle);
		addActor(this.infoImage);
		addActor(this.promptLabel);
		addActor(this.sendButton);
		addActor(this.scrollPane);
		addActor(this.inputLabel);

		// The initial image follows GameSettings.quickStart, the same flag SoundToggleListener2
		// flips: "on" when true.
		if (GameSettings.quickStart) {
			this.soundToggle.setDrawable(StageAnimations.newDrawable(this.atlas.findRegion("on")));
		} else {
			this.soundToggle.setDrawable(StageAnimations.newDrawable(this.atlas.findRegion("off")));
		}

		this.soundToggle.addListener(new SoundToggleListener2(this));
		this.inputLabel.addListener(new MessageInputListener(this));
		this.sendButton.addListener(new SendMessageListener(this));
		this.hideButton.addListener(new HideChatListener(this));
	}

	/**
	 * Index 1 must be the text and index 2 the sender's name. A missing or non-string element
	 * throws JSONException, which is printed, and the message is dropped.
	 */
	public final void addMessage(JSONArray msgArray) {
		try {
			String content = msgArray.getString(1);
			String from = msgArray.getString(2);
			ChatBubbleGroup bubble;
			// A message under the local player's nickname gets the self background, starts at x
			// 300 and emits "[18]". Others start at x -300. Both then slide to (0, 0).
			if (from.equals(GameAssets.player.getNickName())) {
				bubble = new ChatBubbleGroup(from, content, true,
					new Image(this.atlas.findRegion("selfMsgBg")));

				bubble.setPosition(300, 0);
				this.game.socket.emit("[18]");
			} else {
				bubble = new ChatBubbleGroup(from, content, false,
					new Image(this.atlas.findRegion("otherMsgBg")));

				bubble.setPosition(-300, 0);
			}

			// shift the existing bubbles up by one row, newest first
			int count = 1;
			// Each bubble moves to 70 times its distance from the newest: with three listed, index
			// 2 goes to y 70, index 1 to 140 and index 0 to 210, freeing y 0.
			for (int index = this.messages.size() - 1; index >= 0; index--) {
				this.messages.get(index).addAction(Actions.moveTo(0,
					count * 70, 0.1F));
				count++;
			}

			// This is checked before the add, so 31 drops to 30 and returns to 31, and the count
			// never exceeds 31. The oldest is detached and disposed before it leaves the list.
			if (this.messages.size() > 30) {
				this.messages.get(0).remove();
				this.messages.get(0).dispose();
				this.messages.remove(0);
			}

			this.messages.add(bubble);
			this.messageGroup.addActor(bubble);
			this.messageGroup.setSize(215, this.messages.size() * 70);

			bubble.addAction(Actions.moveTo(0, 0, 0.2F));
			// layout runs first so the pane knows the new group height; scrolling to that height
			// shows the newest bubble at the bottom.
			this.scrollPane.layout();
			this.scrollPane.setScrollY(this.messages.size() * 70);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void dispose() {
		// Bubbles are disposed but are not detached from the group or cleared from the list.
		this.atlas.dispose();
		this.inputFont.dispose();
		this.titleFont.dispose();

		int index = 0;
		for (int count = this.messages.size(); index < count; index++) {
			this.messages.get(index).dispose();
		}
	}
}

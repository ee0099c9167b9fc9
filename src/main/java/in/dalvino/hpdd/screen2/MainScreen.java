/*
 * Runs the in-room game screen: the constructor builds a fixed 800 by 480 stage and hands the
 * shared overlay group to a RoomScreen, which owns the table logic. The screen gets both toolbars
 * or a single back button depending on game.status. Each render frame advances the scheduler and
 * the RoomScreen task queue, draws the stage, then drains the shared GameApp.receivedData queue of
 * JSON arrays. Each entry is routed by its leading integer code to RoomScreen, the toolbars, the
 * treasure chest or global GameAssets and GameSettings fields. show and resume send messages over
 * game.socket whose codes the same dispatcher later handles, and hide disposes the whole screen.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.UrlConfig;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.TimedEntryList;
import in.dalvino.hpdd.f.RoomConfig;
import in.dalvino.hpdd.screen.RoomScreen;
import in.dalvino.hpdd.ui.LeftToolBar;
import in.dalvino.hpdd.ui.MessageFeed;
import in.dalvino.hpdd.ui.RewardPopup;
import in.dalvino.hpdd.ui.RightToolBar;
import in.dalvino.hpdd.ui.SettingsPanel;
import in.dalvino.hpdd.ui.TiledRegionGroup;
import in.dalvino.hpdd.ui.TreasureChest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainScreen extends BaseScreen<GameApp> {
	TreasureChest treasureChest;
	/**
	 * Guards the auto-ready path in render so only one DelayedEmitTask is queued per stretch of
	 * roundState 0.
	 */
	boolean switchSent;
	/**
	 * Eleven x, y pairs, all inside the 800 by 480 stage, passed once to
	 * StageAnimations.animateHeap in the constructor.
	 */
	private float[][] outline;
	/**
	 * Advanced by the frame delta at the top of render; it holds the DelayedEmitTask queued by
	 * auto-ready.
	 */
	TimedEntryList scheduler;
	/**
	 * Shared with RoomScreen and also the parent of the treasure chest created by a code 42
	 * message.
	 */
	Group overlay;
	Stage stage;
	Image sidePanel;
	SettingsPanel settingsPanel;
	Image background;
	Image promoImage;
	TiledRegionGroup footer;
	MessageFeed progress;
	/**
	 * Holds roundState, the seat, chip and effect groups, and the handlers most message codes are
	 * routed to.
	 */
	RoomScreen hud;
	RightToolBar rightToolBar;
	LeftToolBar leftToolBar;
	ImageButton backButton;

	public MainScreen(GameApp game) {
		super(game);
		this.outline = new float[][]{{742f, 299f}, {663f, 61f}, {262f, 61f}, {23f, 61f}, {23f, 379f}, {104f, 379f}, {23f, 220f}, {104f, 61f}, {583f, 61f}, {742f, 140f}, {742f, 379f}};
		this.switchSent = false;
		this.scheduler = new TimedEntryList();
		// Called before any GameAssets region or texture is read below.
		GameAssets.loadGameAssets();
		this.overlay = new Group();
		// All positions below are in these 800 by 480 units; false means the stage stretches
		// rather than keeping the aspect ratio.
		this.stage = new Stage(800f, 480f, false);
		TextureRegion reg = GameAssets.cardTypeRegion;
		this.sidePanel = new Image(reg);
		this.settingsPanel = new SettingsPanel(this.stage);
		this.settingsPanel.setPosition(638f, 425f);
		// Starts 400 units off the left edge; SlideOutListener returns it there when it is tapped.
		this.sidePanel.setPosition(-400f, 0f);
		this.sidePanel.setZIndex(65);
		this.background = new Image(GameAssets.gameMainBgTexture);
		this.background.setSize(800f, 480f);
		this.promoImage = new Image(GameAssets.gameShopRegion);
		this.promoImage.setPosition(36f, 425f);
		TextureRegion msgReg = GameAssets.sysMsgRegion;
		this.footer = new TiledRegionGroup(msgReg, 2);
		// Centred horizontally: a footer width of 500 gives x = (800 - 500) / 2 = 150.
		this.footer.setPosition((800f - this.footer.getWidth()) / 2f, 363f);
		TextureRegion labaReg = GameAssets.labaRegion;
		Image laba = new Image(labaReg);
		laba.setPosition(3f, 5f);
		this.footer.addActor(laba);
		// Starts fully transparent; the same footer is then handed to the MessageFeed below.
		this.footer.addAction(Actions.alpha(0f));
		this.progress = new MessageFeed(this.footer);
		this.progress.setSize(490f, 28f);
		this.progress.setPosition(174f, 378f);
		this.stage.addActor(this.background);
		StageAnimations.animateHeap(this.outline, this.stage);
		// The promo image is added only when the flag string is exactly "true", but its
		// MallListener is attached either way.
		if(UrlConfig.enabledFlag.equals("true")) {
			this.stage.addActor(this.promoImage);
		}
		this.stage.addActor(this.sidePanel);
		this.stage.addActor(this.settingsPanel);
		// RoomScreen receives overlay before overlay joins the stage, along with the stage and the
		// progress feed.
		this.hud = new RoomScreen(this.overlay, game, this.stage, this.progress);
		this.stage.addActor(this.overlay);
		this.stage.addActor(this.footer);
		this.stage.addActor(this.progress);
		this.sidePanel.addListener(new SlideOutListener(this));
		this.promoImage.addListener(new MallListener(this));
		// Attached to the stage itself rather than to one actor, so it sees events from anywhere
		// on the stage.
		this.stage.addListener(new PanelHideListener(this));
		// A status above 1 gets both toolbars; otherwise only a back button, so rightToolBar and
		// leftToolBar stay null and messages that use them end up in the per-message catch.
		if(super.game.status > 1) {
			this.rightToolBar = new RightToolBar(this.stage, game);
			this.rightToolBar.setPosition(720f, 0f);
			this.leftToolBar = new LeftToolBar(this.stage, game, this.sidePanel, this.hud);
			this.stage.addActor(this.leftToolBar);
			this.stage.addActor(this.rightToolBar);
		}
		else {
			TextureRegionDrawable upDrawable = new TextureRegionDrawable(GameAssets.cardTypeBtn1Region);
			TextureRegionDrawable downDrawable = new TextureRegionDrawable(GameAssets.cardTypeBtn2Region);
			this.backButton = new ImageButton(upDrawable, downDrawable);
			this.backButton.setPosition(6f, 10f);
			this.stage.addActor(this.backButton);
			this.backButton.addListener(new PanelResetListener(this));
		}
	}

	@Override
	public final void dispose() {
		// treasureChest exists only after a code 42 message arrives while status is 1; errors from
		// its dispose are ignored so the rest of the teardown still runs.
		if(this.treasureChest != null) {
			try {
				this.treasureChest.dispose();
			}
			catch(Exception e) {
			}
		}
		// The toolbars are non-null only when status was above 1 at construction.
		if(this.rightToolBar != null) {
			this.rightToolBar.dispose();
		}
		if(this.leftToolBar != null) {
			this.leftToolBar.dispose();
		}
		this.hud.dispose();
		this.settingsPanel.dispose();
		// The stage is emptied of actors before it is disposed.
		this.stage.clear();
		this.stage.dispose();
		this.progress.dispose();
		super.game.mainScreen = null;
		super.dispose();
	}

	@Override
	public final void hide() {
		// Hiding disposes everything this screen owns, including its stage, and clears
		// game.mainScreen before the base hide runs.
		this.dispose();
		super.hide();
	}

	@Override
	public final void pause() {
		super.pause();
	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClear(16384);
		this.scheduler.update(delta);
		// Z-indices are reapplied every frame because actors added since the last frame shift the
		// order: side panel at 65, effects at 3, chips at 4.
		this.sidePanel.setZIndex(65);
		this.hud.effectGroup.setZIndex(3);
		this.hud.chipGroup.setZIndex(4);
		this.hud.taskQueue.update(delta);
		// Actions advance by Gdx.graphics.getDeltaTime() rather than by the delta passed in.
		this.stage.act(Gdx.graphics.getDeltaTime());
		this.stage.draw();
		// Dispatch queued server messages by their type code; handled messages leave the queue
		messages:
		for(int index = 0; index < GameApp.receivedData.size(); ++index) {
			// Exceptions are caught per message, so the loop moves on to the next index; each case
			// removes its message before handling it, so a message that fails is dropped rather
			// than retried.
			try {
				JSONArray message = GameApp.receivedData.get(index);
				// A null entry is skipped and left in place.
				if(message != null) {
					try {
						// Probes the type code first; an entry without an integer at index 0 is
						// logged and dropped.
						message.getInt(0);
					}
					catch(Exception e) {
						e.printStackTrace();
						GameApp.receivedData.remove(index);
						// Stepping back after a remove makes ++index revisit this slot, which now
						// holds the next message: with [a, b, c] at index 0, removing a leaves [b,
						// c] and index -1, then index 0 points at b. Every removing case repeats
						// this step.
						--index;
						continue;
					}
					switch(message.getInt(0)) {
						case 1: {
							GameApp.receivedData.remove(index);
							--index;
							// Code 1 with second value 1 switches to game.returnScreen and stops
							// dispatching, leaving later messages queued; any other value goes to
							// showLeaveReason.
							if(message.getInt(1) == 1) {
								super.game.setScreen(super.game.returnScreen);
								break messages;
							}
							this.hud.showLeaveReason(message.getInt(1));
							break;
						}
						case 2:
							// Code 2 is consumed only while roundState is 0; otherwise it stays
							// queued for a later frame, while the messages after it are still
							// handled this frame.
							if(this.hud.roundState == 0) {
								GameApp.receivedData.remove(index);
								--index;
								this.hud.onPlayerReady(message);
							}
							break;
						case 4: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onSeatScore(message);
							break;
						}
						case 5: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onScoreUpdate(message);
							break;
						}
						case 6: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onDealCards(message);
							break;
						}
						case 7: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onPlayerLeave(message);
							break;
						}
						case 8: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onSeatDuel(message);
							break;
						}
						case 10: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onNewRound(message);
							break;
						}
						case 11: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onInitialDeal(message);
							break;
						}
						case 12: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onPutCard(message);
							break;
						}
						case 13:
							// Code 13 likewise waits in the queue until roundState is 1.
							if(this.hud.roundState == 1) {
								GameApp.receivedData.remove(index);
								--index;
								this.hud.onTurnStart(message);
							}
							break;
						case 14: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onTableState(message);
							break;
						}
						case 15: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onSeatAdded(message);
							break;
						}
						case 16: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onChipsSettled(message);
							break;
						}
						case 17:
							// Code 17 waits in the queue while roundState is 5.
							if(this.hud.roundState != 5) {
								GameApp.receivedData.remove(index);
								--index;
								this.hud.onPlayerEliminated(message);
							}
							break;
						case 18: {
							GameApp.receivedData.remove(index);
							--index;
							GameAssets.player.setTotal(message.getInt(1));
							this.hud.setBankerScore(GameAssets.player.getTotal());
							break;
						}
						case 19: {
							GameApp.receivedData.remove(index);
							--index;
							// Slot 1 is a 1-based index: [19, 3, 7] sets scoreCounts[2] to 7, and
							// an index outside the array throws into the per-message catch after
							// the message has already been removed.
							GameAssets.scoreCounts[message.getInt(1) - 1] = message.getInt(2);
							this.hud.onRuleChange(message);
							break;
						}
						case 22: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.cardCountLabel.setText(message.getString(1));
							break;
						}
						case 24: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onRoomLocked(message);
							break;
						}
						case 26: {
							GameApp.receivedData.remove(index);
							--index;
							this.leftToolBar.onChatMessages(message);
							break;
						}
						case 27: {
							GameApp.receivedData.remove(index);
							--index;
							GameAssets.onlineCount = message.getInt(1);
							break;
						}
						case 30: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.endRoundTimer();
							break;
						}
						case 32: {
							GameApp.receivedData.remove(index);
							--index;
							this.progress.addEvent(message);
							break;
						}
						case 37: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onRuleUpdate(message);
							break;
						}
						case 38: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.setRulePhase(message.getInt(2));
							break;
						}
						case 41: {
							GameApp.receivedData.remove(index);
							--index;
							try {
								// currentBet goes up by one for every code 41, before the status
								// check.
								GameSettings.currentBet = GameSettings.currentBet + 1;
								if(super.game.status > 1) {
									// A slot 1 value of 0 marks the award claimed; any other value
									// becomes the chest count. Slot 2 is the reward: [41, 0, 500]
									// marks it claimed, shows a 500 popup and raises the total by
									// 500.
									if(message.getInt(1) == 0) {
										this.rightToolBar.markAwardClaimed();
									}
									else {
										this.rightToolBar.setChestCount(message.getInt(1));
									}
									new RewardPopup(this.stage, message.getInt(2), (byte) 0);
									GameAssets.player.setTotal(GameAssets.player.getTotal() + message.optInt(2));
									this.hud.setBankerScore(GameAssets.player.getTotal());
									// This break leaves the switch from inside the try, skipping
									// the treasure-chest path below.
									break;
								}
								// At status 1 or lower, the chest takes the toolbar's place;
								// without a chest, only the total and the popup are applied.
								if(this.treasureChest != null && message.getInt(1) == 0) {
									this.treasureChest.markOpened();
								}
								else if(this.treasureChest != null) {
									this.treasureChest.setRemaining(message.getInt(1));
								}
								GameAssets.player.setTotal(GameAssets.player.getTotal() + message.optInt(2));
								this.hud.setBankerScore(GameAssets.player.getTotal());
								new RewardPopup(this.stage, message.getInt(2), (byte) 0);
								break;
							}
							catch(JSONException e) {
								e.printStackTrace();
								break;
							}
						}
						case 42: {
							GameApp.receivedData.remove(index);
							--index;
							// The count is stored globally first, whether or not a widget shows
							// it.
							GameSettings.roundCount = message.getInt(1);
							if(super.game.status != 1) {
								this.rightToolBar.setChestCount(GameSettings.roundCount);
								break;
							}
							// The first code 42 at status 1 only creates the chest inside overlay
							// without passing it this count; later code 42 messages, such as those
							// requested by show and resume, update it.
							if(this.treasureChest == null) {
								this.treasureChest = new TreasureChest(super.game, this.stage);
								this.treasureChest.setPosition(710f, 10f);
								this.treasureChest.setZIndex(2);
								this.overlay.addActor(this.treasureChest);
								break;
							}
							this.treasureChest.setRemaining(message.getInt(1));
							break;
						}
						case 44: {
							GameApp.receivedData.remove(index);
							--index;
							GameAssets.player.setLevel(message.getInt(1));
							this.hud.levelWidget.setLevel(message.getInt(1));
							break;
						}
						case 46: {
							GameApp.receivedData.remove(index);
							--index;
							// Codes 46 and 47 differ only in huoPingStarted; both clear the
							// sign-up flag and store slot 1 as a double.
							GameAssets.huoPingStarted = false;
							GameAssets.huoPingSignedUp = false;
							GameAssets.huoPingTime = message.getDouble(1);
							break;
						}
						case 47: {
							GameApp.receivedData.remove(index);
							--index;
							GameAssets.huoPingStarted = true;
							GameAssets.huoPingSignedUp = false;
							GameAssets.huoPingTime = message.getDouble(1);
							break;
						}
						case 50: {
							GameApp.receivedData.remove(index);
							--index;
							// Slot 2 is added to the count, and a flag of 1 is saved when slot 2
							// or slot 1 is positive: [50, 0, 3] adds 3 and saves it, while [50, 0,
							// 0] adds 0 and saves nothing; missing slots read as 0.
							GameAssets.player.setCount(GameAssets.player.getCount() + message.optInt(2));
							if(!(message.optInt(2) > 0)) {
								if(!(message.optInt(1) > 0)) {
									break;
								}
							}
							GameUtils.taskStore.saveInteger("mmjeoiwjo", 1);
							break;
						}
						case 57: {
							GameApp.receivedData.remove(index);
							--index;
							this.hud.onRoomNotice(message);
							break;
						}
						case 59: {
							GameApp.receivedData.remove(index);
							--index;
							// Slot 1 becomes bucketWater and the slot 2 amount appears in the
							// message; code 60 below instead pays out slot 1 and resets
							// bucketWater to 0.
							GameAssets.bucketWater = message.optInt(1);
							this.hud.onBankerReady();
							super.game.showMessage(new StringBuilder().append("恭喜您 !您得到系统洒水的 ").append(message.optInt(2)).append(" 金币!!").toString());
							break;
						}
						case 60: {
							GameApp.receivedData.remove(index);
							--index;
							new RewardPopup(this.stage, message.optInt(1));
							GameAssets.bucketWater = 0;
							this.hud.onBankerReady();
							GameAssets.player.setTotal(GameAssets.player.getTotal() + message.optInt(1));
							this.hud.setBankerScore(GameAssets.player.getTotal());
							break;
						}
						case 200: {
							GameApp.receivedData.remove(index);
							--index;
							this.rightToolBar.onFlipResult(message.getString(1));
							break;
						}
						case 209: {
							GameApp.receivedData.remove(index);
							--index;
							// Slot 1 is JSON text whose "msg" field is itself JSON text, so it is
							// parsed twice; the resulting "area" becomes both the player's text
							// and the banker name.
							JSONObject wrapper = new JSONObject(message.optString(1));
							JSONObject payload = new JSONObject(wrapper.getString("msg"));
							GameAssets.player.setText(payload.optString("area"));
							this.hud.setBankerName(payload.optString("area"));
							break;
						}
						case 300: {
							GameApp.receivedData.remove(index);
							--index;
							this.leftToolBar.showRanking(message.getString(1));
							break;
						}
						default: {
							// Unknown codes are removed rather than left to be rescanned every
							// frame.
							GameApp.receivedData.remove(index);
							--index;
							break;
						}
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}

		this.hud.updateSeatBadge();
		// Back key
		if(Gdx.input.isKeyPressed(4)) {
			// Checked once per frame, so while the key is held the bottom panel is sent back
			// toward its origin again each frame.
			StageAnimations.moveToOrigin(this.hud.bottomPanel);
		}
		// While roundState is 0 with autoReady on, one DelayedEmitTask is queued; switchSent
		// blocks repeats until roundState leaves 0, which re-arms it.
		if(this.hud.roundState == 0) {
			if(GameSettings.autoReady) {
				if(!this.switchSent) {
					this.scheduler.add(new DelayedEmitTask(this));
					this.switchSent = true;
				}
			}
		}
		else {
			this.switchSent = false;
		}

		super.render(delta);
	}

	@Override
	public final void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public final void resume() {
		// Sends codes 18, 42 and 44, which match the render cases that refresh the total, chest
		// count and level, then resets the seats.
		super.game.socket.emit("[18]");
		super.game.socket.emit("[42]");
		super.game.socket.emit("[44]");
		this.hud.resetSeats();
		super.resume();
	}

	@Override
	public final void show() {
		// Requests code 42, builds RoomConfig from status, creates the banker seat before entering
		// the room, stops background music and routes input to the stage so its listeners receive
		// touches.
		super.game.socket.emit("[42]");
		RoomConfig config = new RoomConfig(super.game.status);
		this.hud.createBankerSeat();
		this.hud.enterRoom(config);
		GameAssets.bgMusic.stop();
		Gdx.input.setInputProcessor(this.stage);
		super.show();
	}
}

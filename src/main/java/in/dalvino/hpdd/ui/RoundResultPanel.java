/*
 * Builds the end-of-round result screen from the server's result rows and the table's seats. A
 * first pass matches each row's "id" to a seat's player name and enriches the row with the seat's
 * name, avatar, round and a self flag, then picks the win or lose banner from the local player's
 * clip. A second pass lays out one line per kept row: the local player at a fixed height and the
 * others stacked below it. A click outside the share button removes and disposes the panel through
 * ResultDismissListener, and dispose frees the two fonts built here.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Disposable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

public final class RoundResultPanel extends Group implements Disposable {
	boolean initialized;

	/**
	 * Column x positions shared by both row kinds; clip and round labels are centered within
	 * widths of 100 and 105.
	 */
	private float avatarX;

	private float nameX;
	private float resultX;
	private float clipX;
	private float clipWidth;
	private float roundX;
	private float roundWidth;
	private float cardX;
	private float selfRowY;
	/**
	 * The self row sits at y 257; other rows start at y 200 and step down 54 each.
	 */
	private float otherRowTopY;
	StringBuffer textBuffer;
	JSONArray rows;
	BitmapFont whiteFont;
	BitmapFont yellowFont;
	Image resultImage;
	ShareButton shareButton;
	/**
	 * Clip of the seat-0 row, left at 0 when no such row exists; it picks the share text.
	 */
	int clip;

	public RoundResultPanel(List<PlayerSeat> seats, JSONArray results,
			GameApp game) {
		this.initialized = false;
		this.avatarX = 100.0F;
		this.nameX = 160.0F;
		this.resultX = 300.0F;
		this.clipX = 375.0F;
		this.clipWidth = 100.0F;
		this.roundX = 475.0F;
		this.roundWidth = 105.0F;
		this.cardX = 590.0F;
		this.selfRowY = 257.0F;
		this.otherRowTopY = 200.0F;
		// Starts with the digits, the minus sign, the three result words used below and '*'; seat
		// names are appended, and both fonts are built from the whole buffer.
		this.textBuffer = new StringBuffer(
				"-0123456789\u80dc\u5229\u5931\u8d25\u5f03\u724c*");
		this.rows = new JSONArray();
		try {
			boolean won = false;
			for (int index = 0; index < results.length(); ++index) {
				JSONObject row = results.getJSONObject(index);
				PlayerSeat seat = null;
				// A row whose "id" matches no seat's player name is skipped entirely: it is
				// neither drawn nor counted toward the win.
				for (int k = 0; k < seats.size(); ++k) {
					if (row.getString("id").equals(seats.get(k).getPlayerName())) {
						seat = seats.get(k);
						break;
					}
				}
				if (seat == null) {
					continue;
				}
				this.textBuffer.append(seat.getNameLabel().getText());
				row.put("name", seat.getNameLabel().getText());
				// The avatar Drawable is stored in the JSON object as a plain Java object, and the
				// second pass casts it back.
				row.put("avatar", seat.getAvatarImage().getDrawable());
				row.put("round", seat.getRound());
				// Seat 0 is treated as the local player: a clip of 120 gives the "youwin" image,
				// while 0 or -50 gives "youlose".
				if (seat.getSeat() == 0) {
					row.put("self", true);
					if (row.getInt("clip") > 0)
						won = true;
					this.clip = row.getInt("clip");
				} else {
					row.put("self", false);
				}
				this.rows.put(row);
			}
			this.whiteFont = GameAssets.createBitmapFont(
					this.textBuffer.toString(), 25);
			this.yellowFont = GameAssets.createBitmapFont(
					this.textBuffer.toString(), 25);
			this.whiteFont.setColor(Color.WHITE);
			this.yellowFont.setColor(Color.YELLOW);
			if (won) {
				this.resultImage = new Image(GameAssets.gameResultAtlas
						.findRegion("youwin"));
			} else {
				this.resultImage = new Image(GameAssets.gameResultAtlas
						.findRegion("youlose"));
			}
			this.textBuffer.append("\u5927\u5bb6\u597d");
		} catch (JSONException je) {
			je.printStackTrace();
		}
		// Centers the win/lose banner on the 800x480 screen.
		this.resultImage.setPosition(
				(800.0F - this.resultImage.getWidth()) / 2.0F,
				(480.0F - this.resultImage.getHeight()) / 2.0F);
		addActor(this.resultImage);
		// Counts the non-self rows placed so far to set their height: the third one (otherRow 2)
		// sits at y = 200 - 2 * 54 = 92, with its labels at 102.
		int otherRow = 0;
		try {
			for (int i = 0; i < this.rows.length(); ++i) {
				JSONObject row = this.rows.getJSONObject(i);
				String resultText;
				LabelStyle firthStyle;
				Label resultLabel;
				Label nameLabel;
				Label clipLabel;
				Label roundLabel;
				// Both branches build the same widgets and differ only in their y coordinate.
				if (row.getBoolean("self")) {
					Image avatar = new Image();
					avatar.setDrawable((Drawable) row.get("avatar"));
					avatar.setSize(45.0F, 45.0F);
					avatar.setPosition(this.avatarX, this.selfRowY);
					addActor(avatar);
					resultText = "\u80dc\u5229";
					// A positive clip gets the yellow style and the first result word; otherwise
					// the white style is used and "fold" chooses between the fold and lose words,
					// so "fold" is read only when clip <= 0.
					if (row.getInt("clip") > 0) {
						firthStyle = new LabelStyle(this.yellowFont,
								Color.YELLOW);
					} else {
						firthStyle = new LabelStyle(this.whiteFont, Color.WHITE);
						if (row.getBoolean("fold")) {
							resultText = "\u5f03\u724c";
						} else {
							resultText = "\u5931\u8d25";
						}
					}
					resultLabel = new Label(resultText, firthStyle);
					// Labels sit 10 above the avatar and card baseline so they line up with the
					// 45-high images.
					resultLabel.setPosition(this.resultX, this.selfRowY + 10.0F);
					nameLabel = new Label(row.getString("name"), firthStyle);
					nameLabel.setPosition(this.nameX, this.selfRowY + 10.0F);
					clipLabel = new Label(row.getString("clip"), firthStyle);
					clipLabel.setPosition(this.clipX, this.selfRowY + 10.0F);
					clipLabel.setWidth(this.clipWidth);
					// Alignment 1 is libGDX's Align.center, which centers the text in the width
					// set above.
					clipLabel.setAlignment(1);
					roundLabel = new Label(row.getString("round"), firthStyle);
					roundLabel.setPosition(this.roundX, this.selfRowY + 10.0F);
					roundLabel.setWidth(this.roundWidth);
					roundLabel.setAlignment(1);
					addActor(resultLabel);
					addActor(nameLabel);
					addActor(clipLabel);
					addActor(roundLabel);
					// A "card" value of "false" draws three card backs; otherwise it is an array
					// of card codes resolved through GameAssets.findCardRegion.
					if ("false".equals(row.getString("card"))) {
						for (int k = 0; k < 3; ++k) {
							// Each image takes the 45x45 top-left part of its region, and the
							// 35-pixel step makes cards overlap by 10, placing them at x 590, 625
							// and 660.
							Image back = new Image(new TextureRegion(
									GameAssets.cardBackRegion, 0, 0, 45, 45));
							back.setPosition(
									this.cardX + k * 35, this.selfRowY);
							addActor(back);
						}
					} else {
						JSONArray cards = row.getJSONArray("card");
						for (int k = 0; k < cards.length(); ++k) {
							Image card = new Image(new TextureRegion(
									GameAssets.findCardRegion(cards
											.getString(k)), 0, 0, 45, 45));
							card.setPosition(
									this.cardX + k * 35, this.selfRowY);
							addActor(card);
						}
					}
				} else {
					Image avatar = new Image();
					avatar.setDrawable((Drawable) row.get("avatar"));
					avatar.setSize(45.0F, 45.0F);
					avatar.setPosition(
							this.avatarX, this.otherRowTopY - otherRow * 54);
					addActor(avatar);
					resultText = "\u80dc\u5229";
					if (row.getInt("clip") > 0) {
						firthStyle = new LabelStyle(this.yellowFont,
								Color.YELLOW);
					} else {
						firthStyle = new LabelStyle(this.whiteFont, Color.WHITE);
						if (row.getBoolean("fold")) {
							resultText = "\u5f03\u724c";
						} else {
							resultText = "\u5931\u8d25";
						}
					}
					resultLabel = new Label(resultText, firthStyle);
					resultLabel.setPosition(this.resultX,
							this.otherRowTopY - otherRow * 54 + 10.0F);
					nameLabel = new Label(row.getString("name"), firthStyle);
					nameLabel.setPosition(this.nameX,
							this.otherRowTopY - otherRow * 54 + 10.0F);
					clipLabel = new Label(row.getString("clip"), firthStyle);
					clipLabel.setPosition(this.clipX,
							this.otherRowTopY - otherRow * 54 + 10.0F);
					clipLabel.setWidth(this.clipWidth);
					clipLabel.setAlignment(1);
					roundLabel = new Label(row.getString("round"), firthStyle);
					roundLabel.setPosition(this.roundX,
							this.otherRowTopY - otherRow * 54 + 10.0F);
					roundLabel.setWidth(this.roundWidth);
					roundLabel.setAlignment(1);
					addActor(resultLabel);
					addActor(nameLabel);
					addActor(clipLabel);
					addActor(roundLabel);
					if ("false".equals(row.getString("card"))) {
						for (int k = 0; k < 3; ++k) {
							Image back = new Image(new TextureRegion(
									GameAssets.cardBackRegion, 0, 0, 45, 45));
							back.setPosition(this.cardX + k * 35,
									this.otherRowTopY - otherRow * 54);
							addActor(back);
						}
					} else {
						JSONArray cards = row.getJSONArray("card");
						for (int k = 0; k < cards.length(); ++k) {
							Image card = new Image(new TextureRegion(
									GameAssets.findCardRegion(cards
											.getString(k)), 0, 0, 45, 45));
							card.setPosition(this.cardX + k * 35,
									this.otherRowTopY - otherRow * 54);
							addActor(card);
						}
					}
					++otherRow;
				}
			}
			// The listener sits on the whole group, so it sees every click on the panel.
			addListener(new ResultDismissListener(this, this,
					game));
			String dialogTitle, dialogContent;
            // A positive clip puts the amount in the share text as is; otherwise the first
            // character of its string is dropped, so -50 becomes "50" and a clip of 0 leaves the
            // amount empty.
            if (this.clip > 0) {
                dialogTitle = "\u8fd0\u6c14\u771f\u597d";
                dialogContent = "\u54c7\u585e\uff01\uff01\uff01\u6211\u5728\u70b8\u91d1\u82b1\u968f\u8eab\u8d5b\u4e2d\u8d62\u4e86".concat(String.valueOf(clip)).concat("\u91d1\u5e01,\u4f60\u4e5f\u6765\u4e00\u8d77\u73a9\u5427\uff0c\u54b1\u4eec\u51b3\u6218\u5230\u5929\u4eae\uff01\uff01");
            } else {
                String clipStr = String.valueOf(clip);
                dialogTitle = "\u8fd0\u6c14\u771f\u5dee";
                dialogContent = "\u6211\u5728\u70b8\u91d1\u82b1\u968f\u8eab\u8d5b\u4e2d\u8f93\u4e86".concat(clipStr.substring(1)).concat("\u91d1\u5e01,\u8fd0\u6c14\u771f\u5dee!");
            }

            this.shareButton = new ShareButton(dialogTitle, dialogContent, game);
			// The share button is placed near the top-right corner, where the dismiss listener
			// ignores clicks.
			this.shareButton.setPosition(650.0F, 360.0F);
			addActor(this.shareButton);
			return;
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}

	public final void act(float delta) {
		// The z-index is reset every frame to keep the panel's place among its siblings.
		setZIndex(70);
		super.act(delta);
	}

	public final void dispose() {
		// Frees only the two fonts made in the constructor; card, avatar and banner regions come
		// from GameAssets or the seats and are left alone.
		this.yellowFont.dispose();
		this.whiteFont.dispose();
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public final void setPosition(float x, float y) {
		super.setPosition(x, y);
	}
}

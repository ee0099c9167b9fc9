/*
 * Lays out one chat bubble in a 215-pixel-wide frame holding the avatar, sender name, current time
 * and wrapped message. For the user's own messages the name is right-aligned and the text is
 * black. For other senders the name is left-aligned and the text is white. A 13-size font is
 * generated from the shown strings, and dispose releases it.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.util.GameAssets;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ChatBubbleGroup extends Group implements Disposable {

	public ChatBubbleGroup(String username, String message, boolean isMe, Image avatar) {
		this.icon = avatar;
		
		// The fixed literal adds the digits and colon that the "hh:mm" time label needs, because
		// the font holds only glyphs from this string.
		font = GameAssets.createBitmapFont(username + message + "0123456789:lixnicnhao", 13);
		Label.LabelStyle style = new Label.LabelStyle(font, new Color(158/255f, 230/255f, 1, 1));
		Label.LabelStyle sc = new Label.LabelStyle(font, new Color(1, 251/255f, 159/255f, 1));
		Label.LabelStyle toWhite = new Label.LabelStyle(font, Color.BLACK);
		Label.LabelStyle toBlack = new Label.LabelStyle(font, Color.WHITE);
		nameLabel = new Label(username, style);
		if (isMe) {
			messageLabel = new Label(message, toWhite);
			// Right-aligns the name with a 10-pixel margin; a 60-wide name starts at 215-60-10 =
			// 145.
			nameLabel.setPosition(215-nameLabel.getWidth() - 10, 46);
		} else {
			messageLabel = new Label(message, toBlack);
			nameLabel.setPosition(10, 46);
		}
		// The fixed 200 width with wrapping breaks long messages into lines that fill x 10 to 210
		// of the 215 frame.
		messageLabel.setWidth(200);
		messageLabel.setWrap(true); // text wraps
		messageLabel.setPosition(10, 10);
		// "hh" is a 12-hour clock with no AM/PM marker, so 14:05 shows as 02:05.
		String simpleDateFormat = new SimpleDateFormat("hh:mm").format(new Date());
		timeLabel = new Label(simpleDateFormat, sc);
		
		// The avatar is added first so that the labels draw over it; its position is whatever the
		// caller set.
		addActor(icon);
		addActor(messageLabel);
		timeLabel.setPosition((215-timeLabel.getWidth()) / 2, 46);
		addActor(timeLabel);
		addActor(nameLabel);
	}

	BitmapFont font;
	Label timeLabel;
	Label nameLabel;
	Label messageLabel;
	Image icon;

	@Override
	public final void dispose() {
		font.dispose();
	}

}

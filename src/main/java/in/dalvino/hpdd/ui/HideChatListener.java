/*
 * Slides the chat panel to (-500, 0) over 0.2 seconds on click; the panel stays on the stage and
 * keeps its resources.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HideChatListener extends ClickListener {
	final ChatPanel chatPanel;

	HideChatListener(ChatPanel chatPanel) {
		this.chatPanel = chatPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		this.chatPanel.addAction(Actions.moveTo(-500.0F, 0.0F, 0.2F));
		super.clicked(event, x, y);
	}
}

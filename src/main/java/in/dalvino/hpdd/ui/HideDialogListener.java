/*
 * Cancel-button listener: each click slides the bound MainMenuPanel away with
 * StageAnimations.moveToBottom, then lets ClickListener finish its normal click handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.StageAnimations;

/**
 * 取消按钮点击监听，隐藏对话框。
 *
 */
final class HideDialogListener extends ClickListener {
	final MainMenuPanel dialog;

	HideDialogListener(MainMenuPanel menuPanel) {
		this.dialog = menuPanel;
	}

	public final void clicked(InputEvent event, float x,
			float y) {
		StageAnimations.moveToBottom(dialog);
		super.clicked(event, x, y);
	}
}

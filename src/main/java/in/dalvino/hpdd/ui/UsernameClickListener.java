/*
 * Opens the username dialog on tap by posting a ShowInputDialogTask to game.eventHandler, so the
 * Android views are built there rather than inside this scene2d touch callback.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.dalvino.hpdd.GameApp;

/*点击用户名 弹出输入框界面*/
final class UsernameClickListener extends ClickListener
{
	final LoginPanel panel;
	private final GameApp game;

	UsernameClickListener(LoginPanel loginpanel,GameApp main)
	{
		super();
		panel = loginpanel;
		game = main;
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		game.eventHandler.post(new ShowInputDialogTask(this, game));
		super.touchUp(event, x, y, pointer, button);
	}
}

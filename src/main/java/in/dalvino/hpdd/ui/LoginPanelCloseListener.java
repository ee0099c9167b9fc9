/*
 * Closes the login panel by shrinking the whole group to zero scale over 0.2 s. The panel is not
 * removed from its parent.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/*登陆界面 关闭登陆框界面*/
final class LoginPanelCloseListener extends ClickListener
{
	final LoginPanel panel;

	LoginPanelCloseListener(LoginPanel loginpanel)
	{
		panel = loginpanel;
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		panel.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
		super.touchUp(event, x, y, pointer, button);
	}
}

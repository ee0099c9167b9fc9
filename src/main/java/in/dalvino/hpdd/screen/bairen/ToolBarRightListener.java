/*
 * Click handler for the toolbar that does nothing extra while it is closed. When it is open, it
 * picks an action from the click's local coordinates, with y increasing upward: the lower-right
 * box opens the help page, the box above it only logs, and a box to the upper left opens
 * UrlConfig.bairenZdyjUrl.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.dalvino.hpdd.util.UrlConfig;

final class ToolBarRightListener extends ClickListener {
	final ToolbarPanel toolBar;
	
	ToolBarRightListener(final ToolbarPanel toolBar) {
		this.toolBar = toolBar;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (!toolBar.opened) {
			super.clicked(event, x, y);
			return;
		}
		
		// The help box covers x 80 to 140 and y 0 to 70.
		if (x <= 140 && x > 80 && y > 0 && y < 70) {
			Gdx.app.log("ToolBarRight","帮助");
			toolBar.owner.openWebView(UrlConfig.bairenHelpUrl);
		}else
		
		if (x <= 140 && x > 65 && y >= 70 && y < 145) {
			Gdx.app.log("ToolBarRight","用户信息");
		} else
			
		if (x >= -10 && x < 80 && y > 90 && y < 170) {
			Gdx.app.log("ToolBarRight","最大赢家");
			toolBar.owner.openWebView(UrlConfig.bairenZdyjUrl);
		} 
		
		super.clicked(event, x, y);
	}

}

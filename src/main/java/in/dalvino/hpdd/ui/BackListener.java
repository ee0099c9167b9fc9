/*
 * Click handler that asks the owning SpreadScreen's app to open a web view at UrlConfig.qidaiUrl;
 * it changes no state on the screen itself.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.UrlConfig;

final class BackListener extends ClickListener
{
	final SpreadScreen owner;

	BackListener(SpreadScreen spreadScreen)
	{
		owner = spreadScreen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		owner.activity.openWebView(UrlConfig.qidaiUrl);

		super.clicked(event, x, y);
	}
}

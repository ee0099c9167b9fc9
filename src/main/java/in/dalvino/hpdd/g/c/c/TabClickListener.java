/*
 * Routes a click on one tab's buttons to the host's selectTab, using the index fixed at
 * construction. It logs that index before the normal click handling runs.
 */
package in.dalvino.hpdd.g.c.c;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TabClickListener extends ClickListener {
	final TabHost host;

	private final int index;

	TabClickListener(TabHost host, int index) {
		super();
		this.host = host;
		this.index = index;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		Gdx.app.log("tabHost", index+"");
		host.selectTab(index);
		super.clicked(event, x, y);
	}
}

/*
 * Holds what TabHost needs for one tab: unselected and selected tab graphics, content, a
 * background, and the position TabHost gives the scroll pane. The constructor sizes each group to
 * its children, and activate runs an optional callback whenever TabHost selects the page.
 */
package in.dalvino.hpdd.g.c.c;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public final class TabPage {
	public Group tabButtons;
	public Group tabWidget;
	public Group content;
	public TextureRegion background;
	public float scrollX;
	public float scrollY;

	private Runnable onActivate;

	public TabPage(Group tabButtons, Group tabWidget, Group tabContent, TextureRegion background) {
		this.tabButtons = tabButtons;
		this.tabWidget = tabWidget;
		this.content = tabContent;
		this.background = background;
		fitSize(this.tabButtons);
		fitSize(this.tabWidget);
		fitSize(this.content);
	}

	/**
	 * Width and height are separate maxima that ignore child positions: children of 100x20 and
	 * 60x40 give 100x40, and an empty group becomes 0x0.
	 */
	private static void fitSize(Group widget) {
		Array<Actor> actors = widget.getChildren();
		Vector2 vector2 = new Vector2(0,0);

		for (Actor actor : actors) {
			if (actor.getWidth()>vector2.x) {
				vector2.x=actor.getWidth();
			}

			if (actor.getHeight()>vector2.y) {
				vector2.y=actor.getHeight();
			}
		}

		widget.setSize(vector2.x,vector2.y);
	}
	
	public final void activate() {
		if (onActivate != null) onActivate.run();
	}
	
	public final void setOnActivate(Runnable runnable) {
		onActivate = runnable;
	}
}

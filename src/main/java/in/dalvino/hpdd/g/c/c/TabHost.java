/*
 * Shows a row of tabs above a content area and swaps content when a tab is clicked. addPage
 * rebuilds the bar with one cell per page, in page order, and gives each page a listener carrying
 * its index; selectTab relies on that order to pair cell i with page i. The selected cell shows
 * the page's tabWidget and the others its tabButtons. The content group is refilled with the
 * page's background and one shared ScrollPane.
 */
package in.dalvino.hpdd.g.c.c;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.tablelayout.Cell;

import in.dalvino.hpdd.screens.task.TaskAssets;

public final class TabHost extends Group {
	public Table tabBar;
	public Group contentGroup;
	private ScrollPane scrollPane;
	
	private Array<TabPage> pages = new Array<TabPage>();
	private int selectedIndex = -1;
	private TaskAssets assets = TaskAssets.getInstance();

	public TabHost() {
		tabBar = new Table();
		this.tabBar.debug();
		contentGroup = new Group();
		addActor(tabBar);
		addActor(contentGroup);
		
		// Only the vertical scroll knob gets a drawable. The pane starts without a widget and gets
		// one in selectTab.
		ScrollPaneStyle scrollPaneStyle = new ScrollPaneStyle(null, null, null, null, new TextureRegionDrawable(assets.scrollBarRegion));
		scrollPane = new ScrollPane(null, scrollPaneStyle);
	}
	
	private void layoutTabBar() {
		tabBar.setPosition(this.getWidth()/2, this.getHeight()/2);
	}
	
	public final void selectTab(int index) {
		// Reselecting the current tab does nothing, so its scroll position is kept. An index past
		// the last page selects page 0.
		if (index == this.selectedIndex) return;

		if (index < this.pages.size) {
			this.selectedIndex = index;
		} else {
			this.selectedIndex = 0;
		}

		int i = 0;
		for (TabPage page: pages) {
			Cell<Group> cell = tabBar.getCells().get(i);
			if (i == this.selectedIndex) {
				page.activate();
				
				cell.setWidget(page.tabWidget);
				scrollPane.setSmoothScrolling(false);
				
				Image backgroundImage = new Image(page.background);
				backgroundImage.setFillParent(true);
				// Clearing drops the previous background and scroll pane. The new background goes
				// in first so it draws behind the pane, and it is untouchable so touches pass
				// through to the pane.
				contentGroup.clear();
				backgroundImage.setTouchable(Touchable.disabled);
				this.contentGroup.addActor(backgroundImage);
				
				scrollPane.setWidget(page.content);
				scrollPane.setScrollY(0.0f);
				scrollPane.setPosition(page.scrollX, page.scrollY);
				scrollPane.setScrollingDisabled(true, false);
				scrollPane.setSize(640+20+60, 238+36+36);
				contentGroup.addActor(scrollPane);
				
				contentGroup.setTouchable(Touchable.childrenOnly);
				contentGroup.setSize(640+20+60+46, 238+36+36+40);
			} else {
				cell.setWidget(page.tabButtons);
			}

			i++;
		}
	}

	public final void addPage(TabPage page) {
		this.pages.add(page);
		// The bar is rebuilt from scratch on each call, and cell sizes come from the host, so set
		// the host's size before adding pages. The last cell takes the remaining width: a host of
		// 700 with earlier tabs of 200 and 150 gives 350.
		this.tabBar.clear();
		this.tabBar.defaults().width(this.getWidth()).height(this.getHeight()).pad(0).space(0).align(Align.center);
		float i = 0;

		int t=0;
		for (TabPage p: this.pages) {
			if (t==pages.size-1) {
				this.tabBar.add(p.tabButtons).size(this.getWidth() - i, p.tabButtons.getHeight()).align(Align.left);
			} else {
				this.tabBar.add(p.tabButtons).size(p.tabButtons.getWidth(), p.tabButtons.getHeight()).align(Align.left);
			}

			i+=p.tabButtons.getWidth();

			final int index = t;
			p.tabButtons.addListener(new TabClickListener(this, index));

			t++;
		}

		this.tabBar.setPosition(tabBar.getX(), this.getHeight() - tabBar.getHeight());
	}

	@Override
	public final void setHeight(float height) {
		super.setHeight(height);
		layoutTabBar();
	}

	@Override
	public final void setWidth(float width) {
		super.setWidth(width);
		layoutTabBar();
	}
}

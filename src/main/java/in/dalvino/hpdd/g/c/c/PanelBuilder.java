/*
 * Builds one task row as a scene2d Group wrapping a three-column Table: an avatar cell, a nested
 * table with two text cells above a full-width bottom cell, and a side cell for progress or
 * buttons. The constructor creates the cells empty and exposes them so callers can place widgets
 * directly. The with methods fill cells and return the builder for chaining.
 */
package in.dalvino.hpdd.g.c.c;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.esotericsoftware.tablelayout.Cell;

/**
 * 任务面板构造器，就是每一条任务
 *
 */
public final class PanelBuilder {
	public in.dalvino.hpdd.game.task.gift.GiftHandler item;
	/** 任务id*/
	public int layer;

	private Group root;
	/** 放和排除文字的表格*/
	private Table rowTable;
	/** 第一行文字所在cell*/
	public Cell<Actor> rowLeft;
	/** 第一行右边的cell*/
	public Cell<Actor> rowRight;
	public Cell<Actor> rowBottom;
	/** 进度条和按钮部分的cell*/
	public Cell<Actor> sideCell;
	private Table table;
	/**左边头像部分的cell*/
	public Cell<Actor> imageCell;
	/** 面板缩放*/
	public int scale = 1;

	/**
	 * 1. 调整表格的padd、space和defaults
	 * 2. 初始化表格的主体部分中头像和文字部分的cell
	 * 3. 初始化表格的右边按钮部分的cell
	 */
	public PanelBuilder() {
		root = new Group();
		table = new Table();
		table.debug();
		table.defaults().pad(0).space(0);

		// Cells must be added in column order: avatar, then text table, then side cell. The avatar
		// width of 95 holds until withImage resizes it.
		imageCell = table.add();
		imageCell.width(95);

		rowTable = new Table();
		rowTable.debug();
		rowTable.setSize(220*2-12, 40*2);
		rowTable.defaults().pad(0).space(0).align(Align.left);

		rowLeft = rowTable.add();
		rowRight = rowTable.add();

		// row() starts a second line, and colspan 2 lets the bottom cell span both text columns
		// above it.
		rowTable.row();
		rowBottom = rowTable.add();
		rowBottom.colspan(2);

		table.add(rowTable);

		sideCell = table.add();

		root.addActor(table);
		table.setSize(359*2, 56*2);
	}

	public final Group getRoot() {
		return this.root;
	}

	/**
	 * 放置一张图片
	 *
	 * @param image 要放置的图片
	 * @return 添加后的构造器
	 */
	public final PanelBuilder withImage(TextureRegion image) {
		Image img = new Image(image);
		// The cell takes the image's own size, replacing the 95 width set in the constructor.
		this.imageCell.size(img.getWidth(), img.getHeight());
		this.imageCell.padLeft(25f).padRight(5f);
		this.imageCell.setWidget(img);
		return this;
	}

	/**
	 * 放置一个Group
	 * @param group Group
	 * @return 添加后的构造器
	 */
	public final PanelBuilder withGroup(Group group) {
		this.sideCell.setWidget(group);
		this.sideCell.width(195).height(85);
		return this;
	}

	/**
	 * 给表格赋予Texture，背景
	 * @param background 要放置的背景图片
	 * @return 添加后的构造器
	 */
	public final PanelBuilder withBackground(TextureRegion background) {
		this.table.setBackground(new TextureRegionDrawable(background));
		return this;
	}
}

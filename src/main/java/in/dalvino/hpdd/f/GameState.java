package in.dalvino.hpdd.f;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Plain holder of display and state fields with getters and setters; selected, flag and on have no
 * accessors here, so only their initial values apply.
 */
public final class GameState {
	private String caption;
	private int amount;
	private String note;
	private String name;
	private String text;
	private Image icon;
	private int value;
	private boolean enabled;
	private String url;
	private int num;
	private String tag;
	private String extra;
	private int level;
	private int count;
	private String title;
	/**
	 * These four start at explicit defaults; every other field starts at the language default
	 * (null, 0 or false) until its setter is called.
	 */
	private boolean selected = false;
	private int id = 0;
	private boolean flag = false;
	private boolean on = false;

	public final int getLevel() {
		return this.level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	/**
	 * The image is stored by reference, so later changes to that actor show up through getIcon.
	 */
	public final void setIcon(Image icon) {
		this.icon = icon;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final int getCount() {
		return this.count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getExtra() {
		return this.extra;
	}

	public final void setNum(int num) {
		this.num = num;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getTag() {
		return this.tag;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getNum() {
		return this.num;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setCaption(String caption) {
		this.caption = caption;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final String getName() {
		return this.name;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final int getValue() {
		return this.value;
	}

	public final Image getIcon() {
		return this.icon;
	}

	public final String getText() {
		return this.text;
	}

	public final String getTitle() {
		return this.title;
	}

	public final int getId() {
		return this.id;
	}

	public final String getCaption() {
		return this.caption;
	}

	public final int getAmount() {
		return this.amount;
	}

	public final String getNote() {
		return this.note;
	}
}

/*
 * Holds one player's profile and table values in plain mutable fields, with no checks or derived
 * values. Each field has a getter and setter, and a second set of accessors reads or writes the
 * very same fields under other names, so a write through one name shows through every alias of
 * that field. The Image in icon is handed back by reference, not copied.
 */
package in.dalvino.hpdd.f;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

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
	private boolean selected = false;
	/**
	 * id starts as "", so getId and getUserId give "" rather than null before any setId; every
	 * other field starts at Java's default of null, 0 or false.
	 */
	private String id = "";
	private boolean flag = false;
	private boolean on = false;
	/**
	 * soapTotal and soapCount are independent; setting one leaves the other as it was.
	 */
	private int soapTotal;
	private int soapCount;

	public final int getLevel() {
		return this.level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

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

	public final void setId(String id) {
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

	public final String getId() {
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

	/*
	 * The names other screens read the same values under: tag is the user name, extra the MD5
	 * password, name the nickname, url the avatar file, text the area, icon the avatar image,
	 * enabled the logged-in flag, level the level, count the blue-diamond level, value the gold,
	 * id the player id, caption the sex, title the mood, num the seat index.
	 */
	public final String getUserName() {
		return this.tag;
	}

	public final String getUsername() {
		return this.tag;
	}

	public final String getPassword() {
		return this.extra;
	}

	/**
	 * Writes name, the field setName also writes, so getName, getNickName, getNickname,
	 * getLoginName and getSelfName all return the new value.
	 */
	public final void setNickname(String nickname) {
		this.name = nickname;
	}

	public final String getNickName() {
		return this.name;
	}

	public final String getNickname() {
		return this.name;
	}

	public final String getLoginName() {
		return this.name;
	}

	public final String getSelfName() {
		return this.name;
	}

	/**
	 * Writes text, so getText returns the area afterwards.
	 */
	public final void setArea(String area) {
		this.text = area;
	}

	/**
	 * Replaces the one icon behind getIcon, getAvatar, getAvatarImage and getFrameImage; the Image
	 * is kept by reference.
	 */
	public final void setAvatar(Image avatar) {
		this.icon = avatar;
	}

	public final Image getAvatar() {
		return this.icon;
	}

	public final Image getAvatarImage() {
		return this.icon;
	}

	public final Image getFrameImage() {
		return this.icon;
	}

	/**
	 * Only stores the flag in enabled, read back by isEnabled and isLoggedIn; no actor's
	 * visibility changes.
	 */
	public final void setVisible(boolean loggedIn) {
		this.enabled = loggedIn;
	}

	public final boolean isLoggedIn() {
		return this.enabled;
	}

	/**
	 * Reads count, the same field as getCount and getBlueDiamondLevel.
	 */
	public final int getDiamonds() {
		return this.count;
	}

	public final int getBlueDiamondLevel() {
		return this.count;
	}

	/**
	 * setTotal, setScore and setValue all overwrite value, so the last call decides what getValue,
	 * getTotal, getScore, getCoins and getBalance return.
	 */
	public final void setTotal(int gold) {
		this.value = gold;
	}

	public final int getTotal() {
		return this.value;
	}

	public final void setScore(int gold) {
		this.value = gold;
	}

	public final int getScore() {
		return this.value;
	}

	public final int getCoins() {
		return this.value;
	}

	public final int getBalance() {
		return this.value;
	}

	public final String getUserId() {
		return this.id;
	}

	/**
	 * Stores into caption, so getCaption then returns the sex.
	 */
	public final void setSex(String sex) {
		this.caption = sex;
	}

	public final String getSignature() {
		return this.title;
	}

	/**
	 * Reads num as set by setNum; it stays 0 until then.
	 */
	public final int getSeatIndex() {
		return this.num;
	}

	public final void setSoapTotal(int soapTotal) {
		// Any int is stored as given; no range or sign is enforced.
		this.soapTotal = soapTotal;
	}

	public final int getSoapTotal() {
		return this.soapTotal;
	}

	/**
	 * Soaps thrown at the player today; twelve in one day keep them out of the common room.
	 */
	public final void setSoapCount(int soapCount) {
		this.soapCount = soapCount;
	}

	public final int getSoapCount() {
		return this.soapCount;
	}
}

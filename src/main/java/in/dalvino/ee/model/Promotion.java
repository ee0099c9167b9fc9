package in.dalvino.ee.model;

import java.io.Serializable;

// 销售优惠: travels inside a Commodity, so it is Serializable too
public class Promotion implements Serializable {
	/**
	 * Kept fixed so that a serialized Commodity, with its promotions, can still be read back after
	 * this class changes.
	 */
	private static final long serialVersionUID = 1L;
	private String title;// 标题
	private String icon;// 图标地址
	private String site;// 活动地址
	private String detail;// 详情

	public Promotion(String title, String icon, String site, String detail) {
		this.title = title;
		this.icon = icon;
		this.site = site;
		this.detail = detail;
	}

	public String getIcon() {
		return icon;
	}
}

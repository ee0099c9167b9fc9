package in.dalvino.ee.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.dalvino.ee.payment.EtPayment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

// 游戏中销售的商品
public class Commodity implements Serializable {
	/**
	 * The whole object, promotions included, travels as a Serializable intent extra, so every
	 * field type must stay serializable and this id must change when the field layout does.
	 */
	private static final long serialVersionUID = 12L;
	private String id;// 游戏内商品ID
	private Map<String, String> icode;// 运营商平台代码
	private String name;// 名称
	private String detail;// 详情
	private String icon;// 图标
	private String tag;// 销售标签
	private String type;// 销售类型
	private double price;// 销售价格
	private double tMoney;// 总代币
	private String skin;// 商品皮肤
	private ArrayList<Promotion> promotions;// 销售优惠

	public Commodity(String id, Map<String, String> icode, String name, String detail, String icon, String tag,
			String type, double price, double tMoney, String skin) {
		super();
		setId(id);
		setIcode(icode);
		setName(name);
		setDetail(detail);
		setIcon(icon);
		setTag(tag);
		setType(type);
		setPrice(price);
		settMoney(tMoney);
		setSkin(skin);
		// Starts empty rather than null so addPromotions works right away; setPromotions can later
		// replace it, even with null.
		this.promotions = new ArrayList<Promotion>();
	}

	/***
	 * 添加销售优惠
	 * 
	 * @param promotion
	 */
	public void addPromotions(Promotion promotion) {
		promotions.add(promotion);
	}

	/***
	 * 购买
	 * 
	 * @param context
	 */
	public void buy(Context context) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("commodity", this);
		intent.setClass(context, EtPayment.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/***
	 * 获取描述说明
	 * 
	 * @return
	 */
	public String getDetail() {
		return detail;
	}

	/***
	 * 获取支付平台代码
	 * 
	 * @param plat
	 *            指定平台
	 * @return 平台代码，没有时为 "none"
	 */
	public String getIcode(String plat) {
		// "none" is the sentinel Pay.getPayment compares against to hide an operator method, so a
		// null map and a missing key both end up there.
		String icodes = "none";
		if (icode == null) {
			return icodes;
		}
		// Keys are matched exactly; Pay looks them up in lower case, e.g. "cu", "ct", "cm", "wo".
		String ret = icode.get(plat);
		if (ret != null) {
			icodes = ret;
		}
		return icodes;
	}

	/***
	 * 获取所有支付平台代码
	 * 
	 * @return Map<String, String>
	 */
	public Map<String, String> getIcode() {
		return icode;
	}

	/***
	 * 获取商品ICON
	 * 
	 * @return
	 */
	public String getIcon() {
		return icon;
	}

	/***
	 * 获取商品ID
	 * 
	 * @return
	 */
	public String getId() {
		return id;
	}

	/***
	 * 获取商品名称
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/***
	 * 获取商品价格
	 * 
	 * @return
	 */
	public double getPrice() {
		return price;
	}

	/***
	 * 获取优惠信息
	 * 
	 * @return
	 */
	public ArrayList<Promotion> getPromotions() {
		return promotions;
	}

	/***
	 * 获取商品皮肤
	 * 
	 * @return
	 */
	public String getSkin() {
		return skin;
	}

	/***
	 * 获取商品标签
	 * 
	 * @return
	 */
	public String getTag() {
		return tag;
	}

	/***
	 * 获取商品类型
	 * 
	 * @return
	 */
	public String getType() {
		return type;
	}

	/***
	 * 获取代币
	 * 
	 * @return
	 */
	public double gettMoney() {
		return tMoney;
	}

	/***
	 * 设置描述说明
	 * 
	 * @param detail
	 *            描述说明
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}

	/***
	 * 设置平台代码
	 * 
	 * @param icode
	 *            平台代码
	 */
	public void setIcode(Map<String, String> icode) {
		this.icode = icode;
	}

	/***
	 * 设置ICON
	 * 
	 * @param icon
	 *            图标地址
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/***
	 * 设置游戏内商品ID
	 * 
	 * @param id
	 *            商品ID
	 */
	public void setId(String id) {
		this.id = id;
	}

	/***
	 * 设置商品名称
	 * 
	 * @param name
	 *            商品名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/***
	 * 设置商品价格
	 * 
	 * @param price
	 *            商品价格
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	/***
	 * 设置商品优惠
	 * 
	 * @param promotions
	 *            商品优惠
	 */
	public void setPromotions(ArrayList<Promotion> promotions) {
		this.promotions = promotions;
	}

	/***
	 * 设置商品皮肤
	 * 
	 * @param skin
	 *            皮肤代码
	 */
	public void setSkin(String skin) {
		this.skin = skin;
	}

	/***
	 * 设置商品标签
	 * 
	 * @param tag
	 *            标签名称
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/***
	 * 设置商品类型
	 * 
	 * @param type
	 *            类型代码
	 */
	public void setType(String type) {
		this.type = type;
	}

	/***
	 * 设置代币
	 * 
	 * @param tMoney
	 *            代币
	 */
	public void settMoney(double tMoney) {
		this.tMoney = tMoney;
	}

}

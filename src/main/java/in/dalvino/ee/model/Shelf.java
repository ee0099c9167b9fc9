/*
 * Groups commodities of one sale type. addCommodity silently drops any item whose type differs
 * from the shelf's type.
 */
package in.dalvino.ee.model;

import java.util.ArrayList;

public class Shelf {
	private String type;
	private ArrayList<Commodity> commoditys;

	public Shelf(String type) {
		super();
		setType(type);
		commoditys = new ArrayList<Commodity>();
	}

	public void addCommodity(Commodity com) {
		if (com.getType().equals(getType()))
			commoditys.add(com);
	}

	public ArrayList<Commodity> getCommoditys() {
		return commoditys;
	}

	public String getType() {
		return type;
	}

	public void setCommoditys(ArrayList<Commodity> commoditys) {
		this.commoditys = commoditys;
	}

	public void setType(String type) {
		this.type = type;
	}

}

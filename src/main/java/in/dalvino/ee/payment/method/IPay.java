/*
 * Contract for a payment method that buys a given commodity.
 */
package in.dalvino.ee.payment.method;

import in.dalvino.ee.model.Commodity;

public interface IPay {
	/***
	 * 购买商品
	 * 
	 * @param commodity
	 */
	public void buyCommodity(Commodity commodity);
}

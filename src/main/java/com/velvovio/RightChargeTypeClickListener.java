package com.velvovio;

/**
 * The same choice for a row's right cell.
 */
final class RightChargeTypeClickListener extends LeftChargeTypeClickListener {

	RightChargeTypeClickListener(ChargeTypeAdapter adapter, int payfalg) {
		// Behaves exactly like the left listener; only the type differs.
		super(adapter, payfalg);
	}
}

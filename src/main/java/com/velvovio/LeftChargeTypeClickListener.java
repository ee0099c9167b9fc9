package com.velvovio;

import android.view.View;

/**
 * Chooses the charge type of a row's left cell: it becomes the layout's flag, and message 1 with
 * the payfalg marks it checked.
 */
class LeftChargeTypeClickListener implements View.OnClickListener {
	private ChargeTypeAdapter adapter;
	private int payfalg;

	LeftChargeTypeClickListener(ChargeTypeAdapter adapter, int payfalg) {
		this.adapter = adapter;
		this.payfalg = payfalg;
	}

	@Override
	public final void onClick(View view) {
		// The flag is set before the message is sent, so the handler already sees the choice.
		this.adapter.layout.flag = this.payfalg;
		this.adapter.layout.handler.obtainMessage(1, this.payfalg, 0).sendToTarget();
	}
}

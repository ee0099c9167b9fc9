// Stand-in for the China Mobile MM purchase SDK: the listener it reports init, billing, query and
// unsubscribe results to (the project's IAPListener implements it).
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int statusCode, HashMap data);

	void onInitFinish(int statusCode);

	void onQueryFinish(int statusCode, HashMap data);

	void onUnsubscribeFinish(int statusCode);
}

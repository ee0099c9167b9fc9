/*
 * Once its timed entry (duration 10) expires, copies indices 1 and 2 of the server array into the
 * result board as total and win; optInt yields 0 for any missing index.
 */
package in.dalvino.hpdd.screen.bairen;

import in.dalvino.hpdd.util.TimedEntry;
import org.json.JSONArray;

final class ApplyResultAction extends TimedEntry {

	final BaiRenZjhScreen scene;
	private final JSONArray jsonArray;

	ApplyResultAction(final BaiRenZjhScreen scene, JSONArray json) {
		super(10f);
		this.scene = scene;
		this.jsonArray = json;
	}

	@Override
	public void onExpire() {
		scene.resultBoard.setAmounts(jsonArray.optInt(1),
				jsonArray.optInt(2));

		super.onExpire();
	}
}

/*
 * Once its timed entry (duration 1) expires, parses the stored string as a JSON array and passes
 * it to the scene's loadBetOptions. A parse failure is only printed, and the entry still expires.
 */
package in.dalvino.hpdd.screen.bairen;

import in.dalvino.hpdd.util.TimedEntry;
import org.json.JSONArray;
import org.json.JSONException;

final class LoadJsonAction extends TimedEntry {

	final BaiRenZjhScreen scene;
	private final String json;

	LoadJsonAction(final BaiRenZjhScreen scene, final String json) {
		super(1f);
		this.scene = scene;
		this.json = json;
	}

	@Override
	public void onExpire() {
		try {
			scene.loadBetOptions(new JSONArray(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onExpire();
	}
}

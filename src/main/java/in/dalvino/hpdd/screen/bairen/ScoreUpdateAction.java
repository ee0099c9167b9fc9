/*
 * Once its timed entry (duration 5) expires, sets the scene's count label to the JSON object's
 * "score" value as a string; optString avoids an exception when the key is missing.
 */
package in.dalvino.hpdd.screen.bairen;

import in.dalvino.hpdd.util.TimedEntry;
import org.json.JSONObject;

final class ScoreUpdateAction extends TimedEntry {

	final BaiRenZjhScreen scene;
	private final JSONObject jsonObject;

	ScoreUpdateAction(final BaiRenZjhScreen scene, JSONObject json) {
		super(5f);
		this.scene = scene;
		jsonObject = json;
	}

	@Override
	public void onExpire() {
		scene.countLabel
				.setText(jsonObject.optString("score"));
		super.onExpire();
	}
}

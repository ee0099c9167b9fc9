/*
 * Packs the player's stored fields into a JSON object under fixed keys, then opens a ProfileScreen
 * with it on the owning GameCenterScreen's stage, also passing the owner's avatar.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.ui.ProfileScreen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler that opens the profile editor, built from the current values held by
 * GameAssets.player.
 */
final class ProfileEditListener extends ClickListener {
	final GameCenterScreen owner;

	ProfileEditListener(final GameCenterScreen screen) {
		owner = screen;
	}

	@Override
	public final void clicked(final InputEvent inputEvent, final float coordinateX, final float coordinateY) {
		JSONObject profile = new JSONObject();
		try {
			profile.put("username", GameAssets.player.getTag());
			profile.put("nickname", GameAssets.player.getName());
			profile.put("pwd", GameAssets.player.getExtra());
			profile.put("diamond", GameAssets.player.getCount());
			profile.put("level", GameAssets.player.getLevel());
			profile.put("area", GameAssets.player.getText());
			profile.put("score", GameAssets.player.getTotal());
			profile.put("mood", GameAssets.player.getTitle());
			// A caption of exactly "man" picks the first label; anything else, including other
			// casing, picks the second.
			profile.put("sex", GameAssets.player.getCaption().equals("man") ? "男" : "女");
			// Any earlier profile screen is disposed before the field is replaced, so only one is
			// kept; closing is then set on the owner.
			if(owner.profileScreen != null) {
				owner.profileScreen.dispose();
			}
			owner.profileScreen = new ProfileScreen(profile, owner.game, owner.avatar);
			owner.stage.addActor(owner.profileScreen);
			owner.closing = true;
		} catch(JSONException e) {
			e.printStackTrace();
		}
		super.clicked(inputEvent, coordinateX, coordinateY);
	}
}

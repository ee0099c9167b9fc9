/*
 * Rebuilds the profile avatar from GameAssets.avatarBytes after an upload succeeds;
 * AvatarUploadTask posts it with Gdx.app.postRunnable so the textures are created on the render
 * thread.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.util.GameAssets;

final class AvatarRefreshTask implements Runnable {
	final AvatarUploadTask uploadTask;

	AvatarRefreshTask(AvatarUploadTask paramAvatarUploadTask) {
		uploadTask = paramAvatarUploadTask;
	}

	@Override
	public final void run() {
		Pixmap bitmap = new Pixmap(GameAssets.avatarBytes, 0,
				GameAssets.avatarBytes.length);
		uploadTask.owner.avatarTexture = new Texture(bitmap, false);
		uploadTask.owner.avatarTexture.setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		uploadTask.owner.avatarView
				.setDrawable(new TextureRegionDrawable(new TextureRegion(
						uploadTask.owner.avatarTexture)));
		// A second texture from the same pixmap becomes the player's avatar, and avatarImage, the
		// image handed to ProfileScreen, takes its drawable.
		GameAssets.player.setAvatar(new Image(
				new Texture(bitmap,false)));
		uploadTask.owner.avatarImage.setDrawable(GameAssets.player
				.getAvatar().getDrawable());
		// Disposed last, since both textures above are built from its pixels.
		bitmap.dispose();
	}
}

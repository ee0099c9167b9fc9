package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.TimedEntryList;

public final class CardRevealGroup extends Group implements Disposable {

	@Override
	public final void act(float delta) {
		scheduler.update(delta);
		super.act(delta);
	}

	@Override
	public final void dispose() {
		atlas.dispose();
	}

	float targetX;
	float targetY;
	Image cardImage;
	int[] regionTypes;
	GameApp game;
	Stage stage;

	TimedEntryList scheduler;

	TextureAtlas atlas;

	String[] regionNames;

}

/*
 * Plays a one-shot particle effect as a stage actor: the effect is loaded and started at
 * construction, advanced by the frame delta on each draw, and once complete the actor removes
 * itself from its parent and frees the effect.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class ParticleEffectActor extends Actor implements Disposable 
{
	ParticleEffect effect = new ParticleEffect();
	
	public ParticleEffectActor(float x, float y) {
		this("data/particle/pao.p", x, y);
	}

	ParticleEffectActor(String file, float x, float y) {
		// Images named inside the effect file are looked up in the data/particle folder.
		effect.load(Gdx.files.internal(file), Gdx.files.internal("data/particle"));
		effect.setPosition(x, y);
		effect.start();
	}
	
	public void dispose() {
		effect.dispose();
	}
	public void draw(SpriteBatch batch, float parentAlpha) {
		effect.draw(batch, Gdx.graphics.getDeltaTime());
		super.draw(batch, parentAlpha);
		if(effect.isComplete()) {
			this.remove();
			effect.dispose();
		}
	}
}

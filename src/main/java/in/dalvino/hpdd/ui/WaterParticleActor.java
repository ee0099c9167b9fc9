package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/*
 * 系统洒水的粒子效果, 播完后自行移除并释放
 */
public final class WaterParticleActor extends Actor 
{
	ParticleEffect effect = new ParticleEffect();
	
	public WaterParticleActor() {
		effect.load(Gdx.files.internal("data/particle/water.p"), Gdx.files.internal("data/particle"));
		effect.setPosition(400, 480);
		effect.start();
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

/*
 * Plays the star particle file at (400, 240); each draw also advances the effect by the frame's
 * delta time.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
 * 赢金币时全屏的星星粒子效果, 由调用者移除并释放
 */
public final class StarParticleActor extends ParticleEffectActor 
{
	public StarParticleActor() {
		super("data/particle/star.p", 400, 240);
	}
	
	public void draw(SpriteBatch batch, float parentAlpha) {
		effect.draw(batch, Gdx.graphics.getDeltaTime());
	}
}

package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

/*
 * 赢金币时全屏的星星粒子效果, 由调用者移除并释放
 */
public final class StarParticleActor extends Actor implements Disposable 
{
	ParticleEffect effect = new ParticleEffect();
	
	public StarParticleActor() {
		effect.load(Gdx.files.internal("data/particle/star.p"), Gdx.files.internal("data/particle"));
		effect.setPosition(400, 240);
		effect.start();
	}
	
	public void dispose() {
		effect.dispose();
	}
	public void draw(SpriteBatch batch, float parentAlpha) {
		effect.draw(batch, Gdx.graphics.getDeltaTime());
		super.draw(batch, parentAlpha);
	}
}

/*
 * Plays the water particle file at (400, 480), the screen's top centre.
 */
package in.dalvino.hpdd.ui;

/*
 * 系统洒水的粒子效果, 播完后自行移除并释放
 */
public final class WaterParticleActor extends ParticleEffectActor 
{
	public WaterParticleActor() {
		super("data/particle/water.p", 400, 480);
	}
}

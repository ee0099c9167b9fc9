/*
 * When its 5.0 timed entry expires, detaches the star particle actor that OpenResultTask created
 * and then disposes it.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.ui.StarParticleActor;
import in.dalvino.hpdd.util.TimedEntry;

final class DisposeResultTask extends TimedEntry
{
	private final StarParticleActor panel;
	final OpenResultTask openTask;

	DisposeResultTask(OpenResultTask openTask, StarParticleActor panel)
	{
		super(5.0F);
		this.openTask = openTask;
		this.panel = panel;
	}

	@Override
	public final void onExpire()
	{
		this.panel.remove();
		this.panel.dispose();
		super.onExpire();
	}
}

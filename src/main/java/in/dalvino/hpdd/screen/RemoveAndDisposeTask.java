/*
 * After a delay value of 6, removes the star particle actor from its parent and then disposes it.
 * Removing first keeps the stage from drawing an effect that has already been disposed.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.ui.StarParticleActor;
import in.dalvino.hpdd.util.TimedEntry;

final class RemoveAndDisposeTask extends TimedEntry {
    RemoveAndDisposeTask(ShowEmptyHintTask scene, StarParticleActor effect) {
        super(6);
        this.host = scene;
        this.effect = effect;
    }

    private final StarParticleActor effect;
    final ShowEmptyHintTask host;

    @Override
    public void onExpire() {
        effect.remove();
        effect.dispose();
        super.onExpire();
    }
}

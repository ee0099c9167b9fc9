/*
 * Runnable that plays a particle effect at a seat's position on the room's root group, then
 * updates that seat's combo from the fourth element of a JSON array. optInt(3) gives 0 when that
 * element is missing or not numeric.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import in.dalvino.hpdd.ui.ParticleEffectActor;
import in.dalvino.hpdd.ui.PlayerSeat;

import org.json.JSONArray;

final class AddActorRunnable implements Runnable {
    final RoomScreen scene;

    AddActorRunnable(RoomScreen scene, PlayerSeat card, JSONArray data) {
        this.scene = scene;
        this.card = card;
        this.data = data;
    }

    private final PlayerSeat card;
    private final JSONArray data;

    @Override
    public void run() {
        Actor sawDustEffect = new ParticleEffectActor(card.getPosition()[0], card.getPosition()[1]);
        scene.rootGroup.addActor(sawDustEffect);
        card.updateCombo(data.optInt(3));
    }
}

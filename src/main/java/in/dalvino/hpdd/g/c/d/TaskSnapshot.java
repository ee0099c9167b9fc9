/*
 * Holds the preferences map named by PrefTaskStore.prefsName, as read at construction.
 */
package in.dalvino.hpdd.g.c.d;

import com.badlogic.gdx.Gdx;

import java.util.Map;

public final class TaskSnapshot {
	Map<String, ?> values;

	public TaskSnapshot() {
		values = Gdx.app.getPreferences(PrefTaskStore.prefsName).get();
	}
}

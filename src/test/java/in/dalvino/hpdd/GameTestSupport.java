package in.dalvino.hpdd;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts ZJHGame as the launcher does: no libGDX natives (none exist for Arm), EGL answered by the shadow. */
public final class GameTestSupport {
    /** The game that ZJHGame's onCreate built. */
    public static GameApp startGame() {
        return start().get().game;
    }

    static ActivityController<ZJHGame> start() {
        // Must be set before the activity is built, or libGDX tries to load its natives.
        GdxNativesLoader.disableNativesLoading = true;
        return Robolectric.buildActivity(ZJHGame.class).setup();
    }

    /** libGDX keeps its statics across tests in one sandbox. */
    public static void clearGdx() {
        // Cleared so the next test's ZJHGame sets these anew instead of finding the previous
        // test's objects.
        Gdx.app = null;
        Gdx.files = null;
        Gdx.graphics = null;
        Gdx.input = null;
        Gdx.net = null;
        Gdx.audio = null;
        Gdx.gl = null;
        Gdx.gl10 = null;
        Gdx.gl11 = null;
        Gdx.gl20 = null;
    }
}

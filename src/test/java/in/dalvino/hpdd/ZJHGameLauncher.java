package in.dalvino.hpdd;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the launcher activity ZJHGame under Robolectric and prints what its onCreate built:
 * mvn -B test -Dtest=ZJHGameLauncher
 * (the name keeps it out of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGdxAndroidGraphics.class)
public class ZJHGameLauncher {

    @Test
    public void start() {
        ZJHGame activity = GameTestSupport.start().get();
        GameApp game = activity.game;
        View glView = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        System.out.println("ZJHGame started: " + activity.getClass().getName());
        System.out.println("  game:             " + game.getClass().getName() + " (libGDX Game)");
        System.out.println("  GL view:          " + glView.getClass().getName() + " in the content's RelativeLayout");
        System.out.println("  handlers:         message " + game.messageHandler.getClass().getSimpleName()
                + ", dialog " + game.dialogHandler.getClass().getSimpleName()
                + ", event " + game.eventHandler.getClass().getSimpleName()
                + ", toast " + game.toastHandler.getClass().getSimpleName());
        System.out.println("  battery receiver: " + activity.batteryReceiver.getClass().getSimpleName() + " (registered)");
        System.out.println("  feedback:         " + activity.feedbackAgent.getClass().getName());
        System.out.println("  image picker:     " + activity.photoPicker.getClass().getName());
        System.out.println("  libGDX:           Gdx.app=" + Gdx.app.getClass().getSimpleName()
                + ", Gdx.graphics=" + Gdx.graphics.getClass().getSimpleName() + ", Gdx.gl=" + Gdx.gl);
        System.out.println("GameApp.create() waits for the GL surface, which Robolectric never creates:"
                + " the loading screen, login and the table do not start here.");
        GameTestSupport.clearGdx();
    }
}

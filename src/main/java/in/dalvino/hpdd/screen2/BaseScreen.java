package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * Common base of the game's screens: holds the game that shows them. The lifecycle methods do
 * nothing here; the screens override the ones they need and call up to these.
 */
public abstract class BaseScreen<T extends Game> implements Screen {
    public final T game;

    public BaseScreen(T game) {
        this.game = game;
    }

    /**
     * These empty defaults let a screen override only the hooks it needs.
     */
    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}

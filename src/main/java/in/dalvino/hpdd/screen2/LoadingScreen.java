/*
 * Serves as the asset-loading screen. It starts the loading assets, draws a loading panel on an
 * 800x480 stage and polls the asset manager on each frame. When loading completes, it finishes the
 * panel and queues EnterMainAction on its own ticker, which opens the login screen a second later.
 * A quit dialog is kept at zero scale and is shown while the back key is held.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntryList;
import in.dalvino.hpdd.ui.LoadingPanel;
import in.dalvino.hpdd.ui.MainMenuPanel;

public final class LoadingScreen extends BaseScreen<GameApp> {
    /**
     * Guards the completion step, because AssetManager.update keeps returning true on every frame
     * after loading has ended.
     */
    boolean loaded = false;
    /**
     * Holds timed entries such as EnterMainAction and is advanced from render with the frame
     * delta.
     */
    TimedEntryList ticker;

    Stage stage;
    LoadingPanel loadingPanel;
    MainMenuPanel exitDialog;

    public LoadingScreen(GameApp app) {
        super(app);

        GameAssets.loadLoadingAssets();
        this.ticker = new TimedEntryList();
        // Fixed 800x480 virtual size; the false argument leaves the aspect ratio unlocked.
        this.stage = new Stage(800, 480, false);
        this.loadingPanel = new LoadingPanel(false, false);
        this.exitDialog = new MainMenuPanel(app, false, null);
        this.stage.addActor(this.loadingPanel);
        this.stage.addActor(this.exitDialog);
        // Zero scale hides the dialog until showMessage is called.
        this.exitDialog.addAction(Actions.scaleTo(0f, 0f));
        GameUtils.initTaskConfig();
    }

    @Override
    public final void dispose() {
        this.exitDialog.dispose();
        this.loadingPanel.dispose();
        this.stage.clear();
        this.stage.dispose();
        System.gc();
    }

    @Override
    public final void render(float d) {
        // 16384 is GL_COLOR_BUFFER_BIT, so only the color buffer is cleared.
        Gdx.gl.glClear(16384);
        this.stage.act(Gdx.graphics.getDeltaTime());
        this.stage.draw();
        // update() loads part of the queued assets on each call and returns true once all of them
        // are done.
        if ((GameAssets.assetManager.update()) && (!this.loaded)) {
            this.loaded = true;
            this.loadingPanel.complete();
            this.ticker.add(new EnterMainAction(this));
        }
        // Keycode 4 is libGDX's BACK key; isKeyPressed stays true on every frame the key is held,
        // so showMessage is called on each of those frames.
        if (Gdx.input.isKeyPressed(4)) {
            this.exitDialog.showMessage("您是否真的要退出游戏吗？", 1);
        }
        this.ticker.update(d);

        super.render(d);
    }

    @Override
    public final void show() {
        this.loadingPanel.setMessage("加载资源中...");
        this.loadingPanel.show();
        Gdx.input.setInputProcessor(this.stage);
        super.show();
    }
}

package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.InputProcessor;
import in.dalvino.hpdd.GameApp;

/**
 * Input processor that reacts only when the back key is released, sending the "[30]" socket
 * message, the same one the leave button sends. Every handler returns false, so all events,
 * including the back key, still pass on to any later processor in a multiplexer.
 */
final class BackKeyInput implements InputProcessor {

	final BaiRenZjhScreen scene;

	BackKeyInput(BaiRenZjhScreen scene2d) {
		this.scene = scene2d;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Handled on key release; keyDown ignores the back key entirely.
		if (keycode == com.badlogic.gdx.Input.Keys.BACK) {
			scene.game.socket
					.emit("[30]");

		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

}

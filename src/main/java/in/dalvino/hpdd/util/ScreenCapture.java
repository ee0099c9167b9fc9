/*
 * Reads the current framebuffer into an RGBA Pixmap, flips it upright and passes it to PngEncoder.
 * It returns the JPEG bytes, or null if encoding throws, and must run on the thread owning the GL
 * context.
 */
package in.dalvino.hpdd.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ScreenCapture {
	public static byte[] captureScreen() {
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		Gdx.gl.glPixelStorei(3333, 1);
		Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		ByteBuffer pixels = pixmap.getPixels();
		Gdx.gl.glReadPixels(0, 0, w, h, 6408, 5121, pixels);
		byte[] lines = new byte[w * h * 4];
		int leng = w * 4;
		// flip rows vertically: GL reads bottom-up
		for (int i = 0; i < h; ++i) {
			// Output row i copies source row h-1-i, so with h = 3, rows 2, 1 and 0 become rows 0,
			// 1 and 2.
			pixels.position((h - i - 1) * leng);
			pixels.get(lines, i * leng, leng);
		}
		// clear resets the position to 0, so put overwrites the pixmap's own buffer from its
		// start.
		pixels.clear();
		pixels.put(lines);
		byte[] bs = null;
		try {
			bs = PngEncoder.encodePixmap(pixmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Disposal also runs when encoding failed, freeing the pixmap's native memory.
		pixmap.dispose();
		return bs;
	}
}

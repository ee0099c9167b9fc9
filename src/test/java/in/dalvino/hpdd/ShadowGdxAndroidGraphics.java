package in.dalvino.hpdd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's EGL, which Robolectric lacks: libGDX's AndroidGraphics.checkGL20() asks EGL whether
 * GLES 2.0 is there (javax.microedition.khronos.egl is never loaded into Robolectric's sandbox, so the real call
 * hits native code). This answers "yes", as a GLES 2.0 device does, so ZJHGame builds its GL view.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowGdxAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}

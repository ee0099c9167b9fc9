package in.dalvino.hpdd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the libGDX login screen, whose stage and labels need GL natives that do not exist here: it records
 * what GameApp's connection code tells it.
 */
@Implements(className = "in.dalvino.hpdd.screen2.LoginScreen", isInAndroidSdk = false)
public class ShadowLoginScreen {
    /**
     * Each call appends one token, so a test reads the order of calls, e.g. "connecting;error;".
     */
    public String status = "";

    @Implementation
    protected void __constructor__(GameApp app) {
    }

    @Implementation
    protected void showConnecting() {
        status += "connecting;";
    }

    @Implementation
    protected void onConnected() {
        status += "connected;";
    }

    @Implementation
    protected void showConnectError() {
        status += "error;";
    }
}

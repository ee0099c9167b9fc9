package in.dalvino.ee.event;

import android.os.Bundle;

/**
 * Receives the platform configuration that the server's init answer gives, or why it failed.
 */
public interface ConfigEvent {
	public void success(Bundle config);

	public void error(String msg);
}

/*
 * Resolves a folder under a dcim directory at the external storage root; CameraHelper uses it
 * below API level 8.
 */
package in.dalvino.hpdd.common.camera;

import android.os.Environment;

import java.io.File;

public final class DcimStorageDirectory extends StorageDirectory {
    @Override
    public File resolve(String folder) {
        return new File(Environment.getExternalStorageDirectory() + "/dcim/" + folder);
    }
}

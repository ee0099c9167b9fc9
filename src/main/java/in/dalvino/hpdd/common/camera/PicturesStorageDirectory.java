/*
 * Resolves a folder inside the shared public Pictures directory on external storage; CameraHelper
 * uses it from API level 8 up.
 */
package in.dalvino.hpdd.common.camera;

import android.os.Environment;

import java.io.File;

public final class PicturesStorageDirectory extends StorageDirectory {
    @Override
    public File resolve(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
    }
}

/*
 * Strategy that maps a folder name to a File on external storage.
 */
package in.dalvino.hpdd.common.camera;

import java.io.File;

abstract class StorageDirectory {
    public abstract File resolve(final String folder);
}

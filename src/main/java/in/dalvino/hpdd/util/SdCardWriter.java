/*
 * Writes a byte range to a file under sdCardPath on a background thread. It refuses names that
 * resolve outside that directory and creates the directory if needed. A file that already exists
 * is left as it is.
 */
package in.dalvino.hpdd.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SdCardWriter implements Runnable {
	private final byte[] data;
	private final String fileName;
	private final int length;
	
	SdCardWriter(String fileName, byte[] data, int length) {
		this.fileName = fileName;
		this.data = data;
		this.length = length;
	}
	
	public final void run(){
		try {
			String pathName = GameUtils.sdCardPath;
			File path = new File(pathName);
			File file = new File(pathName + fileName);
			// Rejects names such as ../x that resolve outside the base directory, before anything
			// is created.
			if (!isInsideBase(path, file)) {
				Log.e("TestFile", "Error on writeFilToSD.");
				return;
			}
			if (!path.exists()) {
				Log.d("TestFile", "Create the path:" + pathName);
				// mkdir creates only the last directory level; if it fails, the file creation
				// below throws and the error is logged.
				path.mkdir();
			}
			
			// Existing files are never overwritten, so the cache keeps the first version saved
			// under a name.
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + fileName);
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(data, 0, length);
				fos.close();
			}
		} catch (Exception e) {
			Log.e("TestFile", "Error on writeFilToSD.");
			e.printStackTrace();
		}
	}

	/**
	 * Compares canonical paths, with a trailing separator added to the base so that a sibling
	 * directory sharing its prefix is not accepted. Resolution failure returns false.
	 */
	private static boolean isInsideBase(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return filePath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}

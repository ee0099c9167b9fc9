/*
 * Reads a cached file from under sdCardPath and passes its bytes to the callback. Names that
 * resolve outside that directory report null. A missing file is handed to loadAvatarAsync, which
 * downloads it and caches it for the next load.
 */
package in.dalvino.hpdd.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import in.dalvino.hpdd.callback.DataCallback;

final class LocalFileLoader implements Runnable {
	private final DataCallback callback;
	private final String fileName;
	
	LocalFileLoader(String fileName, DataCallback callback) {
		this.fileName = fileName;
		this.callback = callback;
	}

	public final void run() {
		File file = new File(GameUtils.sdCardPath + fileName);
		byte buff[] = new byte[1024 * 50];

		// For example, a name with ../ resolves outside the base and reports null with length 0.
		if (!isInsideBase(new File(GameUtils.sdCardPath), file)) {
			callback.onData(null, 0);
			return;
		}

		if (!file.exists()) {
			GameUtils.loadAvatarAsync(fileName, callback);
			return;
		}
		
		FileInputStream fis = null;
		int n = 0;
		try {
			try{
				fis = new FileInputStream(file);
				int len = 0;
				while((len = fis.read(buff, n, buff.length - n)) != -1){
					n += len;
					// Doubling when full keeps read from ever getting a zero-length request. A
					// file of exactly 51200 bytes grows the buffer to 102400 before the final read
					// returns -1.
					if (n == buff.length) {
						buff = Arrays.copyOf(buff, buff.length * 2);
					}
				}
				fis.close();
				callback.onData(buff, n);
			}catch(Exception e){
				callback.onData(null, 0);
				e.printStackTrace();
			}
		} finally {
			  try {
				  if(fis!= null)
					  fis.close();
			  } catch (IOException e) {
				  e.printStackTrace();
			  }
		}
	}

	/**
	 * Compares canonical paths, with a separator appended to the base so that a sibling such as
	 * qhzjhX does not match. The base itself does not count as inside. A resolution failure
	 * returns false.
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

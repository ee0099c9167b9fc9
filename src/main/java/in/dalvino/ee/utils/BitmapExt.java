/*
 * Loads bitmaps through a two-level memory cache and falls back to an HTTP download. The hard
 * LruCache holds up to a quarter of the app's memory class in bytes. Entries it drops move into a
 * soft-reference map capped at 15. getBitmap first trims the file cache on external storage and
 * creates the memory caches if needed. On a miss it downloads the image, writes it as a JPEG file,
 * then caches it in memory. getMemoryCache and addBitmapToCache need memoryCacheInit to have run
 * first, because both caches are created there.
 */
package in.dalvino.ee.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class BitmapExt {
	public interface bitmapEvent {
		public void loadSuccess(Bitmap bitmap);
	}

	private static final String CACHEDIR = "qhmallcache";
	private static final String CACHENAME = ".cavacn";
	private static final int MB = 1024 * 1024;
	/**
	 * One value serves two roles: a 10 MB cap on cached files and, through FREE_CACHE, a 10 MB
	 * minimum of free storage.
	 */
	private static final int CACHE_SIZE = 10;
	private static final int FREE_CACHE = CACHE_SIZE;
	private static final String TAG = "BitmapExt";
	private static final int SOFT_CACHE_SIZE = 15;

	/**
	 * Sorts by ascending lastModified, so the oldest files come first in removeCache.
	 */
	static class FileLastModifSort implements Comparator<File> {
		@Override
		public int compare(File arg0, File arg1) {
			if (arg0.lastModified() > arg1.lastModified()) {
				return 1;
			} else if (arg0.lastModified() == arg1.lastModified()) {
				return 0;
			}
			return -1;
		}
	}

	static class FlushedInputStream extends FilterInputStream {
		protected FlushedInputStream(InputStream inputStream) {
			super(inputStream);
		}

		/**
		 * Repeats until n bytes are skipped. When the wrapped skip returns 0, it reads one byte to
		 * test for end of stream, counting it as skipped or stopping. With n = 10 and skips of 4
		 * then 0, a successful read brings the total to 5 and the loop goes on. End of stream
		 * returns fewer than n.
		 */
		@Override
		public long skip(long n) throws IOException {
			long totalBytesSkipped = 0L;
			while (totalBytesSkipped < n) {
				long bytesSkipped = in.skip(n - totalBytesSkipped);
				if (bytesSkipped == 0L) {
		  			  int by = read();
		  			  if (by < 0) {
		  				  break; 
		  			  } else {
		  				  bytesSkipped = 1; 
		  			  }
				}
				totalBytesSkipped += bytesSkipped;
			}
			return totalBytesSkipped;
		}
	}

	/**
	 * Uses access order, so a get also moves the entry to the newest end.
	 */
	static LinkedHashMap<String, SoftReference<Bitmap>> mSoftCache;
	private static boolean isInit = false;

	private static LruCache<String, Bitmap> bitmapCache;

	public static void addBitmapToCache(String key, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (bitmapCache) {
				bitmapCache.put(key, bitmap);
			}
		}
	}

	public static Bitmap cacheBitmap(String url) {

		return null;
	}

	/**
	 * Keeps only the last path segment, so ".../img/a.png" becomes "a.png.cavacn". URLs that end
	 * in the same segment share one file name.
	 */
	public static String convertFileName(String str) {
		String tmp[] = str.split("/");
		return tmp[tmp.length - 1] + CACHENAME;
	}

	/**
	 * Returns null for a status other than 200, a missing entity, a protocol or I/O error, or data
	 * the decoder cannot read.
	 */
	public static Bitmap downLoadBitmap(String url) {
		Bitmap bitmap = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		InputStream inputStream = null;
		HttpEntity entity = null;
		try {
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				Log.e(TAG, "response status code " + statusCode);
				return bitmap;
			} else {
				entity = response.getEntity();
				if (entity == null) {
					return bitmap;
				} else {
					inputStream = entity.getContent();
					bitmap = BitmapFactory.decodeStream(new FlushedInputStream(
							inputStream));
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// abort runs on every path. The stream close, consumeContent and connection shutdown
			// run only once a content stream was opened.
			httpGet.abort();
			if (inputStream != null) {
				try {
					inputStream.close();
					entity.consumeContent();
				} catch (IOException e) {
					e.printStackTrace();
				}
				httpClient.getConnectionManager().shutdown();
			}
		}
		return bitmap;
	}

	/**
	 * Free megabytes, truncated: 100000 available blocks of 4096 bytes give 409,600,000 /
	 * 1,048,576 ≈ 390.6, which returns 390.
	 */
	private static int freeSpace() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat
				.getBlockSize()) / MB;
		return (int) sdFreeMB;
	}

	public static Bitmap getBitmap(Context context, String url) {
		// The file cache is trimmed on every call, before any lookup, so each call scans the cache
		// directory.
		removeCache(getDirectory());
		if (!isInit) {
			memoryCacheInit(context);
		}
		Bitmap bitmap = getMemoryCache(url);
		if (bitmap == null) {
			bitmap = cacheBitmap(url);
			if (bitmap == null) {
				bitmap = downLoadBitmap(url);
				if (bitmap == null) {
					return bitmap;
				} else {
					saveBitmap(bitmap, url);
				}
			}
			addBitmapToCache(url, bitmap);
		}
		return bitmap;
	}

	/**
	 * Runs the blocking lookup on a new thread and always returns null at once. The bitmap, which
	 * may be null, reaches event.loadSuccess on that worker thread.
	 */
	public static Bitmap getBitmap(final Context context, final String url,
			final bitmapEvent event) {
		new Thread(new Runnable() {
			public void run() {
				Bitmap bmp = BitmapExt.getBitmap(context, url);
				if (event != null) {
					event.loadSuccess(bmp);
				}
			}
		}).start();
		return null;
	}

	private static String getDirectory() {
		String dir = getSDPath() + "/" + CACHEDIR;
		return dir;
	}

	public static Bitmap getMemoryCache(String key) {
		Bitmap bitmap;
		synchronized (bitmapCache) {
			bitmap = bitmapCache.get(key);
			if (bitmap != null) {
				// 如果找到的话，把元素移到LinkedHashMap的最前面，从而保证在LRU算法中是最后被删除
				bitmapCache.remove(key);
				bitmapCache.put(key, bitmap);
				return bitmap;
			}
		}

		// 如果硬引用缓存中找不到，到软引用缓存中找
		synchronized (mSoftCache) {
			// A soft hit moves the bitmap back into the hard cache and drops the soft entry. A
			// cleared reference is removed and the method returns null.
			SoftReference<Bitmap> bitmapReference = mSoftCache.get(key);
			if (bitmapReference != null) {
				bitmap = bitmapReference.get();
				if (bitmap != null) {
					// 将图片移回硬缓存
					bitmapCache.put(key, bitmap);
					mSoftCache.remove(key);
					return bitmap;
				} else {
					mSoftCache.remove(key);
				}
			}
		}
		return null;
	}

	/**
	 * Returns an empty string when external storage is not mounted.
	 */
	private static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		if (sdDir != null) {
			return sdDir.toString();
		} else {
			return "";
		}
	}

	public static void memoryCacheInit(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		int memClass = activityManager.getMemoryClass();
		// The capacity is in bytes: a memory class of 64 gives 64 × 1,048,576 / 4 = 16,777,216.
		final int hardCacheSize = memClass * MB / 4; // 硬引用缓存容量，分配出总内存大小的1/4给硬引用缓存

		bitmapCache = new LruCache<String, Bitmap>(hardCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Measures entries in bytes to match the capacity. For example, a bitmap with 400
				// row bytes and 100 rows counts 40,000.
				if (value != null)
					// 在每次存入缓存时调用
					return value.getRowBytes() * value.getHeight();
				else
					return 0;
			}

			@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				if (oldValue != null) {
					// 当硬引用缓存容量已满时，会使用LRU算法将最近没有被使用的图片转入软引用缓存
					mSoftCache.put(key, new SoftReference<Bitmap>(oldValue));
				}
			}

		};

		mSoftCache = new LinkedHashMap<String, SoftReference<Bitmap>>(
				SOFT_CACHE_SIZE, 0.75f, true) {

			private static final long serialVersionUID = 6040103833179483725L;

			@Override
			protected boolean removeEldestEntry(
					Map.Entry<String, SoftReference<Bitmap>> eldest) {
				// After an insert pushes the map past 15 entries, the least recently accessed
				// entry is dropped.
				if (size() > SOFT_CACHE_SIZE) {
					// 当Map中的数据量大于指定的缓存个数的时候，自动移除最老的数据
					return true;
				} else {
					return false;
				}
			}
		};
		isInit = true;
	}

	/**
	 * Returns true when the directory cannot be listed and false when storage is not mounted.
	 * Otherwise it returns whether more than 10 MB are free after trimming. Trimming runs when
	 * cache files pass 10 MB or free space drops below 10 MB. With 20 files, removeFactor is
	 * (int)(8 + 1) = 9. Of the 9 oldest files, only those whose names contain CACHENAME are
	 * deleted.
	 */
	private static boolean removeCache(String dirPath) {
		File dir = new File(dirPath);
		File[] files = dir.listFiles();
		if (files == null)
			return true;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			return false;
		int dirSize = 0;
		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().contains(CACHENAME)) {
				dirSize += files[i].length();
			}
		}
		if (dirSize > CACHE_SIZE * MB || FREE_CACHE > freeSpace()) {
			int removeFactor = (int) ((0.4 * files.length) + 1);
			Arrays.sort(files, new FileLastModifSort());
			for (int i = 0; i < removeFactor && i < files.length; i++) {
				if (files[i].getName().contains(CACHENAME)) {
					files[i].delete();
				}
			}
		}
		if (freeSpace() > CACHE_SIZE) {
			return true;
		}
		return false;
	}

	/**
	 * Nothing is written when less than 10 MB is free. Every image is stored as a quality-100 JPEG
	 * under its converted name, and write failures are only logged.
	 */
	public static void saveBitmap(Bitmap bitmap, String url) {
		if (bitmap == null) {
			return;
		}
		if (FREE_CACHE > freeSpace()) {
			return;
		}
		String filename = convertFileName(url);
		String dir = getDirectory();
		File dirFile = new File(dir);
		if (!dirFile.exists())
			dirFile.mkdirs();
		File file = new File(dir + "/" + filename);
		try {
			file.createNewFile();
			OutputStream outStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			Log.w("ImageFileCache", "FileNotFoundException");
		} catch (IOException e) {
			Log.w("ImageFileCache", "IOException");
		}
	}

	/**
	 * Setting the time to now moves that file to the end of removeCache's oldest-first order.
	 */
	public static void updateFileTime(String dir) {
		File file = new File(dir);
		long newModifiedTime = System.currentTimeMillis();
		file.setLastModified(newModifiedTime);
	}

	/**
	 * Clears only the soft map. The hard LruCache keeps its entries.
	 */
	public void clearCache() {
		mSoftCache.clear();
	}

}

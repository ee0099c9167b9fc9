/*
 * Turns a libGDX Pixmap into JPEG bytes by first assembling an uncompressed PNG in memory, then
 * letting BitmapFactory decode it and Bitmap compress it. encodePixmap builds the IHDR chunk.
 * buildImageData fills raw scanlines and wraps them through ZlibStoredEncoder into an IDAT chunk,
 * followed by an empty IEND. writeChunk frames each chunk, and updateCrc supplies its checksum.
 */
package in.dalvino.hpdd.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PngEncoder {
	/**
	 * Built on the first updateCrc call and reused by every later call.
	 */
	static int[] crcTable = null;
	/**
	 * Folds bytes into a running CRC-32 register; the caller seeds it with -1 and inverts the
	 * final value, as writeChunk does.
	 */
	private static int updateCrc(int val, byte[] chunkData) {
		if (crcTable == null) {
			crcTable = new int[256];
			for (int i = 0; i < 256; ++i) {
				int c = i;
				for (int j = 0; j < 8; ++j) {
					if ((c & 0x1) > 0)
						c = c >>> 1 ^ 0xedb88320;
					else
						c >>>= 1;

				}
				crcTable[i] = c;
			}

		}
		for (int i = 0; i < chunkData.length; ++i)
			val = crcTable[(chunkData[i] ^ val) & 0xff] ^ val >>> 8;

		return val;
	}

	public static byte[] encodePixmap(Pixmap pixmap) throws IOException {
		int sampleSize = 1;
		byte[] signature = { (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A };
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		ByteArrayOutputStream bs = new ByteArrayOutputStream(13);
		DataOutputStream ds = new DataOutputStream(bs);
		ds.writeInt(width);
		ds.writeInt(height);
		// IHDR body: 8 bits per sample, colour type 6 (RGBA), then compression, filter and
		// interlace methods 0, making 13 bytes after width and height.
		ds.writeByte(8);
		ds.writeByte(6);
		ds.writeByte(0);
		ds.writeByte(0);
		ds.writeByte(0);
		byte[] header = writeChunk("IHDR", bs.toByteArray());

		byte[] dat = buildImageData(pixmap);

		byte[] trl = writeChunk("IEND", new byte[0]);

		ByteArrayOutputStream png = new ByteArrayOutputStream(header.length
				+ dat.length + trl.length + signature.length);
		png.write(signature);
		png.write(header);
		png.write(dat);
		png.write(trl);

		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		int outHeight = op.outHeight;
		int outWidth = op.outWidth;
		if (outHeight > 800 || outWidth > 480) {
			sampleSize = Math.round(outHeight / 800.0F);
			int widthRatio = Math.round(outWidth / 480.0F);
			if (sampleSize >= widthRatio) {
				sampleSize = widthRatio;
			}
		}
		op.inSampleSize = sampleSize;
		op.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeByteArray(png.toByteArray(), 0,
				png.toByteArray().length, op);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The returned bytes are JPEG at quality 30, not PNG, so the result is lossy and carries
		// no transparency.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
		byte[] imageInByte = baos.toByteArray();

		return imageInByte;
	}

	private static byte[] writeChunk(String type, byte[] data)
			throws IOException {
		ByteArrayOutputStream bas = new ByteArrayOutputStream(data.length + 12);
		DataOutputStream ds = new DataOutputStream(bas);
		// Chunk layout: a 4-byte big-endian data length, a 4-byte type, the data, then a CRC over
		// type and data only. An empty IEND chunk is therefore 12 bytes.
		ds.writeInt(data.length);
		byte[] dat = new byte[4];
		for (int i = 0; i < 4; ++i) {
			// The type needs at least four characters, and only the low byte of each is kept.
			dat[i] = ((byte) type.charAt(i));
		}
		ds.write(dat);
		ds.write(data);
		int crc = updateCrc(-1, dat);
		crc = updateCrc(crc, data);
		crc = (crc ^ 0xFFFFFFFF);
		ds.writeInt(crc);
		return bas.toByteArray();
	}

	private static byte[] buildImageData(Pixmap pixmap)
			throws IOException {
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		// Each row takes one filter byte plus four bytes per pixel, so a 2×3 image needs 3 × (1 +
		// 8) = 27 bytes.
		byte[] imageData = new byte[width * height * 4 + height];
		int ptr = 0;
		for (int y = 0; y < height; ++y) {
			// Filter byte 0 leaves the row's pixel bytes unfiltered.
			imageData[(ptr++)] = 0;
			for (int x = 0; x < width; ++x) {
				int p = pixmap.getPixel(x, y);
				int c = (p & 0xffffffff);
				// Pixel bytes are written most significant first, giving R, G, B, A order for an
				// RGBA8888 pixel value.
				imageData[(ptr++)] = ((byte) (c >> 24 & 0xFF));
				imageData[(ptr++)] = ((byte) (c >> 16 & 0xFF));
				imageData[(ptr++)] = ((byte) (c >> 8 & 0xFF));
				imageData[(ptr++)] = ((byte) (c & 0xFF));
			}
		}
		imageData = (ZlibStoredEncoder
				.encodeZlibStored(imageData));
		return writeChunk("IDAT", imageData);
	}
}

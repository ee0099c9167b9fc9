/*
 * Image helpers for the camera flow. readOrientation maps a JPEG's EXIF orientation tag to a
 * rotation in degrees. rotateAndFit applies that rotation and draws the result into a new small
 * bitmap. In CROP mode the largest centered square is taken and scaled to 120x120. In FIT mode the
 * whole image is scaled so that its longer side becomes 120.
 */
package in.dalvino.hpdd.common.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Log;

public final class ImageUtils {
    /**
     * Returns 0 for a normal or missing tag, for any flip or transpose value, and when the file
     * cannot be read, because the exception is swallowed.
     */
    public static int readOrientation(final String imagePath) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            }
        } catch (Exception e) {
        }
        return rotate;
    }

    /**
     * The input bitmap is not recycled here; CameraHelper recycles it after this call returns.
     */
    public static Bitmap rotateAndFit(Bitmap bitmap, final CropMode mode, int rotate) {
        Matrix matrix = new Matrix();
        matrix.preRotate(rotate);
        // For 90 or 270 degrees the width and height swap, so the crop below works on the rotated
        // size.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        final int width = rotated.getWidth();
        final int height = rotated.getHeight();
        Rect srcRect = null;

        {
            if (mode == CropMode.CROP) {
                // Landscape keeps the full height and cuts equal strips from the left and right;
                // the 1.f factor keeps the square side equal to the height. Example: 400x300 gives
                // srcLeft 50 and the rect (50,0)-(350,300).
                if (((float) width / (float) height) > 1) {
                    // 取高
                    int srcLeft = (width - (int) ((float) height * 1.f)) / 2;
                    srcRect = new Rect(srcLeft, 0, srcLeft + (int) ((float) height * 1.f), height);
                } else {
                    // 取宽
                    int srcLeft = (height - (int) ((float) width / 1.f)) / 2;
                    srcRect = new Rect(0, srcLeft, width, srcLeft + (int) ((float) width / 1.f));
                }
            } else {
                // FIT uses the whole rotated image as its source.
                srcRect = new Rect(0, 0, width, height);
            }
        }

        Log.i("srcRect", srcRect.toString());

        // Used directly as the pixel size of the output bitmap.
        final int boundBoxInDp = 120;
        final Rect dstRect;
        {
            int bitmapWidth = rotated.getWidth();
            int bitmapHeight = rotated.getHeight();

            if (mode == CropMode.FIT) {
                // Example: a 400x300 image in FIT gives a ratio of 1.333 and a 120x90 output;
                // 300x400 gives 0.75 and 90x120.
                float bitmapRatio = bitmapWidth / (float) bitmapHeight;
                if (bitmapRatio > 1) {
                    dstRect = new Rect(0, 0, boundBoxInDp, (int) (boundBoxInDp / bitmapRatio));
                } else {
                    dstRect = new Rect(0, 0, (int) (boundBoxInDp * bitmapRatio), boundBoxInDp);
                }
            } else {
                // CROP always draws into a 120x120 square, which matches the square source rect.
                dstRect = new Rect(0, 0, boundBoxInDp, boundBoxInDp);
            }
        }
        Log.i("dstRect", dstRect.toString());

        Bitmap output = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        // drawBitmap scales srcRect into dstRect with bitmap filtering to produce the final
        // thumbnail.
        canvas.drawBitmap(rotated, srcRect, dstRect, paint);
        return output;
    }
}

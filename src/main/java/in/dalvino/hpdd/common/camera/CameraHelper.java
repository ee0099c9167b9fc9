/*
 * Gets a photo for an activity, either by a gallery pick or by a camera capture, and turns it into
 * avatar bytes. launchIntent records the mode. For a capture it also creates a temp JPEG file,
 * keeps its path in imagePath and passes that file to the camera as its output. A pick result is
 * read with getPickedBytes and the returned Uri; a capture is read with getCapturedBytes, which
 * uses the kept file. Both paths rotate the image and center-crop it to 120x120 through
 * ImageUtils. They then convert it with GameUtils.circularBitmapToPng and also store the result in
 * GameAssets.avatarBytes.
 */
package in.dalvino.hpdd.common.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Starts pick or capture intents for an activity and turns the result into circular PNG bytes,
 * also stored in GameAssets.avatarBytes.
 */
public final class CameraHelper {
    /**
     * Last mode passed to launchIntent: 1 for capture, 2 for pick. It is 0 until the first launch.
     */
    private int captureMode;
    /**
     * Absolute path of the capture temp file. It is null when no capture is pending, when file
     * creation failed, or once getCapturedBytes has consumed it.
     */
    private String imagePath;
    /**
     * Chosen once in the constructor by API level; resolve("") gives the folder used for capture
     * files.
     */
    private StorageDirectory storageDir = null;

    private Activity activity;

    public CameraHelper(Activity activity) {
        this.activity = activity;
        // API level 8 and up use the public Pictures directory; older levels use a dcim folder
        // under the external storage root.
        if (Build.VERSION.SDK_INT >= 8) {
            storageDir = new PicturesStorageDirectory();
        } else {
            storageDir = new DcimStorageDirectory();
        }
    }

    public final int getCaptureMode() {
        return this.captureMode;
    }

    /**
     * Any mode other than 1 or 2 leaves intent null, so nothing is started, but the mode is still
     * recorded.
     */
    public final void launchIntent(int mode, int requestCode) {
        Intent intent = null;
        this.captureMode = mode;
        switch (mode) {
        case 2:
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            break;
        case 1:
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String prefix = "IMG_" + timeStamp + "_";
                File dir = null;
                // Without mounted external storage, dir stays null and createTempFile falls back
                // to the default temp directory.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    dir = storageDir.resolve("");
                    if (dir != null) {
                        // mkdirs also returns false when the folder already exists, so only a
                        // folder that is still missing counts as a failure.
                        if (!dir.mkdirs()) {
                            if (!dir.exists()) {
                                Log.d("CameraSample", "failed to create directory");
                                dir = null;
                            }
                        }
                    }
                }
                // createTempFile adds a unique part to the timestamped prefix, so two captures in
                // the same second still get distinct files.
                File destination = File.createTempFile(prefix, ".jpg", dir);
                this.imagePath = destination.getAbsolutePath();
                this.imagePath = destination.getAbsolutePath();
                // The camera app writes the full-size photo to this file instead of returning it
                // in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));
            } catch (IOException e) {
                e.printStackTrace();
                // A null path makes a later getCapturedBytes return null.
                this.imagePath = null;
            }
            break;
        }
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns null on any exception, such as a decode or query failure, and then leaves
     * GameAssets.avatarBytes unchanged.
     */
    public final byte[] getPickedBytes(Uri data) {
        byte[] rt = null;
        try {
            Bitmap original = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data);
            // The rotation here comes from the media store's orientation column, in degrees, not
            // from EXIF.
            Cursor cursor = activity.getContentResolver().query(data, new String[]{"orientation"}, null, null, null);
            // 0 when the media store has no single orientation row for the image
            int orientation;
            if (cursor.getCount() != 1) {
                orientation = 0;
            } else {
                cursor.moveToFirst();
                orientation = cursor.getInt(0);
            }
            // The image is rotated, center-cropped to a square and scaled to 120x120 before the
            // circular mask is applied.
            Bitmap resized = ImageUtils.rotateAndFit(original, CropMode.CROP, orientation);
            original.recycle(); // Cleanup
            rt = GameUtils.circularBitmapToPng(resized);
            GameAssets.avatarBytes = rt;
        } catch (Exception e) {
            rt = null;
        }
        return rt;
    }

    /**
     * Returns null when no capture path is pending, for example when the last launch was a pick or
     * the temp file could not be made.
     */
    public final byte[] getCapturedBytes() {
        byte[] rt = null;
        if (imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap original = BitmapFactory.decodeFile(imagePath, options);
            // The rotation here comes from the file's EXIF orientation tag.
            Bitmap resized = ImageUtils.rotateAndFit(original, CropMode.CROP, ImageUtils.readOrientation(imagePath));
            original.recycle(); // Cleanup
            // Clearing the path makes a second call return null until a new capture is launched.
            this.imagePath = null;
            rt = GameUtils.circularBitmapToPng(resized);
            GameAssets.avatarBytes = rt;
        }
        return rt;
    }
}

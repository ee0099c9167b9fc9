/*
 * Robolectric tests of the ZJHGame activity's own lifecycle work. They check what start creates
 * and what destroy unregisters, and how the battery receiver sets GameAssets.volumeScale. They
 * also cover the avatar picker: its chooser dialog, the pick and camera intents, and how cancelled
 * and accepted results are handled. Each test starts its own activity through GameTestSupport
 * under the LibGDX graphics shadow, and clearGdx runs after each one. OrientationCursor is the
 * one-row orientation answer registered for the picked image.
 */
package in.dalvino.hpdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import in.dalvino.hpdd.util.GameAssets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGdxAndroidGraphics.class)
public class ZJHGameTest {

    @After
    public void clearGdx() {
        GameTestSupport.clearGdx();
    }

    @Test
    public void startBuildsTheGameWithItsHandlersAndReceiversAndDestroyReleasesThem() {
        // By the time start returns, the up-to-date toast has already been shown.
        ActivityController<ZJHGame> controller = GameTestSupport.start();
        ZJHGame activity = controller.get();
        GameApp game = activity.game;
        assertNotNull(game.messageHandler);
        assertNotNull(activity.batteryReceiver);
        assertNotNull(activity.feedbackAgent);
        assertNotNull(activity.photoPicker);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // volumeScale is the level divided by the scale: 30 / 60 = 0.5.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 60));
        ShadowLooper.idleMainLooper();
        assertEquals(0.5f, GameAssets.volumeScale, 0.001f);

        // After destroy, the battery receiver must be absent from every registered receiver.
        controller.destroy();
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            assertNotSame(activity.batteryReceiver, wrapper.getBroadcastReceiver());
        }
    }

    @Test
    public void pickedAvatarComesBackAsBytesAndACancelledPickChangesNothing() {
        ZJHGame activity = GameTestSupport.start().get();
        // GameAssets keeps both statics across tests, so they are reset here; a cancelled pick
        // must leave them at these values.
        GameAssets.avatarBytes = null;
        GameAssets.debugMode = false;
        activity.showImagePicker();
        ShadowLooper.idleMainLooper();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser is the gallery pick, and item 0 further down is the camera
        // capture.
        shadowOf(chooser).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A cancelled result with null data changes nothing.
        activity.onActivityResult(pick.requestCode, Activity.RESULT_CANCELED, null);
        assertNull(GameAssets.avatarBytes);
        assertFalse(GameAssets.debugMode);

        // The resolver serves an 80×60 PNG at this uri, with a cursor whose orientation is 90.
        // After an accepted pick, avatarBytes is filled and debugMode is set.
        Uri image = Uri.parse("content://media/external/images/media/7");
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        resolver.registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        resolver.setCursor(image, new OrientationCursor(90));
        activity.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(image));
        assertNotNull(GameAssets.avatarBytes);
        assertTrue(GameAssets.debugMode);

        shadowOf(chooser).clickOnItem(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    /** The media store's one-row answer with the picked image's orientation. */
    private static final class OrientationCursor extends BaseCursor {
        private final int orientation;

        OrientationCursor(int orientation) {
            this.orientation = orientation;
        }

        @Override
        public int getCount() {
            // A single row, and moveToFirst always succeeds on it.
            return 1;
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getInt(int column) {
            // Ignores the column and returns the orientation for any index.
            return orientation;
        }
    }
}

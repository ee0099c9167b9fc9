package in.dalvino.hpdd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import in.dalvino.ee.EeTestSupport;
import in.dalvino.hpdd.callback.DataCallback;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AvatarLoadingTest {
    @Rule
    public TemporaryFolder card = new TemporaryFolder();

    /** A seat's avatar of 50 KB or more: the download fills the buffer and ends, and the saved copy loads back whole. */
    @Test
    public void aLargeAvatarLoadsFromTheServerAndThenFromTheCard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GameUtils.sdCardPath = card.getRoot().getPath() + "/";
        HttpServer[] server = new HttpServer[1];
        UrlConfig.apiBaseUrl = EeTestSupport.serve(server, new byte[60 * 1024]);
        BlockingQueue<Integer> loaded = new LinkedBlockingQueue<Integer>();
        DataCallback callback = (content, length) -> loaded.add(length);

        GameUtils.loadFromSdCard("large.png", callback);
        Integer downloaded = loaded.poll(10, TimeUnit.SECONDS);
        server[0].stop(0);
        assertNotNull(downloaded);
        File saved = new File(card.getRoot(), "large.png");
        for (int i = 0; i < 500 && saved.length() < downloaded; i++) {
            Thread.sleep(10);
        }
        GameUtils.loadFromSdCard("large.png", callback);
        assertEquals(downloaded, loaded.poll(10, TimeUnit.SECONDS));
    }
}

/*
 * Robolectric tests that start the game activity and drive GameApp through its methods and Android
 * handlers. They check what reaches the user: toasts, alert dialogs, started intents and views
 * added to the content root. The shadows in @Config replace LibGDX graphics and the login screen,
 * whose status string records each connection step. Each test gets a fresh activity from start(),
 * and clearGdx() runs GameTestSupport's reset afterwards. The network tests point
 * UrlConfig.serverUrl at a local socket.io test server or at a closed port, and use
 * EeTestSupport.await for results that arrive later.
 */
package in.dalvino.hpdd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import in.dalvino.ee.EeTestSupport;
import in.dalvino.ee.EtMain;
import in.dalvino.ee.mall.EtMall;
import in.dalvino.hpdd.screen2.LoginScreen;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.UrlConfig;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import standin.platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGdxAndroidGraphics.class, ShadowLoginScreen.class})
public class GameAppTest {
    private ZJHGame activity;
    private GameApp game;

    @Before
    public void start() {
        // GameTestSupport.start returns the activity controller, and the game object is read from
        // the started activity.
        activity = GameTestSupport.start().get();
        game = activity.game;
    }

    @After
    public void clearGdx() {
        GameTestSupport.clearGdx();
    }

    @Test
    public void messagesReachTheUserAsToasts() {
        // showMessage and showToast post to the main looper, so the looper is idled before each
        // latest-toast check.
        game.showMessage("欢迎");
        ShadowLooper.idleMainLooper();
        assertEquals("欢迎", ShadowToast.getTextOfLatestToast());
        game.showToast("修改成功");
        ShadowLooper.idleMainLooper();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Code 6 on toastHandler has a fixed text: a failed nickname change.
        game.toastHandler.sendEmptyMessage(6);
        ShadowLooper.idleMainLooper();
        assertEquals("修改失败，昵称已存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectionCarriesMessagesBothWaysAndItsLossQuits() throws Exception {
        SocketIoTestServer server = new SocketIoTestServer();
        // Both statics are set before connecting. The URL decides where connectServer goes, and
        // receivedData is shared across tests, so it is cleared to let the size count below start
        // from zero.
        UrlConfig.serverUrl = server.url();
        GameApp.receivedData.clear();
        // connectServer reports to loginScreen, and ShadowLoginScreen appends each report to
        // status, here connecting and then connected.
        game.loginScreen = new LoginScreen(game);
        game.connectServer();
        EeTestSupport.await(() -> game.socket != null);
        ShadowLoginScreen screen = Shadow.extract(game.loginScreen);
        assertEquals("connecting;connected;", screen.status);

        // One frame carries two messages as a nested array. receivedData gets one entry per inner
        // array, so the second entry is [42,3].
        server.send("[[18,52000],[42,3]]");
        EeTestSupport.await(() -> GameApp.receivedData.size() == 2);
        assertEquals("[42,3]", GameApp.receivedData.get(1).toString());

        // showCoinReward sends [18] to the server and shows the amount inside a fixed toast
        // sentence.
        game.showCoinReward("500");
        EeTestSupport.await(() -> server.received.contains("[18]"));
        assertEquals("成功加入该推广号,获得500金币", ShadowToast.getTextOfLatestToast());

        // Closing the server side brings up the disconnect dialog; its positive button both
        // finishes the activity and kills the process.
        server.close();
        EeTestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog lost = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您与服务器已断开!请重新进入游戏!", shadowOf(lost).getMessage().toString());
        lost.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void connectErrorDialogRetries() throws Exception {
        // Binding port 0 takes a free port from the OS, and try-with-resources closes it again, so
        // a connection to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        UrlConfig.serverUrl = "http://127.0.0.1:" + closedPort;
        game.loginScreen = new LoginScreen(game);
        // The "connectErr" key shows a retry dialog, which is read back here as an AlertDialog.
        game.showMessage("connectErr");
        ShadowLooper.idleMainLooper();
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLoginScreen screen = Shadow.extract(game.loginScreen);
        // Waits for a dialog other than the retry one. The second attempt fails, leaves socket
        // null and offers a negative button that finishes the activity.
        EeTestSupport.await(() -> ShadowDialog.getLatestDialog() != retry);
        assertEquals("connecting;error;", screen.status);
        assertEquals("连接失败,服务器正在维护,请稍后重试!",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(game.socket);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuHandlerShowsAndHidesTheWebAdOverTheGame() {
        // eventHandler code 4 adds a WebView as the second child of the game's root view and loads
        // UrlConfig.suishenUrl; the load is awaited because it completes after the message is
        // handled.
        game.eventHandler.sendEmptyMessage(4);
        ShadowLooper.idleMainLooper();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, root.getChildCount());
        WebView ad = (WebView) root.getChildAt(1);
        assertEquals(View.VISIBLE, ad.getVisibility());
        EeTestSupport.await(() -> UrlConfig.suishenUrl.equals(shadowOf(ad).getLastLoadedUrl()));

        // Code 44 only hides the view. Sending 4 again shows the same WebView without adding
        // another, so the child count stays 2.
        game.eventHandler.sendEmptyMessage(44);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, ad.getVisibility());
        game.eventHandler.sendEmptyMessage(4);
        ShadowLooper.idleMainLooper();
        assertEquals(2, root.getChildCount());
        assertEquals(View.VISIBLE, ad.getVisibility());

        // Code 2 ends in the up-to-date toast.
        game.eventHandler.sendEmptyMessage(2);
        ShadowLooper.idleMainLooper();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void socialSignInFailsThroughTheCallbackAndShareOpensTheChooser() throws Exception {
        // dialogHandler code 1 is the sign-in failure path and ends in a toast.
        game.dialogHandler.sendEmptyMessage(1);
        ShadowLooper.idleMainLooper();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        // Registers MediaFiles under the media store's authority, so the share code's insert and
        // file access reach the test's cache directory.
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        JSONObject share = new JSONObject();
        // Code 3 takes a JSONObject whose screen entry holds the image bytes. It must start a
        // chooser that wraps a send intent with the content text, the PNG type and a stream that
        // reads back exactly those bytes.
        share.put("screen", new byte[] {1, 2});
        share.put("title", "炸金花");
        share.put("content", "我过关了");
        Message message = game.dialogHandler.obtainMessage(3, share);
        game.dialogHandler.sendMessage(message);
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我过关了"));
        assertEquals("image/png", send.getType());
        InputStream image = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(new byte[] {1, 2}, image.readAllBytes());
    }

    /** The device's media store: each inserted item is a file that the resolver opens. */
    public static class MediaFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every insert returns the same child uri ending in 1, so each inserted item maps to the
         * single cache file named 1.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The file name is the uri's last segment, so a write and a later read through the
            // same uri reach one cache file; parsing the mode string lets both read and write
            // opens work.
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * Queries return no cursor, and delete and update report zero rows.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void showMallOpensTheEeMall() throws Exception {
        // Starts EeTestSupport's platform server for the mall; the finally block stops it even
        // when an assertion fails.
        PlatformServer server = EeTestSupport.startPlatform("46000");
        try {
            // The player tag is set first. The mall activity is started for a result only later,
            // hence the await, and EtMain reports initialised after it.
            GameAssets.player.setTag("player1");
            game.showMall();
            EeTestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(EtMall.class.getName(), intent.getComponent().getClassName());
            assertTrue(EtMain.isInit());
        } finally {
            server.stop();
        }
    }

    @Test
    public void openWebViewShowsThePageWithItsBridge() {
        GameAssets.player.setTag("player1");
        // openWebView starts WebViewActivity with the page in the url extra; the test then builds
        // that activity from the same intent.
        game.openWebView("http://127.0.0.1:1/notice.html");
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:1/notice.html", intent.getStringExtra("url"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = page.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:1/notice.html", shadowOf(view).getLastLoadedUrl());
        // The qihang bridge returns the player tag as the username and finishes the page on back.
        WebViewActivity.qihang bridge = new WebViewActivity.qihang(page);
        assertEquals("player1", bridge.getUsername());
        bridge.back();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}

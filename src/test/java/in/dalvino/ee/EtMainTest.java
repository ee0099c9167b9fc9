/*
 * Tests EtMain.init, login and the config init stores, against a PlatformServer started fresh
 * before each test and stopped after it. init reports through initEvent, which writes its outcome
 * into result, so each test awaits result[0] before asserting. The cases covered are a successful
 * config load, a server answer whose errorCode is not zero, an unreachable server, an HTML page in
 * place of config, and login through a Platform.
 */
package in.dalvino.ee;

import static in.dalvino.ee.EeTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.event.InitEvent;
import in.dalvino.ee.event.LoginEvent;
import in.dalvino.ee.platform.Platform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class EtMainTest {
    /**
     * Slot 0 holds "success" or "error"; slot 1 holds the error message and stays null on success.
     */
    private final String[] result = new String[2];
    private final InitEvent initEvent = new InitEvent() {
        @Override
        public void success() {
            result[0] = "success";
        }

        @Override
        public void error(String msg) {
            result[0] = "error";
            result[1] = msg;
        }
    };
    private Activity game;

    @Before
    public void setUp() throws Exception {
        // Sets the SIM operator on the shadow TelephonyManager before each test.
        EeTestSupport.startPlatform("46000");
        game = EeTestSupport.game();
    }

    @After
    public void tearDown() {
        EeTestSupport.stopPlatform();
    }

    @Test
    public void initTakesTheConfigFromTheServer() {
        EtMain.init(game, PlatformServer.GAME, initEvent);
        await(() -> result[0] != null);

        assertEquals("success", result[0]);
        assertTrue(EtMain.isInit());
        assertEquals(EeTestSupport.server.getHost(), EtMain.getConfig(CONFIG_TYPE.HOST));
        assertEquals("cm", EtMain.getConfig(CONFIG_TYPE.OPERA));
        // paymentConfigs is keyed by names such as "CM" and "XIAOMI"; the CM entry carries the
        // appid the server sent.
        assertEquals("app-CM", EtMain.paymentConfigs.get("CM").getAppid());
        assertTrue(EtMain.getConfig(CONFIG_TYPE.PAYS).contains("\"CARD\""));
        assertEquals("U001", EtMain.getMeta().getString("CHINA_UNICOM_MOBILE_CHANNEL"));
    }

    @Test
    public void initEndsWithTheServersErrorWhenErrorCodeIsNotZero() {
        // An unknown game id makes the server answer with a non-zero errorCode, whose message
        // reaches error() and a toast.
        EtMain.init(game, "no-such-game", initEvent);
        await(() -> result[0] != null);

        assertEquals("error", result[0]);
        assertEquals("游戏不存在: no-such-game", result[1]);
        assertFalse(EtMain.isInit());
        // A failed init leaves config null.
        assertNull(EtMain.getConfig());
        // The same message is shown as a toast; await lets it appear on a later looper pass.
        await(() -> "游戏不存在: no-such-game".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void initFailsWhenTheServerCannotBeReachedOrAnswersWithAPage() throws Exception {
        // With the server stopped the connection fails; only that a message arrives is checked,
        // since its text comes from the networking layer.
        EeTestSupport.stopPlatform();
        EtMain.init(game, PlatformServer.GAME, initEvent);
        await(() -> result[0] != null);

        assertEquals("error", result[0]);
        assertNotNull(result[1]);
        assertFalse(EtMain.isInit());

        // Reset so the next await waits for the second init's outcome rather than seeing the
        // first.
        result[0] = null;
        HttpServer[] page = new HttpServer[1];
        // This server answers every request with HTML instead of config, and init must report
        // error for that too.
        EtMain.setHOST(EeTestSupport.serve(page, "<html>502 Bad Gateway</html>".getBytes("UTF-8")));
        EtMain.init(game, PlatformServer.GAME, initEvent);
        await(() -> result[0] != null);
        // Stopped once init has answered.
        page[0].stop(0);
        assertEquals("error", result[0]);
        assertFalse(EtMain.isInit());
    }

    @Test
    public void loginGoesThroughThePlatformToTheLoginEvent() {
        final String[] login = new String[2];
        EtMain.setLoginEvent(new LoginEvent() {
            @Override
            public void success(String uname, String token) {
                login[0] = uname;
                login[1] = token;
            }

            @Override
            public void error(String msg) {
                login[0] = "error";
            }
        });
        EtMain.init(game, PlatformServer.GAME, initEvent);
        await(() -> result[0] != null);
        // the server names "XIAOMI", for which Platform.getPlatform has no platform yet: login does nothing
        assertEquals("XIAOMI", EtMain.getConfig(CONFIG_TYPE.LOGINS));
        assertNull(EtMain.getPlatform());
        // If this call reached the LoginEvent, login[0] would already be set and the check for
        // xiaomi_1001 below would fail.
        EtMain.login(game);

        // a platform's own sign-in ends in Platform.login(uid, sid, nick)
        EtMain.setPlatform(new Platform("XIAOMI", EtMain.paymentConfigs.get("XIAOMI")));
        EtMain.login(game);
        // For uid 1001 the expected uname is xiaomi_1001, the platform name in lower case joined
        // to the uid by an underscore.
        EtMain.getPlatform().login("1001", "sid-1", "nick");
        await(() -> login[0] != null);
        assertEquals("xiaomi_1001", login[0]);
        // Only the token's presence is checked, not its value.
        assertNotNull(login[1]);

        login[0] = null;
        // An empty uid must end in the LoginEvent's error rather than success.
        EtMain.getPlatform().login("", "sid-1", "nick");
        await(() -> login[0] != null);
        assertEquals("error", login[0]);
    }
}

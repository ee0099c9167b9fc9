/*
 * Shared setup for the Robolectric tests. startPlatform launches a PlatformServer on a port the OS
 * picks and points EtMain's static host at it. It also clears the static state an earlier test
 * left behind, grants the phone-state permission and sets the shadow TelephonyManager's SIM
 * operator. Tests call await to pump the main looper while HTTP replies arrive on other threads,
 * game to get a plain host activity, and openMall to drive EtMain.showView into a running EtMall.
 * Every startPlatform needs a matching stopPlatform, since server is one static field that the
 * next start overwrites.
 */
package in.dalvino.ee;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.RadioGroup;

import in.dalvino.ee.event.PaymentEvent;
import in.dalvino.ee.mall.EtMall;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.platform.PlatformServer;

/** Starts the platform stand-in on a free port and points a fresh EtMain at it, as the game does. */
public final class EeTestSupport {
    /**
     * Holds the server from the most recent startPlatform call; stopPlatform and tests that read
     * its host go through this one field.
     */
    public static PlatformServer server;

    public static PlatformServer startPlatform(String simOperator) throws IOException {
        // Port 0 lets the OS choose a free port, so getHost below carries the port actually bound.
        server = PlatformServer.start(0);
        EtMain.setHOST(server.getHost());
        // Resets EtMain's static init flag, config, phone, meta, platform and events so nothing
        // from a previous test leaks into this one.
        EtMain.setInit(false);
        EtMain.config = null;
        EtMain.setPhone(null);
        EtMain.setMeta(null);
        EtMain.setPlatform(null);
        EtMain.setLoginEvent(null);
        EtMain.setPaymentEvent(null);
        Application app = RuntimeEnvironment.getApplication();
        // Grants READ_PHONE_STATE on the shadow application and sets the SIM operator that code
        // under test can read from TelephonyManager.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
        return server;
    }

    public static void stopPlatform() {
        // Throws NullPointerException if startPlatform was never called.
        server.stop();
    }

    /** A server on 127.0.0.1 that answers every request with body; its address ends in "/". */
    public static String serve(HttpServer[] started, byte[] body) throws IOException {
        // The caller passes a one-slot array to get the HttpServer back so it can stop it, while
        // the URL is the return value.
        started[0] = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        started[0].createContext("/", exchange -> {
            // The content length is body.length and body is written whole, so every path under "/"
            // gets the same complete answer.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        started[0].start();
        return "http://127.0.0.1:" + started[0].getAddress().getPort() + "/";
    }

    /** Runs the main looper until done holds; the HTTP answers come from other threads. */
    public static void await(BooleanSupplier done) {
        // Ten-second deadline measured in wall-clock milliseconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper first runs callbacks posted from worker threads, so done sees
            // their effects before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            // Fails the test once the deadline passes without done holding; with a 10 ms sleep per
            // pass that is at most about a thousand polls.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Sets EtMain's payment event to one that adds "success" or "error" to paid. */
    public static void recordPayments(List<String> paid) {
        // Entries are appended in callback order, so a test can compare the whole list.
        EtMain.setPaymentEvent(new PaymentEvent() {
            @Override
            public void success() {
                paid.add("success");
            }

            @Override
            public void error() {
                paid.add("error");
            }
        });
    }

    public static Activity game() {
        // A bare Activity taken through its lifecycle, acting as the game that calls EtMain.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** EtMain.showView(MALL) as the game calls it, then the EtMall it starts, with its shelves. */
    public static EtMall openMall(Activity game, String uname) {
        EtMain.showView(game, PlatformServer.GAME, uname, EtMain.VIEW_TYPE.MALL);
        // Waits until the shadow has recorded the activity that showView started for result.
        await(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        // Clearing the recorded starts lets a later openMall on the same game wait for a fresh
        // intent instead of finding this one.
        shadowOf(game).clearNextStartedActivities();
        // Robolectric does not launch a started activity by itself, so EtMall is built here from
        // the captured intent.
        EtMall mall = Robolectric.buildActivity(EtMall.class, intent).setup().get();
        // The tabs are added only once the mall data has loaded, so a non-empty radio group marks
        // a mall ready to inspect.
        await(() -> ((RadioGroup) mall.findViewById(R.id.radioGroup1)).getChildCount() > 0);
        return mall;
    }
}

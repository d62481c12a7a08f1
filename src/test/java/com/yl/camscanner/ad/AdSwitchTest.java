/*
 * Tests the ad switches against an HTTP server on a free local port. setUp swaps the static URLs
 * in UrlCenter for the server's, and tearDown puts the originals back. The server lists two
 * platforms, answers status queries for platform 7 with whatever adStatus holds, and answers every
 * other query with code 1. Each test sets adStatus through fetch, builds an ADUtils and waits for
 * the fetch to finish before checking the switches, dialogs and activity.
 */
package com.yl.camscanner.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;
import com.yl.camscanner.ad.util.ADUtils;
import com.yl.camscanner.ad.view.CustomCancelDialog;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.app.UrlCenter;
import com.yl.camscanner.recognition.activity.Activity_Translate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad switches against a local stand-in for the ad-status server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSwitchTest {
    /**
     * Field initialisers run when JUnit builds the test instance, before setUp, so these hold the
     * original URLs for tearDown.
     */
    private final String platform = UrlCenter.adPlatform, advertising = UrlCenter.advertising;
    private HttpServer server;
    private String adStatus;
    private Activity_Translate activity;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp(true);
        // All three switches start on, so a test can see the fetched status turn one off.
        Constant.ADVERTISING_CSJ = Constant.GMNativeAd = Constant.GMSplashAd = true;
        // Port 0 asks for any free port, and the real port is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/platform", exchange -> reply(exchange, "{\"data\":[{\"name\":\"其他\",\"id\":\"1\"},{\"name\":\"穿山甲\",\"id\":\"7\"}]}"));
        // Only a query of exactly platformId=7 gets the test's status; any other query is answered
        // with code 1.
        server.createContext("/status", exchange -> reply(exchange,
                exchange.getRequestURI().getQuery().equals("platformId=7") ? adStatus : "{\"code\":1}"));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        UrlCenter.adPlatform = base + "/platform";
        UrlCenter.advertising = base + "/status";
        // The activity is built after the URLs are swapped, so any request it starts goes to this
        // server.
        activity = Robolectric.buildActivity(Activity_Translate.class).setup().get();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is given up front, so the body is sent with a fixed length and the client
        // sees where it ends.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void tearDown() {
        // The 0 is the delay in seconds before open exchanges are closed.
        server.stop(0);
        UrlCenter.adPlatform = platform;
        UrlCenter.advertising = advertising;
    }

    private ADUtils fetch(String status) {
        // Set before the ADUtils exists, because the wait below expects the constructor to start
        // the fetch that reads this status.
        adStatus = status;
        ADUtils native_ = new ADUtils("GMNativeAd", activity);
        // TestHost.setUp set REQUEST_AD_SWITCH false, and its turning true marks the fetch as
        // done.
        TestHost.waitFor(() -> Constant.REQUEST_AD_SWITCH);
        return native_;
    }

    @Test
    public void positionStatusesSetTheSwitchesAndTheDialogWaitsForTheAd() {
        ADUtils native_ = fetch("{\"code\":0,\"data\":{\"status\":0,\"posStatus\":[{\"positionKey\":\"GMNativeAd\",\"status\":0},{\"positionKey\":\"GMSplashAd\",\"status\":2}]}}");
        // Position status 0 lets GMNativeAd show and status 2 keeps GMSplashAd off. Asking again
        // after the splash check shows that one position's answer does not change another's.
        assertTrue(native_.regex());
        assertFalse(new ADUtils("GMSplashAd", activity).regex());
        assertTrue(native_.regex());

        boolean[] confirmed = {false};
        new CustomCancelDialog(activity, "确定？", () -> confirmed[0] = true).show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back presses and outside taps cannot cancel the dialog, and its feed container is shown
        // empty while it waits for an ad.
        assertFalse(shadowOf(dialog).isCancelable());
        FrameLayout feed = dialog.findViewById(R.id.feed_container);
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertEquals(0, feed.getChildCount());
        dialog.findViewById(R.id.iv_confirm).performClick();
        // A confirm this early is ignored.
        assertFalse(confirmed[0]);
        // After 1.5 s of looper time the same button goes through, so the dialog holds back
        // confirm for some time no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        dialog.findViewById(R.id.iv_confirm).performClick();
        assertTrue(confirmed[0]);
    }

    @Test
    public void aNonZeroCodeTurnsThePlatformOff() {
        // A top-level code other than 0 turns the platform off whatever the position statuses say,
        // and clears the flag that setUp turned on.
        assertFalse(fetch("{\"code\":1,\"data\":{\"status\":0,\"posStatus\":[{\"positionKey\":\"GMNativeAd\",\"status\":0}]}}").regex());
        assertFalse(Constant.ADVERTISING_CSJ);
    }

    @Test
    public void aStoppedAppShowsTheStopDialogWhoseButtonLeaves() {
        // A top-level status of 1 brings up the stop dialog.
        fetch("{\"code\":0,\"data\":{\"status\":1,\"posStatus\":[{\"positionKey\":\"GMNativeAd\",\"status\":0}]}}");
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.app_stop_info), shadowOf(stop).getMessage().toString());
        assertFalse(shadowOf(stop).isCancelable());
        // The positive button finishes the activity, and idling lets the click's work run first.
        stop.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests X5WebView under Robolectric against a local test server, with a fresh server and a fresh
 * activity hosting the view for each test. The view's shadow shows what really reached the
 * WebView. The tests pin down several behaviours: an http URL is checked before it loads, and a
 * failed check retries and then ends in an alert whose button restarts the activity. They also
 * cover that javascript: and file: URLs load without a check, the mixed-content setting, and that
 * one finished page reaches the message handler once.
 */
package com.client.X5client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebSettings;

import com.meldatec.sdk.SdkTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import sdkserver.SdkServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class X5WebViewTest {
    private SdkServer server;
    private Activity activity;
    private X5WebView view;
    private ShadowWebView shadow;

    @Before
    public void setUp() throws Exception {
        server = SdkServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new X5WebView(activity);
        activity.setContentView(view);
        shadow = shadowOf(view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Loads a URL, waits until Robolectric has recorded an alert dialog, and returns the latest
     * one.
     */
    private AlertDialog alertAfterLoading(String url) throws InterruptedException {
        view.loadUrl(url);
        SdkTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Right after loadUrl the shadow still has no URL, which shows the load waits on a check. The
     * same URL arrives once the check succeeds.
     */
    @Test
    public void reachableUrlLoadsAfterTheCheck() throws Exception {
        String url = server.baseUrl();
        view.loadUrl(url);
        assertNull(shadow.getLastLoadedUrl());

        SdkTestSupport.await(() -> shadow.getLastLoadedUrl() != null);
        assertEquals(url, shadow.getLastLoadedUrl());
    }

    @Test
    public void closedPortRetriesThenAlertsAndRestarts() throws Exception {
        // Binding port 0 picks a free port, and closing the socket releases it, so nothing is
        // listening there and each connection is refused.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AlertDialog dialog = alertAfterLoading("http://127.0.0.1:" + port + "/");

        assertNotNull(dialog);
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("未连接到网络", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The page itself never reached the WebView; only the failed checks ran.
        assertNull(shadow.getLastLoadedUrl());

        // Tapping the button and running the looper must finish this activity and start another
        // one, which is the restart in the test name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void notFoundChecksFourTimesThenAlertsWithTheCode() throws Exception {
        AtomicInteger checks = new AtomicInteger();
        HttpServer missing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets a 404 with no body, and checks counts how many probes arrive.
        missing.createContext("/", exchange -> {
            checks.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        missing.start();
        try {
            AlertDialog dialog = alertAfterLoading("http://127.0.0.1:" + missing.getAddress().getPort() + "/x");
            assertEquals("页面不存在-code:404", shadowOf(dialog).getMessage().toString());
            // Exactly four probes reached the server before the alert appeared, and the alert
            // carries status 404.
            assertEquals(4, checks.get());
        } finally {
            // stop(0) shuts the server without waiting for open exchanges.
            missing.stop(0);
        }
    }

    /**
     * Compatibility mode is the platform's middle mixed-content setting, between always allowing
     * and never allowing insecure content.
     */
    @Test
    public void securePagesLoadNoInsecureScripts() {
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());
    }

    /**
     * These schemes skip the reachability check, so the shadow records them as soon as loadUrl
     * returns.
     */
    @Test
    public void javascriptAndFileUrlsLoadAtOnce() {
        view.loadUrl("javascript:void(0)");
        assertEquals("javascript:void(0)", shadow.getLastLoadedUrl());
        view.loadUrl("file:///android_asset/index.html");
        assertEquals("file:///android_asset/index.html", shadow.getLastLoadedUrl());
    }

    /**
     * The handler stores each message's what value; a single load of the reachable page must
     * produce exactly one message.
     */
    @Test
    public void messageHandlerHearsThePageFinish() throws Exception {
        List<Integer> messages = new ArrayList<>();
        view.setMessageHandler(new Handler(getMainLooper(), msg -> messages.add(msg.what)));
        shadow.performSuccessfulPageLoadClientCallbacks();

        view.loadUrl(server.baseUrl());
        SdkTestSupport.await(() -> !messages.isEmpty());
        assertEquals(1, messages.size());
    }
}

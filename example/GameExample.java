import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.client.X5client.X5WebView;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.sdk.AqyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's part, with Robolectric as Android and the SDK server stand-in as the server:
 * run alone with `mvn -B -Pexample test`. It prints each result and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Counts every listener call; waitFor compares against this running total, not against calls
     * made after it.
     */
    private final AtomicInteger results = new AtomicInteger();

    /**
     * Every listener goes through here, so each call moves the count by exactly one.
     */
    private void print(String job, int code, String message) {
        System.out.println(job + ": " + code + (message == null ? "" : " " + message));
        results.incrementAndGet();
    }

    /** Runs the main looper, moving its clock on, until done or about four seconds have passed. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 800 rounds of a 5 ms sleep give about four seconds of real time for the server threads
        // to answer. The looper clock moves 50 ms a round, 40 s in all.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private void waitFor(int count) throws InterruptedException {
        idleUntil(() -> results.get() >= count);
    }

    @Test
    public void run() throws Exception {
        SdkServer server = SdkServer.start();
        // What a game's manifest puts in its <application> meta-data
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // Prefixed key, read as channel "12" with the prefix cut.
        metaData.putString("aqy_game_channel_id", "aqy_12");
        metaData.putString("aqy_demain_url", server.baseUrl());
        // Set before initApplication, which reads this meta-data.
        app.getApplicationInfo().metaData = metaData;

        AqyApi api = AqyApi.getInstance();
        api.initApplication(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        X5WebView webView = new X5WebView(activity);
        activity.setContentView(webView);
        // The page loads only after a reachability check, not during this call.
        webView.loadUrl(server.baseUrl());

        api.setSdkInitListener(r -> print("init", r.getErrorCode(), r.getErrorMesage()));
        api.setSdkLoginListener(r -> print("login", r.getErrorCode(), r.getErrorMesage() + " user " + r.getUserId()));
        api.setSdkRoleListener(code -> print("role report", code, null));
        api.setSdkPayListener(r -> print("pay", r.getErrorCode(), r.getErrorMesage()));
        api.setSdkLogoutListener(code -> print("logout", code, null));
        api.setSdkExitListener(code -> print("exit", code, null));

        api.init(activity, false);
        waitFor(1);
        api.login(activity);
        waitFor(2);

        RolesInfo role = new RolesInfo();
        role.setRoleId("r1");
        role.setRoleName("剑客");
        role.setLeval("10");
        role.setZoneId("s1");
        role.setZoneName("一区");
        api.submitRoleInfo(activity, role);
        waitFor(4); // one answer from the server, one from the channel

        GamePropsInfo props = new GamePropsInfo();
        props.setPropsPrice(600);
        props.setServerId("s1");
        props.setServerName("一区");
        props.setPropsName("元宝");
        props.setPropsDesc("60元宝");
        props.setRoleId("r1");
        props.setRoleName("剑客");
        props.setRoleLevel("10");
        props.setExtend("ext");
        props.setGameOrderId("G100");
        api.pay(activity, props);
        waitFor(5);

        // An adult login has no real-name step: the listener is set, and nothing is owed to it
        api.queryRealname(activity, info -> print("real-name", info.stauts, info.idcard));
        // queryRealname adds nothing to the count, so logout is the sixth result and exit the
        // seventh.
        api.logout(activity);
        waitFor(6);
        api.exit(activity);
        waitFor(7);

        System.out.println("sdk version: " + api.sdkVerision());
        // Waits out the deferred load started before init.
        idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        System.out.println("X5WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
        server.stop();
    }
}

/*
 * Drives the game-facing AqyApi through init, login, role report, pay, pay-result lookup,
 * real-name, logout and exit. It runs against a local SDK server and the channel object from
 * MCApiFactory, whose answer fields each test adjusts. setUp points the meta-data at the server
 * with channel id aqy_12, resets the channel's answers, runs initApplication and registers
 * listeners that append every result to a list. The helpers clear a list, make one call, wait
 * until a result arrives and return the first one. AqyApi, LoginContants, PayContants and
 * RealNameEvent are process-wide, so a test that depends on their flags sets them first.
 */
package com.meldatec.sdk;

import android.app.Activity;
import android.os.Handler;

import com.meldatec.apiadapter.aiqiyou.ChannelSdkProxy;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.PayContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RealNameInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.http.request.WappayResultRequest;
import com.meldatec.baselibrary.interfaceevent.RealNameEvent;
import com.meldatec.baselibrary.reflection.ChannelManager;
import com.meldatec.baselibrary.reflection.MCHSDKReflection;
import com.mchsdk.open.MCApi;
import com.mchsdk.open.MCApiFactory;
import com.meldatec.baselibrary.util.GetMetaData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import sdkserver.SdkServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Each job of AqyApi, as a game calls it, against the SDK server and channel SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AqyApiTest {
    /**
     * The same object in every test, since getInstance returns the shared AqyApi.
     */
    private final AqyApi api = AqyApi.getInstance();
    /**
     * The channel object the adapter calls. Tests set its answers (login code, token, privacy
     * state, age status, paid, exit code) and read back the role and order it received.
     */
    private final MCApi channel = MCApiFactory.getMCApi();
    /**
     * One list per listener; each callback appends, so the list sizes show how many results
     * arrived.
     */
    private final List<SdkInitResult> inits = new ArrayList<>();
    private final List<SdkLoginResult> logins = new ArrayList<>();
    private final List<SdkPayResult> pays = new ArrayList<>();
    private final List<Integer> roles = new ArrayList<>();
    private final List<Integer> logouts = new ArrayList<>();
    private final List<Integer> exits = new ArrayList<>();
    private SdkServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = SdkServer.start();
        // Channel id aqy_12 is not a test package, unlike the "0" used in
        // testPackageSkipsTheServerAndTheChannel.
        SdkTestSupport.metaData("aqy_game_channel_id", "aqy_12", "aqy_demain_url", server.baseUrl());
        // Tests change loginCode, token, paid and other answers, so the defaults are restored
        // before each one.
        channel.resetAnswers();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api.initApplication(activity.getApplication());
        api.setSdkInitListener(inits::add);
        api.setSdkLoginListener(logins::add);
        api.setSdkPayListener(pays::add);
        api.setSdkRoleListener(roles::add);
        api.setSdkLogoutListener(logouts::add);
        api.setSdkExitListener(exits::add);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clearing first makes get(0) this call's result rather than a leftover; the wait ends once
     * the listener has been called.
     */
    private SdkInitResult init() throws InterruptedException {
        inits.clear();
        api.init(activity, false);
        SdkTestSupport.await(() -> !inits.isEmpty());
        return inits.get(0);
    }

    private SdkLoginResult login() throws InterruptedException {
        logins.clear();
        api.login(activity);
        SdkTestSupport.await(() -> !logins.isEmpty());
        return logins.get(0);
    }

    /**
     * Follows the same clear, call and wait pattern as init and login.
     */
    private SdkPayResult pay(GamePropsInfo props) throws InterruptedException {
        pays.clear();
        api.pay(activity, props);
        SdkTestSupport.await(() -> !pays.isEmpty());
        return pays.get(0);
    }

    /**
     * A complete order with price 600 and a game order id of G100; payChecksBeforeTheOrder blanks
     * one field of it at a time.
     */
    private static GamePropsInfo props() {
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
        return props;
    }

    /**
     * The zone id is a parameter because an empty zone is the failing case in the role-report
     * test.
     */
    private static RolesInfo role(String zoneId) {
        RolesInfo role = new RolesInfo();
        role.setRoleId("r1");
        role.setRoleName("剑客");
        role.setLeval("10");
        role.setZoneId(zoneId);
        role.setZoneName("一区");
        return role;
    }

    /**
     * Clearing ChannelManager's channel field makes onResume report false, and a new
     * initApplication has to load the adapter again before onResume reports true.
     */
    @Test
    public void applicationStartLoadsTheChannelFromTheAssets() throws Exception {
        SdkTestSupport.clear(ChannelManager.class, ChannelManager.getInstance(), "channel");
        assertFalse(MCHSDKReflection.getInstance().onResume(activity));

        api.initApplication(activity.getApplication());

        assertTrue(ChannelManager.getInstance().getChannel() instanceof ChannelSdkProxy);
        assertTrue(MCHSDKReflection.getInstance().onResume(activity));
    }

    /**
     * Each flag starts opposite to what init should store: server.pay "0" must turn pay off,
     * usePlatformRealName "1" must turn SDK real-name on, and login must become allowed.
     */
    @Test
    public void initStoresTheServerFlags() throws Exception {
        LoginContants.getInstance().setLoginStatus(false);
        PayContants.getInstance().setPayStatus(true);
        RealNameEvent.getInstance().setUseSdkRealName(false);
        server.pay = "0";
        server.usePlatformRealName = "1";

        assertEquals(0, init().getErrorCode());
        assertTrue(LoginContants.getInstance().isLoginStatus());
        assertFalse(PayContants.getInstance().isPayStatus());
        assertTrue(RealNameEvent.getInstance().isUseSdkRealName());
    }

    @Test
    public void initFailures() throws Exception {
        // A closed pack on the server fails init with the message asserted below.
        server.packOpen = false;
        SdkInitResult closed = init();
        assertEquals(1, closed.getErrorCode());
        assertEquals("渠道包已关闭", closed.getErrorMesage());

        server.packOpen = true;
        // With the pack open again, a channel privacy state of 0 still fails init.
        channel.privacyState = 0;
        assertEquals(1, init().getErrorCode());

        inits.clear();
        // A null activity fails at once; the result is read without any wait.
        api.init(null, false);
        assertEquals(1, inits.get(0).getErrorCode());

        // With the server stopped, the request errors out and init reports a data-request failure.
        server.stop();
        SdkInitResult unreachable = init();
        assertEquals(1, unreachable.getErrorCode());
        assertEquals("数据请求异常", unreachable.getErrorMesage());
    }

    @Test
    public void answerWithoutDataFailsInitAndLogin() throws Exception {
        init();
        // Answers every path with code 200 and msg but no data field.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        try {
            // After a normal init, pointing the domain straight at the bare server makes both the
            // next login and the next init fail with a data-parsing error.
            GetMetaData.getInstance().sdkDemainUrl = "http://127.0.0.1:" + bare.getAddress().getPort() + "/";
            assertEquals("数据解析错误", login().getErrorMesage());
            SdkInitResult result = init();
            assertEquals(1, result.getErrorCode());
            assertEquals("数据解析错误", result.getErrorMesage());
        } finally {
            bare.stop(0);
        }
    }

    @Test
    public void loginGivesTheServersUser() throws Exception {
        init();
        SdkLoginResult result = login();

        assertEquals(0, result.getErrorCode());
        // The user id is the server's record for the channel account, and it is also stored in
        // LoginContants.
        assertEquals(server.userIds.get(MCApi.ACCOUNT), result.getUserId());
        assertEquals(result.getUserId(), LoginContants.getInstance().getUserId());
        assertFalse(result.getToken().isEmpty());
        // The game gets a non-empty token that differs from the channel's own token.
        assertNotEquals(channel.token, result.getToken());
    }

    @Test
    public void loginFailures() throws Exception {
        init();
        // A channel login code of -1 fails the login.
        channel.loginCode = -1;
        assertEquals(1, login().getErrorCode());

        // Code 1 with an empty token is refused with a missing-token message.
        channel.loginCode = 1;
        channel.token = "";
        SdkLoginResult refused = login();
        assertEquals(1, refused.getErrorCode());
        assertEquals("缺少参数 token", refused.getErrorMesage());

        channel.resetAnswers();
        // server.login "0" at init leaves login disabled, so the next login fails with that
        // message.
        server.login = "0";
        init();
        SdkLoginResult disabled = login();
        assertEquals(1, disabled.getErrorCode());
        assertEquals("当前登录已被禁用", disabled.getErrorMesage());

        logins.clear();
        // A null activity reports failure synchronously.
        api.login(null);
        assertEquals(1, logins.get(0).getErrorCode());
    }

    @Test
    public void realNameStepComesBeforeTheLogin() throws Exception {
        // With SDK real-name on and a channel age status of 0, login also yields one real-name
        // result: status 2 and the channel's birthday.
        server.usePlatformRealName = "1";
        channel.ageStatus = 0;
        List<RealNameInfo> realNames = new ArrayList<>();
        init();
        api.queryRealname(activity, realNames::add);

        login();
        // The assertions below need this wait to end with still only one login result, so it only
        // gives a duplicate result time to appear.
        SdkTestSupport.await(() -> logins.size() > 1);

        assertEquals(1, realNames.size());
        assertEquals(2, realNames.get(0).stauts);
        assertEquals(MCApi.BIRTHDAY, realNames.get(0).idcard);
        assertEquals(1, logins.size());
        assertEquals(0, logins.get(0).getErrorCode());
        // The single login result is successful and carries the certification flag.
        assertTrue(logins.get(0).isUserCertification());
    }

    @Test
    public void logoutAndExit() throws Exception {
        init();
        LoginContants.getInstance().setUserId("u1");

        // Logout reports 0. The first exit, with the channel's default exit code, reports 0; the
        // second, after exitCode is set to 0, reports 1.
        api.logout(activity);
        api.exit(activity);
        channel.exitCode = 0;
        api.exit(activity);

        assertEquals("[0]", logouts.toString());
        // Logout leaves the stored user id empty rather than null.
        assertEquals("", LoginContants.getInstance().getUserId());
        assertEquals("[0, 1]", exits.toString());
    }

    @Test
    public void roleReportReachesTheServerAndTheChannel() throws Exception {
        init();
        login();

        api.submitRoleInfo(activity, role("s1"));
        // Each report yields two role results, so the wait is for both.
        SdkTestSupport.await(() -> roles.size() == 2);
        assertEquals("[0, 0]", roles.toString());
        // The server stored the role under its id, with the zone as server_id, and the channel saw
        // the same role.
        assertEquals("s1", server.roles.get("r1").getString("server_id"));
        assertEquals("r1", channel.lastRole.getRoleId());

        roles.clear();
        // An empty zone id makes at least one of the two results a failure.
        api.submitRoleInfo(activity, role(""));
        SdkTestSupport.await(() -> roles.size() == 2);
        assertTrue(roles.contains(1));
    }

    @Test
    public void payGoesThroughTheServersOrder() throws Exception {
        init();
        login();

        SdkPayResult unpaid = pay(props());
        // The order the channel received carries the server's order number in its extend info, and
        // that number keys the server's order map.
        String orderNo = channel.lastOrder.getExtendInfo();
        // The server still holds the order as unpaid, and the game gets a pay failure.
        assertEquals(Boolean.FALSE, server.orders.get(orderNo));
        assertEquals(1, unpaid.getErrorCode());
        assertEquals("支付失败", unpaid.getErrorMesage());

        // Once the channel reports the order paid, the same flow yields success.
        channel.paid = true;
        SdkPayResult paid = pay(props());
        assertEquals(0, paid.getErrorCode());
        assertEquals("支付成功", paid.getErrorMesage());
    }

    @Test
    public void payTurnedOffAtInit() throws Exception {
        // A server pay value of "0" at init blocks payment even after a successful login.
        server.pay = "0";
        init();
        login();

        SdkPayResult result = pay(props());
        assertEquals(1, result.getErrorCode());
        assertEquals("当前支付已被禁用", result.getErrorMesage());
    }

    /**
     * No init or login runs here. Each case breaks one input of an otherwise complete order and
     * expects its own message.
     */
    @Test
    public void payChecksBeforeTheOrder() throws Exception {
        GamePropsInfo free = props();
        free.setPropsPrice(0);
        assertEquals("支付金额必须大于0元!", pay(free).getErrorMesage());

        GamePropsInfo noOrderId = props();
        noOrderId.setGameOrderId("");
        assertEquals("请设置支付订单号!", pay(noOrderId).getErrorMesage());

        LoginContants.getInstance().setUserId("");
        assertEquals("请先登录再进行支付", pay(props()).getErrorMesage());

        // With a user id set directly, an empty serverId fails the order-field check with code 1.
        LoginContants.getInstance().setUserId("u1");
        GamePropsInfo noServer = props();
        noServer.setServerId("");
        SdkPayResult result = pay(noServer);
        assertEquals(1, result.getErrorCode());
        assertEquals("订单参数：serverId不能为空", result.getErrorMesage());
    }

    @Test
    public void payResultAsksTheServer() throws Exception {
        init();
        login();
        pay(props());
        String orderNo = channel.lastOrder.getExtendInfo();
        List<String> answers = new ArrayList<>();
        Handler handler = new Handler(getMainLooper(), msg -> answers.add(msg.what + " " + msg.obj));

        // The handler records what and obj. Asked about the unpaid order it answers what 18, and
        // after the server's map marks the order paid it answers what 17.
        WappayResultRequest request = new WappayResultRequest(handler);
        request.setOrderId(orderNo);
        request.post();
        SdkTestSupport.await(() -> answers.size() == 1);
        server.orders.put(orderNo, true);
        request.post();
        SdkTestSupport.await(() -> answers.size() == 2);

        assertEquals("[18 订单未支付, 17 支付成功]", answers.toString());
    }

    @Test
    public void testPackageSkipsTheServerAndTheChannel() throws Exception {
        // Channel id "0" makes this a test package. Init succeeds even with the pack closed and a
        // failing privacy state, and login returns a fixed user id.
        SdkTestSupport.metaData("aqy_game_channel_id", "0", "aqy_demain_url", server.baseUrl());
        server.packOpen = false;
        channel.privacyState = 0;

        assertEquals(0, init().getErrorCode());
        assertEquals("xigu", login().getUserId());
        SdkPayResult result = pay(props());
        assertEquals(0, result.getErrorCode());
        // The message is built from the game order id and the extend value, G100 and ext.
        assertEquals("测试订单 G100_xgsdk_ext 支付成功", result.getErrorMesage());
    }
}

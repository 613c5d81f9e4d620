/*
 * Adapts the channel SDK reached through MCApiFactory to the IChannel contract. It turns each game
 * request into an SDK call and each SDK callback into a result on the matching baselibrary event
 * singleton. init comes first: it stores the activity, starts the SDK and registers the login,
 * logout and real-name observers. It reports init success only once the privacy prompt returns
 * state 1. Login results fill userInfomap and qijian_login_param, which the real-name callback and
 * pay reuse later. Login, logout, exit and role upload go through runOnMain, while pay and the
 * lifecycle hooks call the SDK directly.
 */
package com.meldatec.apiadapter.aiqiyou;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.meldatec.apiadapter.IChannel;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RealNameInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.event.ISdkCallback;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;
import com.meldatec.baselibrary.interfaceevent.ExitEvent;
import com.meldatec.baselibrary.interfaceevent.InitEvent;
import com.meldatec.baselibrary.interfaceevent.PayCreateEvent;
import com.meldatec.baselibrary.interfaceevent.RealNameEvent;
import com.meldatec.baselibrary.interfaceevent.SubmitRoleEvent;
import com.meldatec.baselibrary.interfaceevent.UserLoginEvent;
import com.meldatec.baselibrary.interfaceevent.UserLogoutEvent;
import com.meldatec.baselibrary.util.MyLog;
import com.mchsdk.open.AuthenticationResult;
import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.open.PrivacyCallback;
import com.mchsdk.open.RealNameAuthenticationCallback;
import com.mchsdk.open.RoleInfo;
import com.mchsdk.open.UploadRoleCallBack;
import com.mchsdk.paysdk.utils.ScreenshotUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Login state lives in instance fields written by SDK callbacks and read by pay, so pay sees the
 * login extra only on the instance whose observers received the login.
 */
public class ChannelSdkProxy implements IChannel {
    private static final String TAG = "dyna_MCHSdkProxy";
    /**
     * Set only by init; the logout and exit callbacks pass it to stopFloating, so those callbacks
     * depend on init having run.
     */
    private Activity mActivity;
    /**
     * Extra parameter from the last successful login. It starts empty, so pay attaches nothing
     * until a login has set a non-empty value.
     */
    private String qijian_login_param = "";
    /**
     * Shared by the login and real-name callbacks: login clears and refills it, and real-name adds
     * birthday and certification and can send it as the login payload.
     */
    Map<String, String> userInfomap = new HashMap<>();

    private RolesInfo roleInfo;

    /**
     * With an activity, the callback is posted to that activity's UI thread and runs later; with
     * null it runs at once on the calling thread.
     */
    private void runOnMain(Activity activity, final ISdkCallback callback){
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.run();
                }
            });
        }else {
            callback.run();
        }
    }

    private IGPUserObsv loginCallback = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult result) {
            // Cleared on every result, so a failed login reports an empty map instead of the
            // previous user's fields.
            userInfomap.clear();
            boolean loginSuccess = false;
            // Code -1 reports failure and code 1 reports success with the user fields. Any other
            // code is also reported as success, carrying the map emptied just above.
            switch (result.getmErrCode()) {
                case -1:
                    loginSuccess = false;
                    Log.e(TAG, "sdk登录回调：登录失败");
                    break;
                case 1:
                    int ageStatus = result.getAgeStatus();
                    String accountNo = result.getAccountNo();
                    String token = result.getToken();
                    String birthday = result.getBirthday();
                    qijian_login_param = result.getExtra_param();
                    userInfomap.put("channel_uid", accountNo);
                    userInfomap.put("token", token);
                    userInfomap.put("login_extend", qijian_login_param);
                    userInfomap.put("user_birthday", birthday);
                    LoginContants.getInstance().setChannelUserId(accountNo);
                    // Age status 0 gives certification "0" and every other status gives "1", so
                    // status 2 yields "1".
                    userInfomap.put("user_certification", ageStatus == 0 ? "0" : "1");
                    // For an uncertified user, when the SDK's own real-name flow is in use, the
                    // method returns without reporting and leaves the filled map for
                    // authenticationCallback to send. If that check throws, the error is printed
                    // and login is reported normally.
                    if (ageStatus == 0) {
                        try {
                            // login is reported from the real-name callback instead
                            if (RealNameEvent.getInstance().isUseSdkRealName()) {
                                return;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    loginSuccess = true;
                    break;
                default:
                    loginSuccess = true;
                    break;
            }
            // The login event takes 0 for success and 1 for failure, together with the map built
            // above.
            UserLoginEvent.getInstance().startLogin(loginSuccess ? 0 : 1, userInfomap);
        }
    };

    private LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logoutResult(String result) {
            // An empty result skips the report entirely. "1" stops the floating view and sends 0,
            // and any other text sends 1, so the starting value 2 is never reported.
            int res = 2;
            if (!TextUtils.isEmpty(result)) {
                if ("1".equals(result)) {
                    //logoutSucc注销成功
                    MyLog.i(TAG, "sdk注销回调：注销成功");
                    MCApiFactory.getMCApi().stopFloating(mActivity);
                    res = 0;
                } else {
                    MyLog.e(TAG, "sdk注销回调：注销失败");
                    res = 1;
                }
                UserLogoutEvent.getInstance().returnLogoutResult(res);
            }
        }
    };

    private RealNameAuthenticationCallback authenticationCallback = new RealNameAuthenticationCallback() {
        @Override
        public void authenticationResult(AuthenticationResult results) {
            int status = AuthenticationResult.AgeStatus;
            String birthday = AuthenticationResult.UserBirthday;
            if (status == 2) {
                Log.i(TAG, "sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + birthday);
            }
            RealNameInfo realNameInfo = new RealNameInfo();
            realNameInfo.stauts = status;
            // The birthday is stored in the idcard field of RealNameInfo.
            realNameInfo.idcard = birthday;
            userInfomap.put("user_birthday", birthday);
            // Same mapping as at login: status 0 gives "0", anything else "1".
            userInfomap.put("user_certification", status == 0 ? "0" : "1");

            RealNameEvent.getInstance().returnRealNameResult(realNameInfo);
            // When the SDK real-name flow is used, this sends the login that loginCallback held
            // back, now with birthday and certification from the real-name result.
            if (RealNameEvent.getInstance().isUseSdkRealName() && !userInfomap.isEmpty()) {
                UserLoginEvent.getInstance().startLogin(0, userInfomap);
            }
        }
    };


    private PayCallback payCallback = new PayCallback() {
        @Override
        public void callback(String result) {
            // An empty result sends no pay event. Exactly "0" becomes code 0, and any other text,
            // such as "-1", becomes code 1.
            if (!TextUtils.isEmpty(result)) {
                MyLog.w(TAG, result);
                int errorCode = 1;
                String errorMsg = "";
                if ("0".equals(result)) {
                    errorCode = 0;
                    errorMsg = "支付成功";
                    MyLog.i(TAG, "sdk支付回调：支付成功");
                } else {
                    MyLog.e(TAG, "sdk支付回调：支付失败");
                    errorCode = 1;
                    errorMsg = "支付失败";
                }
                SdkPayResult payRes = new SdkPayResult();
                payRes.setErrorCode(errorCode);
                payRes.setErrorMesage(errorMsg);
                PayCreateEvent.getInstance().payCallBack(payRes);
            }
        }
    };

    private UploadRoleCallBack uploadRoleCallBack = new UploadRoleCallBack() {
        @Override
        public void onUploadComplete(String result) {
            // Only the string "1" counts as success (result 0); any other value, null included,
            // reports 1.
            if ("1".equals(result)) {
                //上传角色信息成功
                MyLog.i(TAG, "sdk上传角色回调：上传角色成功");
                SubmitRoleEvent.getInstance().returnSubmitResult(0);
            } else {
                //上传角色信息失败。
                MyLog.e(TAG, "sdk上传角色回调：上传角色失败");
                SubmitRoleEvent.getInstance().returnSubmitResult(1);

            }
        }
    };


    private IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult result) {
            int nResult;
            // Code 0 means the dialog failed and reports 1. Code 1 means the player confirmed,
            // stops the floating view and reports 0. Any other code returns without an exit event.
            switch (result.mResultCode) {
                case 0:
                    MyLog.e(TAG, "退出回调:调用退出弹窗失败");
                    nResult = 1;
                    break;
                case 1:
                    MyLog.i(TAG, "退出回调:点击了退出程序确认弹窗中确定按钮");
                    MCApiFactory.getMCApi().stopFloating(mActivity);
                    nResult = 0;
                    break;
                default:
                    return;
            }
            ExitEvent.getInstance().returnExitResult(nResult);
        }
    };

    @Override
    public void attachBaseContext(Application application) {
        MyLog.i(TAG, "attachBaseContext");
    }

    @Override
    public void exit(Activity activity) {
        MyLog.i(TAG, "exit");
        currentExitTime = System.currentTimeMillis();
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                // The dialog's outcome arrives later in mExitObsv, not as a return value.
                MCApiFactory.getMCApi().exitDialog(activity, mExitObsv);
            }
        });
    }

    @Override
    public void handleIntent(Activity activity, Intent intent) {
        MyLog.i(TAG, "handleIntent");
    }

    @Override
    public void init(Activity activity) {
        MyLog.i(TAG, "init");
        mActivity = activity;
        // The observers are registered right after SDK init and before the privacy prompt, so
        // later login, logout and real-name results reach them.
        MCApiFactory.getMCApi().init(activity, MyLog.isDebug);
        MCApiFactory.getMCApi().setLoginCallback(loginCallback);
        MCApiFactory.getMCApi().initLogoutCallback(logoutCallback);
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(authenticationCallback);
        MCApiFactory.getMCApi().allowPrivacy(activity, new PrivacyCallback() {

            @Override
            public void userPrivacy(int state) {
                String msg = "";
                int res = 1;
                SdkInitResult initResult = null;
                // State 1 reports init success (0) and any other state reports failure (1). Both
                // branches create initResult, so it is non-null when the error code is set.
                if (state == 1) {
                    msg = "初始化成功";
                    MyLog.i(TAG, msg);
                    res = 0;
                    initResult = new SdkInitResult();
                } else {
                    //未同意隐私协议
                    msg = "初始化失败";
                    MyLog.i(TAG, msg);
                    res = 1;
                    initResult = new SdkInitResult();
                }
                initResult.setErrorCode(res);
                initResult.setErrorMesage(msg);
                InitEvent.getInstance().returnInitResult(initResult);
            }
        });
    }

    @Override
    public void initApplication(Application application) {
        MyLog.i(TAG, "mCHApplication");
        // Runs at application level, before any activity-level init.
        MCApiFactory.getMCApi().initApplication(application);
    }

    @Override
    public void login(Activity activity) {
        MyLog.e(TAG, "login");
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                // The outcome is delivered asynchronously to loginCallback.
                MCApiFactory.getMCApi().startlogin(activity);
            }
        });
    }

    private long currentExitTime;

    @Override
    public void logout(Activity activity) {
        MyLog.i(TAG, "logout");
        currentExitTime = System.currentTimeMillis();
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                // The outcome is delivered to logoutCallback, which sends the logout event.
                MCApiFactory.getMCApi().loginout(activity);
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent intent) {
        MyLog.i(TAG, "onActivityResult");
        // Activity results go only to ScreenshotUtils; the log-only hooks around it forward
        // nothing to the SDK.
        ScreenshotUtils.getInstance().ActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed(Activity activity) {
        MyLog.i(TAG, "onBackPressed");
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {
        MyLog.i(TAG, "onConfigurationChanged-activity");
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration config) {
        MyLog.i(TAG, "mChOnConfigurationChanged");
    }

    @Override
    public void onDestroy(Activity activity) {
        MyLog.i(TAG, "onDestroy");
        // The SDK is told only about destroy, pause, resume and stop; the other lifecycle hooks
        // just log.
        MCApiFactory.getMCApi().onDestroy();
    }

    @Override
    public void onPause(Activity activity) {
        MyLog.i(TAG, "onPause");
        MCApiFactory.getMCApi().onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {
        MyLog.i(TAG, "onRequestPermissionsResult");
    }

    @Override
    public void onRestart(Activity activity) {
        MyLog.i(TAG, "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        MyLog.i(TAG, "onResume");
        MCApiFactory.getMCApi().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        MyLog.i(TAG, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        MyLog.i(TAG, "onStop");
        MCApiFactory.getMCApi().onStop(activity);
    }

    @Override
    public void onTerminate(Application application) {
        MyLog.i(TAG, "mChOnTerminate");
    }

    @Override
    public void pay(Activity activity, PayCreateEntity order, GamePropsInfo info) {
        // info is dereferenced here and throughout, so a null info throws before any SDK call.
        MyLog.e(TAG, info.toString());
        OrderInfo order_info = new OrderInfo();
        order_info.setProductName(info.getPropsName());
        order_info.setProductDesc(info.getPropsDesc());
        order_info.setAmount(info.getPropsPrice());
        order_info.setServerName(info.getServerName());
        order_info.setGameServerId(info.getServerId());
        order_info.setRoleName(info.getRoleName());
        order_info.setRoleId(info.getRoleId());
        order_info.setRoleLevel(info.getRoleLevel());
        // A server-created order wins: its order number becomes the extend info. Otherwise
        // gameOrderId and extend are joined with "_xgsdk_" when both are non-empty, so "A100" and
        // "s2" give "A100_xgsdk_s2". If either is empty, only gameOrderId is used.
        String orderInfo = (order != null) ? order.getOrderNo() :
                ((!TextUtils.isEmpty(info.getGameOrderId()) && !TextUtils.isEmpty(info.getExtend())) ? info.getGameOrderId() + "_xgsdk_" + info.getExtend() : info.getGameOrderId());
        order_info.setExtendInfo(orderInfo);

        // Set only after a login supplied a non-empty extra parameter.
        if (!TextUtils.isEmpty(qijian_login_param)) {
            order_info.setExtra_param(qijian_login_param);
        }
        // The result returns through payCallback, which reports it to PayCreateEvent.
        MCApiFactory.getMCApi().pay(activity, order_info, payCallback);
    }

    @Override
    public void queryRealname(Activity activity) {
        MyLog.i(TAG, "queryRealname");
    }

    @Override
    public void submitRoleInfo(Activity activity, RolesInfo roleInfoEntity) {
        // roleInfoEntity is dereferenced at once, so it must be non-null.
        MyLog.i(TAG, "submitRoleInfo " + roleInfoEntity.dataNotEmpty());
        final RoleInfo role = new RoleInfo();
        role.setServerId(roleInfoEntity.getZoneId());
        role.setServerName(roleInfoEntity.getZoneName());
        role.setRoleName(roleInfoEntity.getRoleName());
        role.setRoleId(roleInfoEntity.getRoleId());
        role.setRoleLevel(roleInfoEntity.getLeval());
        role.setRoleCombat(roleInfoEntity.getRoleCombat());
        // The role object is built on the calling thread but uploaded on the UI thread. Its
        // outcome returns through uploadRoleCallBack.
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                MCApiFactory.getMCApi().uploadRole(role, uploadRoleCallBack);
            }
        });
    }


}

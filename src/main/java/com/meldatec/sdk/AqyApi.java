/*
 * A singleton front end that a game calls for application and activity lifecycle events, login,
 * logout, payment, role submission, real-name queries and exit. Most methods pass their arguments
 * unchanged to the MCHSDKReflection singleton. Each listener setter registers its listener with a
 * matching event singleton that delivers later results. The init, login and pay listeners are also
 * kept in fields, so this class can report its own argument errors to them. getActivity returns
 * null until init receives a non-null activity. The init listener must be set before init, because
 * init passes the current field value on.
 */
package com.meldatec.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.event.ISdkExitListener;
import com.meldatec.baselibrary.event.ISdkInitListener;
import com.meldatec.baselibrary.event.ISdkLoginListener;
import com.meldatec.baselibrary.event.ISdkLogoutListener;
import com.meldatec.baselibrary.event.ISdkPayListener;
import com.meldatec.baselibrary.event.ISdkRealNameListener;
import com.meldatec.baselibrary.event.ISdkRoleListener;
import com.meldatec.baselibrary.interfaceevent.ExitEvent;
import com.meldatec.baselibrary.interfaceevent.InitEvent;
import com.meldatec.baselibrary.interfaceevent.PayCreateEvent;
import com.meldatec.baselibrary.interfaceevent.RealNameEvent;
import com.meldatec.baselibrary.interfaceevent.SubmitRoleEvent;
import com.meldatec.baselibrary.interfaceevent.UserLoginEvent;
import com.meldatec.baselibrary.interfaceevent.UserLogoutEvent;
import com.meldatec.baselibrary.reflection.ChannelManager;
import com.meldatec.baselibrary.reflection.MCHSDKReflection;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

/**
 * AqySdk 的对外接口
 */
public class AqyApi {
    /**
     * Returned unchanged by sdkVerision.
     */
    private static final String SDKVERSION = "V2.5.0";// SDK版本号
    private static final String TAG = "AqyApi";

    private Activity mActivity;
    private ISdkInitListener sdkInitListener;
    private ISdkLoginListener sdkLoginListener;
    private ISdkPayListener sdkPayListener;
    private ISdkRoleListener sdkRoleListener;

    private AqyApi() {
    }

    /**
     * 单例
     *
     * @return
     */
    public static final AqyApi getInstance() {
        // The holder class is only initialised on the first call, so the instance is created
        // lazily, and JVM class initialisation makes that creation happen once.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AqyApi INSTANCE = new AqyApi();
    }

    /**
     * 实名数据对接开关
     *
     * @param isUseSdk true 使用SDK实名数据对接
     */
    public void useSdkRealName(boolean isUseSdk) {
        // Only stores the flag on the RealNameEvent singleton; this class does not read it back.
        RealNameEvent.getInstance().setUseSdkRealName(isUseSdk);
    }

    public String sdkVerision() {
        return SDKVERSION;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * SDK生命周期
     */
    // 初始化Application
    public void initApplication(Application application) {
        // initApplication and attachBaseContext both call initChannel, so the channel is set up
        // whichever one the host calls first.
        ChannelManager.getInstance().initChannel(application);
        MCHSDKReflection.getInstance().initApplication(application);
    }

    // attachBaseContext
    public void attachBaseContext(Application application, Context con) {
        ChannelManager.getInstance().initChannel(application);
        MCHSDKReflection.getInstance().attachBaseContext(application,con);
    }

    // onTerminate
    public void onTerminate(Application application) {
        MCHSDKReflection.getInstance().onTerminate(application);
    }

    // onConfigurationChanged
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        MCHSDKReflection.getInstance().onConfigurationChanged(application, newConfig);
    }

    // Activity初始化sdk
    public void init(Activity activity, boolean isDebug) {
        MyLog.i(TAG, "-------- init start --------");
        // For a null activity, error code 1 goes to the init listener if one is set, otherwise it
        // is only logged; mActivity keeps its old value and config is not read.
        if (activity == null) {
            if (sdkInitListener != null) {
                SdkInitResult initResult = new SdkInitResult();
                initResult.setErrorCode(1);
                initResult.setErrorMesage("Activity is null");
                sdkInitListener.initResult(initResult);
            }
            MyLog.e(TAG, "Activity is null， 初始化失败");
        } else {
            mActivity = activity;
            // 读取配置
            GetMetaData.getInstance().readConfig(activity, isDebug);
            // Config is read before startInit, so initialisation sees this run's debug setting.
            // The listener passed is the one set when init is called.
            InitEvent.getInstance().startInit(activity, sdkInitListener, null);// 初始化
        }
    }

    //登录
    public void login(Activity activity) {
        MyLog.e(TAG, "------ login start ------");
        // The result object is only filled and delivered on the null-activity path; a successful
        // login is reported through the listener registered with UserLoginEvent.
        SdkLoginResult loginResult = new SdkLoginResult();
        if (activity == null) {
            MyLog.e(TAG, "上下文不能为空");
            loginResult.setErrorCode(1);
            loginResult.setErrorMesage("上下文是必须参数不能为空,请正确配置");
            if (sdkLoginListener != null) sdkLoginListener.loginResult(loginResult);
        } else {
            MCHSDKReflection.getInstance().login(activity);
        }
    }

    public	void logout(Activity activity){
        // The stored account and user id are cleared before the logout is delegated, even if that
        // delegation later fails.
        LoginContants.getInstance().setAccount("");
        LoginContants.getInstance().setUserId("");
        MCHSDKReflection.getInstance().logout(activity);
    }
    public	void exit(Activity activity){
        MCHSDKReflection.getInstance().exit(activity);
    }


    /**
     * 上传角色信息
     *
     * @param activity
     * @param rolesInfo 游戏角色信息
     */
    public void submitRoleInfo(final Activity activity, final RolesInfo rolesInfo) {
        MyLog.e(TAG, "submitRoleInfo1");
        // The work runs on the UI thread, so activity must not be null. Each step has its own try
        // block, so a failing role callback does not stop the forwarding step.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    MyLog.e(TAG, "submitRoleInfo2");
                    SubmitRoleEvent.getInstance().submitRole(rolesInfo);//CP回调
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLog.e(TAG, "Exception_submitRoleInfo2");
                }
                try {
                    MyLog.e(TAG, "submitRoleInfo3");
                    MCHSDKReflection.getInstance().submitRoleInfo(activity, rolesInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLog.e(TAG, "Exception_submitRoleInfo3");
                }
            }
        });

    }

    /**
     * 支付
     *
     * @param propsInfo 游戏道具信息
     */
    public void pay(Activity activity, GamePropsInfo propsInfo) {
        // propsInfo must not be null, because toString is called on it before any check.
        MyLog.w(TAG, "fun#pay propsInfo:" + propsInfo.toString());
        // The checks run in order: price equal to 0, empty order id, then null activity. The first
        // that fails sends error code 1 and stops. For example, a price of 0 with an empty order
        // id reports only the price message.
        if (propsInfo.getPropsPrice() == 0) {
            SdkPayResult payResult = new SdkPayResult();
            payResult.setErrorCode(1);
            payResult.setErrorMesage("支付金额必须大于0元!");
            if (sdkPayListener != null) sdkPayListener.payResult(payResult);
        } else if (TextUtils.isEmpty(propsInfo.getGameOrderId())) {
            SdkPayResult payResult = new SdkPayResult();
            payResult.setErrorCode(1);
            payResult.setErrorMesage("请设置支付订单号!");
            if (sdkPayListener != null) sdkPayListener.payResult(payResult);
        } else {
            if (activity == null) {
                MyLog.e(TAG, "上下文不能为空");
                SdkPayResult payResult = new SdkPayResult();
                payResult.setErrorCode(1);
                payResult.setErrorMesage("上下文是必须参数不能为空,请正确配置");
                if (sdkPayListener != null) sdkPayListener.payResult(payResult);
            } else {
                // A new PayCreateEvent is built around the activity for each payment, while
                // setSdkPayListener registers its listener on the shared PayCreateEvent instance.
                PayCreateEvent orderEvent = new PayCreateEvent(activity);
                orderEvent.startPayCreate(propsInfo);
            }
        }
    }

    //queryRealname
    public void queryRealname(Activity activity, ISdkRealNameListener realNameListener) {
        // The listener is registered before the query starts, so a result returned during the
        // query can still reach it.
        RealNameEvent.getInstance().setmRealNameListener(realNameListener);
        MCHSDKReflection.getInstance().queryRealname(activity);
    }

    /**
     * This and the following lifecycle methods only forward to MCHSDKReflection; the host activity
     * calls each one from the matching Android callback.
     */
    public void onResume(Activity activity) {
        MCHSDKReflection.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        MCHSDKReflection.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        MCHSDKReflection.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        MCHSDKReflection.getInstance().onDestroy(activity);
    }

    public void onStart(Activity activity) {
        MCHSDKReflection.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        MCHSDKReflection.getInstance().onRestart(activity);
    }

    public void handleIntent(Activity activity, Intent intent) {
        MCHSDKReflection.getInstance().handleIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MCHSDKReflection.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        MCHSDKReflection.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onBackPressed(Activity activity) {
        MCHSDKReflection.getInstance().onBackPressed(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        MCHSDKReflection.getInstance().onConfigurationChanged(activity, newConfig);
    }


    /**
     * 设置 SDK 各类监听器
     */
    // 设置初始化监听
    public void setSdkInitListener(ISdkInitListener sdkInitListener) {
        // Kept in the field for init's null-activity error and also registered with InitEvent,
        // which receives later init results.
        this.sdkInitListener = sdkInitListener;
        //与CP回调
        InitEvent.getInstance().setmInitListener(sdkInitListener);
    }

    // 设置登录监听
    public void setSdkLoginListener(ISdkLoginListener sdkLoginListener) {
        // Kept for login's null-activity error and registered with UserLoginEvent for the actual
        // login outcome.
        this.sdkLoginListener = sdkLoginListener;
        //与CP回调
        UserLoginEvent.getInstance().setmLoginListener(sdkLoginListener);
    }

    // 设置支付监听
    public void setSdkPayListener(ISdkPayListener sdkPayListener) {
        // Kept for the price, order-id and activity checks in pay, and registered with the shared
        // PayCreateEvent.
        this.sdkPayListener = sdkPayListener;

        //与CP回调
        PayCreateEvent.getInstance().setSdkPayListener(sdkPayListener);
    }

    // 设置开发商角色接口监听
    public void setSdkRoleListener(ISdkRoleListener sdkRoleListener) {
        // Registered with SubmitRoleEvent, the singleton that submitRoleInfo calls on the UI
        // thread.
        this.sdkRoleListener = sdkRoleListener;
        //与CP回调
        SubmitRoleEvent.getInstance().setSdkRoleListener(sdkRoleListener);
    }

    //注销监听
    public void setSdkLogoutListener(ISdkLogoutListener sdkLogoutListener) {
        //与CP回调
        UserLogoutEvent.getInstance().setmLogoutListener(sdkLogoutListener);
    }

    //退出监听
    public void setSdkExitListener(ISdkExitListener sdkExitListener) {
        // Exit and logout listeners are only registered with their event singletons, so no error
        // from this class can reach them.
        ExitEvent.getInstance().setmExitListener(sdkExitListener);
    }
}

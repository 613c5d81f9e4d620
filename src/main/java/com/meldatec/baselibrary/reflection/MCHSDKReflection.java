/*
 * Forwards the game's SDK and lifecycle calls to the IChannel that ChannelManager loaded, turning
 * any Exception into a false return so callers can carry on. Each wrapper fetches the channel
 * afresh through ChannelManager.getInstance().getChannel(), so before initChannel has set it, the
 * call throws NullPointerException inside the try and returns false. A true return only means the
 * channel method ran without throwing, not that the operation succeeded. In a test package, as
 * GetMetaData.isTestPacket decides, init, login, pay and submitRoleInfo skip the channel and fake
 * the outcome through an event or a toast.
 */
package com.meldatec.baselibrary.reflection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;
import com.meldatec.baselibrary.interfaceevent.InitEvent;
import com.meldatec.baselibrary.interfaceevent.UserLoginEvent;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

/**
 * 对渠道SDK接口包一层，调用失败时返回false
 */
public class MCHSDKReflection {
    private static final String TAG = "dyna_MCHSDKReflection";
    private static final String MULTIDEX = "android.support.multidex.MultiDex";
    private static final Boolean IS_UN_LINE = false;
    /**
     * Read only by reflection(); nothing in this class sets it to anything but true.
     */
    private Boolean isReflection = true;
    private MCHSDKReflection(){

    }
    /**
     * The constructor is private, so this lazily built Holder instance is the only one; class
     * initialization creates it once.
     */
    private static class Holder{
        private static final MCHSDKReflection INSTANCE = new MCHSDKReflection();
    }

    public static final MCHSDKReflection getInstance(){
        return MCHSDKReflection.Holder.INSTANCE;
    }

    /**
     * True only when isReflection is set and ChannelManager has produced a channel; otherwise it
     * logs the load failure and returns false.
     */
    private boolean reflection(){
        if(isReflection &&  ChannelManager.getInstance().getChannel() != null){
            return true;
        }else{
            MyLog.e(TAG,"libInterface load fail");
            return false;
        }
    }
    /**
     * Application的attachBaseContext函数中调用
     *
     * @param application
     * @param context
     */
    public boolean attachBaseContext(Application application, Context context) {
        // Only Exception is caught, here and in every wrapper below, so an Error thrown from the
        // channel, such as a LinkageError, still reaches the caller.
        try {
            ChannelManager.getInstance().getChannel().attachBaseContext(application);
            return true;
        } catch (Exception e) {
            // Failures are written with android.util.Log directly, not through MyLog.
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 退出游戏
     *
     * @param activity
     */
    public boolean exit(Activity activity) {
        MyLog.e(TAG, "exit");
        try {
            ChannelManager.getInstance().getChannel().exit(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 处理传递过来的intent意图
     *
     * @param activity
     * @param intent
     */
    public boolean handleIntent(Activity activity, Intent intent) {
        try {
            ChannelManager.getInstance().getChannel().handleIntent(activity, intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 初始化接口
     *
     * @param activity
     */
    public boolean init(Activity activity) {
        MyLog.e(TAG, "init");
        //测试包
        if (GetMetaData.getInstance().isTestPacket()) {
            // A test package never reaches the channel: a result with error code 0 is delivered
            // through InitEvent as if the channel had answered, and false is returned because no
            // channel init ran.
            SdkInitResult sdkInitResult = new SdkInitResult();
            sdkInitResult.setErrorCode(0);
            sdkInitResult.setErrorMesage("初始化成功");
            InitEvent.getInstance().returnInitResult(sdkInitResult);
            return false;
        }
        try {
            // Reached only when gameChannelId is non-empty and not "0".
            ChannelManager.getInstance().getChannel().init(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 初始化Application 适用于init(Activity activity)接口没法初始化SDK的情况
     *
     * @param application
     */
    public boolean initApplication(Application application) {
        try {
            ChannelManager.getInstance().getChannel().initApplication(application);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 登录接口
     *
     * @param activity
     */
    public boolean login(Activity activity) {
        MyLog.e(TAG, "login");
        //测试包
        if (GetMetaData.getInstance().isTestPacket()) {
            // A test-package login hands back fixed credentials, with user id and token both
            // "xigu", through UserLoginEvent. Unlike init it returns true.
            SdkLoginResult sdkLoginResult = new SdkLoginResult();
            sdkLoginResult.setErrorCode(0);
            sdkLoginResult.setErrorMesage("登录成功");
            sdkLoginResult.setUserId("xigu");
            sdkLoginResult.setToken("xigu");
            UserLoginEvent.getInstance(). returnLoginResult(sdkLoginResult);
            return true;
        }
        try {
            // The login result is not returned here; true only tells the caller that the channel's
            // login call did not throw.
            ChannelManager.getInstance().getChannel().login(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 登出接口
     *
     * @param activity
     */
    public boolean logout(Activity activity) {
        MyLog.e(TAG, "logout");
        try {
            // logout has no test-package branch, so even a test package calls the channel and,
            // with no channel loaded, returns false.
            ChannelManager.getInstance().getChannel().logout(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 生命周期文档onActivityResult
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            ChannelManager.getInstance().getChannel().onActivityResult(activity, requestCode, resultCode, data);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 生命周期文档onBackPressed
     *
     * @param activity
     */
    public boolean onBackPressed(Activity activity) {
        try {
            ChannelManager.getInstance().getChannel().onBackPressed(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 与onConfigurationChanged(Application application, Configuration config)区别就是
     * 这里接收的是Activity对象，而后者接收的是Application对象
     *
     * @param activity
     * @param config
     */
    public boolean onConfigurationChanged(Activity activity, Configuration config) {
        try {
            ChannelManager.getInstance().getChannel().onConfigurationChanged(activity, config);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 与onConfigurationChanged(Activity activity, Configuration config)区别就是
     * 这里接收的是Application对象，而后者接收的是Activity对象
     *
     * @param application
     * @param config
     */
    public boolean onConfigurationChanged(Application application, Configuration config) {
        try {
            ChannelManager.getInstance().getChannel().onConfigurationChanged(application, config);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }


    /**
     * 生命周期文档onDestroy
     *
     * @param activity
     */
    public boolean onDestroy(Activity activity) {
        try {
            ChannelManager.getInstance().getChannel().onDestroy(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 生命周期文档onPause
     *
     * @param activity
     */
    public boolean onPause(Activity activity) {
        try {
            ChannelManager.getInstance().getChannel().onPause(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 生命周期文档onRequestPermissionsResult
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        try {
            ChannelManager.getInstance().getChannel().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 生命周期文档onRestart
     *
     * @param activity
     */
    public boolean onRestart(Activity activity) {
        try {
            ChannelManager.getInstance().getChannel().onRestart(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 生命周期文档onResume
     *
     * @param activity
     */
    public boolean onResume(Activity activity) {
        try {
            ChannelManager.getInstance().getChannel().onResume(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 生命周期文档onStart
     *
     * @param activity
     */
    public boolean onStart(Activity activity) {
        try {
            ChannelManager.getInstance().getChannel().onStart(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 生命周期文档onStop
     *
     * @param activity
     */
    public boolean onStop(Activity activity) {
        try {
            ChannelManager.getInstance().getChannel().onStop(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Application的onTerminate中调用
     *
     * @param application
     */
    public boolean onTerminate(Application application) {
        try {
            ChannelManager.getInstance().getChannel().onTerminate(application);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 支付接口，
     *
     * @param activity
     * @param order
     * @param propsInfo
     */
    public boolean pay(Activity activity, PayCreateEntity order, GamePropsInfo propsInfo) {
        MyLog.e(TAG, "pay");
        if (GetMetaData.getInstance().isTestPacket()) {
            // In a test package a toast confirms that the call reached the SDK; no order reaches
            // the channel and false is returned.
            Toast.makeText(activity,"发起订单接口接入成功",Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            ChannelManager.getInstance().getChannel().pay(activity, order, propsInfo);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 防沉迷实名认证接口
     *
     * @param activity
     */
    public boolean queryRealname(Activity activity) {
        MyLog.e(TAG, "queryRealname");
        try {
            // Like logout, there is no test-package branch here, so the result depends only on the
            // loaded channel.
            ChannelManager.getInstance().getChannel().queryRealname(activity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 游戏角色登录，上报角色信息接口
     *
     * @param activity
     * @param rolesInfo
     */
    public boolean submitRoleInfo(Activity activity, RolesInfo rolesInfo) {
        MyLog.e(TAG, "submitRoleInfo");
        if (GetMetaData.getInstance().isTestPacket()) {
            // Same short-circuit as pay: a toast, no role report to the channel, and false.
            Toast.makeText(activity,"角色上报接口接入成功",Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            ChannelManager.getInstance().getChannel().submitRoleInfo(activity, rolesInfo);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

}

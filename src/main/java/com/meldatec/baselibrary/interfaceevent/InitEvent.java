/*
 * Starts SDK initialization and applies the server's configuration. startInit stores the activity
 * and listener, then either initializes the channel SDK directly for test packets or posts an
 * InitRequest whose reply arrives on the main-looper mhandler. A success reply copies the login,
 * pay and real-name flags into shared singletons and then calls MCHSDKReflection.init. An error
 * reply reaches the listener as an SdkInitResult with code 1.
 */
package com.meldatec.baselibrary.interfaceevent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.PayContants;
import com.meldatec.baselibrary.entity.SdkInitParams;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.event.ISdkInitListener;
import com.meldatec.baselibrary.http.entity.InitEntity;
import com.meldatec.baselibrary.http.request.InitRequest;
import com.meldatec.baselibrary.reflection.MCHSDKReflection;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

/**
 * fun-init 初始化配置;
 */

public class InitEvent {
    /**
     * Log tag for this class.
     */
    private static final String TAG = "dyna_InitEvent";
    /**
     * Taken from the last non-null activity passed to startInit and handed to
     * MCHSDKReflection.init.
     */
    private Activity mActivity;
    /**
     * Receives failed init results; if it is null, returnInitResult does nothing.
     */
    private ISdkInitListener mInitListener;

    private InitEvent() {
    }

    public static InitEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance runs, and class loading makes
     * that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final InitEvent INSTANCE = new InitEvent();
    }


    /**
     * 处理服务器返回的初始化配置：渠道的登录、支付是否可用，以及其他的设定
     */
    final private Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The handler is bound to the main looper, so replies are handled on the UI thread
            // whichever thread posts them.
            switch (msg.what) {
                case 1:
                    // what 1 carries the parsed InitEntity, and the cast relies on the sender
                    // putting that type in obj.
                    InitEntity initResponseVo = (InitEntity) msg.obj;
                    handleResult(initResponseVo);
                    break;
                case 2: {
                    // what 2 carries an error string; the success branch never calls
                    // returnInitResult.
                    String error = (String) msg.obj;
                    SdkInitResult result = new SdkInitResult();
                    result.setErrorCode(1);
                    result.setErrorMesage(error);
                    InitEvent.getInstance().returnInitResult(result);
                    MyLog.w(TAG, "error:" + error);
                }
                break;
            }
        }
    };

    /**
     * 处理请求后的结果
     *
     * @param entity
     */
    private void handleResult(InitEntity entity) {
        MyLog.e(TAG, entity.toString());
        // PayCreateEvent.handleResult and UserLoginEvent.handleResult later read these flags; for
        // example, payStatus false makes each order reply report that payment is disabled.
        LoginContants.getInstance().setLoginStatus(entity.isLoginStatus());
        PayContants.getInstance().setPayStatus(entity.isPayStatus());

        String usePlatformRealName = entity.getUsePlatformRealName();
        // Only the exact string "1" turns SDK real-name on; "0", "" or null turn it off.
        if(!TextUtils.isEmpty(usePlatformRealName)&&"1".equals(usePlatformRealName))//使用sdk实名认证
            RealNameEvent.getInstance().setUseSdkRealName(true);
        else
            RealNameEvent.getInstance().setUseSdkRealName(false);

        //通过反射初始化渠道SDK
        MCHSDKReflection.getInstance().init(mActivity);
    }

    public void returnInitResult(SdkInitResult result) {
        if (mInitListener != null && result != null) {
            mInitListener.initResult(result);
        }
    }

    public void setmInitListener(ISdkInitListener mInitListener) {
        this.mInitListener = mInitListener;
    }

    /**
     * 初始化SDK，登录，支付等有依赖关系
     *
     * @param activity
     * @param mInitListener
     * @param gameInitInfo
     */
    public void startInit(Activity activity, ISdkInitListener mInitListener, SdkInitParams gameInitInfo) {
        // A null argument keeps the earlier value, so a repeat call with nulls reuses the previous
        // activity and listener.
        if (activity != null)
            mActivity = activity;
        if (mInitListener != null)
            this.mInitListener = mInitListener;

        // Test packets skip the server config, so the login, pay and real-name flags keep their
        // existing values.
        if (GetMetaData.getInstance().isTestPacket()) {//测试包直接初始化渠道SDK
            MCHSDKReflection.getInstance().init(mActivity);
        } else { //请求服务器配置
            // The reply comes back through mhandler as message 1 or 2.
            new InitRequest(mhandler).post();
        }

    }
}

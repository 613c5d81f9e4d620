/*
 * Turns a finished channel login into an SdkLoginResult for the game's ISdkLoginListener. On a
 * test packet, startLogin answers at once from the channel parameters. Otherwise it posts them
 * with LoginRequest, and the reply reaches handleResult through a main-looper Handler.
 * handleResult checks the login flag set by InitEvent and the server code before storing the user
 * and channel IDs in LoginContants. PayCreateEvent checks that user ID and SubmitRoleEvent sends
 * the channel ID, so login comes before paying or role reporting.
 */
package com.meldatec.baselibrary.interfaceevent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.event.ISdkLoginListener;
import com.meldatec.baselibrary.http.entity.LoginEntity;
import com.meldatec.baselibrary.http.request.LoginRequest;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

import java.util.Map;

/**
 * fun-ug 登录事件  单例模式
 */

public class UserLoginEvent {
    private static final String TAG = "dyna_LoginEvent";
    private ISdkLoginListener mLoginListener;

    private UserLoginEvent() {
    }

    public static final UserLoginEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final UserLoginEvent INSTANCE = new UserLoginEvent();
    }

    /**
     * 处理服务器返回的登录校验结果
     */
    final private Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SdkLoginResult result;
            switch (msg.what) {
                // what 3 carries the LoginEntity, and what 4 carries an error string.
                case 3:
                    LoginEntity loginEntity = (LoginEntity) msg.obj;
                    handleResult(loginEntity);
                    break;
                case 4:
                    //返回错误码
                    String error = (String) msg.obj;
                    result = new SdkLoginResult();
                    result.setErrorCode(1);
                    result.setErrorMesage(error);
                    UserLoginEvent.getInstance().returnLoginResult(result);
                    MyLog.w(TAG, error);
                    break;
            }
        }
    };

    /**
     * 处理请求后的结果
     *
     * @param entity
     */
    private void handleResult(LoginEntity entity) {
        MyLog.w(TAG, entity.toString());
        SdkLoginResult result = new SdkLoginResult();
        // A disabled login fails even when the server answered "200".
        if (!LoginContants.getInstance().isLoginStatus()) {
            //当前登录已被禁用
            result.setErrorCode(1);
            result.setErrorMesage("当前登录已被禁用");
        } else if (mLoginListener != null
                && "200".equals(entity.getCode())) {
            result.setErrorCode(0);
            result.setUserId(entity.getUserId());
            result.setToken(entity.getToken());
            result.setUserBirthday(entity.getUserBirthday());
            result.setUserCertification(entity.isUserCertification());
            result.setErrorMesage("登录成功");
            //储存登录用户唯一标识
            LoginContants.getInstance().setUserId(entity.getUserId());
            //渠道登录ID储存
            if (!TextUtils.isEmpty(entity.getChannelUid()))
                LoginContants.getInstance().setChannelUserId(entity.getChannelUid());
        } else {
            result.setErrorCode(1);
            result.setErrorMesage("登录失败");
        }
        UserLoginEvent.getInstance().returnLoginResult(result);
    }

    /**
     * 游戏端返回登录结果
     */
    public void returnLoginResult(SdkLoginResult result) {
        // A null listener or null result means nothing is delivered or logged.
        if (mLoginListener != null && result != null) {
            mLoginListener.loginResult(result);
            MyLog.d(TAG, "登录回调");
        }

    }

    public void setmLoginListener(ISdkLoginListener mLoginListener) {
        this.mLoginListener = mLoginListener;
    }


    /**
     * 渠道登录完成后，返回参数，这里可以请求自己登录后，返回参数里添加参数值
     *
     * @param code   0表示登录成功
     * @param params 返回参数
     */
    public void startLogin(int code, Map<String, String> params) {

        if (code == 0) {//0表示登录成功
            // The ID is stored before verification, so a later server failure leaves this
            // channel_uid in place.
            LoginContants.getInstance().setUserId(params.get("channel_uid"));
            if (GetMetaData.getInstance().isTestPacket()) {
                //测试包直接返回登录成功
                SdkLoginResult result = new SdkLoginResult();
                result.setErrorCode(0);
                result.setUserId(params.get("channel_uid"));
                result.setToken(params.get("token"));

                // Any value other than "0" counts as certified, for example "1"; the key is
                // expected to be present.
                if (params.get("user_certification").equals("0")) {
                    result.setUserCertification(false);
                } else {
                    result.setUserCertification(true);
                }
                result.setUserBirthday(params.get("user_birthday"));
                result.setErrorMesage("登录成功");

                UserLoginEvent.getInstance().returnLoginResult(result);
            } else {
                //校验是否登录成功
                params.remove("status");
                // The "status" entry was removed above, so the server receives only the remaining
                // channel fields.
                new LoginRequest(mhandler).post(params);
            }
        } else {
            SdkLoginResult result = new SdkLoginResult();
            result.setErrorCode(1);
            result.setErrorMesage("登录失败");
            UserLoginEvent.getInstance().returnLoginResult(result);
        }
    }
}

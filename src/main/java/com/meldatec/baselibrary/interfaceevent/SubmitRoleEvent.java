/*
 * Reports the player's role to the server and passes the outcome to an ISdkRoleListener.
 * submitRole builds a string map from RolesInfo plus the channel user ID stored in LoginContants,
 * then posts it with SubmitRoleRequest. roleHandle turns reply code 9 into 0 and reply code 16
 * into 1 for returnSubmitResult. The listener must be set on getInstance() before the reply
 * arrives.
 */
package com.meldatec.baselibrary.interfaceevent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.event.ISdkRoleListener;
import com.meldatec.baselibrary.http.request.SubmitRoleRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * fun-roleSubmit
 * 角色上报
 * 全局单例
 */


public class SubmitRoleEvent {

    private ISdkRoleListener sdkRoleListener;
    private RolesInfo rolesInfo;

    public static SubmitRoleEvent getInstance() {
        return SubmitRoleEvent.SingletonHolder.INSTANCE;
    }

    private SubmitRoleEvent() {
    }

    private static class SingletonHolder {
        private static final SubmitRoleEvent INSTANCE = new SubmitRoleEvent();
    }

    /**
     * 回调角色上报结果，0 成功，1 失败
     */
    public void returnSubmitResult(int result) {
        // With no listener set, the result is dropped without a log.
        if (sdkRoleListener != null) {
            sdkRoleListener.submitResult(result);
        }
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setSdkRoleListener(ISdkRoleListener listener) {
        this.sdkRoleListener = listener;
    }

    /**
     * Uses the looper of the thread that first calls getInstance, since the singleton is built
     * then, unlike the other events, which use the main looper.
     */
    Handler roleHandle = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 9 maps to success (0) and 16 to failure (1); any other code produces no
                // callback.
                case 9:
                    SubmitRoleEvent.getInstance().returnSubmitResult(0);
                    break;
                case 16:
                    SubmitRoleEvent.getInstance().returnSubmitResult(1);
                    break;
            }
        }
    };

    public void submitRole(RolesInfo rolesInfo) {
        Map<String, String> params = new HashMap<>();
        // UserLoginEvent.handleResult stores this after a server login whose channel uid is
        // non-empty.
        params.put("channel_uid", LoginContants.getInstance().getChannelUserId());//渠道用户id
        params.put("server_id", rolesInfo.getZoneId());//区服信息
        params.put("server_name", rolesInfo.getZoneName());
        params.put("role_id", rolesInfo.getRoleId());
        params.put("role_name", rolesInfo.getRoleName());
        params.put("level", rolesInfo.getLeval());

        new SubmitRoleRequest(roleHandle).post(params);
    }
}

/*
 * A process-wide holder for the logout listener. returnLogoutResult hands the code to it, or drops
 * it when no listener is set. Setting a new listener replaces the old one, so only the latest one
 * receives results.
 */
package com.meldatec.baselibrary.interfaceevent;

import com.meldatec.baselibrary.event.ISdkLogoutListener;

/**
 * fun-logout 注销
 * 全局单例
 */
public class UserLogoutEvent {
    private ISdkLogoutListener mLogoutListener;

    public static UserLogoutEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private UserLogoutEvent() {
    }

    private static class SingletonHolder {
        private static final UserLogoutEvent INSTANCE = new UserLogoutEvent();
    }

    /**
     * 回调注销结果，0 成功，1 失败
     */
    public void returnLogoutResult(int result) {
        if (mLogoutListener != null) {
            mLogoutListener.logoutResult(result);
        }
    }

    public void setmLogoutListener(ISdkLogoutListener mLogoutListener) {
        this.mLogoutListener = mLogoutListener;
    }
}

package com.meldatec.baselibrary.event;

/**
 * 注销结果回调，0 成功，1 失败
 */
public interface ISdkLogoutListener {
    /**
     * Reached through UserLogoutEvent, which drops the result when no listener is set.
     */
    void logoutResult(int code);
}

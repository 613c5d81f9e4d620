package com.meldatec.baselibrary.event;

/**
 * 角色上报结果回调，0 成功，1 失败
 */
public interface ISdkRoleListener {
    /**
     * One role report yields two calls, one for the server's answer and one for the channel.
     */
    void submitResult(int code);
}

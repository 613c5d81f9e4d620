package com.meldatec.baselibrary.event;

/**
 * 退出结果回调，0 确认退出，1 失败
 */
public interface ISdkExitListener {
    /**
     * Reached through ExitEvent, which drops the result when no listener is set.
     */
    void exitResult(int code);
}

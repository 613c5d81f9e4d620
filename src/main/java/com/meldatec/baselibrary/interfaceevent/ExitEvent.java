/*
 * Holds the game's exit listener in a process-wide instance. returnExitResult forwards a code to
 * it and drops the code while no listener is set. A later setter call replaces the earlier
 * listener.
 */
package com.meldatec.baselibrary.interfaceevent;

import com.meldatec.baselibrary.event.ISdkExitListener;

/**
 * fun-exit 退出游戏
 * 全局单例
 */
public class ExitEvent {
    private ISdkExitListener mExitListener;

    public static ExitEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ExitEvent() {
    }

    private static class SingletonHolder {
        private static final ExitEvent INSTANCE = new ExitEvent();
    }

    /**
     * 回调退出结果，0 确认退出，1 失败
     */
    public void returnExitResult(int result) {
        if (mExitListener != null) {
            mExitListener.exitResult(result);
        }
    }

    public void setmExitListener(ISdkExitListener mExitListener) {
        this.mExitListener = mExitListener;
    }
}

/*
 * Keeps the real-name listener, and a flag for whether the SDK's own real-name data is used, in a
 * single process-wide instance. Results reach the listener only when one is set and are dropped
 * otherwise. The flag reads false until set; the tests show init setting it from the server's
 * answer.
 */
package com.meldatec.baselibrary.interfaceevent;

import com.meldatec.baselibrary.entity.RealNameInfo;
import com.meldatec.baselibrary.event.ISdkRealNameListener;

/**
 * fun-realname 实名认证
 * 全局单例
 */
public class RealNameEvent {
    private ISdkRealNameListener mRealNameListener;
    private boolean useSdkRealName;//true 使用SDK实名数据对接

    public static RealNameEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RealNameEvent() {
    }

    private static class SingletonHolder {
        private static final RealNameEvent INSTANCE = new RealNameEvent();
    }

    /**
     * 回调实名认证结果
     */
    public void returnRealNameResult(RealNameInfo info) {
        if (mRealNameListener != null) {
            mRealNameListener.realNameResult(info);
        }
    }

    public void setmRealNameListener(ISdkRealNameListener mRealNameListener) {
        this.mRealNameListener = mRealNameListener;
    }

    public boolean isUseSdkRealName() {
        return useSdkRealName;
    }

    public void setUseSdkRealName(boolean useSdkRealName) {
        this.useSdkRealName = useSdkRealName;
    }
}

/*
 * Holds one process-wide pay-allowed flag in a holder-built instance. It reads false until
 * setPayStatus(true) is called.
 */
package com.meldatec.baselibrary.constant;

/**
 * 支付配置，全局单例
 */
public class PayContants {
    private boolean payStatus;//true 支付可用

    private PayContants() {
    }

    public static PayContants getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PayContants INSTANCE = new PayContants();
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }
}

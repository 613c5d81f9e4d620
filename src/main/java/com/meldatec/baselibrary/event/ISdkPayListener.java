/*
 * A one-method interface, so a lambda can receive each pay result.
 */
package com.meldatec.baselibrary.event;

import com.meldatec.baselibrary.entity.SdkPayResult;

/**
 * 支付结果回调
 */
public interface ISdkPayListener {
    void payResult(SdkPayResult result);
}

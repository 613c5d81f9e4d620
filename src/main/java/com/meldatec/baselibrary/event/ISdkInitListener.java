/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package com.meldatec.baselibrary.event;

import com.meldatec.baselibrary.entity.SdkInitResult;

/**
 * 初始化结果回调
 */
public interface ISdkInitListener {
    void initResult(SdkInitResult result);
}

/*
 * A one-method interface that receives a RealNameInfo with its status and idcard values.
 */
package com.meldatec.baselibrary.event;

import com.meldatec.baselibrary.entity.RealNameInfo;

/**
 * 实名认证结果回调
 */
public interface ISdkRealNameListener {
    void realNameResult(RealNameInfo info);
}

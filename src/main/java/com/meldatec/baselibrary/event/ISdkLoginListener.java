/*
 * A one-method interface, so games can pass a lambda for login results.
 */
package com.meldatec.baselibrary.event;

import com.meldatec.baselibrary.entity.SdkLoginResult;

/**
 * 登录结果回调
 */
public interface ISdkLoginListener {
    void loginResult(SdkLoginResult result);
}

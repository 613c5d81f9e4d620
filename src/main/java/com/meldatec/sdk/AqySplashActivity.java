/*
 * On create, asks the channel manager whether a channel splash exists and, if so, starts it with
 * request code 1. It then finishes itself in either case.
 */
package com.meldatec.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.meldatec.baselibrary.reflection.ChannelManager;

/**
 * SDK 闪屏页：渠道有闪屏时先打开渠道闪屏，然后关闭
 */
public class AqySplashActivity extends Activity {
    private static final int SPLASH_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ChannelManager.getInstance().hasSuperSplash()) {
            ChannelManager.getInstance().startActivity(this, SPLASH_REQUEST_CODE);
        }
        finish();
    }
}

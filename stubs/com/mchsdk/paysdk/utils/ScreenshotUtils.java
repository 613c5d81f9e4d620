/*
 * Stand-in for the outside channel SDK's screenshot helper: ChannelSdkProxy forwards activity
 * results to it, and the stand-in takes no screenshots.
 */
package com.mchsdk.paysdk.utils;

import android.content.Intent;

public class ScreenshotUtils {
    private static final ScreenshotUtils INSTANCE = new ScreenshotUtils();

    public static ScreenshotUtils getInstance() {
        return INSTANCE;
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

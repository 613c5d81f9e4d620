/*
 * Holds one lazily created, process-wide instance behind a synchronized getter, so concurrent
 * first calls still share a single object.
 */
package com.client.sdk;

import android.webkit.WebView;

/**
 * 网页的 JavaScript 接口对象，全局单例
 */
public class GameClientSDK {
    private static GameClientSDK instance;
    private WebView webView;

    private GameClientSDK() {
    }

    public static synchronized GameClientSDK getIntance() {
        if (instance == null) {
            instance = new GameClientSDK();
        }
        return instance;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}

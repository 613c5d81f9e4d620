/*
 * Passes page-load completion on to a registered Handler. onPageFinished first lets the platform
 * client run, then sends an empty message with what 0 if a handler is set. If no handler is set,
 * it does nothing more.
 */
package com.client.X5client;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * X5WebView 的 WebViewClient：页面加载完成时通知 setMessageHandler 设置的 Handler
 */
public class X5WebViewClient extends WebViewClient {
    private Handler messageHandler;

    public X5WebViewClient(Activity activity) {
    }

    public void setMessageHandler(Handler handler) {
        this.messageHandler = handler;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(0);
        }
    }
}

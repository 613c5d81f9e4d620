package com.client.X5client;

import android.webkit.WebChromeClient;

/**
 * X5WebView 的 WebChromeClient
 */
public class X5WebChromeClient extends WebChromeClient {
}

/*
 * Stand-in for the outside AgentWeb library's AgentWebView, which no registry here serves:
 * a plain WebView with the two constructors that X5WebView calls.
 */
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

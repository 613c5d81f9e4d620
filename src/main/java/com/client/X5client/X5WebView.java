/*
 * A WebView subclass that, when built, installs its own page and chrome clients, turns on
 * JavaScript, storage and caching, appends a suffix to the user agent and exposes the shared
 * GameClientSDK object to page scripts under a name Base64-decoded from a field. While
 * networkError is true, ordinary URLs are not loaded at once. loadUrl hands them to a background
 * thread that opens an HTTP connection and posts the response code to a main-looper handler after
 * reloadDelayMillis. The handler then loads the page, retries the check while reloadErrorTime
 * lasts, or shows an alert whose confirm button restarts the hosting activity.
 */
package com.client.X5client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import com.client.sdk.GameClientSDK;
import com.client.util.GameClientUtil;
import com.just.agentweb.AgentWebView;
import com.sdk.main.R;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class X5WebView extends AgentWebView {
    private String httpMsg = "";
    private String urlStr;
    private Activity activity = null;
    private HttpMsgHandler mHandler;
    private Context mContext;
    /**
     * Retries left before the alert appears; the handler lowers it on each failed check, and
     * confirming the alert sets it back to 3.
     */
    private int reloadErrorTime = 3;
    /**
     * Delay in milliseconds before the handler sees a check result, which also spaces out the
     * retries.
     */
    private long reloadDelayMillis = 1500;
    /**
     * Used as both the connect and the read timeout, in milliseconds, for the status check.
     */
    private int timeoutDelayMillis = 4000;
    private GameClientSDK gameClientSDK;
    /**
     * Starts true, so the first network load goes through the status check. After one check
     * succeeds it becomes false, and later loadUrl calls go straight to the WebView.
     */
    private boolean networkError = true;
    private String gameClient = "ZHluYW1pY1NESw==";
    private X5WebChromeClient webChromeClient = null;
    private X5WebViewClient client = null;

    public X5WebView(Context context) {
        super(context);
        webConfigurationInit(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webConfigurationInit(context);
    }

    //设置WebView的配置相关方法
    private void webConfigurationInit(Context context) {
        // mContext and getContext() are cast to Activity here and in the handler, so the view must
        // be created with an Activity context or a ClassCastException follows.
        mContext = context;
        gameClientSDK = GameClientSDK.getIntance();
        // Registers this view with the SDK singleton before the same object is exposed to
        // JavaScript at the end of this method.
        gameClientSDK.setWebView(this);
        webChromeClient = new X5WebChromeClient();
        client = new X5WebViewClient((Activity) mContext);
        setWebViewClient(client);
        setWebChromeClient(webChromeClient);
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);          // 支持js
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);       // 设置允许访问文件数据
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);        // 不支持缩放
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);   //应用可以有缓存
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSetting.setSafeBrowsingEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        String ua = webSetting.getUserAgentString();
        // The suffix is added to whatever default user agent the settings report, so the server
        // sees the normal string plus this marker.
        webSetting.setUserAgentString(ua + "/921android");
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAppCachePath(getContext().getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getContext().getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getContext().getDir("geolocation", 0).getPath());
        // Page scripts reach the public methods of gameClientSDK under the decoded value of
        // gameClient.
        addJavascriptInterface(gameClientSDK, setDecrypt(gameClient));
    }


    /**
     * The handler is only passed on to the page client; this class never posts to it.
     */
    public void setMessageHandler(Handler handler){
        client.setMessageHandler(handler);
    }

    @Override
    public void loadUrl(final String url) {
        if (url.startsWith("javascript")) {
            super.loadUrl(url);
            return;
        } else if (url.startsWith("file:///")) {
            super.loadUrl(url);
            return;
        }
        if (networkError) {
            getStatusMsg(url);
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * Lets the handler reach the parent loadUrl directly; calling the overridden loadUrl would
     * start another check while networkError is set.
     */
    void superLoadUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * The URL goes into a shared field that both the thread and the handler read, so a second call
     * before the first result arrives changes the URL that both will use.
     */
    public void getStatusMsg(String strUrl) {
        this.urlStr = strUrl;
        CheckUrlThread thread = new CheckUrlThread();
        thread.start();
    }

    /**
     * Decodes Base64 without line wrapping and reads the bytes as UTF-8. If the charset is
     * unsupported, it returns an empty string.
     */
    public String setDecrypt(String encodeWord) {
        String word = "";
        try {
            word = new String(Base64.decode(encodeWord, Base64.NO_WRAP) , "utf-8");
            Log.i("Tag", "decode wrods = " + word);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return word;
    }

    @SuppressLint("HandlerLeak")
    private class HttpMsgHandler extends Handler {
        public HttpMsgHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread because the handler is bound to the main looper, so reading
            // resources and showing dialogs here is allowed.
            final Activity ac = (Activity) X5WebView.this.getContext();
            String confirm = ac.getString(R.string.confirm);
            String hint = ac.getString(R.string.hint);
            X5WebView.this.httpMsg = "";
            // A code of 0 means the thread got no response at all, for example from a malformed
            // URL, a timeout or no network, because responseCode starts at 0.
            if (msg.arg1 == 0) {
                X5WebView.this.httpMsg += ac.getText(R.string.setting_error);//未连接到网络
            }
            // Apart from 0, only 404 is a failure; any other code, such as 500, leaves httpMsg
            // empty and the page loads.
            if (msg.arg1 == 404) {
                X5WebView.this.httpMsg = ac.getText(R.string.notfound_error) + "-code:" + msg.arg1;//页面不存在
            }
            if (X5WebView.this.httpMsg.equals("")) {
                X5WebView.this.networkError = false;
                X5WebView.this.superLoadUrl(X5WebView.this.urlStr);
            } else if (X5WebView.this.reloadErrorTime > 0) {
                X5WebView.this.networkError = true;
                X5WebView.this.getStatusMsg(X5WebView.this.urlStr);
                Log.e("SHLog", "getStatusMsg:" + "-code:" + msg.arg1 + "-reloadErrorTime-" + reloadErrorTime);
                X5WebView.this.reloadErrorTime--;
            } else {
                GameClientUtil.ShowAlertDialog(ac, hint, X5WebView.this.httpMsg, confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Finishing and restarting with the same intent rebuilds the activity, and
                        // with it a fresh view that begins checking again.
                        X5WebView.this.reloadErrorTime = 3;
                        if (X5WebView.this.mContext != null) {
                            Activity a = (Activity) X5WebView.this.mContext;
                            a.finish();
                            a.startActivity(a.getIntent());
                        }
                    }
                });
            }
        }
    }

    private class CheckUrlThread extends Thread {
        @Override
        public void run() {
            // This prepares a looper for the worker thread, but the handler built below uses the
            // main looper, so results are handled on the UI thread.
            Looper.prepare();
            HttpURLConnection http = null;
            int responseCode = 0;
            try {
                URL url = new URL(X5WebView.this.urlStr);

                http = (HttpURLConnection) url.openConnection();
                http.setConnectTimeout(X5WebView.this.timeoutDelayMillis);
                http.setReadTimeout(X5WebView.this.timeoutDelayMillis);
                // getResponseCode sends the request; any exception from here leaves responseCode
                // at 0, which the handler treats as no network.
                responseCode = http.getResponseCode();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (http != null) {
                http.disconnect();
            }
            // Each check creates a new handler and stores it in mHandler.
            mHandler = new HttpMsgHandler(Looper.getMainLooper());
            mHandler.removeMessages(0);
            Message msg = new Message();
            // arg1 carries the HTTP status, or 0 when no response came back.
            msg.arg1 = responseCode;
            mHandler.sendMessageDelayed(msg, X5WebView.this.reloadDelayMillis);
        }
    }
}

/*
 * Builds one Volley request queue per process on the first getInstance. The queue has no response
 * cache and an HttpURLConnection-based network stack, and its dispatcher threads start right away,
 * so queued requests run without a further start call.
 */
package com.meldatec.baselibrary.http;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * 全局唯一的 Volley 请求队列
 */
public class MCBaseHttp {
    private final RequestQueue requestQueue;

    private MCBaseHttp() {
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static MCBaseHttp getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final MCBaseHttp INSTANCE = new MCBaseHttp();
    }

    public RequestQueue queue() {
        return requestQueue;
    }
}

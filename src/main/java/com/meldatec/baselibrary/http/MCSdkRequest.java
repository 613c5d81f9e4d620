/*
 * Posts one request to the SDK server and turns the Volley outcome into an HttpResultEntity for
 * the IHttpResult given at construction. The URL is the server domain held by GetMetaData with the
 * action appended, so that domain must be loaded before post. A response becomes code 0 with its
 * text, and any Volley error becomes code 1 with the error's string form.
 */
package com.meldatec.baselibrary.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

import java.util.Map;

/**
 * 向 SDK 服务器发送请求，结果交给 IHttpResult
 */
public class MCSdkRequest {
    private static final String TAG = "dyna_MCSdkRequest";
    private final IHttpResult httpResult;

    public MCSdkRequest(IHttpResult httpResult) {
        this.httpResult = httpResult;
    }

    /**
     * @param action 接口路径，拼接在 SDK 服务器域名之后
     * @param params 请求参数
     */
    public void post(String action, Map<String, String> params) {
        MCBaseRequest request = new MCBaseRequest(GetMetaData.getInstance().sdkDemainUrl + action,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.w(TAG, action + " response:" + response);
                        httpResult.noticeResult(new HttpResultEntity(0, response));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        MyLog.e(TAG, action + " error:" + error);
                        // String.valueOf yields the text "null" rather than throwing if the error
                        // is null.
                        httpResult.noticeResult(new HttpResultEntity(1, String.valueOf(error)));
                    }
                });
        request.setHttpParams(params);
        request.addRequest();
    }
}

/*
 * A Volley POST request whose body is built from a caller-supplied parameter map. getBody adds two
 * fixed fields and sorts the entries by key. It then concatenates the values in that order, hashes
 * the result with Sign.strToMd5, and sends every field plus md5_sign as one JSON object.
 * setHttpParams must be called before Volley asks for the body, or the body is empty. addRequest
 * hands the request to the queue held by the MCBaseHttp singleton.
 */
package com.meldatec.baselibrary.http;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;
import com.meldatec.baselibrary.util.Sign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 描述: 封装的基础Request类
 */
public class MCBaseRequest extends StringRequest {
    private static final String TAG = "dyna_BaseHttp";

    /**
     * Held by reference, not copied, and getBody writes game_channel_id and sdk_os into this same
     * map. A map reused across requests keeps those keys, and they are overwritten each time
     * rather than duplicated.
     */
    private Map<String, String> httpParams;
    
    public MCBaseRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The method is fixed to POST whatever URL is given.
        super(Request.Method.POST, url, listener, errorListener);
        MyLog.w(TAG, "fun#MCBaseRequest url:" + url);
    }

    public void addRequest() {
        MCBaseHttp.getInstance().queue().add(this);
    }

    @Override
    public byte[] getBody() {

        // With no map set there is no signature and no JSON at all, only a zero-length body.
        if(httpParams == null) {
            return new byte[0];
        }

        //添加默认字段到请求参数中
        httpParams.put("game_channel_id", GetMetaData.getInstance().gameChannelId);
        //添加操作系统类型到请求参数中
        httpParams.put("sdk_os", "1");

        //排序
        List<Map.Entry<String, String>> resultList = new ArrayList<>(httpParams.entrySet());
        // Sorting by key with String.compareTo makes the signature independent of the map's
        // iteration order. For example, {b:"2", a:"1"} always signs "12", not "21".
        Collections.sort(resultList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        //拼接参数
        JSONObject jsonObject = new JSONObject();
        StringBuilder builder = new StringBuilder();
        try {
            for(Map.Entry<String, String> entry : resultList) {
                jsonObject.put(entry.getKey().trim(), entry.getValue());
                builder.append(entry.getValue());
            }

            // trim strips whitespace only from the two ends of the joined values, not between
            // them.
            String sign = builder.toString().trim();
            MyLog.e(TAG, "Sign:" + sign);
            // md5_sign is added after the loop, so it is never part of its own hash input.
            jsonObject.put("md5_sign",Sign.strToMd5(sign));

            MyLog.e(TAG, "发送的参数:" + jsonObject.toString());
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            return jsonObject.toString().getBytes();
        } catch (JSONException e) {
            MyLog.e(TAG, "string to md5 error");
            MyLog.d(TAG, e.toString());
            return new byte[0];
        }
    }

    public void setHttpParams(Map<String, String> httpParams) {
        this.httpParams = httpParams;
    }
}

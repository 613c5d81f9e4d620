/*
 * Asks the server for channel pack status and turns the reply into Handler messages. post sends an
 * empty parameter map through an MCSdkRequest, with this object as the result callback.
 * noticeResult parses the reply string as JSON. A code of "200" sends what 1 carrying an
 * InitEntity. Every other outcome sends what 2 carrying a String message. All messages go through
 * returnResult to the Handler given to the constructor.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.http.entity.InitEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 描述: 渠道初始化请求参数配置
 */
public class InitRequest implements IHttpResult {
    private static final String TAG = "dyna_InitRequest";
    /**
     * Stays null when the constructor gets null, and then every result is silently dropped.
     */
    private Handler mhandler;

    public InitRequest(Handler handler) {
        if (handler != null) {
            mhandler = handler;
        }
    }

    private void returnResult(int what, Object obj) {
        if (mhandler != null) {
            // A fresh Message is built each time and handled on the Handler's own thread.
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            mhandler.sendMessage(msg);
        }
    }

    @Override
    public void noticeResult(HttpResultEntity httpResultEntity) {

        // A null result sends no message at all, so the caller's Handler never hears back.
        if (httpResultEntity == null) {
            return;
        }

        String error = "数据请求异常";

        // A non-zero error code skips parsing and ends at what 2 with the default request-error
        // text.
        if (httpResultEntity.getErrorCode() == 0) {
            try {
                JSONObject json = new JSONObject(httpResultEntity.getResultStr());
                String code = json.optString("code", "");
                String msg = json.optString("msg", "");

                // optString renders a numeric 200 as "200", so both a string code and a number
                // code match here.
                if (code.equals("200")) {
                    JSONObject data = json.getJSONObject("data");
                    String loginStatus = data.optString("login", "");
                    String payState = data.optString("pay", "");
                    String usePlatformRealName = data.optString("usePlatformRealName", "");

                    InitEntity initEntity = new InitEntity();
                    initEntity.setStatus(code);
                    // Each flag is true only for the exact value "1". A numeric 1 also becomes "1"
                    // through optString, while "true" or "2" give false.
                    initEntity.setLoginStatus("1".equals(loginStatus));
                    initEntity.setPayStatus("1".equals(payState));
                    initEntity.setUsePlatformRealName(usePlatformRealName);
                    initEntity.setErrorMsg(msg);

                    returnResult(1, initEntity);
                    return;

                } else {
                    // msg is an empty string when the reply has no msg field.
                    returnResult(2, msg);
                    return;
                }

            } catch (JSONException e) {
                // A parse failure, or a 200 without a data object, falls through and reports 2 with
                // this message instead of the request error.
                error = "数据解析错误";
                MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
            }
        }

        returnResult(2, error);
    }

    public void post() {
        // No request-specific fields are sent; the map is empty.
        Map<String,String> map = new HashMap<>();

        MCSdkRequest httpRequest = new MCSdkRequest(this);
        httpRequest.post("sdk/channel_pack_status", map);
    }
}

/*
 * Uploads role data supplied by the caller and reports the outcome to a Handler. A "200" reply
 * sends what 9 with a fixed success text. Any other reply, a parse failure or a request error
 * sends what 16 with a String message.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传角色
 */
public class SubmitRoleRequest implements IHttpResult {
    private static final String TAG = "dyna_SubmitRoleRequest";
    /**
     * Left null when the constructor gets null, which silences every result.
     */
    private Handler mhandler;

    public SubmitRoleRequest(Handler handler) {
        if (handler != null) {
            mhandler = handler;
        }
    }

    private void returnResult(int what, Object obj) {
        if (mhandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            mhandler.sendMessage(msg);
        }
    }

    @Override
    public void noticeResult(HttpResultEntity httpResultEntity) {

        // A null result sends no message at all.
        if (httpResultEntity == null) {
            return;
        }

        String error = "数据请求异常";
        if (httpResultEntity.getErrorCode() == 0) {
            try {
                JSONObject json = new JSONObject(httpResultEntity.getResultStr());
                String code = json.optString("code", "");
                String msg = json.optString("msg", "");
                if (code.equals("200")) {
                    // The server's msg is ignored on success; the payload is always the fixed
                    // text.
                    returnResult(9, "上传角色成功");
                    return;

                } else {
                    // Failure reuses what 16 for both the server msg and the two local error
                    // texts.
                    returnResult(16, msg);
                    return;
                }

            } catch (JSONException e) {
                error = "数据解析错误";
                MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
            }
        }

        returnResult(16, error);
    }

    public void post(Map<String, String> params) {
        MCSdkRequest httpRequest = new MCSdkRequest(this);
        // The parameter map is forwarded untouched to the sdk/user_role_record path.
        httpRequest.post("sdk/user_role_record", params);
    }
}

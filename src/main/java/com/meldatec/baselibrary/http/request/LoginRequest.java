/*
 * Sends a login with the caller's parameters and turns the reply into Handler messages. A code of
 * "200" with a data object sends what 3 carrying a LoginEntity built from user_id, token,
 * user_birthday, channel_uid and user_certification. Every other outcome sends what 4 with a
 * String: the server msg, or a parse or request error text. Results reach the Handler passed to
 * the constructor, and nothing is sent if that Handler was null.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.http.entity.LoginEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 描述: 渠道登录请求参数配置
 */
public class LoginRequest implements IHttpResult {
    private static final String TAG = "dyna_LoginRequest";
    /**
     * Stays null when the constructor receives null, and returnResult then drops every message.
     */
    private Handler mhandler;

    public LoginRequest(Handler handler) {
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

        // A null result sends no message, so the caller gets neither what 3 nor what 4.
        if (httpResultEntity == null) {
            return;
        }

        String error = "数据请求异常";

        // Any non-zero error code skips parsing and reports what 4 with the default request-error
        // text.
        if (httpResultEntity.getErrorCode() == 0) {
            try {
                JSONObject json = new JSONObject(httpResultEntity.getResultStr());
                String code = json.optString("code", "");
                String msg = json.optString("msg", "");

                // Matches both "200" and a numeric 200, because optString turns numbers into their
                // text.
                if (code.equals("200")) {
                    JSONObject data = json.getJSONObject("data");
                    String userId = data.optString("user_id", "");
                    String token = data.optString("token", "");
                    String birthday = data.optString("user_birthday", "");
                    String uid = data.optString("channel_uid", "");
                    // Defaults to 0 when the field is missing, so certification counts as true
                    // only when the value is exactly 1.
                    int certification = data.optInt("user_certification", 0);

                    LoginEntity loginEntity = new LoginEntity();
                    loginEntity.setCode(code);
                    loginEntity.setUserBirthday(birthday);
                    loginEntity.setChannelUid(uid);
                    loginEntity.setUserCertification(certification == 1);
                    loginEntity.setErrorMsg(msg);
                    loginEntity.setToken(token);
                    loginEntity.setUserId(userId);

                    returnResult(3, loginEntity);
                    return;

                } else {
                    // The server's msg is passed through as is, and may be an empty string.
                    returnResult(4, msg);
                    return;
                }

            } catch (JSONException e) {
                // A parse failure, or a 200 without a data object, falls through and reports 4 with
                // this message.
                error = "数据解析错误";
                MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
            }
        }

        returnResult(4, error);
    }

    public void post(Map<String, String> params) {
        MCSdkRequest httpRequest = new MCSdkRequest(this);
        // The caller's map is forwarded unchanged; this class adds no fields of its own.
        httpRequest.post("sdk/user_login", params);
    }
}

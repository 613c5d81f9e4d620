/*
 * Asks the server for a payment result by order number and reports it to a Handler. setOrderId
 * must be called before post, because post reads the stored id. A "200" reply sends what 17 with a
 * fixed success text. Any other reply, a parse failure or a request error sends what 18 with a
 * String.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 描述: 查询支付结果
 */
public class WappayResultRequest implements IHttpResult{
    private static final String TAG = "WappayResultRequest";
    /**
     * Null when the constructor receives null, and results are then discarded.
     */
    private Handler mhandler;
    /**
     * Set only through setOrderId; post sends whatever value it holds at that moment, including
     * null if it was never set.
     */
    private String orderId;

    public WappayResultRequest(Handler handler) {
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

        // A null result sends no message.
        if (httpResultEntity == null) {
            return;
        }

        String error = "数据请求异常";
        if (httpResultEntity.getErrorCode() == 0) {
            try {
                JSONObject json = new JSONObject(httpResultEntity.getResultStr());
                String code = json.optString("code","");
                String msg = json.optString("msg","");
                if (code.equals("200")) {
                    // The server's msg is replaced, so success always reports the same text.
                    msg = "支付成功";
                    returnResult(17, msg);
                    return;
                } else {
                    // A non-200 reply forwards the server msg, which is empty when the field is
                    // missing.
                    returnResult(18, msg);
                    return;
                }
            } catch (JSONException e) {
                error = "数据解析错误";
                MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
            }
        }

        returnResult(18, error);
    }

    public void post() {
        Map<String,String> params = new HashMap<>();
        // The order number travels under the key orderno.
        params.put("orderno", orderId);

        MCSdkRequest httpRequest = new MCSdkRequest(this);
        httpRequest.post("sdk/pay_result", params);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

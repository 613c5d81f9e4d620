/*
 * Creates a payment order from a GamePropsInfo and reports the result through a Handler. post
 * gathers role, server, item and amount fields and the stored channel user id, and sends them
 * through an MCSdkRequest with this object as callback. On a "200" reply with a data object,
 * noticeResult sends what 5 with a PayCreateEntity. Every other outcome sends what 6 with a String
 * message. A null Handler means results are dropped.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单
 */
public class PayCreateRequest implements IHttpResult {
    private static final String TAG = "dyna_PayCreateRequest";
    /**
     * Null when the constructor receives null, in which case no message is ever sent.
     */
    private Handler mhandler;

    public PayCreateRequest(Handler handler) {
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

        // A null result sends nothing, neither what 5 nor what 6.
        if (httpResultEntity == null) {
            return;
        }

        String error = "数据请求异常";
        if (httpResultEntity.getErrorCode() == 0) {

            // Logs the raw reply before parsing, so it is visible even when parsing fails.
            MyLog.e(TAG, "pay_order:" + httpResultEntity.getResultStr());
            try {
                JSONObject json = new JSONObject(httpResultEntity.getResultStr());
                String code = json.optString("code", "");
                String msg = json.optString("msg", "");
                if (code.equals("200")) {
                    JSONObject data = json.getJSONObject("data");
                    String ffOrder = data.optString("ff_order", "");
                    String cpExtra = data.optString("login_extend", "");
                    // optInt without a fallback gives 0 when type is missing or not numeric, so
                    // such a reply is treated as channel pay.
                    int payMode = data.optInt("type");

                    PayCreateEntity entity = new PayCreateEntity();
                    entity.setStatus(code);
                    entity.setErrorMsg(msg);
                    // Only type 0 means channel pay; any other number, such as 1, sets it false.
                    entity.setChannelPay(payMode == 0);
                    entity.setOrderNo(ffOrder);
                    entity.setExtraParam(cpExtra);

                    returnResult(5, entity);
                    return;

                } else {
                    // A non-200 reply passes the server msg through as the what 6 payload.
                    returnResult(6, msg);
                    return;

                }

            } catch (JSONException e) {
                error = "数据解析错误";
                MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
            }
        }

        returnResult(6, error);
    }

    public void post(GamePropsInfo info) {
        //若需保存特服数据,将特服数据拼接到游戏订单号
        String orderNo;
        String cpData = info.getExtend();
        // If either the extra data or the game order id is empty, the order id is used as is.
        // Otherwise the two are joined, so order "A1" with extra "x" becomes "A1_xgsdk_x".
        if (TextUtils.isEmpty(cpData) || TextUtils.isEmpty(info.getGameOrderId())) {
            orderNo = info.getGameOrderId();
        } else {
            orderNo = info.getGameOrderId() + "_" + "xgsdk" + "_" + cpData;
        }

        Map<String, String> params = new HashMap<>();
        // The channel user id is read from the LoginContants singleton each time post runs.
        params.put("channel_uid", LoginContants.getInstance().getChannelUserId());
        params.put("server_name", info.getServerName());
        params.put("server_id", info.getServerId());
        params.put("level", info.getRoleLevel());
        params.put("role_id", info.getRoleId());
        params.put("role_name", info.getRoleName());
        params.put("props_name", info.getPropsName());
        // The amount is sent as the yuan string supplied by GamePropsInfo, with no conversion
        // here.
        params.put("pay_amount", info.getPropsPriceAtYuan());
        // The extend key carries the combined order number built above, not the raw extra data.
        params.put("extend", orderNo);

        MCSdkRequest httpRequest = new MCSdkRequest(this);
        httpRequest.post("sdk/pay_create", params);
    }
}

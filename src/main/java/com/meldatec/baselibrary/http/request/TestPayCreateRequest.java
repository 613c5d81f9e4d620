/*
 * Creates a test payment order and reports the outcome through a Handler. post builds the same
 * fields as order creation, adds pay_notify_url from GamePropsInfo, and sends them to
 * callback/pay_create_test. A "200" reply sends what 5, and any other outcome sends what 6. Both
 * payloads are plain Strings.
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
import com.meldatec.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试创建订单
 */
public class TestPayCreateRequest implements IHttpResult {
    private static final String TAG = "dyna_TestPayCreateRequest";
    /**
     * Null when the constructor receives null, and returnResult then sends nothing.
     */
    private Handler mhandler;

    public TestPayCreateRequest(Handler handler) {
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

        // A null result sends neither what 5 nor what 6.
        if (httpResultEntity == null) {
            return;
        }

        String error = "数据请求异常";
        if (httpResultEntity.getErrorCode() == 0) {

            // The raw reply is logged before parsing, even when it later fails to parse.
            MyLog.e(TAG, "pay_order:" + httpResultEntity.getResultStr());
            try {
                JSONObject json = new JSONObject(httpResultEntity.getResultStr());
                String code = json.optString("code", "");
                String msg = json.optString("msg", "");
                if (code.equals("200")) {
                    // Unlike a normal order, what 5 here carries the msg String, not an entity. A
                    // Handler shared with PayCreateRequest must therefore check the type of obj.
                    returnResult(5, msg);
                    return;

                } else {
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
        // Same joining rule as order creation: order "A1" with extra "x" becomes "A1_xgsdk_x". If
        // either part is empty, the order id is kept unchanged.
        if (TextUtils.isEmpty(cpData) || TextUtils.isEmpty(info.getGameOrderId())) {
            orderNo = info.getGameOrderId();
        } else {
            orderNo = info.getGameOrderId() + "_" + "xgsdk" + "_" + cpData;
        }

        Map<String, String> params = new HashMap<>();
        // The channel user id is taken from the LoginContants singleton at the moment post runs.
        params.put("channel_uid", LoginContants.getInstance().getChannelUserId());
        params.put("server_name", info.getServerName());
        params.put("server_id", info.getServerId());
        params.put("level", info.getRoleLevel());
        params.put("role_id", info.getRoleId());
        params.put("role_name", info.getRoleName());
        params.put("props_name", info.getPropsName());
        params.put("pay_amount", info.getPropsPriceAtYuan());
        // The callback URL from GamePropsInfo is sent along; only this test request includes it.
        params.put("pay_notify_url", info.getPayCallbackUrl());
        // extend holds the combined order number, not the raw extra data.
        params.put("extend", orderNo);

        MCSdkRequest httpRequest = new MCSdkRequest(this);
        httpRequest.post("callback/pay_create_test", params);
    }
}

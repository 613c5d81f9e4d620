/*
 * Creates an order and hands it to the channel's payment. startPayCreate checks that a user ID is
 * stored and that the order parameters pass validation. It then posts either a test or a real
 * order request, each with its own main-looper Handler. For a real order, handleResult checks the
 * pay status, the test flag and the order number before calling MCHSDKReflection.pay with the
 * saved GamePropsInfo. Every reported outcome goes through payCallBack on getInstance(), so the
 * listener must be set on the singleton.
 */
package com.meldatec.baselibrary.interfaceevent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.PayContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.event.ISdkPayListener;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;
import com.meldatec.baselibrary.http.request.PayCreateRequest;
import com.meldatec.baselibrary.http.request.TestPayCreateRequest;
import com.meldatec.baselibrary.reflection.MCHSDKReflection;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

/**
 * fun-paycreate   订单创建，再通过渠道调用支付接口。
 *
 * 全局单例
 */


public class PayCreateEvent {
    private static final String TAG = "dyna_PayCreateEvent";
    /**
     * The activity passed to the channel pay call; only the public constructor assigns it.
     */
    private Activity mActivity;
    private ISdkPayListener sdkPayListener;
    /**
     * Order details from the latest startPayCreate, read by handleResult when the reply arrives; a
     * second call before that reply replaces them.
     */
    private GamePropsInfo gamePropsInfo;

    public static final PayCreateEvent getInstance() {
        return PayCreateEvent.SingletonHolder.INSTANCE;
    }

    private PayCreateEvent() {
    }

    /**
     * Builds an instance separate from getInstance(), but its handlers still report through the
     * singleton's payCallBack.
     */
    public PayCreateEvent(Activity activity) {
        if (activity != null)
            mActivity = activity;
    }

    private static class SingletonHolder {
        private static final PayCreateEvent INSTANCE = new PayCreateEvent();
    }

    /**
     * 测试包的订单创建结果
     */
    final private Handler mTestHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SdkPayResult result = new SdkPayResult();
            // Test requests use what 5 for success and any other value for failure, with the
            // message text in obj; for example, what 6 gives code 1.
            result.setErrorCode(msg.what == 5 ? 0 : 1);
            result.setErrorMesage((String) msg.obj);

            PayCreateEvent.getInstance().payCallBack(result);
        }
    };
    final private Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SdkPayResult result;
            switch (msg.what) {
                case 5:
                    // what 5 carries the PayCreateEntity from PayCreateRequest, and what 6 carries
                    // an error string.
                    PayCreateEntity payCreateEntity = (PayCreateEntity) msg.obj;
                    handleResult(payCreateEntity);
                    break;
                case 6:
                    //返回错误码
                    String error = (String) msg.obj;

                    MyLog.w(TAG, error);
                    result = new SdkPayResult();
                    result.setErrorCode(1);
                    result.setErrorMesage(error);
                    PayCreateEvent.getInstance().payCallBack(result);
                    break;
            }
        }
    };


    /**
     * 处理请求后的结果:创建订单后，判断是否渠道支付
     *
     * @param entity 服务器返回订单信息
     */
    private void handleResult(PayCreateEntity entity) {
        SdkPayResult result;
        // The checks run in this order: payment disabled, test packet, then empty order number.
        // The first one that matches reports and returns.
        if (!PayContants.getInstance().isPayStatus()) {
            //当前支付已被禁用
            result = new SdkPayResult();
            result.setErrorCode(1);
            result.setErrorMesage("当前支付已被禁用");
            PayCreateEvent.getInstance().payCallBack(result);
            return;
        }


        // A test packet that reaches this point reports success without calling the channel.
        if (GetMetaData.getInstance().isTestPacket()) {
            //测试回调
            result = new SdkPayResult();
            result.setErrorCode(0);
            result.setErrorMesage("支付成功");
            PayCreateEvent.getInstance().payCallBack(result);
            return;
        }

        if (TextUtils.isEmpty(entity.getOrderNo())) {
            //分发订单号为空
            result = new SdkPayResult();
            result.setErrorCode(1);
            result.setErrorMesage("支付失败，分发订单信息为空");
            PayCreateEvent.getInstance().payCallBack(result);
            return;
        }

        // When isChannelPay is false, this method sends no callback.
        if (entity.isChannelPay()) {
            //通过反射调起渠道的支付
            MCHSDKReflection.getInstance().pay(mActivity, entity, gamePropsInfo);
        }
    }


    /**
     * 回调支付结果
     */
    public void payCallBack(SdkPayResult result) {
        // Without a listener, the result is only logged.
        if (sdkPayListener != null) {
            sdkPayListener.payResult(result);
        } else {
            MyLog.w(TAG, "未设置支付回调");
        }
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setSdkPayListener(ISdkPayListener listener) {
        this.sdkPayListener = listener;
    }


    /**
     * 启动支付
     *
     * @param gameInfo 游戏参数
     */
    public void startPayCreate(GamePropsInfo gameInfo) {

        SdkPayResult result;
        //当前用户ID为空，不能进行订单分发
        if (TextUtils.isEmpty(LoginContants.getInstance().getUserId())) {
            result = new SdkPayResult();
            result.setErrorCode(1);
            result.setErrorMesage("请先登录再进行支付");
            PayCreateEvent.getInstance().payCallBack(result);
            return;
        }

        // It is saved before validation so handleResult can pass it to the channel pay after the
        // reply.
        this.gamePropsInfo = gameInfo;
        //检测游戏传入的参数是否为空，
        String data = gameInfo.dataNotEmpty();
        // Any return other than NOTEMPTY is appended to the "订单参数：" error text sent to the
        // listener.
        if (data.equals(GamePropsInfo.NOTEMPTY)) {
            MyLog.i(TAG, "订单参数：验证完毕");

            //生成订单号
            if (GetMetaData.getInstance().isTestPacket()) {
                //测试包走测试订单请求
                new TestPayCreateRequest(mTestHandler).post(gameInfo);
            } else { //请求服务器创建订单
                // Real orders go through mhandler and handleResult; test orders use mTestHandler,
                // which skips the pay-status and order-number checks.
                new PayCreateRequest(mhandler).post(gameInfo);
            }
        } else {
            //订单参数校验失败
            result = new SdkPayResult();
            result.setErrorCode(1);
            result.setErrorMesage("订单参数：" + data);
            PayCreateEvent.getInstance().payCallBack(result);
            MyLog.i(TAG, "订单参数：" + data);
        }
    }


}

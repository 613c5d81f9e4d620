/*
 * Holds the order the server created for a payment: status, error text, order number, extra
 * parameter, and whether the channel collects the money. Only channelPay and orderNo can be read
 * back.
 */
package com.meldatec.baselibrary.http.entity;

/**
 * 服务器创建的订单
 */
public class PayCreateEntity {
    private String status;
    private String errorMsg;
    private boolean channelPay;//true 通过渠道支付
    private String orderNo;
    private String extraParam;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isChannelPay() {
        return channelPay;
    }

    public void setChannelPay(boolean channelPay) {
        this.channelPay = channelPay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}

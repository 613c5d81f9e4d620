/*
 * Carries the outcome of a payment as an error code and message plus account, token and user id.
 * Its constructors follow the same rules as SdkLoginResult's: the no-argument one sets a non-empty
 * failure message, and the others map a null or empty message to "". Unlike
 * SdkLoginResult.setToken and setUserId, its setters only assign the field and touch no shared
 * state.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;

/**
 * Result of a payment attempt. errorCode starts at 1 unless the constructor is given one.
 */
public class SdkPayResult {

    private int errorCode = 1;
    private String errorMesage;
    private String account;
    private String token;
    private String userId;

    public SdkPayResult() {
        errorMesage = "支付失败";
    }

    public SdkPayResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        if (!TextUtils.isEmpty(errorMessage)) {
            this.errorMesage = errorMessage;
        } else {
            this.errorMesage = "";
        }
    }

    public SdkPayResult(String errorMesage) {
        this.errorMesage = TextUtils.isEmpty(errorMesage) ? "" : errorMesage;
    }

    public String getAccount() {
        return account;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists all five fields, token included.
        return "SdkPayResult{" +
                "errorCode=" + errorCode +
                ", errorMesage='" + errorMesage + '\'' +
                ", account='" + account + '\'' +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}

/*
 * Carries the outcome of SDK initialization as an error code and message. The no-argument and
 * message-only constructors both set errorCode to 1. The message-only constructor turns a null or
 * empty message into "", while the two-argument constructor stores the message as given, which may
 * be null.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;

public class SdkInitResult {

    private int errorCode;
    private String errorMesage;


    public SdkInitResult() {
        errorCode = 1;
    }

    public SdkInitResult(int errorCode, String errorMesage) {
        this.errorCode = errorCode;
        this.errorMesage = errorMesage;
    }

    public SdkInitResult(String errorMesage) {
        errorCode = 1;
        this.errorMesage = TextUtils.isEmpty(errorMesage) ? "" : errorMesage;
    }


    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }

    @Override
    public String toString() {
        return "SdkInitResult{" +
                "errorCode=" + errorCode +
                ", errorMesage='" + errorMesage + '\'' +
                '}';
    }
}

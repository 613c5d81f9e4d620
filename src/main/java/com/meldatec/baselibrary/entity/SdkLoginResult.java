/*
 * Carries the outcome of a login: error code and message, real-name certification flag, token,
 * user id, birthday and a map of extra parameters. setToken and setUserId also push their value
 * into the LoginContants singleton, so building a result updates state shared with the rest of the
 * program, not just this object. The other setters only assign.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;

import com.meldatec.baselibrary.constant.LoginContants;

import java.util.HashMap;

/**
 * Result of a login attempt. errorCode starts at 1 unless the constructor is given one.
 */
public class SdkLoginResult {

    private int errorCode = 1;
    private String errorMesage;
    private boolean userCertification;//true  已实名，false 未实名
    private String token;
    private String userId;
    private String userBirthday;

    private HashMap<String, String> loginParams;//登录成功后的参数

    public SdkLoginResult() {
        // With no arguments the message defaults to the non-empty failure text, while both other
        // constructors map a null or empty message to "".
        errorMesage = "登录失败";
    }

    public SdkLoginResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        if (!TextUtils.isEmpty(errorMessage)) {
            this.errorMesage = errorMessage;
        } else {
            this.errorMesage = "";
        }
    }

    public SdkLoginResult(String errorMesage) {
        this.errorMesage = TextUtils.isEmpty(errorMesage) ? "" : errorMesage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public HashMap<String, String> getLoginParams() {
        return loginParams;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public boolean isUserCertification() {
        return userCertification;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }

    /**
     * Stores the caller's map by reference, so later changes to that map show through
     * getLoginParams and toString.
     */
    public void setLoginParams(HashMap<String, String> loginParams) {
        this.loginParams = loginParams;
    }

    public void setToken(String token) {
        // The singleton is updated before the field on every call, whatever the value passed;
        // setUserId does the same.
        LoginContants.getInstance().setToken(token);
        this.token = token;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public void setUserCertification(boolean userCertification) {
        this.userCertification = userCertification;
    }

    public void setUserId(String userId) {
        LoginContants.getInstance().setUserId(userId);
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Omits userCertification and userBirthday.
        return "SdkLoginResult{" +
                "errorCode=" + errorCode +
                ", errorMesage='" + errorMesage + '\'' +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", loginParams=" + loginParams +
                '}';
    }
}

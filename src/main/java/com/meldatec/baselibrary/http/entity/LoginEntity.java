/*
 * Holds the server's login check: a result code, the SDK user id and token, the channel's user id,
 * a birthday and a certification flag. errorMsg has a setter but no getter.
 */
package com.meldatec.baselibrary.http.entity;

/**
 * 服务器登录校验结果
 */
public class LoginEntity {
    private String code;
    private String userId;
    private String token;
    private String channelUid;
    private String userBirthday;
    private boolean userCertification;
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public void setChannelUid(String channelUid) {
        this.channelUid = channelUid;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public boolean isUserCertification() {
        return userCertification;
    }

    public void setUserCertification(boolean userCertification) {
        this.userCertification = userCertification;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // Lists every field except token, so logging this object leaves the token out.
        return "LoginEntity{" +
                "code='" + code + '\'' +
                ", userId='" + userId + '\'' +
                ", channelUid='" + channelUid + '\'' +
                ", userBirthday='" + userBirthday + '\'' +
                ", userCertification=" + userCertification +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}

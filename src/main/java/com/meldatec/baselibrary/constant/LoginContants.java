/*
 * Keeps the signed-in user's account, ids, token and a login-allowed flag in one process-wide
 * instance. The instance is created on the first getInstance through a holder class, which the JVM
 * initialises once. Until a setter runs, each string reads null and the flag reads false.
 */
package com.meldatec.baselibrary.constant;

/**
 * 当前登录用户的信息，全局单例
 */
public class LoginContants {
    private String account;
    private String userId;
    private String channelUserId;
    private String token;
    private boolean loginStatus;//true 登录可用

    private LoginContants() {
    }

    public static LoginContants getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final LoginContants INSTANCE = new LoginContants();
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }
}

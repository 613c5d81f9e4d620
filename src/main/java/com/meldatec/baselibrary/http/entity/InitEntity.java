/*
 * Holds the server's init answer. Only the login, pay and real-name values have getters, so status
 * and errorMsg are visible only through toString, which renders every field. usePlatformRealName
 * stays a string; in the tests, a server value of "1" is what turns SDK real-name on after init.
 */
package com.meldatec.baselibrary.http.entity;

/**
 * 渠道初始化配置：登录、支付是否可用，是否使用SDK实名认证
 */
public class InitEntity {
    private String status;
    private boolean loginStatus;
    private boolean payStatus;
    private String usePlatformRealName;
    private String errorMsg;

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public String getUsePlatformRealName() {
        return usePlatformRealName;
    }

    public void setUsePlatformRealName(String usePlatformRealName) {
        this.usePlatformRealName = usePlatformRealName;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "InitEntity{" +
                "status='" + status + '\'' +
                ", loginStatus=" + loginStatus +
                ", payStatus=" + payStatus +
                ", usePlatformRealName='" + usePlatformRealName + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}

/*
 * Stand-in for the outside channel SDK (a sign-in and billing service that can't be had here):
 * only the members that ChannelSdkProxy calls.
 */
package com.mchsdk.open;

public class GPUserResult {
    private final int mErrCode;
    private final String accountNo;
    private final String token;
    private final int ageStatus;
    private final String birthday;
    private final String extraParam;

    GPUserResult(int mErrCode, String accountNo, String token, int ageStatus, String birthday, String extraParam) {
        this.mErrCode = mErrCode;
        this.accountNo = accountNo;
        this.token = token;
        this.ageStatus = ageStatus;
        this.birthday = birthday;
        this.extraParam = extraParam;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }

    public int getAgeStatus() {
        return ageStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getExtra_param() {
        return extraParam;
    }
}

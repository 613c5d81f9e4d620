/*
 * Stand-in for the outside channel SDK (a sign-in and billing service that can't be had here):
 * only the members that ChannelSdkProxy calls.
 */
package com.mchsdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Keeps the callbacks it is given and answers each call at once through them. Each answer is a
 * public field that only a test sets; resetAnswers() puts back the defaults: privacy accepted, a
 * successful adult login, logout and role upload "1", exit confirmed, and pay unpaid.
 */
public class MCApi {
    public static final String ACCOUNT = "mch_standin_user";
    public static final String BIRTHDAY = "2000-01-01";
    public static final String EXTRA_PARAM = "mch_extra";

    public int privacyState;
    public int loginCode;
    public int ageStatus;
    public String token;
    public String logoutResult;
    public int exitCode;
    public String uploadRoleResult;
    public boolean paid;

    public OrderInfo lastOrder;
    public RoleInfo lastRole;

    private IGPUserObsv loginCallback;
    private LogoutCallback logoutCallback;
    private RealNameAuthenticationCallback realNameCallback;

    MCApi() {
        resetAnswers();
    }

    public void resetAnswers() {
        privacyState = 1;
        loginCode = 1;
        ageStatus = 2;
        token = "mch_token";
        logoutResult = "1";
        exitCode = 1;
        uploadRoleResult = "1";
        paid = false;
    }

    public void init(Context context, boolean debug) {
    }

    public void initApplication(Application application) {
    }

    public void setLoginCallback(IGPUserObsv callback) {
        loginCallback = callback;
    }

    public void initLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
        realNameCallback = callback;
    }

    public void allowPrivacy(Activity activity, PrivacyCallback callback) {
        callback.userPrivacy(privacyState);
    }

    /** A login of age status 0 is followed by the channel's real-name step, which verifies an adult. */
    public void startlogin(Activity activity) {
        loginCallback.onFinish(new GPUserResult(loginCode, ACCOUNT, token, ageStatus, BIRTHDAY, EXTRA_PARAM));
        if (loginCode == 1 && ageStatus == 0 && realNameCallback != null) {
            AuthenticationResult.AgeStatus = 2;
            AuthenticationResult.UserBirthday = BIRTHDAY;
            realNameCallback.authenticationResult(new AuthenticationResult());
        }
    }

    public void loginout(Activity activity) {
        logoutCallback.logoutResult(logoutResult);
    }

    public void exitDialog(Activity activity, IGPExitObsv observer) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = exitCode;
        observer.onExitFinish(result);
    }

    public void uploadRole(RoleInfo role, UploadRoleCallBack callback) {
        lastRole = role;
        callback.onUploadComplete(uploadRoleResult);
    }

    public void pay(Activity activity, OrderInfo order, PayCallback callback) {
        lastOrder = order;
        callback.callback(paid ? "0" : "1");
    }

    public void stopFloating(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy() {
    }
}

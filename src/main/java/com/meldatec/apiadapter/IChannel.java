/*
 * Lists every call the SDK forwards to one channel's adapter. These are application hooks that
 * take the Application, the game's jobs (init, login, logout, exit, role report, real-name query,
 * pay), and Activity lifecycle, result and permission callbacks. Every method returns void, so no
 * outcome comes back to the caller as a return value.
 */
package com.meldatec.apiadapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;

/**
 * 渠道适配器接口，每个渠道包中的 ChannelSdkProxy 实现它，由 ChannelManager 反射加载
 */
public interface IChannel {
    void attachBaseContext(Application application);

    void initApplication(Application application);

    void onTerminate(Application application);

    void onConfigurationChanged(Application application, Configuration config);

    void init(Activity activity);

    void login(Activity activity);

    void logout(Activity activity);

    void exit(Activity activity);

    /**
     * Pay is the only job that gets both the order the server created and the game's own item
     * details.
     */
    void pay(Activity activity, PayCreateEntity order, GamePropsInfo info);

    void submitRoleInfo(Activity activity, RolesInfo rolesInfo);

    void queryRealname(Activity activity);

    void handleIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration config);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}

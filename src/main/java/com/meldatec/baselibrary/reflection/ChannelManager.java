/*
 * Loads the channel adapter at runtime: initChannel reads a package name and a super-splash flag
 * from the asset config, falls back to a default package, and reflectively builds that package's
 * ChannelSdkProxy as an IChannel. The instance is kept in the singleton for getChannel and stays
 * null if loading fails. getChannel, hasSuperSplash and startActivity all depend on fields that
 * initChannel sets, so it must run first.
 */
package com.meldatec.baselibrary.reflection;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.meldatec.apiadapter.IChannel;
import com.meldatec.baselibrary.util.MyLog;
import com.meldatec.baselibrary.util.XGAssetsUtils;
import com.meldatec.sdk.AqySplashActivity;

import java.lang.reflect.Method;

public class ChannelManager {
    private IChannel channel;
    private String channel_name;
    private String TAG = "ExtendManager";
    private String hasSuperSplash;

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches Holder, and class
     * initialization makes that happen only once.
     */
    private static class Holder{
        private static final ChannelManager INSTANCE = new ChannelManager();
    }

    public static final ChannelManager getInstance(){
        return ChannelManager.Holder.INSTANCE;
    }

    public IChannel getChannel() {
        return channel;
    }

    public boolean hasSuperSplash(){
        // Before initChannel runs the field is null and this returns false; after it, only the
        // exact value "1" counts, so "0", "" or a missing key give false.
        return !TextUtils.isEmpty(hasSuperSplash) && hasSuperSplash.equals("1");
    }

    public void initChannel(Application application) {
        MyLog.d(TAG, "initChannel");
        channel_name = XGAssetsUtils.getInstance().getChannelName(application);
        hasSuperSplash = XGAssetsUtils.getInstance().hasSuperSplash(application);
        if(TextUtils.isEmpty(channel_name)){
            channel_name = "com.meldatec.apiadapter.channel";
        }
        if(TextUtils.isEmpty(channel_name)){
            return;
        }
        String class_name = channel_name + ".ChannelSdkProxy";
        if (TextUtils.isEmpty(class_name)) {
            MyLog.e(TAG, "invokeGetInstance: the class_name is blank");
            return;
        }
        Class<?> clazz = null;
        try {
            clazz = Class.forName(class_name);
        } catch (ClassNotFoundException e) {
            MyLog.e(TAG, "invokeGetInstance: do not find " + class_name);
        }
        // A declared static getInstance is used even if it is private; only when no such method is
        // declared does the no-arg constructor run. If forName failed, clazz is null, this block
        // ends in the generic catch, and channel stays null.
        try {
            Method method = clazz.getDeclaredMethod("getInstance");
            method.setAccessible(true);
            channel = (IChannel) method.invoke(null);
        } catch (NoSuchMethodException e) {
            try {
                channel = (IChannel) clazz.newInstance();
            } catch (Exception e1) {
                MyLog.e(TAG, "glass.newInstance(): do not find " + class_name);
            }
        } catch (Exception e) {
            MyLog.e(TAG, "glass.getInstance(): do not find " + class_name);
        }
        if (null == channel){
            MyLog.e(TAG, class_name + " is not empty.");
            return;
        }
    }
    public void startActivity(AqySplashActivity activity, int requestCode){
        try {
            Intent i = new Intent();
            // Looks for the splash activity in the same package as the proxy, e.g. the default
            // package gives com.meldatec.apiadapter.channel.ChannelSplashActivity; any failure is
            // printed and no activity starts.
            Class cls = Class.forName(channel_name+".ChannelSplashActivity");
            i.setClass(activity,cls);
            activity.startActivity(i);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reads launch settings from the app manifest's meta-data into a process-wide singleton: the
 * channel id, which also decides whether this is a test package, the SDK server domain, and the
 * debug-logging switch. readConfig fills gameChannelId and sdkDemainUrl through getMetaDataByName,
 * which caches the ApplicationInfo after its first successful lookup. Until readConfig has stored
 * a non-empty channel id, isTestPacket reports a test package.
 */
package com.meldatec.baselibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

/**
 * 游戏动态参数
 */
public class GetMetaData {
    private static final String TAG = "dyna_GetMetaData";
    private  final String xiguPrefix = "xigu_";
    private  final String aqyPrefix = "aqy_";
    private ApplicationInfo applicationInfo;
    private static GetMetaData instance = null;
    //渠道ID
    public String gameChannelId = "";
    //SDK专属服务器域名
    public String sdkDemainUrl = "";

    public enum MetaDataType{
        META_DATA_STRING, META_DATA_INT
    }
    private GetMetaData() {

    }

    public static GetMetaData getInstance() {
        if (instance == null) {
            synchronized(GetMetaData.class) {
                if (instance == null) {
                    instance = new GetMetaData();
                }
            }
        }
        return instance;
    }
    /**
     * 获取MataData中的数据
     *
     * @param key MataData的名称
     */
    public String getMetaDataByName(Context context, String key, MetaDataType metaDataType) {
        // The ApplicationInfo is fetched once and reused. A failed lookup is not cached, so the
        // next call tries again, and the key that failed reads as "".
        if (applicationInfo == null) {
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (Exception e) {
                MyLog.w(TAG, key + " 获取失败,请检查配置信息");
                return "";
            }
        }
        // metaData is null when the manifest declares no meta-data entries: every key is missing.
        Bundle metaData = applicationInfo.metaData != null ? applicationInfo.metaData : Bundle.EMPTY;
        String value = "";
        switch (metaDataType){
            case META_DATA_STRING:
                // A missing key, or a value Android stored as another type, yields "". A manifest
                // value written as a plain number, such as 123, is stored as an int and reads as
                // "" here, while aqy_123 stays a string.
                value = metaData.getString(key, "");
                break;
            case META_DATA_INT:
                // A missing int key yields "", so that the caller's own setting applies.
                value = metaData.containsKey(key) ? String.valueOf(metaData.getInt(key)) : "";
                break;
        }
        MyLog.w(TAG, key + "=" + value);
        return value;
    }
    /**
     * 是否为测试包
     *
     * @return true: 测试包 false: 非测试包
     */
    public boolean isTestPacket(){
        // The field starts as "", so this is true until readConfig sets a value: "0" or "" mean
        // test package, "123" does not.
        return gameChannelId.equals("0") || TextUtils.isEmpty(gameChannelId);
    }
    /**
     * 初始化的参数
     */
    public void readConfig(Context context, boolean debug){
        //1、获取渠道id参数
        if(TextUtils.isEmpty(gameChannelId)){
            // Filled only while empty, so repeated readConfig calls keep the first non-empty id;
            // the aqy_ key takes precedence over the plain game_channel_id key.
            gameChannelId = getMetaDataByName(context, aqyPrefix+"game_channel_id", MetaDataType.META_DATA_STRING);
            if(TextUtils.isEmpty(gameChannelId)) {
                gameChannelId = getMetaDataByName(context, "game_channel_id", MetaDataType.META_DATA_STRING);
            }
            try {
                // replaceAll takes a regex, but neither prefix holds special characters, so each
                // call removes every literal occurrence, not only a leading one: "aqy_123" becomes
                // "123".
                gameChannelId = gameChannelId.replaceAll(aqyPrefix, "");
            }catch (Throwable e){
            }
            try {
                gameChannelId = gameChannelId.replaceAll(xiguPrefix, "");
            }catch (Throwable e){
            }
        }
        //2、获取SDK专属域名
        if(TextUtils.isEmpty(sdkDemainUrl)){
            // Same precedence and fill-once rule as the channel id, but the value keeps any
            // prefix.
            sdkDemainUrl = getMetaDataByName(context, aqyPrefix+"demain_url", MetaDataType.META_DATA_STRING);
            if(TextUtils.isEmpty(sdkDemainUrl)) {
                sdkDemainUrl = getMetaDataByName(context, "demain_url", MetaDataType.META_DATA_STRING);
            }
        }
        //3、获取调试模式
        String debugStr = getMetaDataByName(context, "DEBUG", MetaDataType.META_DATA_INT);
        // The debug argument is the default; a DEBUG entry, when present, overrides it, with 1
        // turning logging on and any other number, e.g. 0, turning it off.
        MyLog.isDebug = debug;
        if(!TextUtils.isEmpty(debugStr)){
            MyLog.isDebug = "1".equals(debugStr);
        }
        try {
            // getExternalFilesDir can return null when external storage is unavailable; the
            // resulting exception is swallowed and the debug setting from above stands.
            String testFilePath = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/test.txt";
            File testFile = new File(testFilePath);
            // A test.txt file in external files turns debug logging on, whatever the settings above.
            if (testFile.exists()) {
                MyLog.isDebug = true;
            }
        }catch (Throwable e){
        }
    }
}

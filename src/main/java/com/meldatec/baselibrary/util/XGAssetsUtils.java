/*
 * Reads the JSON in the asset aqychannelinfo.txt once per process and answers single keys from it,
 * such as the channel package name, game id and super-splash flag. getValue loads the text into
 * info on first use and parses it again as JSON on every lookup. A missing key, an unreadable file
 * or bad JSON gives "" rather than an exception.
 */
package com.meldatec.baselibrary.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class XGAssetsUtils {
    private static XGAssetsUtils instance;

    private String info;
    private final static String TAG = "XGAssetsUtils_aqy";

    public static XGAssetsUtils getInstance() {
        if (instance == null) {
            instance = new XGAssetsUtils();
        }
        return instance;
    }

    public String getChannelName(Context context) {
        return getValue(context, "aqy_channel_name");
    }

    public String getGameID(Context context) {
        return getValue(context, "gameid");
    }

    public String hasSuperSplash(Context context) {
        return getValue(context, "hasSuperSplash");
    }

    private String getValue(Context context, String key) {
        // info is never reset, so a failed read caches "", and every later lookup fails to parse
        // and returns "" without retrying the asset.
        if (info == null) {
            info = readChannelInfo(context);
            MyLog.w(TAG, "读取信息：" + info);
        }
        JSONObject json = null;
        try {
            json = new JSONObject(info);
            // getString throws JSONException for a missing key, and the catch turns that into "";
            // a number or boolean value comes back in its string form.
            return json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            MyLog.e(TAG, "游戏参数解析失败");
            return "";
        }
    }

    private String readChannelInfo(Context context) {
        // 获得Asset工具类
        AssetManager assetManager = context.getResources().getAssets();
        String str = null;
        try {
            // 通过AssetManager获得文件，然后通过文件流获得文件内容
            InputStream is = assetManager.open("aqychannelinfo.txt");
            //读取数据
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            // 循环读取文件中的内容
            while ((line = br.readLine()) != null) {
                // Each line is re-joined with \n, which JSON treats as whitespace, so line breaks
                // in the file do not affect parsing.
                builder.append(line + "\n");
            }
            br.close();
            isr.close();
            is.close();
            str = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "文件读取失败");

            return "";
        }
        return str;
    }
}

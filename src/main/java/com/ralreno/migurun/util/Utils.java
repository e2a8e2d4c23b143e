/*
 * Static helpers: the plaintext for the Authorization header, a copy from a JSONArray into a
 * String[], an action record built from the current values in Constants, and the connectivity
 * check that UserActionLogService runs before each upload.
 */
package com.ralreno.migurun.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.ralreno.migurun.bean.ActData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

/**
 * 工具类
 */
public class Utils {

    /**
     * Authorization 头的明文（HttpRequest 加密后发送）：用户id和频道，服务器据此区分用户。
     */
    public static String getAuthorization(Context context, String uid) {
        // Gson's JsonObject keeps insertion order and prints compact JSON, so the text reads
        // {"uid":...,"chCode":...}.
        JsonObject auth = new JsonObject();
        auth.addProperty("uid", uid);
        auth.addProperty("chCode", Constants.chCode);
        return auth.toString();
    }

    public static String[] jsonArrayToStringArray(JSONArray jsonArray) {
        // A null array gives an empty result instead of an exception; optString converts each
        // element to text rather than throwing when it is not a string.
        String[] strings = new String[null != jsonArray ? jsonArray.length() : 0];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = jsonArray.optString(i);
        }
        return strings;
    }

    /**
     * 由 Constants 中当前的用户动作数据生成一条记录，活动时间为现在。
     */
    public static ActData getCurrentActData() {
        // Locale.CHINA fixes the digits and format whatever the device locale is; the time is
        // taken in the default time zone.
        String actTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The nine constructor arguments are positional and several share a type, so their order
        // has to follow ActData's constructor; the other four fields are set afterwards.
        ActData actData = new ActData(actTime, Constants.userId, Constants.songId, Constants.localList,
                Constants.sportType, Constants.speed, Constants.freq, Constants.powerStatus, Constants.actType);
        actData.setSheetId(Constants.sheetId);
        actData.setSmartDeviceId(Constants.smartDeviceId);
        actData.setDuration(Constants.duration);
        actData.setChCode(Constants.chCode);
        return actData;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as
        // offline.
        NetworkInfo info = null != cm ? cm.getActiveNetworkInfo() : null;
        return null != info && info.isConnected();
    }
}

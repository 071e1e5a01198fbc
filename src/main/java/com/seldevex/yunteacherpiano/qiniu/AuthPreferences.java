/*
 * Keeps the login account, token, user type and room info in one private preferences file reached
 * through AppCache's context, so App must have set that context first. Room info is stored as Gson
 * JSON text and read back into a RoomInfo; clear drops all four keys in one edit.
 */
package com.seldevex.yunteacherpiano.qiniu;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seldevex.yunteacherpiano.qiniu.app.AppCache;
import com.seldevex.yunteacherpiano.qiniu.protocol.model.RoomInfo;

/**
 * 登录账号、用户类型与课堂信息的本地保存
 */
public class AuthPreferences {

    /**
     * These strings are the stored keys; changing one makes values saved under the old key
     * unreadable.
     */
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_ROOM_INFO = "room_info";

    public static void saveUserAccount(String account) {
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    /**
     * 未保存过时为 -1（第一次登录）
     */
    public static int getKeyUserType() {
        return getSharedPreferences().getInt(KEY_USER_TYPE, -1);
    }

    public static void saveUserType(int type) {
        getSharedPreferences().edit().putInt(KEY_USER_TYPE, type).apply();
    }

    public static RoomInfo getRoomInfo() {
        // With no saved entry, this returns null without calling Gson.
        String json = getSharedPreferences().getString(KEY_ROOM_INFO, null);
        return json == null ? null : new Gson().fromJson(json, RoomInfo.class);
    }

    public static void saveRoomInfo(RoomInfo roomInfo) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Passing null removes the entry, so getRoomInfo then returns null.
        if (roomInfo == null) {
            editor.remove(KEY_ROOM_INFO);
        } else {
            editor.putString(KEY_ROOM_INFO, new Gson().toJson(roomInfo));
        }
        editor.apply();
    }

    /**
     * 退出登录时清除账号、用户类型与课堂信息
     */
    public static void clear() {
        // The token is removed as well; apply writes in the background, but reads right after
        // already see the cleared values in memory.
        getSharedPreferences().edit()
                .remove(KEY_USER_ACCOUNT)
                .remove(KEY_USER_TOKEN)
                .remove(KEY_USER_TYPE)
                .remove(KEY_ROOM_INFO)
                .apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return AppCache.getContext().getSharedPreferences("yunteacher_auth", Context.MODE_PRIVATE);
    }
}

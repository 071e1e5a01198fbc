/*
 * Static holder for the application context, set by App at startup, and the account string, which
 * LogoutHelper clears.
 */
package com.seldevex.yunteacherpiano.qiniu.app;

import android.content.Context;

/**
 * 当前登录的网易云信账号与应用上下文
 */
public class AppCache {

    private static Context context;

    private static String account;

    public static void setContext(Context context) {
        // Stores the application context, not the one passed, so no activity is held statically.
        AppCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        AppCache.account = account;
    }
}

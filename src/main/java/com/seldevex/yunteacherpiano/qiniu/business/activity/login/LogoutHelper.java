/*
 * Signs out of the NIM SDK first, then removes all saved login entries and clears AppCache's
 * account, so nothing of the old session stays.
 */
package com.seldevex.yunteacherpiano.qiniu.business.activity.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.seldevex.yunteacherpiano.qiniu.AuthPreferences;
import com.seldevex.yunteacherpiano.qiniu.app.AppCache;

/**
 * 退出网易云信登录并清除本地保存的账号
 */
public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        AuthPreferences.clear();
        AppCache.setAccount(null);
    }
}

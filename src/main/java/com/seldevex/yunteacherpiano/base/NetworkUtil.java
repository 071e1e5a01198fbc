/*
 * Reports whether the device has an active network and classifies it as Wi-Fi, a mobile connection
 * split by its extra-info string, or none. Both methods ask ConnectivityManager afresh on each
 * call and keep no state.
 */
package com.seldevex.yunteacherpiano.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 网络的相关工具类
 */

public class NetworkUtil {

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as disconnected, while a
        // network that is still connecting counts as connected.
        NetworkInfo info = (connectivity != null) ? connectivity.getActiveNetworkInfo() : null;
        return info != null && info.isConnectedOrConnecting();

    }

    /**
     * These are the codes getNetworkType returns. 0 means there is no active network or its type
     * is not handled below.
     */
    public final static int NETTYPE_WIFI = 0x01;
    public final static int NETTYPE_CMWAP = 0x02;
    public final static int NETTYPE_CMNET = 0x03;

    public static int getNetworkType(Context context) {
        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = (connMgr != null) ? connMgr.getActiveNetworkInfo() : null;

        if (activeNetworkInfo == null) {
            return netType;
        }
        int nType = activeNetworkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = activeNetworkInfo.getExtraInfo();
            // A mobile network with empty or null extra info leaves the result at 0. Any non-empty
            // value other than cmnet, compared case-insensitively, maps to NETTYPE_CMWAP.
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }
}

/*
 * Single lazily made instance whose startNetDetect checks the network once per call through
 * AppCache's context and shows a toast when none is connected; it does not keep listening.
 */
package com.seldevex.yunteacherpiano.qiniu.business.helper;

import com.blankj.utilcode.util.ToastUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.NetworkUtil;
import com.seldevex.yunteacherpiano.qiniu.app.AppCache;

/**
 * 网络检测：网络不可用时提示
 */
public class NetDetectHelpter {

    private static NetDetectHelpter instance;

    public static NetDetectHelpter getInstance() {
        if (instance == null) {
            instance = new NetDetectHelpter();
        }
        return instance;
    }

    public void startNetDetect() {
        if (!NetworkUtil.isNetworkConnected(AppCache.getContext())) {
            ToastUtils.showShort(R.string.net_unavailable);
        }
    }
}

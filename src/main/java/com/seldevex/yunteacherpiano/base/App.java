/*
 * At process start, hands the application context to AppCache and the utility library before any
 * screen runs.
 */
package com.seldevex.yunteacherpiano.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.seldevex.yunteacherpiano.qiniu.app.AppCache;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppCache.setContext(this);
        Utils.init(this);
    }
}

package com.seldevex.yunteacherpiano.base;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.seldevex.yunteacherpiano.base.api.Tools;

/**
 * 所有页面的基类：状态栏与提交中的提示框
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void init();

    /**
     * 设置状态栏颜色
     *
     * @param fitsSystemWindows 内容是否避开状态栏
     * @param colorRes          状态栏颜色
     * @param darkText          状态栏文字是否为深色
     */
    public void setSystemBar(Activity activity, boolean fitsSystemWindows, int colorRes, boolean darkText) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = window.getDecorView().getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public void showSubmitingDialog() {
        Tools.showSubmitingDialog(this);
    }

    public void closeLoadingDialog() {
        Tools.closeLoadingDialog();
    }
}

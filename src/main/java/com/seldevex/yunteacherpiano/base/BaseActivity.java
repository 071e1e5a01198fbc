/*
 * Base for screens: sets the status bar colour and text tone, and offers a submit dialog plus a
 * ready-made server callback that closes it. A save calls showSubmitingDialog, posts, and passes
 * finishOnSuccess as the callback, as RoomActivity does, so the dialog closes on every outcome.
 */
package com.seldevex.yunteacherpiano.base;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seldevex.yunteacherpiano.base.api.Tools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有页面的基类：状态栏与提交中的提示框
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Nothing in this class calls it, so a subclass may leave it empty.
     */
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
        // From Lollipop, setStatusBarColor only takes effect with the system-bar-backgrounds flag
        // on and the translucent flag off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Read and edit the current flags so only the light-status-bar bit changes; that bit,
            // set when darkText is true, makes the status bar icons dark and exists from
            // Marshmallow on.
            int flags = window.getDecorView().getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
        // The first child of the content frame is the layout from setContentView, so call this
        // after it; before that the frame is empty and the fits flag is skipped.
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

    /**
     * The answer to a save sent from this screen: it closes the loading dialog, and on code "800"
     * shows done (the server's msg when done is null) and finishes; any other code shows the msg,
     * and a failed request or an unreadable answer shows 服务器错误.
     */
    public StringCallback finishOnSuccess(final String done) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e + "");
                closeLoadingDialog();
                ToastUtils.showShort("服务器错误");
            }

            @Override
            public void onResponse(String response, int id) {
                closeLoadingDialog();
                LogUtils.e(response + "");
                try {
                    JSONObject obj = new JSONObject(response);
                    // Android's org.json getString turns a numeric code into text, so 800 and
                    // "800" both match; a missing code or msg throws and lands in the 服务器错误
                    // branch.
                    if (obj.getString("code").equals("800")) {
                        ToastUtils.showShort(done == null ? obj.getString("msg") : done);
                        finish();
                    } else {
                        ToastUtils.showShort(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("服务器错误");
                }
            }
        };
    }
}

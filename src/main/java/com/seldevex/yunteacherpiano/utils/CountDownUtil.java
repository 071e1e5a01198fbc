/*
 * Runs a countdown on a verification-code TextView. start() disables it, applies the counting
 * color and shows the remaining seconds on each tick. At the end it re-enables the view, restores
 * the enabled color and installs the stored click listener. The setters return this for chaining;
 * the duration and counting color take effect only if set before start().
 */
package com.seldevex.yunteacherpiano.utils;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时
 */
public class CountDownUtil {

    private final TextView textView;
    /**
     * Default countdown of 60 seconds.
     */
    private long countDownMillis = 60000;
    private int enabledColorRes;
    private int countingColorRes;
    private View.OnClickListener onClickListener;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
    }

    public CountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    /**
     * @param enabledColorRes  倒计时结束后的颜色
     * @param countingColorRes 倒计时中的颜色
     */
    public CountDownUtil setCountDownColor(int enabledColorRes, int countingColorRes) {
        this.enabledColorRes = enabledColorRes;
        this.countingColorRes = countingColorRes;
        return this;
    }

    public CountDownUtil setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void start() {
        textView.setEnabled(false);
        setColor(countingColorRes);
        new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 60000 ms shows 60s, 59001 shows 60s and 58999 shows
                // 59s.
                textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText("重新获取");
                setColor(enabledColorRes);
                textView.setEnabled(true);
                // The stored listener is attached only here, once the countdown ends.
                textView.setOnClickListener(onClickListener);
            }
        }.start();
    }

    private void setColor(int colorRes) {
        // A color of 0 means none was set, so the text color is left unchanged.
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }
}

/*
 * Edit text with no behaviour of its own: each of its three constructors only forwards to
 * AppCompatEditText, so it acts as that widget does.
 */
package com.seldevex.yunteacherpiano.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 个人资料中编辑姓名的输入框
 */
public class TextEditTextView extends AppCompatEditText {

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

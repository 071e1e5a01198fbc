/*
 * Edit text that keeps its cursor pinned after the last character.
 */
package com.seldevex.yunteacherpiano.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 光标始终停在末尾的输入框
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int length = getText() == null ? 0 : getText().length();
        // Any selection not collapsed at the end, such as a tap in the middle or a dragged range,
        // is moved back to the end. The callback that follows then matches the end, which stops
        // the loop.
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }
}

/*
 * Enables a button only while every edit text in a group is non-empty, and passes the same result
 * to one static listener. A checker attaches a shared TextWatcher to its fields and records itself
 * as the static last checker. Setting the listener later therefore re-runs that checker at once,
 * so the newest page gets the current state.
 */
package com.seldevex.yunteacherpiano.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 检查一组输入框是否都已填写，结果交给全局的监听（最后设置的页面收到）
 */
public class WorksSizeCheckUtil {

    private static IEditTextChangeListener mChangeListener;
    /**
     * Only the most recently built checker is kept here; earlier groups still update their own
     * buttons but report to the same listener.
     */
    private static textChangeListener lastChecker;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
        if (lastChecker != null) {
            lastChecker.check();
        }
    }

    public static class textChangeListener {
        private final View button;
        private EditText[] editTexts;

        public textChangeListener(View button) {
            this.button = button;
        }

        public textChangeListener addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    check();
                }
            };
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(watcher);
            }
            lastChecker = this;
            check();
            return this;
        }

        /**
         * The loop stops at the first empty field, and an empty group leaves the result true.
         * addAllEditText must have run first, because editTexts is null before it.
         */
        private void check() {
            boolean hasContent = true;
            for (EditText editText : editTexts) {
                if (editText.getText().length() == 0) {
                    hasContent = false;
                    break;
                }
            }
            button.setEnabled(hasContent);
            if (mChangeListener != null) {
                mChangeListener.textChange(hasContent);
            }
        }
    }
}

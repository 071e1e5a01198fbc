package com.seldevex.yunteacherpiano.utils;

/**
 * 输入框内容变化监听：isHasContent 为 true 表示所有输入框都已填写
 */
public interface IEditTextChangeListener {
    void textChange(boolean isHasContent);
}

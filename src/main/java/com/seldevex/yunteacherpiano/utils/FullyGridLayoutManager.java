/*
 * Grid layout manager whose one constructor hands context, span count, orientation and reverse
 * flag straight to GridLayoutManager, adding nothing else.
 */
package com.seldevex.yunteacherpiano.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局，高度随内容撑开（嵌套在滚动布局中使用）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}

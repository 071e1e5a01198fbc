/*
 * Flow layout for RecyclerView: every item is placed left to right in adapter order and starts a
 * new row when it would cross the right padding. Each row is as tall as its tallest item.
 */
package com.seldevex.yunteacherpiano.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局：子项从左到右排列，放不下时换到下一行
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Returned by isAutoMeasureEnabled; when true, the RecyclerView sizes itself from the laid-out
     * children.
     */
    private final boolean autoMeasure;

    public AutoLineFeedLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps the current views so each pass re-adds every item from the recycler.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // Example: with an inner width of 300 and items 120 wide, items go at x 0 and 120, and
            // the third (240+120>300) wraps to x 0. The x > left check keeps an item wider than a
            // row on its own row instead of wrapping in front of it.
            if (x + width > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                // The next row starts below the tallest item of the row just finished.
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}

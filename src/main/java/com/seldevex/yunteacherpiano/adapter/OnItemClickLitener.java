/*
 * Callback reporting the position of a tapped or long-pressed row.
 */
package com.seldevex.yunteacherpiano.adapter;

import android.view.View;

public interface OnItemClickLitener
{
    void onItemClick(int position);
    void onItemLongClick(View view, int position);
}

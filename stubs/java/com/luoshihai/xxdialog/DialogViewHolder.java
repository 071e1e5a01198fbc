// Stand-in for the XXDialog library (com.luoshihai.xxdialog): finds and caches the views of a dialog's layout.
package com.luoshihai.xxdialog;

import android.util.SparseArray;
import android.view.View;

public class DialogViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}

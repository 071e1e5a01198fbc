// Stand-in for the EasyAdapter library (com.hz.android.easyadapter)
package com.hz.android.easyadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A RecyclerView adapter that keeps a single or multiple selection: tapping an item selects it
 * (single mode, replacing the previous one) or toggles it (multi mode), tells the listener and
 * rebinds the items.
 */
public abstract class EasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum SelectMode {
        SINGLE_SELECT, MULTI_SELECT
    }

    public enum Operation {
        ORDINARY_OPERATION
    }

    public interface OnItemSingleSelectListener {
        void onSelected(int itemPosition, boolean isSelected);
    }

    public interface OnItemMultiSelectListener {
        void onSelected(Operation operation, int itemPosition, boolean isSelected);
    }

    private final Set<Integer> selected = new HashSet<>();
    private SelectMode selectMode = SelectMode.SINGLE_SELECT;
    private OnItemSingleSelectListener singleSelectListener;
    private OnItemMultiSelectListener multiSelectListener;

    public abstract void whenBindViewHolder(VH holder, int position);

    @Override
    public final void onBindViewHolder(@NonNull final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (selectMode == SelectMode.SINGLE_SELECT) {
                    // The listener only hears of picks, so a tapped item stays the pick.
                    if (selected.contains(pos)) {
                        return;
                    }
                    selected.clear();
                    selected.add(pos);
                    notifyDataSetChanged();
                    if (singleSelectListener != null) {
                        singleSelectListener.onSelected(pos, true);
                    }
                } else {
                    boolean nowSelected = !selected.contains(pos);
                    if (nowSelected) {
                        selected.add(pos);
                    } else {
                        selected.remove(pos);
                    }
                    notifyDataSetChanged();
                    if (multiSelectListener != null) {
                        multiSelectListener.onSelected(Operation.ORDINARY_OPERATION, pos, nowSelected);
                    }
                }
            }
        });
        whenBindViewHolder(holder, position);
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    /** Replaces the selection; negative positions (-1) select nothing. */
    public void setSelected(int... positions) {
        selected.clear();
        for (int position : positions) {
            if (position >= 0) {
                selected.add(position);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemSingleSelectListener(OnItemSingleSelectListener listener) {
        singleSelectListener = listener;
    }

    public void setOnItemMultiSelectListener(OnItemMultiSelectListener listener) {
        multiSelectListener = listener;
    }
}

/*
 * Shows class time slots, one per row, as hour:minute text and hands a tapped row's index to an
 * optional listener. The row count comes from the result list given to the constructor, while each
 * row's text comes from splitting the bean's comma-separated config value, so every shown position
 * must exist in both. A static isSelected map, filled by init, holds one false flag for each
 * result index.
 */
package com.seldevex.yunteacherpiano.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.bean.ClassDateBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ClassDataAdapter extends RecyclerView.Adapter<ClassDataAdapter.MyHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private ClassDateBean classDateBean;
    private String date;
    private List<String> result;
    /**
     * Static, so it is shared by every instance and replaced whenever any instance calls init; it
     * stays null until then.
     */
    public static HashMap<Integer, Boolean> isSelected;


    public ClassDataAdapter(Context mContext, List<String> result, ClassDateBean classDateBean) {
        this.mContext = mContext;
        this.result = result;
        this.classDateBean = classDateBean;
    }

    /**
     * For a result of size 3 this leaves keys 0, 1 and 2, all mapped to false.
     */
    public void init() {
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < result.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classdata, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final int j = position;
        // The config value is split again on each bind; for "0900,1000", position 1 gets "1000".
        // An entry shorter than two characters makes the colon insert below throw.
        List<String> resultList = Arrays.asList(classDateBean.getObj().getType().getConfigValue().split(","));
        // "HHmm" -> "HH:mm"
        holder.mTvClassData.setText(new StringBuilder(resultList.get(position)).insert(2, ":"));

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(j);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from result, not from the split config values.
        return result.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvClassData;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvClassData = itemView.findViewById(R.id.tv_classdata);
        }
    }

    /**
     * 点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

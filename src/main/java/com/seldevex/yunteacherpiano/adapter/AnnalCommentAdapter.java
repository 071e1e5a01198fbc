/*
 * Shows each config name from a course detail's evaluation as one plain text row, with no click
 * handling. The bean given to the constructor is read on every bind and every count, so both
 * follow the same getObj().getEvaluate().getConfigNameList() path.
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
import com.seldevex.yunteacherpiano.bean.CourseDetailcurriCulumBean;

public class AnnalCommentAdapter extends RecyclerView.Adapter<AnnalCommentAdapter.MyHolder> {

    private Context context;
    private CourseDetailcurriCulumBean courseDetailcurriCulumBean;

    public AnnalCommentAdapter(Context context, CourseDetailcurriCulumBean courseDetailcurriCulumBean) {
        this.context = context;
        this.courseDetailcurriCulumBean = courseDetailcurriCulumBean;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_annal_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The position indexes straight into the config name list, so it relies on getItemCount
        // having reported that same list's size.
        holder.mTvText.setText(courseDetailcurriCulumBean.getObj().getEvaluate().getConfigNameList().get(position).getConfigName());
    }

    @Override
    public int getItemCount() {
        // The size is read again on each call, so changes to the bean's list appear only after the
        // adapter is notified.
        return courseDetailcurriCulumBean.getObj().getEvaluate().getConfigNameList().size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvText;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvText = itemView.findViewById(R.id.tv_text);
        }
    }

}

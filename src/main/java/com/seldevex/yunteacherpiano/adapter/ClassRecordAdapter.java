/*
 * Binds a list of class records, one per row: the time, the avatar and name, a fixed course type
 * label, the course name, and a panel chosen by the record's getIsPeiLian value. Two optional
 * listeners receive the row position, one for taps on rows and one for the join button. Every
 * field is read from classRecordBean.getObj() at the bound position, and a listener is attached
 * only to rows bound after it is set.
 */
package com.seldevex.yunteacherpiano.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.bean.ClassRecordBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassRecordAdapter extends RecyclerView.Adapter<ClassRecordAdapter.MyHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemJoinClickListener onItemJoinClickListener;
    private ClassRecordBean classRecordBean;

    public ClassRecordAdapter(Context mContext, ClassRecordBean classRecordBean) {
        this.mContext = mContext;
        this.classRecordBean = classRecordBean;
    }

    // 点击
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The listener is stored for later binds; rows already on screen keep their current
        // handlers until they are bound again.
        this.onItemClickListener = onItemClickListener;
    }

    // 开始上课按钮点击
    public void setOnItemJoinClickListener(OnItemJoinClickListener onItemJoinClickListener) {
        // This listener is used for every row's join button whatever the record's state, unlike
        // the row click.
        this.onItemJoinClickListener = onItemJoinClickListener;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classrecord, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // Joins class_date, two spaces and time_type with a colon after its second character, so a
        // time_type of "0930" shows as "09:30"; a time_type shorter than two characters makes
        // insert throw.
        holder.mTvTime.setText(classRecordBean.getObj().get(position).getClass_date() + "  " + new StringBuilder(classRecordBean.getObj().get(position).getTime_type()).insert(2, ":"));
        // Glide shows default_avatar2 while the image loads and again if the load fails.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.default_avatar2);
        options.placeholder(R.drawable.default_avatar2);
        Glide.with(mContext).load(classRecordBean.getObj().get(position).getCust_imgurl()).apply(options).into(holder.mIvAvatar);
        holder.mTvName.setText(classRecordBean.getObj().get(position).getCust_name());
        // The course type label is fixed text, the same on every row.
        holder.mTvCourseType.setText("在线陪练");
        holder.mTvCourseName.setText(classRecordBean.getObj().get(position).getCourses_name());
        // "2" shows the undone panel. "1" shows the completed panel and is the only state that
        // makes the row clickable. Any other value shows neither. A null value throws. A recycled
        // row is reset first.
        holder.mLlUndone.setVisibility(View.GONE);
        holder.mLlCompleted.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        if (classRecordBean.getObj().get(position).getIsPeiLian().equals("2")) {
            holder.mLlUndone.setVisibility(View.VISIBLE);
        }
        if (classRecordBean.getObj().get(position).getIsPeiLian().equals("1")) {
            holder.mLlCompleted.setVisibility(View.VISIBLE);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the final parameter captured at bind time, so the listener
                        // gets the index the row had when it was bound.
                        onItemClickListener.onItemClick(position);
                    }
                });
            }
        }

        // The handler is set again on each bind whenever the listener exists, so a recycled row's
        // button always reports its current bound position.
        if (onItemJoinClickListener != null) {
            holder.mSupBtnJoinClassRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemJoinClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of getObj(), the same list that every bind indexes.
        return classRecordBean.getObj().size();
    }

    /**
     * Looks up each view once per inflated row, so each bind only sets contents.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvTime; // 上课时间
        TextView mTvName; // 用户名称
        TextView mTvCourseType; // 课程类型
        TextView mTvCourseName; // 课程名称
        CircleImageView mIvAvatar; // 用户头像
        LinearLayout mLlUndone; // 未完成回放
        LinearLayout mLlCompleted; // 已完成回放
        SuperButton mSupBtnJoinClassRoom; // 开始上课

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvCourseType = itemView.findViewById(R.id.tv_course_type);
            mTvCourseName = itemView.findViewById(R.id.tv_coursename);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mSupBtnJoinClassRoom = itemView.findViewById(R.id.supBtn_join_classroom);
            mLlCompleted = itemView.findViewById(R.id.ll_completed);
            mLlUndone = itemView.findViewById(R.id.ll_undone);
        }
    }

    /**
     * 点击事件的接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the position a clickable row had when it was bound.
         */
        void onItemClick(int position);
    }

    /**
     * 点击事件的接口
     */
    public interface OnItemJoinClickListener {
        /**
         * Receives the position of the row whose join button was tapped, in any state.
         */
        void onItemClick(int position);
    }

}

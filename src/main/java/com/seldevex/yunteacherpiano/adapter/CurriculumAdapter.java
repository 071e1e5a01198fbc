/*
 * Binds curriculum entries to rows and chooses, from each entry's status and how its scheduled
 * time compares with the clock, which of three views to show: the undone panel, the completed
 * panel or mSupBtnJoinClassRoom2. The scheduled time is flattened to a digit string and compared
 * piece by piece with a digit string built from Tools, so both must share one year, month, day,
 * hour, minute layout. Row taps and join button taps go to two optional listeners with the bound
 * position.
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
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.api.Tools;
import com.seldevex.yunteacherpiano.bean.CurriculumBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class CurriculumAdapter extends RecyclerView.Adapter<CurriculumAdapter.MyHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemJoinClickListener onItemJoinClickListener;
    private CurriculumBean curriculumBean;

    public CurriculumAdapter(Context mContext, CurriculumBean curriculumBean) {
        this.mContext = mContext;
        this.curriculumBean = curriculumBean;
    }

    // 点击
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 开始上课按钮
    public void setOnItemJoinClickListener(OnItemJoinClickListener onItemJoinClickListener) {
        this.onItemJoinClickListener = onItemJoinClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_curriculum, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        // 上课时间
        holder.mTvTime.setText("" + curriculumBean.getObj().get(position).getClassDateT());

        // 用户头像
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.default_avatar2);
        options.placeholder(R.drawable.default_avatar2);
        Glide.with(mContext).load(curriculumBean.getObj().get(position).getCustUrl()).apply(options).into(holder.mIvAvatar);

        // 课程时间
        String classTime = curriculumBean.getObj().get(position).getClassDateT().replaceAll(":", "").replaceAll("-", "").replaceAll(" ", "");
        // 当前时间
        String currentTime = Tools.year() + Tools.mouch2() + Tools.day() + Tools.hour() + Tools.minute();
        // 时间差 = 课程时间 - 当前时间
        int differTime = Integer.parseInt(classTime.substring(8)) - Integer.parseInt(currentTime.substring(8));

        LogUtils.e("shijianshi\n" + "1=" + classTime + "\n" + "2=" + currentTime + "\n"
                + "3=" + classTime.substring(0, 8) + "\n" + "4=" + currentTime.substring(0, 8) + "\n" + "5=" + classTime.substring(8)
                + "\n555=" + classTime.substring(10)
                + "\n5552=" + classTime.substring(8, 10)
                + "\n" + "6=" + currentTime.substring(8) + "\n" + "7=" + differTime);

        // 用户名称
        holder.mTvName.setText(curriculumBean.getObj().get(position).getCustName());
        // 课程类型
        holder.mTvCourseType.setText("在线陪练");
        // 当前课程名称
        holder.mTvCourseName.setText(curriculumBean.getObj().get(position).getCoursesName());

        // A recycled row may still show another row's panel, so all three start hidden.
        holder.mLlUndone.setVisibility(View.GONE);
        holder.mLlCompleted.setVisibility(View.GONE);
        holder.mSupBtnJoinClassRoom2.setVisibility(View.GONE);
        // Status 2 picks between the undone panel and mSupBtnJoinClassRoom2. On the same day, a
        // class starting on the hour ("00" minutes) shows the undone panel once the HHmm
        // difference is 45 or less, and a class at any other minute once it is 5 or less. Example:
        // a class at 1400 checked at 1330 gives 70, so the join view shows; checked at 1400 it
        // gives 0, so the undone panel shows.
        if (curriculumBean.getObj().get(position).getStatus() == 2) {
            if (classTime.substring(10).equals("00")) {
                // The dates match only when the first eight digits are equal; a class on any other
                // day, earlier or later, always shows the join view. A negative difference also
                // passes the threshold test below.
                if (classTime.substring(0, 8).equals(currentTime.substring(0, 8))) {
                    if (Integer.parseInt(classTime.substring(8)) - Integer.parseInt(currentTime.substring(8)) <= 45) {
                        holder.mLlUndone.setVisibility(View.VISIBLE);
                    } else {
                        holder.mSupBtnJoinClassRoom2.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.mSupBtnJoinClassRoom2.setVisibility(View.VISIBLE);
                }

            } else {
                if (classTime.substring(0, 8).equals(currentTime.substring(0, 8))) {
                    // A class at 1430 checked at 1426 gives 4, so the undone panel shows; checked
                    // at 1420 it gives 10, so the join view shows.
                    if (Integer.parseInt(classTime.substring(8)) - Integer.parseInt(currentTime.substring(8)) <= 5) {
                        holder.mLlUndone.setVisibility(View.VISIBLE);
                    } else {
                        holder.mSupBtnJoinClassRoom2.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.mSupBtnJoinClassRoom2.setVisibility(View.VISIBLE);
                }
            }
        }

        // Status 3 only reveals the completed panel. Other statuses keep both panels hidden.
        if (curriculumBean.getObj().get(position).getStatus() == 3) {
            holder.mLlCompleted.setVisibility(View.VISIBLE);
        }
        // Every row gets the tap handler whenever a listener is set, whatever its status.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        // The join handler sits on mSupBtnJoinClassRoom, while the time logic toggles only
        // mSupBtnJoinClassRoom2; this adapter never changes the button's visibility.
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
        // The row count is the size of getObj(), the list that each bind indexes.
        return curriculumBean.getObj().size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvTime; // 上课时间
        TextView mTvName; // 用户名称
        TextView mTvCourseType; // 课程类型
        TextView mTvCourseName; // 课程名称
        TextView mTvPrompt;
        CircleImageView mIvAvatar; // 用户头像
        LinearLayout mLlUndone; // 未完成回放
        LinearLayout mLlCompleted; // 已完成回放
        SuperButton mSupBtnJoinClassRoom; // 开始上课
        /**
         * Holds a LinearLayout, the view that the status 2 logic shows while the class is not yet
         * within its threshold or falls on another day.
         */
        LinearLayout mSupBtnJoinClassRoom2;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvCourseType = itemView.findViewById(R.id.tv_course_type);
            mTvCourseName = itemView.findViewById(R.id.tv_coursename);
            mTvPrompt = itemView.findViewById(R.id.tv_prompt);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mSupBtnJoinClassRoom = itemView.findViewById(R.id.supBtn_join_classroom);
            mSupBtnJoinClassRoom2 = itemView.findViewById(R.id.supBtn_join_classroom2);
            mLlCompleted = itemView.findViewById(R.id.ll_completed);
            mLlUndone = itemView.findViewById(R.id.ll_undone);
        }
    }

    /**
     * 点击事件的接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the position of any tapped row.
         */
        void onItemClick(int position);
    }

    /**
     * 点击事件的接口
     */
    public interface OnItemJoinClickListener {
        /**
         * Receives the position of the row whose join button was tapped.
         */
        void onItemClick(int position);
    }


}

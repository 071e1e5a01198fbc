/*
 * Shows one row per time-slot string of a single class day, styling each as past, open, unopened
 * or scheduled and reporting taps to an OnItemClickLitener. The constructor fills the selection
 * map from the given positions. onBindViewHolder then compares classDate and the slot with the
 * current date and time from Tools to choose the style. For the rest of today and for later days,
 * the teacherType entries of the ClassDateBean add click listeners and override the style of slots
 * they mark with timeStart "2". The selection map is static, so all instances share it and each
 * new adapter replaces it.
 */
package com.seldevex.yunteacherpiano.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.api.Tools;
import com.seldevex.yunteacherpiano.bean.ClassDateBean;

import java.util.HashMap;
import java.util.List;

public class MultiAdapter extends RecyclerView.Adapter<MultiAdapter.MultiViewHolder> {
    private Context context;
    private List<String> datas;
    /**
     * Keyed by row position. onBindViewHolder unboxes the value for every position, so each one
     * must have a key, which init provides.
     */
    public static HashMap<Integer, Boolean> isSelected;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Row positions that init marks as open. Values need not lie inside the range of datas; they
     * still get keys.
     */
    private List<Integer> integer_list;
    /**
     * Its getObj().getTeacherType() list is scanned on every bind of a current or future slot, so
     * a null obj or list would throw there.
     */
    private ClassDateBean classDateBean;
    private String classDate;
    public MultiAdapter(Context context, List<String> datas, List<Integer> integer_list, ClassDateBean classDateBean, String classDate) {
        this.context = context;
        this.datas = datas;
        this.integer_list = integer_list;
        this.classDateBean = classDateBean;
        this.classDate = classDate;
        init();
    }

    /**
     * Each outer pass writes one position false and then rewrites every listed position true, so a
     * listed position ends true even after its own false entry is written. Three slots with
     * integer_list [1] give {0=false, 1=true, 2=false}. With empty datas the loop never runs and
     * the map stays empty, listed positions included.
     */
    public void init() {
        isSelected = new HashMap<>();
            for (int j = 0,size = datas.size(); j < size; j++) {
                isSelected.put(j, false);
                for (int i = 0; i < integer_list.size(); i++) {
                    isSelected.put(integer_list.get(i), true);
                }
            }

        // Calling replaceAll here makes a null classDate throw NullPointerException during
        // construction.
        LogUtils.e("6666666666666" + integer_list.toString() + "\n" + classDate.replaceAll("-", ""));
    }


    /**
     * Must be called before rows are bound. Rows bound while the listener is null get none until
     * they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MultiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classdata, parent, false);
        return new MultiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiViewHolder holder, final int position) {
        StringBuilder sb = new StringBuilder(datas.get(position));
        // Inserting at index 2 turns a slot such as "0930" into "09:30". A string shorter than two
        // characters throws StringIndexOutOfBoundsException.
        sb.insert(2, ":");
        holder.mTvName.setText(sb);
        // The selected state follows the map for every row, including past slots that get the
        // historical style below.
        holder.itemView.setSelected(isSelected.get(position));
        LogUtils.e("6666666666666" + integer_list.toString() + "\n" + classDate.replaceAll("-", "") + "\n" + Tools.year() + Tools.mouch2() + Tools.day());
        // Removing the dashes from classDate turns a yyyy-MM-dd day into an eight-digit integer.
        // This integer is compared numerically with the Tools year, month and day concatenated. An
        // earlier day is drawn as historical, without the second label and without a click
        // listener, which a recycled row may still carry.
        if (Integer.parseInt(classDate.replaceAll("-", "")) < Integer.parseInt(Tools.year() + Tools.mouch2() + Tools.day())) {
            holder.mLlClassData.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_historical_time));
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.colore3dfde));
            holder.mTvName2.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else if (Integer.parseInt(classDate.replaceAll("-", "")) == Integer.parseInt(Tools.year() + Tools.mouch2() + Tools.day())) {
            // On the day itself the raw slot is parsed and compared with the Tools hour and minute
            // concatenated. Slot "0930" gives 930, and "14" with "05" gives 1405, so that slot is
            // past. A non-numeric slot throws NumberFormatException.
            if (Integer.parseInt(datas.get(position)) < Integer.parseInt(Tools.hour() + Tools.minute())) {
                holder.mLlClassData.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_historical_time));
                holder.mTvName.setTextColor(context.getResources().getColor(R.color.colore3dfde));
                holder.mTvName2.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            } else {
                //可预约课程
                if (isSelected.get(position)) {

                    // Open slot style. Unlike the unopened branch it attaches no listener itself
                    // and leaves the label for the later steps.
                    holder.mLlClassData.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_open_course));
                    holder.mTvName.setTextColor(context.getResources().getColor(R.color.colorffffff));
                    holder.mTvName2.setTextColor(context.getResources().getColor(R.color.colorffffff));
                    holder.mTvName2.setText("可上课");
                    holder.mTvName2.setVisibility(View.VISIBLE);
                    //不可预约课程
                } else {
                    // Unopened slots get a listener directly, so tapping one reports its position.
                    holder.mLlClassData.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_unopened_course));
                    holder.mTvName.setTextColor(context.getResources().getColor(R.color.color404040));
                    holder.mTvName2.setVisibility(View.GONE);
                    if (mOnItemClickLitener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnItemClickLitener.onItemClick(position);
                            }
                        });
                    }
                }
                //是否有开放时间
                for (int j = 0; j < classDateBean.getObj().getTeacherType().size(); j++) {
                    // A timeStart "1" entry whose timeType equals the raw slot string, taken
                    // before the colon is inserted, makes the row clickable. It does not change
                    // the style.
                    if (classDateBean.getObj().getTeacherType().get(j).getTimeStart().equals("1")) {
                        if (classDateBean.getObj().getTeacherType().get(j).getTimeType().equals(datas.get(position))) {
                            //设置点击事件
                            if (mOnItemClickLitener != null) {
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mOnItemClickLitener.onItemClick(position);
                                    }
                                });
                            }
                        }
                    }
                }
                //是否是已排课
                for (int i = 0; i < classDateBean.getObj().getTeacherType().size(); i++) {
                    // This runs after the open and unopened styling, so a slot matched by a
                    // timeStart "2" entry ends with the scheduled background, color and label
                    // whatever isSelected held.
                    if (classDateBean.getObj().getTeacherType().get(i).getTimeStart().equals("2")) {
                        if (classDateBean.getObj().getTeacherType().get(i).getTimeType().equals(datas.get(position))) {
                            holder.mLlClassData.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_scheduled));
                            holder.mTvName.setTextColor(context.getResources().getColor(R.color.colorf82e22));
                            holder.mTvName2.setTextColor(context.getResources().getColor(R.color.colorf82e22));
                            holder.mTvName2.setText("已排课");
                            holder.mTvName2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Sets the listener once per teacherType entry without checking the entry, so any
                // non-empty list leaves every current row clickable, scheduled ones included. Only
                // an empty list keeps the listener choices made above.
                for (int aa = 0; aa < classDateBean.getObj().getTeacherType().size(); aa++) {
                    //设置点击事件
                    if (mOnItemClickLitener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnItemClickLitener.onItemClick(position);
                            }
                        });
                    }
                }
        }
        } else if (Integer.parseInt(classDate.replaceAll("-", "")) > Integer.parseInt(Tools.year() + Tools.mouch2() + Tools.day())) {

                // Later days run the same open or unopened styling, the timeStart "1" and "2"
                // checks and the final listener loop as the rest of today, without the time-of-day
                // check.
                if (isSelected.get(position)) {
                    holder.mLlClassData.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_open_course));
                    holder.mTvName.setTextColor(context.getResources().getColor(R.color.colorffffff));
                    holder.mTvName2.setText("可上课");
                    holder.mTvName2.setTextColor(context.getResources().getColor(R.color.colorffffff));
                    holder.mTvName2.setVisibility(View.VISIBLE);
                } else {
                    holder.mLlClassData.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_unopened_course));
                    holder.mTvName.setTextColor(context.getResources().getColor(R.color.color404040));
                    holder.mTvName2.setVisibility(View.GONE);
                    if (mOnItemClickLitener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnItemClickLitener.onItemClick(position);
                            }
                        });
                    }
                }
               //是否有开放时间
                for (int j = 0; j < classDateBean.getObj().getTeacherType().size(); j++) {
                    if (classDateBean.getObj().getTeacherType().get(j).getTimeStart().equals("1")) {
                        if (classDateBean.getObj().getTeacherType().get(j).getTimeType().equals(datas.get(position))) {
                            //设置点击事件
                            if (mOnItemClickLitener != null) {
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mOnItemClickLitener.onItemClick(position);
                                    }
                                });
                            }
                        }
                    }
                }
                //是否是已排课
                for (int i = 0; i < classDateBean.getObj().getTeacherType().size(); i++) {
                    if (classDateBean.getObj().getTeacherType().get(i).getTimeStart().equals("2")) {
                        if (classDateBean.getObj().getTeacherType().get(i).getTimeType().equals(datas.get(position))) {
                            holder.mLlClassData.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_scheduled));
                            holder.mTvName.setTextColor(context.getResources().getColor(R.color.colorf82e22));
                            holder.mTvName2.setTextColor(context.getResources().getColor(R.color.colorf82e22));
                            holder.mTvName2.setText("已排课");
                            holder.mTvName2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                for (int v = 0; v < classDateBean.getObj().getTeacherType().size(); v++) {
                    //设置点击事件
                    if (mOnItemClickLitener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnItemClickLitener.onItemClick(position);
                            }
                        });
                    }
                }


        }
    }

    @Override
    public int getItemCount() {
        // The count comes only from datas; integer_list and the teacherType list never add or
        // remove rows.
        return datas.size();
    }

    /**
     * Holds the slot label, the status label and the layout whose background shows the slot state.
     * All three are restyled on every bind.
     */
    class MultiViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        LinearLayout mLlClassData;
        TextView mTvName2;
        public MultiViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_classdata);
            mTvName2 = itemView.findViewById(R.id.tv_classdata2);
            mLlClassData = itemView.findViewById(R.id.ll_classdata);
        }
    }
}

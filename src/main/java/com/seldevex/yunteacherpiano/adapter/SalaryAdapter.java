/*
 * Lists salary entries from a SalaryBean, each row showing the course name, a signed amount and
 * the creation time. Type 1 entries show a plus sign in one color, and type 2 entries a minus sign
 * in another. The creation time is cut to whole seconds, turned back into milliseconds in
 * secondToDate, and then formatted as yyyy-MM-dd HH:mm:ss.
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
import com.seldevex.yunteacherpiano.bean.SalaryBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SalaryAdapter extends RecyclerView.Adapter<SalaryAdapter.MyHolder> {

    private Context context;
    private SalaryBean salaryBean;

    public SalaryAdapter(Context context, SalaryBean salaryBean) {
        this.context = context;
        this.salaryBean = salaryBean;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_salary,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Any type other than 1 or 2 sets neither text nor color, so the money view keeps what the
        // layout or a recycled row left in it.
        if (salaryBean.getObj().get(position).getType() == 1){
            holder.mTvMoney.setTextColor(context.getResources().getColor(R.color.colord82f2f));
            holder.mTvMoney.setText("+"+ salaryBean.getObj().get(position).getMoneyToString());
        }else if (salaryBean.getObj().get(position).getType() == 2){
            holder.mTvMoney.setTextColor(context.getResources().getColor(R.color.color404040));
            holder.mTvMoney.setText("-"+ salaryBean.getObj().get(position).getMoneyToString());
        }
        // Prefixing "" turns a null course name into the text "null".
        holder.mTvName.setText(""+ salaryBean.getObj().get(position).getCoursesName());
        // getCreateDate is divided by 1000 here and multiplied back in secondToDate, so sub-second
        // digits are dropped: 1500 becomes 1 and then 1000 milliseconds.
        holder.mTvTime.setText(secondToDate(salaryBean.getObj().get(position).getCreateDate()/1000,"yyyy-MM-dd HH:mm:ss"));
    }

    private String secondToTime(long second) {
        StringBuilder sb = new StringBuilder();
        long hour;
        long minute;
        long s;
        long day = second / (24 * 3600);
        long temp = second % (24 * 3600);// 剩下不够一天的秒
        hour = temp / 3600;
        long temp2 = temp % 3600;//剩下不够一小时的秒
        minute = temp2 / 60;
        s = temp2 % 60;
        if (0 < day) {
            sb.append(day);
            sb.append("天，");
        }
        sb.append(hour);
        sb.append("小时，");
        sb.append(minute);
        sb.append("分，");
        sb.append(s);
        sb.append("秒");
        return sb.toString();
    }

    /**
     * Calendar uses the default time zone and SimpleDateFormat the default locale and zone, so the
     * same timestamp can print differently on devices set differently.
     */
    private String secondToDate(long second, String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(second * 1000);
        Date date = cal.getTime();
        SimpleDateFormat sb = new SimpleDateFormat(format);
        return sb.format(date);
    }
    @Override
    public int getItemCount() {
        return salaryBean.getObj().size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvName,mTvTime,mTvMoney;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}

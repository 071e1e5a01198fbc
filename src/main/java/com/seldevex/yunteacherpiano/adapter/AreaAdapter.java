/*
 * Lists the county names of an AreaBean as rows and reports a tapped row's index to one optional
 * listener. Both the row count and each row's text come from getObj().getCity(), so a reported
 * index points into that list.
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
import com.seldevex.yunteacherpiano.bean.AreaBean;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.MyHolder> {

    private Context context;
    private AreaBean areaBean;
    private OnItemClickListener onItemClickListener;

    public AreaAdapter(Context context, AreaBean areaBean) {
        this.context = context;
        this.areaBean = areaBean;
    }

    /**
     * Call this before rows are bound: binding attaches a click handler only when a listener is
     * already set, and rows bound earlier get none until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The position is copied into a final local so the anonymous click handler can capture it.
        final int j = position;
        holder.mTvItemAddress.setText(areaBean.getObj().getCity().get(position).getCountyName());
        if (onItemClickListener != null) {
            // The handler goes on the text view rather than the whole row, so only taps on the
            // name report the index.
            holder.mTvItemAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(j);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return areaBean.getObj().getCity().size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvItemAddress;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvItemAddress = itemView.findViewById(R.id.tv_item_address);
        }
    }

    /**
     * 点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

/*
 * Lists the city names of a CitysBean as rows and reports a tapped name's index to an optional
 * listener. The row count and the text both come from getObj().getCity(), so the index given to
 * the listener points into that list. It uses the same address item layout as the area list.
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
import com.seldevex.yunteacherpiano.bean.CitysBean;

public class CitysAdapter extends RecyclerView.Adapter<CitysAdapter.MyHolder> {

    private Context context;
    private CitysBean citysBean;
    private OnItemClickListener onItemClickListener;

    public CitysAdapter(Context context, CitysBean citysBean) {
        this.context = context;
        this.citysBean = citysBean;
    }

    /**
     * This affects only rows bound after the call, because binding checks whether the listener is
     * present.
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
        final int j = position;
        // Each row reads getCityName at its position, from the same list that getItemCount
        // measures.
        holder.mTvItemAddress.setText(citysBean.getObj().getCity().get(position).getCityName());
        if (onItemClickListener != null) {
            // The handler is on the name text view, so taps elsewhere in the row do nothing.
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
        return citysBean.getObj().getCity().size();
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

/*
 * Shows an array of bank names as rows and passes a tapped row's index to an optional listener.
 * The array is held by reference, its length is the row count, and the whole row view is the click
 * target.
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

public class BankIdAdapter extends RecyclerView.Adapter<BankIdAdapter.MyHolder> {

    private Context context;
    private String[] list;
    private OnItemClickListener onItemClickListener;

    public BankIdAdapter(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Set this before the list binds; rows bound while no listener is set get no click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_bankid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A final copy of the position, so the anonymous handler below can use it.
        final int j = position;
        holder.mTvBankname.setText(list[position]);
        if (onItemClickListener != null) {
            // The click goes on itemView, so a tap anywhere in the row counts, not only a tap on
            // the name.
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
        return list.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvBankname;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvBankname = itemView.findViewById(R.id.tv_bankname);
        }
    }


    /**
     * 点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

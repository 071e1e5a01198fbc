/*
 * Displays a list of strings, one per row, using the award item layout, with no click handling.
 * The list is kept by reference, so its size and contents at bind time decide what is shown.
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

import java.util.List;

public class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.MyHolder> {

    private Context context;
    private List<String> list;


    public AwardAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_award, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Each row shows the string at its position unchanged; a null entry leaves the text view
        // empty.
        holder.mTvAward.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvAward;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvAward = itemView.findViewById(R.id.tv_award);
        }
    }


}

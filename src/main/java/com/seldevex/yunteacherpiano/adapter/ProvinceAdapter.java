/*
 * Lists the province names from the getCity list of a ProvinceBean, one text row each, and reports
 * the tapped position through its own OnItemClickListener interface. The count and every bind read
 * the same list, so positions stay in range while the bean is unchanged.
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
import com.seldevex.yunteacherpiano.bean.ProvinceBean;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.MyHolder> {

    private Context context;
    private ProvinceBean provinceBean;
    private OnItemClickListener onItemClickListener;
    public ProvinceAdapter(Context context, ProvinceBean provinceBean) {
        this.context = context;
        this.provinceBean = provinceBean;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_address,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        myHolder.mTvItemAddress.setText(provinceBean.getObj().getCity().get(i).getProvinName());
        // The listener goes on the name TextView, not the whole row, and only when one was set
        // before binding. A view bound earlier gets none until it is bound again.
        if (onItemClickListener != null) {
            myHolder.mTvItemAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return provinceBean.getObj().getCity().size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvItemAddress;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvItemAddress = itemView.findViewById(R.id.tv_item_address);
        }
    }

    /**
     * Receives the index in getCity of the tapped name.
     */
    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}

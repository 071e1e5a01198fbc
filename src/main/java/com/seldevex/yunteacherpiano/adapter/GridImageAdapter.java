/*
 * Shows picked media as a grid where each cell loads its path with Glide and has a delete badge,
 * and, while fewer than selectMax items are held, one extra trailing cell acts as the add button.
 * The adapter keeps the list it is given, so a delete here removes the item from the caller's
 * list, refreshes the whole grid and then tells the delete listener which index went. Taps on the
 * add cell go to the add listener, and taps on a picture cell go to the optional item listener.
 */
package com.seldevex.yunteacherpiano.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldevex.yunteacherpiano.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格，未达上限时最后一格为添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.MyHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onDelPicClickListenner {
        void onDelPicClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private Context context;
    /**
     * Starts empty so getItemCount works before setList; setList replaces this reference rather
     * than copying the list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on pictures; once the list reaches it, the add cell disappears.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private onDelPicClickListenner mOnDelPicClickListenner;
    private OnItemClickListener mOnItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener, onDelPicClickListenner onDelPicClickListenner) {
        this.context = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
        this.mOnDelPicClickListenner = onDelPicClickListenner;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        if (position == list.size()) {
            // 添加按钮
            Glide.with(context).clear(holder.mIvImage);
            holder.mIvImage.setImageDrawable(null);
            holder.mTvAdd.setVisibility(View.VISIBLE);
            holder.mTvDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        // Picture cells must reset both labels, because a holder may come back after being the add
        // cell.
        holder.mTvAdd.setVisibility(View.GONE);
        holder.mTvDel.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getPath()).apply(new RequestOptions().centerCrop().error(R.drawable.image_placeholder)).into(holder.mIvImage);
        holder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read the position at tap time, because after earlier deletions the position this
                // cell was bound with can be stale. Positions at or past list.size() are skipped,
                // which covers the add cell.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                list.remove(index);
                notifyDataSetChanged();
                if (mOnDelPicClickListenner != null) {
                    mOnDelPicClickListenner.onDelPicClick(index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give 4 cells, the fourth being the add cell; nine
        // pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvImage;
        TextView mTvAdd;
        TextView mTvDel;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_grid_image);
            mTvAdd = itemView.findViewById(R.id.tv_grid_add);
            mTvDel = itemView.findViewById(R.id.tv_grid_del);
        }
    }
}

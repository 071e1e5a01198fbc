/*
 * Lists evaluations from one MyAppraisalBean, with the type string fixed at construction choosing
 * which of four lists is shown: "0" getQuanbu, "1" getHaoping, "2" getZhongping, "3" getChaping.
 * getItemCount and onBindViewHolder branch on the same value, so the count and the bound list
 * always match, and any other type yields zero rows. Each row shows the customer avatar through
 * Glide with a placeholder on error, the customer name and the evaluation content.
 */
package com.seldevex.yunteacherpiano.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.bean.MyAppraisalBean;
import com.seldevex.yunteacherpiano.utils.RatingBars;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAppraisalAdapter extends RecyclerView.Adapter<MyAppraisalAdapter.MyHolder> {

    private Context context;
    private MyAppraisalBean myAppraisalBean;
    /**
     * The empty default is overwritten by the constructor. A null type passed in makes every
     * equals call in this adapter throw NullPointerException.
     */
    private String type = "";
    public MyAppraisalAdapter(Context context, MyAppraisalBean myAppraisalBean, String type) {
        this.context = context;
        this.myAppraisalBean = myAppraisalBean;
        this.type = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_myappraisal,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Only type "0" touches the rating bar, making it non-clickable and fixing it at 3.5 stars
        // rather than a value from the bean. The other types leave the bar as the layout set it.
        if (type.equals("0")){
            // Appending "" turns a null URL into the text "null", so the load fails and the error
            // placeholder is shown. A missing name or content below shows as empty text.
            Glide.with(context).load(myAppraisalBean.getObj().getQuanbu().get(position).getCustUrl() + "").apply(new RequestOptions().error(R.drawable.image_placeholder).error(R.drawable.image_placeholder)).into(holder.mIvAvatar);
            holder.mTvText.setText(myAppraisalBean.getObj().getQuanbu().get(position).getCustName());
            holder.mTvContext.setText(myAppraisalBean.getObj().getQuanbu().get(position).getEvaluateContent());
            holder.mRatingBar.setClickable(false);
            holder.mRatingBar.setStar(3.5f);
        }else if (type.equals("1")){
            Glide.with(context).load(myAppraisalBean.getObj().getHaoping().get(position).getCustUrl() + "").apply(new RequestOptions().error(R.drawable.image_placeholder).error(R.drawable.image_placeholder)).into(holder.mIvAvatar);
            holder.mTvText.setText(myAppraisalBean.getObj().getHaoping().get(position).getCustName());
            holder.mTvContext.setText(myAppraisalBean.getObj().getHaoping().get(position).getEvaluateContent());
        }else if (type.equals("2")){
            Glide.with(context).load(myAppraisalBean.getObj().getZhongping().get(position).getCustUrl() + "").apply(new RequestOptions().error(R.drawable.image_placeholder).error(R.drawable.image_placeholder)).into(holder.mIvAvatar);
            holder.mTvText.setText(myAppraisalBean.getObj().getZhongping().get(position).getCustName());
            holder.mTvContext.setText(myAppraisalBean.getObj().getZhongping().get(position).getEvaluateContent());
        }else if (type.equals("3")){
            Glide.with(context).load(myAppraisalBean.getObj().getChaping().get(position).getCustUrl() + "").apply(new RequestOptions().error(R.drawable.image_placeholder).error(R.drawable.image_placeholder)).into(holder.mIvAvatar);
            holder.mTvText.setText(myAppraisalBean.getObj().getChaping().get(position).getCustName());
            holder.mTvContext.setText(myAppraisalBean.getObj().getChaping().get(position).getEvaluateContent());
        }
    }

    @Override
    public int getItemCount() {
        // Mirrors the branches of onBindViewHolder, so every bound position lies within the list
        // read there.
        if (type.equals("0")){
          return  myAppraisalBean.getObj().getQuanbu().size();
        }else if (type.equals("1")){
            return myAppraisalBean.getObj().getHaoping().size();
        }else if (type.equals("2")){
            return myAppraisalBean.getObj().getZhongping().size();
        }else if (type.equals("3")){
            return myAppraisalBean.getObj().getChaping().size();
        }
// Unknown type values show an empty list, so onBindViewHolder is never reached for them.
return 0;    }

    /**
     * Holds the name and content labels, the round avatar and the RatingBars star view.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvText,mTvContext;
        CircleImageView mIvAvatar;
        RatingBars mRatingBar;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvText = itemView.findViewById(R.id.tv_name);
            mTvContext = itemView.findViewById(R.id.tv_context);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mRatingBar = itemView.findViewById(R.id.stars);
        }
    }
}

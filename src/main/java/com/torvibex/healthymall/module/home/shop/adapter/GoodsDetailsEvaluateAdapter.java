/*
 * Lists product evaluations, with one row per DataEntity showing the avatar, nickname, date, text
 * and an optional picture grid. The adapter only counts entries and passes each one to
 * ViewHolder.setData. That method fills the views that ButterKnife bound and builds a
 * NineGridViewClickAdapter from the entry's picture URLs. The list given to the constructor is
 * stored as is, so later changes to it appear once the adapter is notified.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.GoodsDetaEvaBean;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.ninegrid.ImageInfo;
import com.torvibex.healthymall.widget.ninegrid.NineGridView;
import com.torvibex.healthymall.widget.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsEvaluateAdapter extends RecyclerView.Adapter<GoodsDetailsEvaluateAdapter.ViewHolder> {

    private List<GoodsDetaEvaBean.DataEntity> mData;
    private Context mContext;
    /**
     * mImageInfo and mImageInfoList are shared by every holder and are overwritten on each bind
     * that has pictures. The grid keeps the list object built for its own bind.
     */
    private ImageInfo mImageInfo;
    private ArrayList<ImageInfo> mImageInfoList;

    public GoodsDetailsEvaluateAdapter(Context context, List<GoodsDetaEvaBean.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public GoodsDetailsEvaluateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: layout params come from the parent, and RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_details_evaluate,parent,false);
        GoodsDetailsEvaluateAdapter.ViewHolder vh = new GoodsDetailsEvaluateAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_gde_image_head)
        ImageView mImageHead;
        @BindView(R.id.item_gde_text_name)
        TextView mTextName;
        @BindView(R.id.item_gde_text_date)
        TextView mTextDate;
        @BindView(R.id.item_gde_ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.item_gde_nineGridView)
        NineGridView mNineGridView;
        @BindView(R.id.item_gde_text_content)
        TextView mTextContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(GoodsDetaEvaBean.DataEntity data) {
            // The nickname goes through MyUtils.HintText before it is shown.
            String name = MyUtils.HintText(data.getNickname());
            mTextName.setText(name);
            mTextDate.setText(data.getCom_ctime());
            mTextContent.setText(data.getCom_content());
            // The avatar URL is loaded as a circular image into the head view.
            ImageLoader.getInstance().displayCircleImage(mContext, data.getAvatar(), mImageHead);

            // A picture grid adapter is set only when the picture list is non-null and its string
            // form is non-empty. Otherwise the grid is hidden in this bind.
            if (data.getDat() == null || StringUtils.isEmpty(data.getDat().toString())){
                // Holders are reused, so the grid must be hidden explicitly. Otherwise a recycled
                // row could still show the previous entry's pictures.
                mNineGridView.setVisibility(View.GONE);
            } else{
                mNineGridView.setVisibility(View.VISIBLE);
                mImageInfoList = new ArrayList<>();
                // Each URL serves as both thumbnail and full image. Three URLs give three
                // ImageInfo entries in the same order.
                for (int i = 0; i < data.getDat().size(); i++) {
                    mImageInfo = new ImageInfo();
                    mImageInfo.setThumbnailUrl(data.getDat().get(i));
                    mImageInfo.setBigImageUrl(data.getDat().get(i));
                    mImageInfoList.add(mImageInfo);
                }
                mNineGridView.setAdapter(new NineGridViewClickAdapter(mContext, mImageInfoList));
            }

        }
    }
}

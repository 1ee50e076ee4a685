/*
 * Feeds the right-hand list of the community category page, where row 0 holds a horizontal list of
 * tags and each later row is one goods item. The host calls setClassData first, which resets the
 * goods, and then setListData for the chosen tag. Tag taps, row taps and cart taps all go back to
 * the host through OnItemClickLitener.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityListBean;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityTag;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 社区分类页右侧：第一行是标签行（ComyHeaderAdapter），其后是商品，每行可进详情或加入购物车。
 */
public class ComTypeRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row 0 is always the tag row and every other position is goods, so getItemViewType decides by
     * position alone.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOODS = 1;

    private Context mContext;
    private List<CommunityTag.DataEntity> mClassData;
    private List<CommunityListBean.DataEntity> mListData;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Callbacks to the host: onItemClassClick gives a tag's index in mClassData with its id, and
     * the other two give a goods_id.
     */
    public interface OnItemClickLitener {
        void onItemClassClick(int pos, String id);

        void onItemClick(String id);

        void onItemAddCartClick(String id);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public ComTypeRightAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 新的标签行；商品等标签选中后再由 setListData 给出。
     */
    public void setClassData(List<CommunityTag.DataEntity> classData) {
        this.mClassData = classData;
        // Clears the old goods so rows of the previous tag do not show under the new tag row
        // before setListData delivers the new list.
        this.mListData = null;
        notifyDataSetChanged();
    }

    public void setListData(List<CommunityListBean.DataEntity> listData) {
        this.mListData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // Without tag data there are no rows at all, even if goods are set; otherwise there is one
        // tag row plus the goods, so 3 goods give 4 rows.
        return mClassData == null ? 0 : 1 + (mListData == null ? 0 : mListData.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The tag row is a RecyclerView built in code with wrap-content height and a
            // horizontal LinearLayoutManager, so the tags scroll sideways inside the vertical
            // list.
            RecyclerView tags = new RecyclerView(mContext);
            tags.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tags.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            return new HeaderHolder(tags);
        }
        return new GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_community, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            // A new ComyHeaderAdapter is made on every bind of row 0, so each notifyItemChanged(0)
            // rebuilds the tags from the current select flags.
            ComyHeaderAdapter header = new ComyHeaderAdapter(mContext, mClassData);
            header.setOnItemClickLitener(new ComyHeaderAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position, String id) {
                    // Marks the tapped tag selected and rebinds row 0 so the tag row redraws, and
                    // only then tells the host which tag was picked.
                    mClassData.get(position).setSelect(true);
                    notifyItemChanged(0);
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClassClick(position, id);
                    }
                }
            });
            ((RecyclerView) holder.itemView).setAdapter(header);
            return;
        }
        // Goods sit one row below their list index: row 1 binds mListData.get(0).
        final CommunityListBean.DataEntity data = mListData.get(position - 1);
        GoodsHolder goods = (GoodsHolder) holder;
        goods.mTextTitle.setText(data.getGoods_name());
        // The price is the R.string.mprice prefix followed by goods_price as received; no
        // arithmetic is done on it.
        goods.mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getGoods_price());
        if (!StringUtils.isEmpty(data.getGoods_image())) {
            ImageLoader.getInstance().displayImage(mContext, data.getGoods_image(), goods.mImage);
        } else {
            // With no image URL the view is cleared, so a recycled row does not keep the picture
            // of the goods it showed before.
            Glide.clear(goods.mImage);
            goods.mImage.setImageDrawable(null);
        }
        // Listeners are set again on each bind and capture this row's data, so a reused view
        // reports the goods it shows now.
        goods.mItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(data.getGoods_id());
                }
            }
        });
        goods.mImageCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemAddCartClick(data.getGoods_id());
                }
            }
        });
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mTextTitle;
        TextView mTextPrice;
        ImageView mImageCart;
        LinearLayout mItemLl;

        GoodsHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.item_comy_image);
            mTextTitle = (TextView) itemView.findViewById(R.id.item_comy_text_title);
            mTextPrice = (TextView) itemView.findViewById(R.id.item_comy_text_price);
            mImageCart = (ImageView) itemView.findViewById(R.id.item_comy_image_cart);
            mItemLl = (LinearLayout) itemView.findViewById(R.id.item_comy_ll);
        }
    }
}

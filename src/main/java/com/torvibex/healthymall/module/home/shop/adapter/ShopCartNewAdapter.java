/*
 * Shows a shopping cart as one flat list of goods rows, where a row whose isFirst is 1 also shows
 * its store's header above the goods part. onCreateViewHolder inflates a row and the holder binds
 * its views. onBindViewHolder draws the row from the shared list and, when a listener is set,
 * wires the store and goods controls to it. Click handlers read the row's current layout position
 * and look the goods up in the same list the caller passed in. Only the goods checkbox changes
 * data here; the other clicks just report ids, counts and stock to the listener.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.MyGoods;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class ShopCartNewAdapter extends RecyclerView.Adapter<ShopCartNewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied. Edits the caller makes show up on the next bind, and the
     * checkbox handler's edits are visible to the caller.
     */
    private List<MyGoods> mData;

    public ShopCartNewAdapter(Context ctx, List<MyGoods> data) {
        mContext = ctx;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        // Listeners are attached only if one was registered before this row was bound; rows bound
        // earlier keep no handlers until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.mItemGoodsLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time instead of using the bound
                    // position, so the handler finds the goods under the row as it is now laid
                    // out.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemGoodsClick(mData.get(pos).getGid());
                }
            });
            holder.mItemGoodsLL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongGoodsClick(pos, mData.get(pos).getGid());
                    // Consumed, so lifting the finger does not also fire the click handler above.
                    return true;
                }
            });
            holder.mItemGoodsCheckImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    String sid = mData.get(pos).getSid();
                    // Flips only the model flag and does not redraw the row, so the check icon
                    // changes only when the row is bound again.
                    mData.get(pos).setSelect(!mData.get(pos).isSelect());
                    // a store header is selected only while every goods of that store is selected
                    for (int i = 0; i < mData.size(); i++) {
                        // Example: store S has goods A selected and B not. At A the header is set
                        // true, then B fails the test, sets it false and breaks, leaving it false.
                        // If every goods of S is selected, no break happens and the last pass
                        // leaves it true.
                        if (mData.get(i).getIsFirst() == 1) {
                            for (int j = 0; j < mData.size(); j++) {
                                if (StringUtils.equals(mData.get(j).getSid(), mData.get(i).getSid())) {
                                    if (!mData.get(j).isSelect()) {
                                        mData.get(i).setShopSelect(false);
                                        break;
                                    }
                                }
                                mData.get(i).setShopSelect(true);
                            }
                        }
                    }
                    mOnItemClickLitener.onItemGoodsCheckBoxClick(pos, sid);
                }
            });
            //减
            holder.mItemGoodsTextRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // Only reports the current count and stock; the shown count is not changed and
                    // no limit is checked here.
                    mOnItemClickLitener.onItemGoodsRedClick(pos, mData.get(pos).getGid(), mData.get(pos).getCnt(), mData.get(pos).getStorage());
                }
            });
            holder.mItemGoodsTextAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemGoodsAddClick(pos, mData.get(pos).getGid(), mData.get(pos).getCnt(), mData.get(pos).getStorage());
                }
            });
            //点击店铺名称
            holder.mItemStoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemStoreClick(mData.get(pos).getSid(), mData.get(pos).getSname(), mData.get(pos).getSt_pics());
                }
            });
            holder.mItemStoreCheckImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemStoreCheckBoxClick(pos, mData.get(pos).getSid());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mItemStoreCheckImage)
        ImageView mItemStoreCheckImage;

        @BindView(R.id.mItemStoreText)
        TextView mItemStoreText;
        @BindView(R.id.mItemStoreLL)
        LinearLayout mItemStoreLL;
        @BindView(R.id.mItemGoodsCheckImage)
        ImageView mItemGoodsCheckImage;
        @BindView(R.id.mItemGoodsImage)
        ImageView mItemGoodsImage;
        @BindView(R.id.mItemGoodsTextDes)
        TextView mItemGoodsTextDes;
        @BindView(R.id.mItemGoodsTextPrice)
        TextView mItemGoodsTextPrice;
        @BindView(R.id.mItemGoodsTextRed)
        TextView mItemGoodsTextRed;
        @BindView(R.id.mItemGoodsTextNum)
        TextView mItemGoodsTextNum;
        @BindView(R.id.mItemGoodsTextAdd)
        TextView mItemGoodsTextAdd;
        @BindView(R.id.mItemGoodsLL)
        LinearLayout mItemGoodsLL;

        @BindDrawable(R.drawable.icon_new_check_def)
        Drawable mCheckDef;
        @BindDrawable(R.drawable.icon_new_check_sel)
        Drawable mCheckSel;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(MyGoods myGoods) {
            // The header is laid out only when isFirst is 1 and is GONE otherwise, taking no
            // space.
            if (myGoods.getIsFirst() == 1) {
                mItemStoreLL.setVisibility(View.VISIBLE);
            } else {
                mItemStoreLL.setVisibility(View.GONE);
            }
           // Both check images are set on every bind because holders are reused; skipping a branch
           // would leave another row's state showing.
           if (myGoods.isShopSelect()) {
               mItemStoreCheckImage.setBackground(mCheckSel);
           } else {
               mItemStoreCheckImage.setBackground(mCheckDef);
           }
            if (myGoods.isSelect()) {
                mItemGoodsCheckImage.setBackground(mCheckSel);
            } else {
                mItemGoodsCheckImage.setBackground(mCheckDef);
            }
            mItemStoreText.setText(myGoods.getSname());
            mItemGoodsTextDes.setText(myGoods.getGname());
            // The price label is the mprice string followed by the raw price value, with no
            // formatting.
            mItemGoodsTextPrice.setText(UIUtils.getString(R.string.mprice) + myGoods.getGprc());
            // Concatenating with an empty string turns the int count into text, because an int
            // passed alone to setText is read as a resource id.
            mItemGoodsTextNum.setText(myGoods.getCnt() + "");
            ImageLoader.getInstance().displayImage(mContext, myGoods.getGimg(), mItemGoodsImage);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Callbacks from cart rows; the positions passed are layout positions read at click time.
     */
    public interface OnItemClickLitener {
        void onItemGoodsClick(String gid);

        void onItemLongGoodsClick(int pos, String gid);

            void onItemGoodsCheckBoxClick(int pos, String sid);

            void onItemGoodsRedClick(int pos, String gid, int cnt, String storage);

            void onItemGoodsAddClick(int pos, String gid, int cnt, String storage);

            void onItemStoreClick(String sid, String sname, String stPics);

            void onItemStoreCheckBoxClick(int pos, String sid);

    }
}

/*
 * Shows a shopping cart as an expandable list, with one group per store entry in mData and one
 * child per goods item in that store's getDat() list. Each row view is inflated once, and its
 * holder is kept in the view tag for reuse. Each bind redraws the check state, texts and
 * visibility from the data. User actions are not handled here: every tap is forwarded with
 * positions or ids to the one OnItemClickLitener, which the caller uses to change the data and
 * then call refresh().
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 可折叠列表适配器
 */

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * This is the same list object the caller passed in. Group and child counts are read from it
     * each time the list lays out, so the caller's edits show up after a refresh.
     */
    private List<ShopCartExBean.DataEntity> mData;
    private OnItemClickLitener mOnItemClickLitener;
    private Handler handler;
    /**
     * Shared by every row. Each long press resets it and rebuilds it before passing it on, so it
     * holds only the value from the most recent long press.
     */
    private String spec_ids = "";

    public ExpandableListAdapter(Context context, List<ShopCartExBean.DataEntity> data) {
        mContext = context;
        mData = data;
        // A Handler built without a Looper uses the Looper of the thread that creates it. The
        // adapter must therefore be created on a thread that has a Looper, and
        // notifyDataSetChanged then runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }


    public void refresh() {
        // The redraw does not happen before this method returns. The message is queued, and
        // notifyDataSetChanged runs later on the handler's thread, so refresh can be called after
        // changing data from another thread.
        handler.sendMessage(new Message());
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every store entry needs a non-null getDat() list. A null list throws here as soon as the
        // group is measured.
        return mData.get(groupPosition).getDat().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getDat().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply positions, and hasStableIds returns false. Child ids repeat across
        // stores; for example, the first goods of every store has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A view is inflated only when there is no view to recycle. A recycled view already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopingcargroup, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final ShopCartExBean.DataEntity mDataEntity = mData.get(groupPosition);
        String sName = mDataEntity.getSname();   // 店名
        // For s_type 1, a fixed notice is appended after the store name and separator string.
        if (1 == mDataEntity.getS_type()) {
            // 末尾 15 个字的提示用红色小字显示
            SpannableString spannableString = new SpannableString(sName + UIUtils.getString(R.string.key_t) + "商城商品不能与社区商品同时购买");
            // The notice literal is exactly 15 characters, so the range length-15..length covers
            // only the notice, however long the name is. For example, a 4-character name with a
            // 1-character separator gives 20 characters, and the span covers 5..20. Changing the
            // notice text means changing the 15 as well.
            spannableString.setSpan(
                    new ForegroundColorSpan(UIUtils.getColor(R.color.main_red)),
                    spannableString.length() - 15,
                    spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The true flag makes the 12 a dip size, not pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - 15, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            groupViewHolder.itemGroupText.setText(spannableString);
        } else {
            groupViewHolder.itemGroupText.setText(sName);
        }

        // Both branches set a background because views are recycled. Without the else branch, a
        // reused row would keep the previous store's checked image.
        if (mDataEntity.isStoreSelect()) {
            groupViewHolder.itemGroupImage.setBackground(groupViewHolder.mCheckSel);
        } else {
            groupViewHolder.itemGroupImage.setBackground(groupViewHolder.mCheckDef);
        }

        // Listeners are attached again on every bind so that they capture this row's current
        // position and entity. If no listener has been set yet, nothing is attached.
        if (mOnItemClickLitener != null) {
            groupViewHolder.itemGroupImagell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the group position is passed, so the callback has to look up the store
                    // in the same data list.
                    mOnItemClickLitener.onItemStoreCheckBoxClick(groupPosition);
                }
            });

            groupViewHolder.itemGroupText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = mDataEntity.getS_type();
                    // The store's type, id, name and picture path are read from the entity
                    // captured when this row was bound.
                    mOnItemClickLitener.onItemStoreClick(type, mDataEntity.getSid(), mDataEntity.getSname(), mDataEntity.getSt_pics());
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopingcarchild, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Like getChildrenCount, this assumes both positions are within range of the current data.
        final ShopCartExBean.DataEntity.DatEntity mDatEntity = mData.get(groupPosition).getDat().get(childPosition);
        if (mDatEntity.isGoodsSelect()) {
            childViewHolder.mChildCheckimage.setBackground(childViewHolder.mCheckSel);
        } else {
            childViewHolder.mChildCheckimage.setBackground(childViewHolder.mCheckDef);
        }

        ImageLoader.getInstance().displayImage(mContext, mDatEntity.getGimg(), childViewHolder.mChildGoodsimage);
        childViewHolder.mChildTextDes.setText(mDatEntity.getGname());
        childViewHolder.mChildTextPrice.setText(UIUtils.getString(R.string.mprice) + mDatEntity.getGprc());
        // cnt is a String, so it is shown as text and not treated as a string resource id.
        childViewHolder.mChildTextNum.setText(mDatEntity.getCnt());
        String gspesName = mDatEntity.getGspes_name();
        // A null or empty spec name hides the spec line. A recycled row would otherwise keep
        // showing the previous goods' spec.
        if (StringUtils.isEmpty(gspesName)) {
            childViewHolder.mChildTextSpec.setVisibility(View.GONE);
        } else {
            childViewHolder.mChildTextSpec.setVisibility(View.VISIBLE);
            childViewHolder.mChildTextSpec.setText(mDatEntity.getGspes_name());
        }


        //per_limit_amount
        int mLimit = mDatEntity.getPer_limit_amount();
        // A limit of 0 means there is no purchase limit and hides the line. For example, a limit
        // of 3 shows "限购3件".
        if (mLimit == 0) {
            childViewHolder.mChildTextLimit.setVisibility(View.GONE);
        } else {
            childViewHolder.mChildTextLimit.setVisibility(View.VISIBLE);
            childViewHolder.mChildTextLimit.setText("限购" + mLimit + "件");
        }


        if (mOnItemClickLitener != null) {
            childViewHolder.mChildCheckimagell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemGoodsCheckBoxClick(groupPosition, childPosition);
                }
            });

            childViewHolder.mChildLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is looked up from the list by position when the tap happens, while
                    // the gid comes from the entity captured at bind time.
                    int type = mData.get(groupPosition).getDat().get(childPosition).getType();
                    mOnItemClickLitener.onItemGoodsClick(type, mDatEntity.getGid());
                }
            });

            childViewHolder.mChildLl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    List<String> mGspes = mDatEntity.getGspes();
                    // The value is reset before every press, so goods with a null spec list send
                    // an empty string instead of the previous row's spec ids.
                    spec_ids = "";
                    if (mGspes != null && !StringUtils.isEmpty(mGspes.toString())) {
                        // A non-null spec list is converted to a single string by MyUtils.listTo3
                        // before it is sent.
                        spec_ids = MyUtils.listTo3(mDatEntity.getGspes());
                    }
                    mOnItemClickLitener.onItemLongGoodsClick(groupPosition, childPosition, mDatEntity.getGid(), spec_ids);
                    // Consumed, so lifting the finger does not also open the goods.
                    return true;
                }
            });

            childViewHolder.mChildTextAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter does not change the count itself. It passes the current count
                    // and storage strings and the spec list, and the callback is expected to
                    // update the data and refresh.
                    mOnItemClickLitener.onItemGoodsAddClick(groupPosition, childPosition, mDatEntity.getGid(), mDatEntity.getCnt(), mDatEntity.getStorage(),mDatEntity.getGspes());
                }
            });

            childViewHolder.mChildTextRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This mirrors the add button, with the same arguments, and leaves any lower
                    // bound on the count to the callback.
                    mOnItemClickLitener.onItemGoodsRedClick(groupPosition, childPosition, mDatEntity.getGid(), mDatEntity.getCnt(), mDatEntity.getStorage(),mDatEntity.getGspes());
                }
            });
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items. All of their interaction goes through the
        // listeners attached to views inside the row.
        return false;
    }

    /**
     * ButterKnife.bind fills every annotated field in the constructor, so the holder is complete
     * before getChildView reads it.
     */
    static class ChildViewHolder {
        @BindView(R.id.item_child_checkimage)
        ImageView mChildCheckimage;
        @BindView(R.id.item_child_checkimagell)
        LinearLayout mChildCheckimagell;
        @BindView(R.id.item_child_goodsimage)
        ImageView mChildGoodsimage;
        @BindView(R.id.item_child_textDes)
        TextView mChildTextDes;
        @BindView(R.id.item_child_textPrice)
        TextView mChildTextPrice;
        @BindView(R.id.item_child_textRed)
        TextView mChildTextRed;
        @BindView(R.id.item_child_textNum)
        TextView mChildTextNum;
        @BindView(R.id.item_child_textAdd)
        TextView mChildTextAdd;
        @BindView(R.id.item_child_ll)
        LinearLayout mChildLl;
        @BindView(R.id.item_child_textLimit)
        TextView mChildTextLimit;
        @BindDrawable(R.drawable.icon_new_check_def)
        Drawable mCheckDef;
        @BindDrawable(R.drawable.icon_new_check_sel)
        Drawable mCheckSel;
        @BindView(R.id.item_child_textSpec)
        TextView mChildTextSpec;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the store header's name text, check image, the container that receives check taps, and
     * the two check-state drawables.
     */
    static class GroupViewHolder {
        @BindView(R.id.item_group_image)
        ImageView itemGroupImage;
        @BindView(R.id.item_group_text)
        TextView itemGroupText;
        @BindView(R.id.item_group_imagell)
        LinearLayout itemGroupImagell;
        @BindDrawable(R.drawable.icon_new_check_def)
        Drawable mCheckDef;
        @BindDrawable(R.drawable.icon_new_check_sel)
        Drawable mCheckSel;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives every user action from the cart list. Positions refer to the adapter's data list at
     * the time the row was bound.
     */
    public interface OnItemClickLitener {
        void onItemStoreCheckBoxClick(int groupPosition);

        void onItemGoodsCheckBoxClick(int groupPosition, int childPosition);

        void onItemStoreClick(int type, String sid, String storeName, String imgPath);  // 店名点击

        void onItemGoodsClick(int type, String gid);//商品点击

        void onItemLongGoodsClick(int groupPosition, int childPosition, String gid, String specIds);//商品长按

        void onItemGoodsAddClick(int groupPosition, int childPosition, String gid, String cnt, String storage, List<String> spes);  // 加

        void onItemGoodsRedClick(int groupPosition, int childPosition, String gid, String cnt, String storage, List<String> spes);  // 减
    }

    /**
     * This should be set before rows are bound. Rows bound while it was null get no listeners
     * until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}

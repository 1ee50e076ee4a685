/*
 * Lists the open group-buy teams inside GroupDetailDialog. Each row shows a buyer name, a circular
 * avatar and the number of people still missing, with that number colored and enlarged.
 * onCreateViewHolder makes the adapter each row's click listener, and onBindViewHolder writes the
 * row and stores its position in the view's tag. onClick passes that position to the listener,
 * which GroupDetailDialog uses to index the same list. Layout and binding match
 * GroupDetailPeopleAdapter, here over PeopleBean data.
 */
package com.torvibex.healthymall.module.home.first.group.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.group.bean.PeopleBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.MyHolder> implements View.OnClickListener{

    private Context context;
    /**
     * Holds the caller's own list, which GroupDetailDialog indexes with the reported position.
     */
    private List<PeopleBean.DataBean.GroupDataBean> mlist;
    /**
     * Stays null until setOnItemClickLitener is called, and onClick ignores taps while it is null.
     */
    private OnItemClickLitener mOnItemClickLitener = null;

    public PeopleAdapter(Context context, List<PeopleBean.DataBean.GroupDataBean> groupList) {
        LogUtils.logGGQ("zou le111 " + groupList);
        this.context = context;
        mlist = groupList;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickLitener != null) {
            // The tag is rewritten on every bind, so a recycled row reports its current position,
            // not the one it was created for.
            mOnItemClickLitener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_groupdetail_item, parent, false);
        MyHolder myHolder = new MyHolder(layout);
        //将创建的View注册点击事件
        layout.setOnClickListener(this);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        LogUtils.logGGQ("zou le2222 " + mlist);
        myHolder.groupitem_shop_name.setText(mlist.get(position).getBuyer_name());
        ImageLoader.getInstance().displayCircleImage(context, mlist.get(position).getAvatar(), myHolder.groupitem_shop_head);
        // Built from a two-character prefix, the count and a three-character suffix, so the
        // count's range follows from the string length.
        SpannableString spannableString = new SpannableString("还差" + mlist.get(position).getCount() + "人成团");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.main_orange));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.7f);
        // Index 2 to length minus 3 covers the count alone. A count of 3 gives "还差3人成团", length 6
        // and span [2,3); a count of 10 gives length 7 and span [2,4).
        spannableString.setSpan(colorSpan, 2, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan, 2, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        myHolder.groupitem_shop_number.setText(spannableString);
        //将position保存在itemView的Tag中，以便点击时进行获取
        myHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        LogUtils.logGGQ("zou le333 " + (mlist == null ? 0 : mlist.size()));
        // A null list counts as zero rows.
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * 自定义的ViewHolder，减少findViewById调用次数
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView groupitem_shop_head;
        TextView groupitem_shop_name;
        TextView groupitem_shop_number;

        public MyHolder(View itemView) {
            super(itemView);
            groupitem_shop_head = itemView.findViewById(R.id.groupitem_shop_head);
            groupitem_shop_name = itemView.findViewById(R.id.groupitem_shop_name);
            groupitem_shop_number = itemView.findViewById(R.id.groupitem_shop_number);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}

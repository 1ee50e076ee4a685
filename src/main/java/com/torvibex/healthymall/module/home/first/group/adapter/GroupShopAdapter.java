/*
 * Binds the group-buy product list and forwards row taps to one listener. Each row shows an image,
 * a name, a price and a struck-through market price. onCreateViewHolder registers this adapter as
 * every row's click listener. onBindViewHolder fills the row and records its position in the
 * view's tag. onClick hands that position to the listener set through setOnItemClickLitener.
 */
package com.torvibex.healthymall.module.home.first.group.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.group.bean.GroupBookBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class GroupShopAdapter extends RecyclerView.Adapter<GroupShopAdapter.MyHolder> implements View.OnClickListener{

    private Context context;
    private List<GroupBookBean.DataBean> groupList;
    /**
     * Null until a listener is set; taps are ignored until then.
     */
    private OnItemClickLitener mOnItemClickLitener = null;

    public GroupShopAdapter(Context context, List<GroupBookBean.DataBean> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickLitener != null) {
            // The cast unboxes the Integer stored during binding, so the listener gets the
            // position from the row's most recent bind.
            mOnItemClickLitener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_adapter_listitem, parent, false);
        MyHolder myHolder = new MyHolder(layout);
        //将创建的View注册点击事件
        layout.setOnClickListener(this);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        ImageLoader.getInstance().displayImage(context,groupList.get(position).getImage(),myHolder.groupbook_item_image);
        myHolder.groupbook_item_name.setText(groupList.get(position).getName());
        // Both prices are the mprice string resource followed by the raw value from the bean, with
        // no number formatting applied here.
        myHolder.groupbook_item_price1.setText(UIUtils.getString(R.string.mprice)+groupList.get(position).getPrice());
        myHolder.groupbook_item_price2.setText(UIUtils.getString(R.string.mprice)+groupList.get(position).getMarket_price());
        // The strike-through flag is added to the existing paint flags rather than replacing
        // them. It is reapplied on every bind, so recycled rows keep it.
        myHolder.groupbook_item_price2.setPaintFlags(myHolder.groupbook_item_price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //将position保存在itemView的Tag中，以便点击时进行获取
        myHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return groupList == null ? 0 : groupList.size();
    }

    /**
     * 自定义的ViewHolder，减少findViewById调用次数
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView groupbook_item_image;
        TextView groupbook_item_name;
        TextView groupbook_item_price1;
        TextView groupbook_item_price2;

        public MyHolder(View itemView) {
            super(itemView);

            groupbook_item_image = itemView.findViewById(R.id.groupbook_item_image);
            groupbook_item_name = itemView.findViewById(R.id.groupbook_item_name);
            groupbook_item_price1 = itemView.findViewById(R.id.groupbook_item_price1);
            groupbook_item_price2 = itemView.findViewById(R.id.groupbook_item_price2);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}

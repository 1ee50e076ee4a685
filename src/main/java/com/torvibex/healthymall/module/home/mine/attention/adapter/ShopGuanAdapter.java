/*
 * Shows ShopGuanBean.DataBean rows (store name, favorites count, image) in a RecyclerView, and
 * each row's isboolean flag picks its checkbox icon. In normal mode a row tap calls
 * OnItemClickListener with the position. Otherwise the checkbox shows and a tap flips the flag,
 * then redraws the list. The list passed to the constructor is kept by reference, so
 * clearSelection and the taps change the caller's objects.
 */
package com.torvibex.healthymall.module.home.mine.attention.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.attention.bean.ShopGuanBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class ShopGuanAdapter extends RecyclerView.Adapter<ShopGuanAdapter.MyHolder> {
    private Context context;
    private List<ShopGuanBean.DataBean> commList;
    private MyHolder myHolder;
    /**
     * Starts true, so checkboxes stay hidden until setNormalMode(false) is called and the rows are
     * bound again.
     */
    private boolean normalMode = true;
    public ShopGuanAdapter(Context context, List<ShopGuanBean.DataBean> commList) {
        this.context = context;
        this.commList = commList;
    }
    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Stores the flag only, so rows already on screen keep their old mode until they are rebound.
     */
    public void setNormalMode(boolean b){
        normalMode = b;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_biao, parent, false);
        myHolder  = new MyHolder(layout);

        return myHolder;

    }

    @Override
    public void onBindViewHolder(final ShopGuanAdapter.MyHolder holder, final int position) {
        holder.item_shop_name.setText(commList.get(position).getStore_name());
        // Shows the store's favorites count followed by a fixed text suffix.
        holder.item_shop_money.setText(commList.get(position).getFavorites_store_count()+"收藏");
        ImageLoader.getInstance().displayImage(context,commList.get(position).getSt_pics(),holder.item_shop_image);
       // Visibility and the click listener are set again on every bind so that a recycled holder
       // drops the setup of its previous row.
       if (!normalMode){
           holder.item_shop_ckbox.setVisibility(View.VISIBLE);
           holder.item_shop_llll.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Flips the flag stored in the data object, then rebinds every row so the icon
                   // is chosen again.
                   if (commList.get(position).isboolean()){
                       commList.get(position).setIsboolean(false);
                       notifyDataSetChanged();
                   }else{
                       commList.get(position).setIsboolean(true);

                       notifyDataSetChanged();

                   }
               }
           });
       }else{
           holder.item_shop_ckbox.setVisibility(View.GONE);
           holder.item_shop_llll.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   onItemClickListener.onItemClick(position);
               }
           });
       }
        // The icon is chosen from the flag in both modes, so it is already correct when the
        // checkbox is shown.
        if (commList.get(position).isboolean()) {
            holder.item_shop_ckbox.setImageResource(R.drawable.icon_new_check_sel);

        } else {
            holder.item_shop_ckbox.setImageResource(R.drawable.icon_new_check_def);

        }

    }


    @Override
    public int getItemCount() {
        // A null list reports zero items instead of failing.
        return commList == null ? 0 : commList.size();
    }

    /**
     * Resets every flag without notifying the adapter, so visible icons update only after a
     * rebind.
     */
    public void clearSelection(){
        for (int i = 0; i < commList.size(); i++){
            commList.get(i).setIsboolean(false);
        }
    }

    /**
     * Finds the row's views once for each inflated layout and keeps them for reuse while binding.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView item_shop_image,item_shop_ckbox;
        TextView item_shop_name,item_shop_money;
        LinearLayout item_shop_linear,item_shop_llll;
    public MyHolder(View itemView) {
        super(itemView);
        item_shop_image = itemView.findViewById(R.id.item_shop_image);
        item_shop_name = itemView.findViewById(R.id.item_shop_name);
        item_shop_money = itemView.findViewById(R.id.item_shop_money);
        item_shop_ckbox = itemView.findViewById(R.id.item_shop_ckbox);
        item_shop_linear = itemView.findViewById(R.id.item_shop_linear);
        item_shop_llll = itemView.findViewById(R.id.item_shop_llll);

    }
}

    /**
     * Receives the position captured when the row was bound, and only when a row is tapped in
     * normal mode.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

}

/*
 * Binds a list of footprint entries, each with a name, a price and an image, to RecyclerView rows
 * inflated from item_foodprint_biao, and reports row taps by position to a listener the host sets.
 * MyHolder looks up each row's views once, and onBindViewHolder fills them from the list entry at
 * the same index.
 */
package com.torvibex.healthymall.module.home.mine.footprint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.footprint.bean.FoodprintBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class FoodprintAdapter extends RecyclerView.Adapter<FoodprintAdapter.MyHolder> {

    /**
     * Holds only the holder created most recently; each call to onCreateViewHolder replaces it.
     */
    private MyHolder myHolder;
    private Context context;
    private List<FoodprintBean.DataBean> commList;
    private FoodprintAdapter.OnItemClickListener onItemClickListener;

    public FoodprintAdapter(Context context, List<FoodprintBean.DataBean> list) {
        super();
        this.context = context;
        // The list reference is stored as given, so getItemCount and onBindViewHolder read
        // whatever that list holds at the moment they run.
        this.commList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foodprint_biao, parent, false);
        myHolder = new MyHolder(layout);
        LogUtils.logGGQ("1");
        return myHolder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.item_comm_name.setText(commList.get(position).getName());
        // The label is the mprice string resource followed directly by the price, with no
        // separator added between them.
        holder.item_comm_money.setText(UIUtils.getString(R.string.mprice) + commList.get(position).getPrice());
        ImageLoader.getInstance().displayImage(context, commList.get(position).getImage(), holder.item_comm_image);

        // onItemClickListener must be set before any row is tapped, because the handler calls it
        // without a check; the position reported is the one captured when this row was bound.
        holder.item_food_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        LogUtils.logGGQ("2");
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return commList == null ? 0 : commList.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder {


        ImageView item_comm_image;
        TextView item_comm_name;
        TextView item_comm_money;
        LinearLayout item_food_linear;

        public MyHolder(View itemView) {
            super(itemView);

            // The field names differ from the view ids: the item_comm_* fields hold the
            // item_food_* views.
            item_comm_image = itemView.findViewById(R.id.item_food_image);
            item_comm_name = itemView.findViewById(R.id.item_food_name);
            item_comm_money = itemView.findViewById(R.id.item_food_money);
            item_food_linear = itemView.findViewById(R.id.item_food_linear);
        }
    }
}

/*
 * Shows CommontyBean.DataBean rows (name, price, circular image) in a RecyclerView, and each row's
 * isboolean flag picks its checkbox icon. The mode set by setNormalMode decides what a row tap
 * does: it either calls OnItemClickListener with the position or flips isboolean and redraws. The
 * constructor keeps the caller's list by reference, and getList returns that same list, so
 * selection flags live in the caller's objects.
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
import com.torvibex.healthymall.module.home.mine.attention.bean.CommontyBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists CommontyBean.DataBean rows in one of two modes set by setNormalMode. In the default true mode
 * a row tap goes to the listener; in false mode a checkbox shows and a tap toggles the row's
 * isboolean flag.
 */
public class CommotyAdapter extends RecyclerView.Adapter<CommotyAdapter.MyHolder> {
    List<MyHolder> holderList = new ArrayList<>();
    private Context context;
    private List<CommontyBean.DataBean> commList;
    private MyHolder myHolder;
    /**
     * Starts true, so a new adapter hides checkboxes and passes taps to the listener.
     */
    private boolean normalMode = true;
    public CommotyAdapter(Context context, List<CommontyBean.DataBean> commList) {
        this.context = context;
        this.commList = commList;
    }
    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Only stores the flag, which is read in onBindViewHolder, so visible rows switch mode only
     * after they are bound again.
     */
    public void setNormalMode(boolean b){
        normalMode = b;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_biao, parent, false);
        myHolder  = new MyHolder(layout);

        LogUtils.logGGQ("1");
        return myHolder;

    }

    @Override
    public void onBindViewHolder(final CommotyAdapter.MyHolder holder, final int position) {
        holder.item_comm_name.setText(commList.get(position).getName());
        // The price text is the mprice string resource with the raw price appended.
        holder.item_comm_money.setText(UIUtils.getString(R.string.mprice)+commList.get(position).getPrice());
        ImageLoader.getInstance().displayCircleImage(context,commList.get(position).getImage(),holder.item_comm_image);
       // Both branches set visibility and a new click listener on every bind, because a recycled
       // holder would otherwise keep the previous row's setup.
       if (!normalMode){
           holder.item_comm_ckbox.setVisibility(View.VISIBLE);
           holder.item_comm_lllll.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Toggles the flag on the data object rather than on the view, then rebinds all
                   // rows so the icon below is chosen again from the flag.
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
           holder.item_comm_ckbox.setVisibility(View.GONE);
           holder.item_comm_lllll.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   onItemClickListener.onItemClick(position);
               }
           });
       }
        // The icon follows the flag in both modes, so it is already correct when the checkbox
        // becomes visible.
        if (commList.get(position).isboolean()) {
            holder.item_comm_ckbox.setImageResource(R.drawable.icon_new_check_sel);

        } else {
            holder.item_comm_ckbox.setImageResource(R.drawable.icon_new_check_def);

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return commList == null ? 0 : commList.size();
    }

    /**
     * Resets every flag without notifying, so icons on screen change only after the rows are bound
     * again.
     */
    public void clearSelection(){
        for (int i = 0; i < commList.size(); i++){
            commList.get(i).setIsboolean(false);
        }
    }

    /**
     * Looks up the row's views once for each inflated layout, so binding does not search for them
     * again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView item_comm_image,item_comm_ckbox;
        TextView item_comm_name,item_comm_money;
        LinearLayout item_comm_linear,item_comm_lllll;
    public MyHolder(View itemView) {
        super(itemView);
        item_comm_image = itemView.findViewById(R.id.item_comm_image);
        item_comm_name = itemView.findViewById(R.id.item_comm_name);
        item_comm_money = itemView.findViewById(R.id.item_comm_money);
        item_comm_ckbox = itemView.findViewById(R.id.item_comm_ckbox);
        item_comm_linear = itemView.findViewById(R.id.item_comm_linear);
        item_comm_lllll = itemView.findViewById(R.id.item_comm_lllll);

    }
}
    public List<CommontyBean.DataBean> getList() {
        return commList;
    }

    /**
     * Receives the position captured when the row was bound, and only in normal mode.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

}

/*
 * Shows a list of member avatars, each loaded as a circle into an item_mygroup_image row. The
 * extra text view in each row is shown only when the list has exactly one member. Rows have no
 * click handling.
 */
package com.torvibex.healthymall.module.home.first.group.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.group.bean.MyGroupDetailBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class MyGroupBookAdapter extends RecyclerView.Adapter<MyGroupBookAdapter.MyHolder>{

    private Context context;
    /**
     * Must be non-null, since getItemCount and onBindViewHolder read its size without a check.
     */
    private List<MyGroupDetailBean.DataBean.UDatasBean> ImageList;

    public MyGroupBookAdapter(Context context, List<MyGroupDetailBean.DataBean.UDatasBean> ImageList) {
        this.context = context;
        this.ImageList = ImageList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mygroup_image, parent, false);
        MyGroupBookAdapter.MyHolder myHolder = new MyGroupBookAdapter.MyHolder(layout);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {

        // The test looks at the whole list's size, not the position. With one member the single
        // row shows the text; with two or more, every row hides it.
        if (ImageList.size()==1){
            myHolder.mygroup_item_text.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayCircleImage(context, ImageList.get(position).getAvatar(), myHolder.mygroup_item_image);
        }else {
            // Visibility is set in both branches because holders are recycled. A holder that once
            // showed the text would otherwise keep showing it.
            myHolder.mygroup_item_text.setVisibility(View.GONE);
            ImageLoader.getInstance().displayCircleImage(context, ImageList.get(position).getAvatar(), myHolder.mygroup_item_image);
        }

    }

    @Override
    public int getItemCount() {
        return ImageList.size();
    }

    /**
     * 自定义的ViewHolder，减少findViewById调用次数
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView mygroup_item_image;
        TextView mygroup_item_text;

        public MyHolder(View itemView) {
            super(itemView);

            mygroup_item_image = itemView.findViewById(R.id.mygroup_item_image);
            mygroup_item_text = itemView.findViewById(R.id.mygroup_item_text);
        }
    }
}

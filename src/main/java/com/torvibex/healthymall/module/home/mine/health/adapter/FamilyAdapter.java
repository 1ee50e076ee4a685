/*
 * Binds a list of family-member records into RecyclerView rows showing an avatar cropped to a
 * circle, two text fields and a badge image. The adapter itself is the click listener of every row
 * view. onBindViewHolder stores the row's position as the view's tag, and onClick reads that tag
 * back and forwards it to the listener set through setOnItemClickListener, if one is set.
 */
package com.torvibex.healthymall.module.home.mine.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.health.healthBean.FamilyMembersList;
import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.MyHolder> implements View.OnClickListener {

    private List<FamilyMembersList.DataBean> dataBeen;//家庭成员列表
    private Context context;
    private MyHolder myHolder;


    public FamilyAdapter(List<FamilyMembersList.DataBean> familyData, Context context) {
        this.dataBeen = familyData;
        this.context = context;
    }

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Unboxes the tag as an int, so it relies on the row having been bound. The position is the
     * one from the last bind, so list changes must be followed by notify calls for clicks to
     * report current positions.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView item_family_image;
        TextView item_family_name1,item_family_name2;
        ImageView item_family_yichang_image;

        public MyHolder(View itemView) {
            super(itemView);
            item_family_image = (ImageView) itemView.findViewById(R.id.item_family_image);
            item_family_name1 = (TextView) itemView.findViewById(R.id.item_family_name1);
            item_family_name2 = (TextView) itemView.findViewById(R.id.item_family_name2);
            item_family_yichang_image = (ImageView) itemView.findViewById(R.id.item_family_yichang_image);
        }
    }

    /**
     * define interface
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public FamilyAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_famliy, parent, false);
        myHolder = new MyHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.itemView.setTag(position);
        // Hidden first because holders are recycled: without this reset, a badge shown for an
        // earlier member would stay on a row whose count is "0".
        holder.item_family_yichang_image.setVisibility(View.GONE);
        // Glide loads the avatar into a circle and shows mine_phoneimage when loading fails.
        Glide.with(context).load(dataBeen.get(position).getAvatar()).crossFade().error(R.drawable.mine_phoneimage).bitmapTransform(new CropCircleTransformation(context)).into(holder.item_family_image);
        holder.item_family_name2.setText(dataBeen.get(position).getNickname());
        holder.item_family_name1.setText(dataBeen.get(position).getRelation());
        if (!StringUtils.equals(dataBeen.get(position).getCount(), "0")){
            holder.item_family_yichang_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return dataBeen == null ? 0 : dataBeen.size();
    }
}

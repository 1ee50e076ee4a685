/*
 * Fills a ListView with the goods of one order from IndentBean data. Each row shows the goods
 * name, the price with a prefix from the mprice string, the quantity, the spec text and an image.
 * getView reuses recycled rows through a ViewHolder stored as the view's tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.cityBean.IndentBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class AreaAdapterTwo extends BaseAdapter {
    // 定义上下文对象
    private Context mContext;
    private LayoutInflater mInflater;
    private List<IndentBean.DataBean.DatBean> areaEneity;

    public AreaAdapterTwo(List<IndentBean.DataBean.DatBean> areaEneities, Context context) {
        this.areaEneity = areaEneities;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem has no such guard and expects a non-null list and a
        // valid index.
        return areaEneity == null ? 0 : areaEneity.size();
    }

    @Override
    public Object getItem(int i) {

        return areaEneity.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable across changes to the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //holder是自己建立的一个内部类来存储ListView的子项,holder的作用是尽可能的不去寻找子项，这样的话效率比较高
            convertView = mInflater.inflate(R.layout.item_list_two, null);
            holder = new ViewHolder();
            //根据获得的各种项去找到先前holder中所对应的成员变量
            holder.list_two_name = (TextView) convertView.findViewById(R.id.list_two_name);
            holder.list_two_money = (TextView) convertView.findViewById(R.id.list_two_money);
            holder.list_two_number = (TextView) convertView.findViewById(R.id.list_two_number);
            holder.list_two_image = (ImageView) convertView.findViewById(R.id.list_two_image);
            holder.list_two_spec = (TextView) convertView.findViewById(R.id.list_two_text_spec);
            convertView.setTag(holder);
        } else {
            //如果有缓存的内容，则直接通过getTag()取出holder,复用convertView
            holder = (ViewHolder) convertView.getTag();
        }

        holder.list_two_name.setText(areaEneity.get(position).getGname());
        // The mprice string is put directly before the raw price value, with no formatting of the
        // number.
        holder.list_two_money.setText(UIUtils.getString(R.string.mprice) + areaEneity.get(position).getGprice());
        // Example: a gnum of 2 shows as "x2".
        holder.list_two_number.setText("x" + areaEneity.get(position).getGnum());
        String spes_name = areaEneity.get(position).getGspes_name();
        // An empty or null spec explicitly sets "" so a recycled row does not keep the previous
        // row's spec text.
        if (StringUtils.isEmpty(spes_name)){
            holder.list_two_spec.setText("");
        }else {
            holder.list_two_spec.setText(spes_name);
        }
        // The image is loaded through the shared ImageLoader instance, using this adapter's
        // context.
        ImageLoader.getInstance().displayImage(mContext, areaEneity.get(position).getGimg(), holder.list_two_image);
        return convertView;
    }

    //存放控件
    class ViewHolder {
        private TextView list_two_name;
        private TextView list_two_money;
        private TextView list_two_number;
        private ImageView list_two_image;
        private TextView list_two_spec;
    }
}

/*
 * Shows a list of health history records in RecyclerView rows, with one kind of measurement per
 * adapter. The type string given to the constructor is written into every row. In onBindViewHolder
 * it picks the unit text, which reading of the record's data is displayed and which icon is shown.
 * Row views come from item_healthhistory_common, and their fields are filled through the
 * ButterKnife binding in ViewHolder.
 */
package com.torvibex.healthymall.module.home.mine.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthHistoryData;

import java.util.List;

public class HealthHistoryCommonAdapter extends RecyclerView.Adapter<HealthHistoryCommonAdapter.ViewHolder> {

    private Context context;
    private List<HealthHistoryData.DataBean> list;
    /**
     * Shared by all rows; only the five case labels in onBindViewHolder select a unit, a value and
     * an icon.
     */
    private String type;

    public HealthHistoryCommonAdapter(Context context, List<HealthHistoryData.DataBean> data, String type) {
        this.context = context;
        this.list = data;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters declared on the layout's root are not
        // applied by the inflater.
        View view = View.inflate(parent.getContext(), R.layout.item_healthhistory_common, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reset before each bind because holders are recycled; it is shown again only when the
        // record's normal field equals "0".
        holder.tvHealthhistoryItemWarning.setVisibility(View.GONE);
        // Any exception, such as a null list entry or data object, or a null type reaching the
        // switch, is printed and leaves the row partly filled.
        try {

            holder.tvHealthhistoryItemTime.setText(list.get(position).getDate() + "  " + list.get(position).getCtime());
            holder.tvHealthhistoryItemType.setText(type);
            if (StringUtils.isEquals(list.get(position).getNormal(), "0")) {
                holder.tvHealthhistoryItemWarning.setVisibility(View.VISIBLE);
            }
            // A type that matches no label leaves unit, value and icon as the layout or a previous
            // bind left them.
            switch (type) {
                case "血压":
                    holder.tvHealthhistoryItemUnity.setText("mmHg");
                    // This case shows two readings, htn above lbp, split by a newline under a
                    // single mmHg unit.
                    holder.tvHealthhistoryItemValue.setText(list.get(position).getDatas().getHtn() + "\n" + list.get(position).getDatas().getLbp());
                    holder.ivHealthhistoryItemIcon.setBackgroundResource(R.drawable.icon_xueya);
                    break;
                case "体重":
                    holder.tvHealthhistoryItemUnity.setText("kg");
                    // Appending "" turns the reading into its string form before it reaches
                    // setText.
                    holder.tvHealthhistoryItemValue.setText(list.get(position).getDatas().getWeight() + "");
                    holder.ivHealthhistoryItemIcon.setBackgroundResource(R.drawable.icon_tizhongcheng);
                    break;
                case "体脂":
                    holder.tvHealthhistoryItemUnity.setText("%");
                    holder.tvHealthhistoryItemValue.setText(list.get(position).getDatas().getFat() + "");
                    holder.ivHealthhistoryItemIcon.setBackgroundResource(R.drawable.icon_tizhi);
                    break;
                case "血糖":
                    holder.tvHealthhistoryItemUnity.setText("mmol/L");
                    holder.tvHealthhistoryItemValue.setText(list.get(position).getDatas().getBloodsugar() + "");
                    holder.ivHealthhistoryItemIcon.setBackgroundResource(R.drawable.icon_xuetang);
                    break;
                case "体温":
                    holder.tvHealthhistoryItemUnity.setText("℃");
                    holder.tvHealthhistoryItemValue.setText(list.get(position).getDatas().getTemperature());
                    holder.ivHealthhistoryItemIcon.setBackgroundResource(R.drawable.icon_tiwen);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Assumes the list passed in is not null; unlike getItemCount in FamilyAdapter, there is
        // no null check here.
        return list.size();
    }

    /**
     * Non-static inner class whose annotated fields are filled by ButterKnife.bind through
     * HealthHistoryCommonAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_healthhistory_item_time)
        TextView tvHealthhistoryItemTime;
        @BindView(R.id.tv_healthhistory_item_warning)
        ImageView tvHealthhistoryItemWarning;
        @BindView(R.id.tv_healthhistory_item_type)
        TextView tvHealthhistoryItemType;
        @BindView(R.id.tv_healthhistory_item_value)
        TextView tvHealthhistoryItemValue;
        @BindView(R.id.tv_healthhistory_item_unity)
        TextView tvHealthhistoryItemUnity;
        @BindView(R.id.iv_healthhistory_item_icon)
        ImageView ivHealthhistoryItemIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

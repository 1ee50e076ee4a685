/*
 * Lists the user's saved delivery addresses, each with a default checkbox, an edit button and a
 * delete button. The isflag field on each MyAddressBean.DataBean decides whether its checkbox is
 * checked. Until any checkbox is tapped, every bind flags the first address. Tapping a checkbox
 * flags only that address, redraws all rows and posts it as the default to the server. Delete asks
 * for confirmation in a dialog, then posts the id and, on success, removes the row and opens
 * AddressActivity. Edit opens BianAddressActivity with the address fields in a Bundle.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.activity.AddressActivity;
import com.torvibex.healthymall.module.home.mine.activity.BianAddressActivity;
import com.torvibex.healthymall.module.home.mine.cityBean.MyAddressBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyHolder> {

    /**
     * Shared with the caller, not copied. Row positions index into it, and a delete removes from
     * it in place.
     */
    private List<MyAddressBean.DataBean> dataBeen;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;


    SharedPreferences sp;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }


    public MyAddressAdapter(Context context, List<MyAddressBean.DataBean> dataBeen, SharedPreferences sp) {
        this.dataBeen = dataBeen;
        this.context = context;
        this.sp = sp;
    }

    public void setOnItemClickListener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        myHolder = new MyHolder(layout);
        return myHolder;
    }

    private MyHolder myHolder;
    private int positionall;

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        positionall = position;
        final MyAddressBean.DataBean bean = dataBeen.get(position);
        holder.item_address_name.setText(dataBeen.get(position).getRname());
        // Province, city, county and street are joined with no separator between them.
        holder.item_address_address.setText(dataBeen.get(position).getRprovince() + dataBeen.get(position).getRcity() + dataBeen.get(position).getRcounty() + dataBeen.get(position).getRaddress());
        holder.item_address_phone.setText(dataBeen.get(position).getRtel());

        // Until a checkbox tap sets isFirtt, each bind flags the first address. Other flags are
        // not cleared here. With an empty list no row is bound, so index 0 is never read.
        if (!isFirtt) {
            dataBeen.get(0).setIsflag(true);
        }
        // The checkbox state comes only from isflag, so a recycled holder never carries over the
        // previous row's check.
        if (dataBeen.get(position).isflag()) {
            holder.item_address_checkbox.setChecked(true);
        } else {
            holder.item_address_checkbox.setChecked(false);
        }


        holder.item_address_compile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index is looked up from the captured bean at click time, because
                // notifyItemRemoved does not rebind the rows below a deleted one, so their bound
                // position can be stale.
                int position = dataBeen.indexOf(bean);
                Bundle bundle = new Bundle();
                // The id is turned into a String with + "", so every extra reaches the edit screen
                // as a String.
                bundle.putString("id",dataBeen.get(position).getId()+"");
                bundle.putString("addressName", dataBeen.get(position).getRname());
                bundle.putString("addressPhone", dataBeen.get(position).getRtel());
                bundle.putString("proince", dataBeen.get(position).getRprovince());
                bundle.putString("city", dataBeen.get(position).getRcity());
                bundle.putString("rcounty", dataBeen.get(position).getRcounty());
                bundle.putString("addressCity", dataBeen.get(position).getRprovince() + dataBeen.get(position).getRcity() + dataBeen.get(position).getRcounty());
                bundle.putString("addressAddress", dataBeen.get(position).getRaddress());

                ActivityUtils.startActivity(context,BianAddressActivity.class,bundle);
            }
        });

        holder.item_address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog needs the context cast to FragmentActivity. Any other context throws
                // ClassCastException here.
                new CircleDialog.Builder((FragmentActivity) context)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setTitle("提示:")
                        .setText("确定删除地址吗？")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the id and the current place in the list of this row's address.
                                int position = dataBeen.indexOf(bean);
                                deleteAddress(dataBeen.get(position).getId() + "",position);
                            }
                        })
                        .show();
            }
        });


        holder.item_address_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From this tap on, binds stop flagging the first address.
                isFirtt = true;
                int position = dataBeen.indexOf(bean);
                // All flags are cleared before the tapped one is set, so exactly one address is
                // flagged. The list is redrawn at once, before the server answers. A failed
                // request only shows a toast and does not undo the local change.
                for (MyAddressBean.DataBean databean : dataBeen) {
                    databean.setIsflag(false);
                }
                dataBeen.get(position).setIsflag(true);
                inMoRenresslist(dataBeen.get(position).getId() + "");
                notifyDataSetChanged();
            }
        });


    }

    /**
     * False until the first checkbox tap. onBindViewHolder reads it.
     */
    private boolean isFirtt = false;


    @Override
    public int getItemCount() {
        return dataBeen.size();
    }


    /**
     * Posts the id in a JSON body {"id": id}. ida is the list index that is removed when the
     * server reports success.
     */
    private void deleteAddress(String id, final int ida) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        JSONObject jsonObject = new JSONObject(hashMap);
        PostRequest<String> request = OkGo.<String>post("https://www.mall.example/mobile/mall?a=deladdress&id=")//
                .tag(this)//
                .upJson(jsonObject);//
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (StringUtils.isEmpty(json)) {
                    // An empty body does nothing: no toast, and the row stays.
                    return;
                }
                MyAddressBean myAddressBean = JSON.parseObject(json, MyAddressBean.class);
                if (StringUtils.equals(myAddressBean.getStatus(), "0")) {
                    // Status "0" means the server deleted the address. The row is removed by its
                    // index and the view is told, then AddressActivity is started.
                    dataBeen.remove(ida);
                    //通知所有在此Adapter关联的Recycler View，对应position的数据已被移除
                    notifyItemRemoved(ida);
                    ActivityUtils.startActivity(context, AddressActivity.class);
                } else {
                    ToastUtils.showShort("删除失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
            }

        });

    }

    /**
     * Posts the id in a JSON body to make it the default. The answer only shows anything on
     * failure, as a toast.
     */
    private void inMoRenresslist(String id) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        JSONObject jsonObject = new JSONObject(hashMap);
        PostRequest<String> request = OkGo.<String>post("https://www.mall.example/mobile/mall?a=setdefaultaddress&id=")//
                .tag(this)//
                .upJson(jsonObject);//
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (StringUtils.isEmpty(json)) {
                    // An empty body is dropped without a message.
                    return;
                }
                MyAddressBean myAddressBean = JSON.parseObject(json, MyAddressBean.class);
                if (!StringUtils.equals(myAddressBean.getStatus(), "0")) {
                    ToastUtils.showShort("设置失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
            }

        });

    }


    /**
     * Static, so holders keep no reference to the adapter. It looks up each row view once, when
     * the holder is created.
     */
    static public class MyHolder extends RecyclerView.ViewHolder {

        CheckBox item_address_checkbox;
        TextView item_address_name;
        TextView item_address_address;
        TextView item_address_phone;
        LinearLayout item_address_delete;
        LinearLayout item_address_compile;
        RelativeLayout item_address_moren;

        public MyHolder(View itemView) {
            super(itemView);
            item_address_checkbox = (CheckBox) itemView.findViewById(R.id.item_address_checkbox);
            item_address_name = (TextView) itemView.findViewById(R.id.item_address_name);
            item_address_address = (TextView) itemView.findViewById(R.id.item_address_address);
            item_address_phone = (TextView) itemView.findViewById(R.id.item_address_phone);

            item_address_delete = (LinearLayout) itemView.findViewById(R.id.item_address_delete);
            item_address_compile = (LinearLayout) itemView.findViewById(R.id.item_address_compile);
            item_address_moren = (RelativeLayout) itemView.findViewById(R.id.item_address_moren);
        }
    }


}

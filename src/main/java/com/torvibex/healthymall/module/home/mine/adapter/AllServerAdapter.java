/*
 * Binds a list of service and goods orders into RecyclerView rows, each showing the seller image
 * and name, a state label, up to two action buttons and a nested list of the order's goods. The
 * buttons shown depend on order_state, and on order_type when the state is "2". Confirming a
 * button's dialog shows a progress dialog and reports the bound row position through
 * OnItemClickListener. The three request methods post an order id to the order endpoint and, on a
 * status of "0", either ask the hosting ServiseMyActivity to refresh or remove the row and start
 * that activity again. The context must be a ServiseMyActivity, which the constructor casts, and
 * must also be usable as a FragmentActivity, which the dialogs need.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.activity.service.DaiServiceActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.ServiseCommunity;
import com.torvibex.healthymall.module.home.mine.activity.service.ServiseMyActivity;
import com.torvibex.healthymall.module.home.mine.cityBean.ServerBean;
import com.torvibex.healthymall.module.home.mine.cityBean.ServiseTwoBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AllServerAdapter extends RecyclerView.Adapter<AllServerAdapter.MyHolder>{

    /**
     * Used for image loading, building dialogs, starting activities and showing the progress
     * dialog.
     */
    private Context context;

    /**
     * The empty initial list is replaced by the constructor argument, so the adapter works on the
     * caller's own list object and its removals change that list too; a null argument shows zero
     * rows through getItemCount.
     */
    private java.util.List<ServerBean.DataBean> dataBeen=new ArrayList<>() ;
    /**
     * No default is set. Every confirm and pay handler calls it without a null check, so it must
     * be set before any of those buttons can be tapped.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * The same object as context, kept under its concrete type so querenDing can call
     * setSetvicetItem on it.
     */
    private ServiseMyActivity activity;
    public AllServerAdapter(List<ServerBean.DataBean> dataBeen, Context context) {
        this.dataBeen = dataBeen;
        this.context = context;
        // The cast throws ClassCastException if the adapter is built with any other Context.
        this.activity=(ServiseMyActivity) context;

    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback receives the adapter position captured when the row was last bound, not a
     * position looked up at click time.
     */
    public interface OnItemClickListener {
        //取消订单
        void onQuItemClick(int positon);
        //删除订单
        void onDeletItemClick(int positon);
        //立即支付
        void onPayItemClick(int positon);
        //确认收货
        void onShouItemClick(int positon);
        //确认服务
        void onRenItemClick(int positon);



    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the RecyclerView handles attachment
        // and the parent's layout params still apply.
        View layout= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serviceallfragment,parent,false);
        MyHolder myHolder=new MyHolder(layout);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Rows are recycled, so both buttons are first made visible and each branch below then
        // hides what it does not use. Without this reset, a row reused from a state with hidden
        // buttons could keep them hidden.
        holder.service_button_left.setVisibility(View.VISIBLE);
        holder.service_button_right.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().displayImage(context, dataBeen.get(position).getSeller_pic(), holder.service_shop_image);

        holder.service_shop_name.setText(dataBeen.get(position).getSeller_name());
        // The state and type getters are called with equals, so both must be non-null for every
        // row or binding throws. Example: state "2" with type "1" shows 确认服务, state "2" with type
        // "0" shows 确认提取, and state "2" with any other type falls to the final branch with no
        // buttons.
        if (dataBeen.get(position).getOrder_state().equals("0")) {
            //已取消
            holder.service_state.setText("已取消");
            holder.service_button_left.setVisibility(View.GONE);
            holder.service_button_right.setVisibility(View.VISIBLE);
            holder.service_button_right.setText("删除订单");
            holder.service_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the dialog's positive button reaches the listener. The negative button
                    // and a touch outside the dialog just close it.
                    new CircleDialog.Builder((FragmentActivity) context)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定删除订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The progress dialog is shown before the callback runs, and
                                    // nothing in this class dismisses it.
                                    UIUtils.showCompressDialog(context);
                                    onItemClickListener.onDeletItemClick(position);
                                }
                            })
                            .show();
                }
            });

        } else if (dataBeen.get(position).getOrder_state().equals("2")&&
                dataBeen.get(position).getOrder_type().equals("1")) {

            //待服务
            holder.service_state.setText("待服务");
            holder.service_button_left.setVisibility(View.GONE);
            holder.service_button_right.setVisibility(View.VISIBLE);
            holder.service_button_right.setText("确认服务");
            holder.service_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CircleDialog.Builder((FragmentActivity) context)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确认服务订单")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UIUtils.showCompressDialog(context);
                                    // The 待服务 and 待自提 branches both report through onRenItemClick,
                                    // so the callback alone cannot tell them apart; only the order
                                    // type at that position separates them.
                                    onItemClickListener.onRenItemClick(position);
                                }
                            })
                            .show();
                }
            });


        } else if (dataBeen.get(position).getOrder_state().equals("2")&&
                dataBeen.get(position).getOrder_type().equals("0")) {
            //  待自提
            holder.service_state.setText("待自提");
            holder.service_button_left.setVisibility(View.GONE);
            holder.service_button_right.setVisibility(View.VISIBLE);
            holder.service_button_right.setText("确认提取");
            holder.service_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CircleDialog.Builder((FragmentActivity) context)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确认提取订单")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UIUtils.showCompressDialog(context);
                                    onItemClickListener.onRenItemClick(position);
                                }
                            })
                            .show();
                }
            });

        }
        else if(dataBeen.get(position).getOrder_state().equals("3")){
            //服务中，无需操作
            holder.service_state.setText("服务中");
            holder.service_button_left.setVisibility(View.GONE);
            // An order that is in service gets a label but no buttons.
            holder.service_button_right.setVisibility(View.GONE);
        }
        else if (dataBeen.get(position).getOrder_state().equals("4")) {
            //未评价
            holder.service_state.setText("待评价");
            holder.service_button_left.setVisibility(View.GONE);
            holder.service_button_right.setVisibility(View.VISIBLE);
            holder.service_button_right.setText("立即评价");
            holder.service_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The evaluate button only shows a short toast. It calls no listener method.
                    ToastUtils.showShort("暂缓开通");
                }
            });
        } else if (dataBeen.get(position).getOrder_state().equals("5")) {
            //已评价,删除订单
            holder.service_state.setText("评价完成");
            holder.service_button_left.setVisibility(View.GONE);
            holder.service_button_right.setVisibility(View.VISIBLE);
            holder.service_button_right.setText("删除订单");
            holder.service_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CircleDialog.Builder((FragmentActivity) context)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定删除订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UIUtils.showCompressDialog(context);
                                    // This is the same delete flow as for cancelled orders: a
                                    // confirmation dialog, then the progress dialog, then
                                    // onDeletItemClick.
                                    onItemClickListener.onDeletItemClick(position);
                                }
                            })
                            .show();
                }
            });
        } else if(dataBeen.get(position).getOrder_state().equals("10")) {
            //待支付，取消订单,立即支付
            holder.service_state.setText("待支付");
            // State "10" is the only state that shows the left button. 取消订单 asks for confirmation
            // first, while 立即支付 goes straight to onPayItemClick with no dialog and no progress
            // dialog.
            holder.service_button_left.setVisibility(View.VISIBLE);
            holder.service_button_right.setVisibility(View.VISIBLE);
            holder.service_button_left.setText("取消订单");
            holder.service_button_right.setText("立即支付");
            //取消订单
            holder.service_button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CircleDialog.Builder((FragmentActivity) context)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定取消订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UIUtils.showCompressDialog(context);
                                    onItemClickListener.onQuItemClick(position);
                                }
                            })
                            .show();
                }
            });

            //立即支付
            holder.service_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onPayItemClick(position);
                }
            });


        } else {
            // Any state not matched above, including "2" with a type other than "0" or "1", hides
            // both buttons.
            holder.service_button_left.setVisibility(View.GONE);
            holder.service_button_right.setVisibility(View.GONE);
        }







        // 如果是服务订单，数据处理
        if (dataBeen.get(position).getOrder_type().equals("1")) {
            // A new one-element list and a new adapter are built on every bind from the order's
            // goods image, name, price and number.
            List<ServiseTwoBean> list=new ArrayList<>();
            list.clear();
            ServiseTwoBean serviseTwoBean=new ServiseTwoBean();
            serviseTwoBean.setGoods_image(dataBeen.get(position).getGoods_image());
            serviseTwoBean.setGoods_name(dataBeen.get(position).getGoods_name());
            serviseTwoBean.setGoods_price(dataBeen.get(position).getGoods_price());
            serviseTwoBean.setGoods_num(dataBeen.get(position).getGoods_num());

            list.add(serviseTwoBean);

            ServiseAdapterTwo areaAdapter = new ServiseAdapterTwo(context, list);
            holder.service_shop_mylistview.setAdapter(areaAdapter);
            areaAdapter.notifyDataSetChanged();
            holder.service_shop_mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // Tapping any goods row opens DaiServiceActivity with the order id under the
                    // "fuwuding" extra. The tapped row index position1 is not read.
                    Intent intent = new Intent(context, DaiServiceActivity.class);
                    intent.putExtra("fuwuding",dataBeen.get(position).getOrder_id());
                    context.startActivity(intent);
                }
            });

        }else {
            // Every other order type passes the order's own goods_list directly to
            // ServiseAdapterThree.
            ServiseAdapterThree areaAdapter = new ServiseAdapterThree(context, dataBeen.get(position).getGoods_list());
            holder.service_shop_mylistview.setAdapter(areaAdapter);
            areaAdapter.notifyDataSetChanged();
            //点击事件
            holder.service_shop_mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // Uses the same "fuwuding" extra key as the service branch but opens
                    // ServiseCommunity.
                    Intent intent = new Intent(context, ServiseCommunity.class);
                    intent.putExtra("fuwuding",dataBeen.get(position).getOrder_id());
                    context.startActivity(intent);

                }
            });
        }



    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return  dataBeen==null?0:dataBeen.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        // 商店名称和状态
        TextView service_shop_name, service_state;
        // 头像
        ImageView service_shop_image;
        // 按钮
        Button service_button_right, service_button_left;
        // 整个条目
        LinearLayout service_item_xiang;
        // listView
        MyListView service_shop_mylistview;

        /**
         * Each view is looked up once per inflated row. Every id must exist in
         * item_serviceallfragment, or the field stays null and binding throws.
         */
        public MyHolder(View itemView) {
            super(itemView);
            service_shop_name = (TextView) itemView.findViewById(R.id.service_shopname);
            service_shop_image = (ImageView) itemView.findViewById(R.id.service_shop_image);
            service_state = (TextView) itemView.findViewById(R.id.service_state);
            service_button_left = (Button) itemView.findViewById(R.id.service_button_left);
            service_button_right = (Button) itemView.findViewById(R.id.service_button_right);
            service_item_xiang = (LinearLayout) itemView.findViewById(R.id.service_item_xiang);
            service_shop_mylistview = (MyListView) itemView.findViewById(R.id.service_shop_mylistview);
        }
    }

    /**
     * 确定定单
     * @param orderid
     * @param position
     */
    public void querenDing(String orderid, int position){
        // The request body is a single field. Example: orderid "123" becomes {"order_id":"123"},
        // posted as JSON with a=complete.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderid);
        JSONObject json = new JSONObject(params);
        // tag(this) groups the request under this adapter instance, so OkGo can cancel all of them
        // together by that tag.
        OkGo.<String>post("https://mall-api.example/mobile/order?a=complete")
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String datas = response.body();
                        // An empty body is ignored with no toast and no refresh. A status other
                        // than "0", including a missing one, shows 失败.
                        if (!StringUtils.isEmpty(datas)) {
                            UserBean userBean = JSON.parseObject(datas, UserBean.class);
                            if (StringUtils.equals(userBean.getStatus(), "0")) {
                              // On success the refresh is left to the hosting activity; this
                              // method changes no row itself.
                              activity.setSetvicetItem();
                            } else {
                                ToastUtils.showShort("失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP failures show the generic http_error string.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
    /**
     * 删除定单
     * @param orderid
     * @param position
     */
    public void shanchuDing(String orderid, int position){
        // Same request shape as querenDing, but posted with a=del.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderid);
        JSONObject json = new JSONObject(params);
        OkGo.<String>post("https://mall-api.example/mobile/order?a=del")
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String datas = response.body();
                        if (!StringUtils.isEmpty(datas)) {
                            UserBean userBean = JSON.parseObject(datas, UserBean.class);
                            if (StringUtils.equals(userBean.getStatus(), "0")) {
                                // The position must still point at the same order when the
                                // response arrives. The row is removed in place, the rows below
                                // are bound again at their new positions, and then the order list
                                // activity is started again.
                                dataBeen.remove(position);
                                // Example: with 5 rows, removing position 1 leaves 4, and
                                // notifyItemRangeChanged(1, 3) rebinds rows 1 to 3 so their click
                                // handlers capture the new positions.
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, dataBeen.size() - position);
                                ActivityUtils.startActivity(context, ServiseMyActivity.class);
                            } else {
                                ToastUtils.showShort("失败");
                            }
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
     * 取消定单
     * @param orderid
     * @param position
     */
    public void quxiaoDing(String orderid, int position){
        // Same request shape as querenDing, but posted with a=cancel. A successful status is
        // handled exactly as in shanchuDing.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderid);
        JSONObject json = new JSONObject(params);
        OkGo.<String>post("https://mall-api.example/mobile/order?a=cancel")
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String datas = response.body();
                        if (!StringUtils.isEmpty(datas)) {
                            UserBean userBean = JSON.parseObject(datas, UserBean.class);
                            if (StringUtils.equals(userBean.getStatus(), "0")) {
                                dataBeen.remove(position);
                                notifyItemRemoved(position);
                                // Example: removing the last of 5 rows, position 4, leaves 4 rows
                                // and gives a range count of 4 - 4 = 0, so no other row is
                                // rebound.
                                notifyItemRangeChanged(position, dataBeen.size() - position);
                                ActivityUtils.startActivity(context, ServiseMyActivity.class);
                            } else {
                                ToastUtils.showShort("失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures show the same generic http_error string as the other two
                        // requests.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

}

/*
 * Binds a list of order records to RecyclerView rows, one row per order, showing the store, item
 * count, amount, shipping fee and a nested list of that order's goods. Each row's status label,
 * its two action buttons and the nested list's click target are chosen from order_state, together
 * with evaluation_state or fg_state, so a single row layout serves all the order stages handled
 * here. Navigation to the store, logistics, review and order-detail screens starts directly from
 * the adapter. Delete, pay, cancel and confirm-receipt actions go back to the host through
 * OnItemClickListener with the row position, so the host must register that listener and pass a
 * FragmentActivity as the context before rows are clicked.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.activity.Apprais.AppraisTwoActivity;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentMyActivity;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentParticularAccomplish;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentParticularFahuo;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentParticularsNoCommGroup;
import com.torvibex.healthymall.module.home.mine.activity.indent.IntentPartcularNocancel;
import com.torvibex.healthymall.module.home.mine.activity.indent.IntentParticularNoappraise;
import com.torvibex.healthymall.module.home.mine.activity.indent.IntentParticularsNopayment;
import com.torvibex.healthymall.module.home.mine.activity.indent.LogisticsActivity;
import com.torvibex.healthymall.module.home.mine.cityBean.IndentBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.home.mine.group.MineGroupDetailsActivity;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.module.home.shop.bean.MyGoodsBean;
import com.torvibex.healthymall.module.home.shop.bean.MyStoreBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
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

/**
 * Rows are laid out from R.layout.listview_allindent and held in MyHolder; all per-order decisions
 * are made in onBindViewHolder.
 */
public class AllIndentAdapter extends RecyclerView.Adapter<AllIndentAdapter.MyHolder> {

    /**
     * Order rows, indexed by adapter position. Every bound listener reads this list by position
     * when it fires, so the list and the positions must stay in step.
     */
    private List<IndentBean.DataBean> areaEneity = new ArrayList<>();
    /**
     * Used to start activities and to build confirmation dialogs. The dialogs cast it to
     * FragmentActivity, so a plain Context fails there.
     */
    private Context mContext;
    private List<MyGoodsBean> goodsList = new ArrayList<MyGoodsBean>();
    private List<MyStoreBean> storeList = new ArrayList<MyStoreBean>();
    private  MyStoreBean mShopPayBean;
    private  MyGoodsBean mGoodsBean;
    /**
     * Host callback for the actions the adapter does not perform itself. It is dereferenced
     * without a null check in the click handlers, so it must be set before any row button is
     * pressed.
     */
    private OnItemClickListener onItemClickListener;
    private MyHolder myHolder;
    private List<IndentBean.DataBean.DatBean> dateList;

    /**
     * Replaces any earlier listener; only one host receives the callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.onItemClickListener=itemClickListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes to that
     * list show up here once it notifies the adapter.
     */
    public AllIndentAdapter(List<IndentBean.DataBean> areaEneitie, Context context) {
        this.areaEneity = areaEneitie;
        this.mContext = context;
    }

    /**
     * Inflates a row without attaching it (attachToRoot false), because RecyclerView attaches it
     * itself; view lookups happen once in the MyHolder constructor.
     */
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, final int  viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_allindent, parent, false);
        myHolder = new MyHolder(layout);
        return  myHolder;
    }

    private int positionitem;
    /**
     * Fills a recycled holder for one order. Shared fields are filled first, then the status
     * branch picks the label, buttons and click targets, and finally the nested goods list gets a
     * fresh adapter. Listeners capture this bind's position and read the order from areaEneity
     * when clicked.
     */
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        LogUtils.logGGQ("nihaoaaaa" + areaEneity.toString());
        // Both buttons are made visible again because a recycled holder may still have one hidden
        // from a previous order; the branches below then hide what they do not use.
        holder.item_button_left.setVisibility(View.VISIBLE);
        holder.item_button_right.setVisibility(View.VISIBLE);
        positionitem = position;

         // Tapping the store header opens the store screen with its id, name and picture taken
         // from this order.
         holder.listitem_shop.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Bundle mBundle = new Bundle();
                 // String.valueOf makes the store_id extra a String whatever type the getter
                 // returns.
                 mBundle.putString("store_id",String.valueOf(areaEneity.get(position).getStore_id()));
                 mBundle.putString("store_name", areaEneity.get(position).getStore_name());
                 mBundle.putString("st_pics", areaEneity.get(position).getSt_pics());
                 ActivityUtils.startActivity(mContext, ShopStoreActivity.class, mBundle);
             }
         });

        holder.listitem_shopname.setText(areaEneity.get(position).getStore_name());
        // Shows "N items in total"; for example a goods_total of 3 reads as 共3件商品.
        holder.listitem_number.setText("共" + areaEneity.get(position).getGoods_total() + "件商品");
        // The amount is prefixed with the mprice string resource, and the freight line below uses
        // the same prefix inside "(incl. shipping …)".
        holder.listitem_money2.setText(UIUtils.getString(R.string.mprice) + areaEneity.get(position).getOrder_amount());
        holder.listitem_freight.setText("(含运费" + UIUtils.getString(R.string.mprice) + areaEneity.get(position).getShipping_fee() +")");
        // The store picture (st_pics) is loaded into the row image, not a goods picture.
        ImageLoader.getInstance().displayImage(mContext, areaEneity.get(position).getSt_pics(), holder.mine_health_image);

        //设置状态以及点击事件
        if (areaEneity.get(position).getOrder_state().equals("0")) {//已取消
            // Cancelled order (state "0"): only the right button is kept, as "Delete order".
            // order_state must not be null, because every branch calls equals on it.
            holder.listitem_state.setText("已取消");
            holder.item_button_left.setVisibility(View.GONE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_right.setText("删除订单");
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is only passed to the host after the user confirms. The
                    // negative button has no handler and just closes the dialog; tapping outside
                    // also closes it.
                    new CircleDialog.Builder((FragmentActivity) mContext)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定删除订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unlike the completed-order delete below, no progress dialog
                                    // is shown before handing the delete to the host.
                                    onItemClickListener.onItemClick(position);
                                }
                            })
                            .show();
                }
            });
            // Tapping any goods line in the nested list opens the whole order's detail; the inner
            // position (positiong) is ignored and the outer position picks the order.
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positiong, long id) {
                    Intent intent = new Intent(mContext, IntentPartcularNocancel.class);
                    // The order id is turned into a String by concatenating it with an empty
                    // string. Each detail screen expects its own extra key, here "quxiao".
                    intent.putExtra("quxiao", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
        } else if (areaEneity.get(position).getOrder_state().equals("1")) {//待支付
            // Awaiting payment (state "1"): left is "Cancel order" and right is "Pay now".
            holder.listitem_state.setText("待支付");
            holder.item_button_left.setVisibility(View.VISIBLE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_left.setText("取消订单");
            holder.item_button_right.setText("立即支付");
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment goes to the host at once, with no confirmation dialog.
                    onItemClickListener.onPayItemClick(position);
                }
            });
            // Cancelling asks for confirmation first, then shows the progress dialog before
            // handing off to onQuItemClick. The host is then left to dismiss that dialog when its
            // request finishes.
            holder.item_button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CircleDialog.Builder((FragmentActivity) mContext)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定取消订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UIUtils.showCompressDialog(mContext);
                                    onItemClickListener.onQuItemClick(position);
                                }
                            })
                            .show();
                }
            });

            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positiong, long id) {
                    // The unpaid-order detail screen receives the order id under the key "zhifu".
                    Intent intent = new Intent(mContext, IntentParticularsNopayment.class);
                    intent.putExtra("zhifu", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
        } else if (areaEneity.get(position).getOrder_state().equals("3")) {//待收货
            // Awaiting receipt (state "3"): left opens logistics and right confirms receipt.
            holder.listitem_state.setText("待收货");
            holder.item_button_left.setVisibility(View.VISIBLE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_left.setText("查看物流");
            holder.item_button_right.setText("确认收货");
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receipt confirmation needs the user to accept the dialog; only then are the
                    // progress dialog and onShouItemClick triggered.
                    new CircleDialog.Builder((FragmentActivity) mContext)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("是否确认收货吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UIUtils.showCompressDialog(mContext);
                                    onItemClickListener.onShouItemClick(position);
                                }
                            })
                            .show();

                }
            });

            holder.item_button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logistics screen takes the order id under "logits"; the review-pending
                    // and completed branches use the same key.
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    intent.putExtra("logits", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positiong, long id) {
                    // This branch passes the id through a Bundle via ActivityUtils rather than an
                    // Intent extra, under "shouhuo".
                    Bundle bundle = new Bundle();
                    bundle.putString("shouhuo", "" + areaEneity.get(position).getOrder_id());
                    ActivityUtils.startActivity(mContext, IndentParticularsNoCommGroup.class, bundle);
                }
            });
        } else if (areaEneity.get(position).getOrder_state().equals("4") && areaEneity.get(position).getEvaluation_state().equals("0")) {//待评价
            // State "4" is split by evaluation_state: "0" is awaiting review and "1" is completed.
            // Any other evaluation_state matches neither branch.
            holder.listitem_state.setText("待评价");
            holder.item_button_left.setVisibility(View.VISIBLE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_left.setText("查看物流");
            holder.item_button_right.setText("立即评价");
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The review screen receives the order id under "list".
                    bundle.putString("list", "" + areaEneity.get(position).getOrder_id());
                    ActivityUtils.startActivity(mContext, AppraisTwoActivity.class, bundle);
                }
            });
            holder.item_button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    intent.putExtra("logits", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positiong, long id) {
                    Intent intent = new Intent(mContext, IntentParticularNoappraise.class);
                    // The review-pending detail screen takes the id under "pingjia".
                    intent.putExtra("pingjia", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
        } else if (areaEneity.get(position).getOrder_state().equals("4") && areaEneity.get(position).getEvaluation_state().equals("1")) {//已完成
            // Completed order: the button roles are swapped compared with the review-pending
            // branch, with right now opening logistics and left deleting the order.
            holder.listitem_state.setText("已完成");
            holder.item_button_left.setVisibility(View.VISIBLE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_right.setText("查看物流");
            holder.item_button_left.setText("删除订单");
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    intent.putExtra("logits", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
            holder.item_button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CircleDialog.Builder((FragmentActivity) mContext)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定删除订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A progress dialog is shown before the host callback, so the
                                    // host's delete handling must dismiss it.
                                    UIUtils.showCompressDialog(mContext);
                                    onItemClickListener.onItemClick(position);
                                }
                            })
                            .show();
                }
            });

            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positiong, long id) {
                    Intent intent = new Intent(mContext, IndentParticularAccomplish.class);
                    // The completed-order detail screen takes the id under "wancheng".
                    intent.putExtra("wancheng", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
        } else if (areaEneity.get(position).getOrder_state().equals("2") && areaEneity.get(position).getFg_state().equals("1")) {//待发货
            // State "2" is split by fg_state: "1" is awaiting shipment, "0" is group buy in
            // progress and "2" is group buy failed. Awaiting shipment hides both buttons, so the
            // row offers only the nested-list tap.
            holder.listitem_state.setText("待发货");
            holder.item_button_left.setVisibility(View.GONE);
            holder.item_button_right.setVisibility(View.GONE);
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positiong, long id) {
                    Intent intent = new Intent(mContext, IndentParticularFahuo.class);
                    // The awaiting-shipment detail screen takes the id under "fahuo".
                    intent.putExtra("fahuo", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
        } else if (areaEneity.get(position).getOrder_state().equals("2") && areaEneity.get(position).getFg_state().equals("0")) {//拼团中
            // Group buy in progress also hides both buttons; tapping goods opens the group details
            // screen instead of an order detail screen.
            holder.listitem_state.setText("拼团中");
            holder.item_button_left.setVisibility(View.GONE);
            holder.item_button_right.setVisibility(View.GONE);

            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positiong, long id) {
                    Intent intent = new Intent(mContext, MineGroupDetailsActivity.class);
                    // The group details screen takes the order id under "pindanzhong".
                    intent.putExtra("pindanzhong", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
        } else if (areaEneity.get(position).getOrder_state().equals("2") && areaEneity.get(position).getFg_state().equals("2")) {//拼团失败
            // Group buy failed is handled like a cancelled order: only a delete button, with the
            // same confirmation and the same onItemClick callback.
            holder.listitem_state.setText("拼团失败");
            holder.item_button_left.setVisibility(View.GONE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_right.setText("删除订单");
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CircleDialog.Builder((FragmentActivity) mContext)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定删除订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onItemClickListener.onItemClick(position);
                                }
                            })
                            .show();
                }
            });
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positiong, long id) {
                    // It reuses the cancelled-order detail screen and its "quxiao" key.
                    Intent intent = new Intent(mContext, IntentPartcularNocancel.class);
                    intent.putExtra("quxiao", "" + areaEneity.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
        }
        // This local shadows the field of the same name; the goods for this row come straight from
        // the bound order's getDat().
        List<IndentBean.DataBean.DatBean> dateList = areaEneity.get(position).getDat();
        // A new nested adapter is built on every bind, so a recycled row never shows the goods of
        // the order it showed before.
        AreaAdapterTwo  areaAdapter=new AreaAdapterTwo(dateList,mContext);
        holder.listitem_liset.setAdapter(areaAdapter);

        // Asks the freshly attached list adapter to redraw its goods list.
        areaAdapter.notifyDataSetChanged();

    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return areaEneity == null ? 0 : areaEneity.size();
    }

    /**
     * Caches the row's child views once per inflated layout so binding does not search the view
     * tree again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        TextView listitem_shopname;
        MyListView listitem_liset;
        Button item_button_right;
        Button item_button_left;
        TextView listitem_number;
        TextView listitem_state;
        TextView listitem_money;
        TextView listitem_money2;
        TextView listitem_freight;
        ImageView mine_health_image;
        RelativeLayout listitem_listoclik;
        RelativeLayout listitem_shop;

        public MyHolder(View itemView) {
            super(itemView);
            listitem_shopname = (TextView) itemView.findViewById(R.id.listitem_shopname);
            // The nested goods list is a MyListView driven by AreaAdapterTwo; its item clicks open
            // the order detail chosen by the status branch.
            listitem_liset = (MyListView) itemView.findViewById(R.id.listitem_liset);
            item_button_right = (Button) itemView.findViewById(R.id.item_button_right);
            item_button_left = (Button) itemView.findViewById(R.id.item_button_left);
            listitem_number = (TextView) itemView.findViewById(R.id.listitem_number);
            listitem_state = (TextView) itemView.findViewById(R.id.listitem_state);
            listitem_money = (TextView) itemView.findViewById(R.id.listitem_money);
            listitem_money2 = (TextView) itemView.findViewById(R.id.listitem_money2);
            listitem_freight = (TextView) itemView.findViewById(R.id.listitem_freight);
            mine_health_image = (ImageView) itemView.findViewById(R.id.mine_health_image);
            listitem_listoclik = (RelativeLayout) itemView.findViewById(R.id.listitem_listoclik);
            listitem_shop= (RelativeLayout) itemView.findViewById(R.id.listitem_shop);



        }
    }
    /**
     * Host-side handlers for row actions, each given the adapter position that was bound when the
     * button was set up. The host can use it to look up the order in the same list it passed to
     * the constructor.
     */
    public  interface  OnItemClickListener{
        /**
         * Delete request, sent after confirmation for cancelled, completed and failed group-buy
         * orders.
         */
        void onItemClick(int posititon);
        /**
         * Pay request for an order awaiting payment.
         */
        void onPayItemClick(int posititon);
        /**
         * Cancel request for an unpaid order, sent after confirmation with the progress dialog
         * already showing.
         */
        void onQuItemClick(int posititon);
        /**
         * Receipt confirmation for an order awaiting receipt, sent after confirmation with the
         * progress dialog already showing.
         */
        void onShouItemClick(int posititon);
    }

    private void deleteIntent(String orderId,final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.shop.example/mobile/mall?a=delorder")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                areaEneity.remove(position);//删除数据源，移除集合中当前下标的数据
                                //remove之后，调用该方法，刷新
                                notifyItemRemoved(position);
                                ActivityUtils.startActivity(mContext, IndentMyActivity.class);
                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    private void shouIntent(String id, String confirm) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("confirm", confirm);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.shop.example/mobile/mall?a=confirmorder")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                            } else {
                                ToastUtils.showShort("收货失败");
                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    private void quxiaoIntent(String id, String expice, final int po) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("expire", expice);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.shop.example/mobile/mall?a=changeorderstate")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                areaEneity.remove(po);
                                notifyItemRemoved(po);
                                ActivityUtils.startActivity(mContext, IndentMyActivity.class);

                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }




}

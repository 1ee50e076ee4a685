/*
 * Binds a list of orders, each grouped by store, into rows of a RecyclerView. Each row shows the
 * store name, picture, item count, amount and shipping fee, with a nested list of the order's
 * goods under them. The row's order_state, and for state "4" also its evaluation_state, picks the
 * status label, which of the two buttons show, their text and what they and the nested list open.
 * Clicks that change an order go through a confirmation CircleDialog and are handed by position to
 * an OnItemClickListener that the host sets. Other clicks start detail, logistics, review or store
 * screens with the order or store id. Three private methods post delete, confirm-receipt and
 * cancel requests and, on status "0", update the shared order list.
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
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentParticularsNoComm;
import com.torvibex.healthymall.module.home.mine.activity.indent.IntentPartcularNocancel;
import com.torvibex.healthymall.module.home.mine.activity.indent.IntentParticularNoappraise;
import com.torvibex.healthymall.module.home.mine.activity.indent.IntentParticularsNopayment;
import com.torvibex.healthymall.module.home.mine.activity.indent.LogisticsActivity;
import com.torvibex.healthymall.module.home.mine.cityBean.IndentBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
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
 * Rows are backed by areaEneity, which is the caller's list itself, so removals done here show up
 * in the caller's list too. Changes the caller makes to that list need a notify call on this
 * adapter before the RecyclerView shows them.
 */
public class AllIndentGroupAdapter extends RecyclerView.Adapter<AllIndentGroupAdapter.MyHolder> {
    /**
     * Used to open dialogs and start activities. Every dialog casts it to FragmentActivity, so it
     * must be one whenever a delete, cancel or receipt button is pressed.
     */
    private Context mContext;
    //商品列表
    private MyGoodsBean mGoodsBean;
    //商店列表
    private MyStoreBean mShopPayBean;
    //全部订单数据集合
    private List<IndentBean.DataBean> areaEneity = new ArrayList<>();
    //商品
    private List<MyGoodsBean> goodsList = new ArrayList<>();
    //商店
    private List<MyStoreBean> storeList = new ArrayList<>();

    /**
     * Holds the holder created most recently by onCreateViewHolder and is overwritten on every
     * creation, so it does not refer to any particular row.
     */
    private MyHolder myHolder;

    /**
     * onBindViewHolder declares a local of the same name, so that method does not assign this
     * field.
     */
    private List<IndentBean.DataBean.DatBean> dateList;
    /**
     * Overwritten with the position of each bind, so it holds whichever row was bound last, not a
     * clicked one.
     */
    private int positionitem;

    /**
     * @desc 构造方法 外部传递进来 数据源
     */
    public AllIndentGroupAdapter(List<IndentBean.DataBean> areaEneitie,
                                 Context context) {
        // Stores the reference itself, replacing the empty list from the field initializer; a null
        // list is tolerated by getItemCount, which then reports zero rows.
        this.areaEneity = areaEneitie;
        this.mContext = context;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; viewType is ignored
        // since every row uses the same layout.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_allindent, parent, false);
        myHolder = new MyHolder(layout);
        return myHolder;
    }

    /**
     * Receives the delete, pay, cancel and receipt actions. It is called without a null check, so
     * it must be set before any of those buttons or confirmations can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Each callback receives the row position captured at bind time, which indexes the list passed
     * to the constructor.
     */
    public interface OnItemClickListener {
        /**
         * Called after the delete confirmation, both for cancelled orders and for completed,
         * reviewed ones.
         */
        void onItemClick(int po);

        /**
         * Called straight from the pay button of an unpaid order, with no dialog in between.
         */
        void onPayItemClick(int po);

        /**
         * Called after the cancel confirmation of an unpaid order, once the progress dialog is
         * already showing.
         */
        void onQuItemClick(int po);

        /**
         * Called after the receipt confirmation of an order in state "3", once the progress dialog
         * is already showing.
         */
        void onShouItemClick(int po);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Logs the whole order list, not just this row, on every bind.
        LogUtils.logGGQ("nihaoaaaa" + areaEneity.toString());

        // Both buttons are reset to visible because holders are reused; each state branch below
        // then sets the visibility it needs.
        holder.item_button_left.setVisibility(View.VISIBLE);
        holder.item_button_right.setVisibility(View.VISIBLE);

        positionitem = position;
        // position is final and captured here, so a click reads whatever entry sits at that index
        // when the click happens. store_id is passed through String.valueOf so that all three
        // Bundle values are strings.
        holder.listitem_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString("store_id", String.valueOf(areaEneity.get(position).getStore_id()));
                mBundle.putString("store_name", areaEneity.get(position).getStore_name());
                mBundle.putString("st_pics", areaEneity.get(position).getSt_pics());
                ActivityUtils.startActivity(mContext, ShopStoreActivity.class, mBundle);
            }
        });
        holder.listitem_shopname.setText(areaEneity.get(position).getStore_name());
        // With goods_total 3 this reads 共3件商品. The amount and the freight are both prefixed with
        // the R.string.mprice text, so a shipping_fee of 10 gives (含运费, then that prefix, then 10,
        // then a closing parenthesis.
        holder.listitem_number.setText("共" + areaEneity.get(position).getGoods_total() + "件商品");
        holder.listitem_money2.setText(UIUtils.getString(R.string.mprice) + areaEneity.get(position).getOrder_amount());
        holder.listitem_freight.setText("(含运费" + UIUtils.getString(R.string.mprice) + areaEneity.get(position).getShipping_fee() + ")");
        //0已取消 1待支付 2待发货 3待收货 4已收货
        ImageLoader.getInstance().displayImage(mContext, areaEneity.get(position).getSt_pics(), holder.mine_health_image);
        //已取消
        if (areaEneity.get(position).getOrder_state().equals("0")) {
            // State "0": only the right button shows, and it deletes the order. order_state is
            // compared by calling equals on it, so it must be non-null for every order.
            holder.listitem_state.setText("已取消");
            holder.item_button_left.setVisibility(View.GONE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_right.setText("删除订单");
            // The positive handler only forwards the position to onItemClick and, unlike the
            // completed-order delete, shows no progress dialog first.
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CircleDialog.Builder((FragmentActivity) mContext)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定删除订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onItemClickListener.onItemClick(position);
                                }
                            })
                            .show();

                }
            });
            // Tapping any goods line of a cancelled order opens that order's detail with its id
            // under the key quxiao. The inner positiong argument is ignored, so every line opens
            // the same order.
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int positiong, long l) {
                    Intent intent = new Intent(mContext, IntentPartcularNocancel.class);
                    intent.putExtra("quxiao", areaEneity.get(position).getOrder_id() + "");
                    mContext.startActivity(intent);
                }
            });
            //待支付
        } else if (areaEneity.get(position).getOrder_state().equals("1")) {
            // State "1": the left button cancels the order and the right one pays for it.
            holder.listitem_state.setText("待支付");
            holder.item_button_left.setVisibility(View.VISIBLE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_left.setText("取消订单");
            holder.item_button_right.setText("立即支付");
            // Pay skips any confirmation and calls onPayItemClick at once.
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onPayItemClick(position);
                }
            });
            holder.item_button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The progress dialog shown after confirmation stays open until
                    // UIUtils.dismissCompressDialog is called, which in this class happens only on
                    // a status "0" reply in the request methods.
                    new CircleDialog.Builder((FragmentActivity) mContext)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定取消订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UIUtils.showCompressDialog(mContext);
                                    onItemClickListener.onQuItemClick(position);

                                }
                            })
                            .show();

                }
            });
            // Unpaid-order details get the id under the key zhifu. The id is turned into a String
            // by appending an empty string.
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int positiong, long l) {
                    Intent intent = new Intent(mContext, IntentParticularsNopayment.class);
                    intent.putExtra("zhifu", areaEneity.get(position).getOrder_id() + "");
                    mContext.startActivity(intent);
                }
            });
            //待收货
        } else if (areaEneity.get(position).getOrder_state().equals("3")) {
            // State "3": the left button opens logistics and the right one confirms receipt.
            holder.listitem_state.setText("待收货");
            holder.item_button_left.setVisibility(View.VISIBLE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_left.setText("查看物流");
            holder.item_button_right.setText("确认收货");
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern as cancel: confirm, show the progress dialog, then call
                    // onShouItemClick with the bound position.
                    new CircleDialog.Builder((FragmentActivity) mContext)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("是否确认收货吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UIUtils.showCompressDialog(mContext);
                                    onItemClickListener.onShouItemClick(position);
                                }
                            })
                            .show();

                }
            });
            holder.item_button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logistics gets the order id under the key logits, the same key used by both
                    // later logistics buttons.
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    intent.putExtra("logits", areaEneity.get(position).getOrder_id() + "");
                    mContext.startActivity(intent);
                }
            });
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int positiong, long l) {
                    // Unlike the other detail screens, this one receives a Bundle through
                    // ActivityUtils rather than an Intent extra, with the key shouhuo.
                    Bundle bundle = new Bundle();
                    bundle.putString("shouhuo", areaEneity.get(position).getOrder_id() + "");
                    ActivityUtils.startActivity(mContext, IndentParticularsNoComm.class, bundle);

                }
            });
            //待评价
        } else if (areaEneity.get(position).getOrder_state().equals("4") && areaEneity.get(position).getEvaluation_state().equals("0")) {
            // State "4" with evaluation_state "0" means not yet reviewed, and getEvaluation_state
            // must then be non-null. A state "4" order whose evaluation_state is neither "0" nor
            // "1" matches none of the branches.
            holder.listitem_state.setText("待评价");
            holder.item_button_left.setVisibility(View.VISIBLE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_left.setText("查看物流");
            holder.item_button_right.setText("立即评价");
            // The review screen gets the order id under the key list.
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("list", areaEneity.get(position).getOrder_id() + "");
                    ActivityUtils.startActivity(mContext, AppraisTwoActivity.class, bundle);
                }
            });
            holder.item_button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    intent.putExtra("logits", areaEneity.get(position).getOrder_id() + "");
                    mContext.startActivity(intent);
                }
            });
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int positiong, long l) {
                    // Details of an order awaiting review get the id under the key pingjia.
                    Intent intent = new Intent(mContext, IntentParticularNoappraise.class);
                    intent.putExtra("pingjia", areaEneity.get(position).getOrder_id() + "");
                    mContext.startActivity(intent);

                }
            });
            //已完成
        } else if (areaEneity.get(position).getOrder_state().equals("4") && areaEneity.get(position).getEvaluation_state().equals("1")) {
            // State "4" with evaluation_state "1": the sides swap compared with the earlier
            // branches, so logistics is on the right and delete is on the left.
            holder.listitem_state.setText("已完成");
            holder.item_button_left.setVisibility(View.VISIBLE);
            holder.item_button_right.setVisibility(View.VISIBLE);
            holder.item_button_right.setText("查看物流");
            holder.item_button_left.setText("删除订单");
            holder.item_button_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    intent.putExtra("logits", areaEneity.get(position).getOrder_id() + "");
                    mContext.startActivity(intent);
                }
            });
            holder.item_button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This delete shows the progress dialog before calling onItemClick, which the
                    // cancelled-order delete does not.
                    new CircleDialog.Builder((FragmentActivity) mContext)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .setTitle("提示:")
                            .setText("确定删除订单吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    UIUtils.showCompressDialog(mContext);
                                    onItemClickListener.onItemClick(position);
                                }
                            })
                            .show();
                }
            });
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int positiong, long l) {
                    // Completed-order details get the id under the key wancheng.
                    Intent intent = new Intent(mContext, IndentParticularAccomplish.class);
                    intent.putExtra("wancheng", areaEneity.get(position).getOrder_id() + "");
                    mContext.startActivity(intent);

                }
            });
        } else if (areaEneity.get(position).getOrder_state().equals("2")) {
            //待发货
            holder.listitem_state.setText("待发货");
            // State "2" hides both buttons, so only the store header and the goods lines react to
            // taps. Testing it last changes nothing, because every branch checks a different
            // order_state or evaluation_state pair.
            holder.item_button_left.setVisibility(View.GONE);
            holder.item_button_right.setVisibility(View.GONE);
            holder.listitem_liset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int positiong, long l) {
                    Intent intent = new Intent(mContext, IndentParticularFahuo.class);
                    intent.putExtra("fahuo", areaEneity.get(position).getOrder_id() + "");
                    mContext.startActivity(intent);
                }
            });
        }


        // The goods for this order come from getDat and are not stored in the field dateList.
        List<IndentBean.DataBean.DatBean> dateList = areaEneity.get(position).getDat();
        //绑定适配器
        AreaAdapterTwo mAdapter = new AreaAdapterTwo(dateList, mContext);
        // A new AreaAdapterTwo is set on every bind, replacing the adapter the recycled holder
        // had. The item-click listener set above stays on the same MyListView.
        holder.listitem_liset.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


    }

    /**
     * Looks each view up once per created row so that later binds reuse them. findViewById returns
     * null for an id missing from listview_allindent, leaving that field null.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView listitem_shopname;//公司
        MyListView listitem_liset;//listview的内容
        Button item_button_right, item_button_left;//按钮
        TextView listitem_number;//条数
        TextView listitem_state;//状态
        TextView listitem_money;//合计：金额
        TextView listitem_money2;//实付款：金额
        TextView listitem_freight;//运费
        /**
         * Shows the store picture from st_pics, loaded through ImageLoader.
         */
        ImageView mine_health_image;
        RelativeLayout listitem_listoclik, listitem_shop;


        public MyHolder(View itemView) {
            super(itemView);
            listitem_shopname = (TextView) itemView.findViewById(R.id.listitem_shopname);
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
            listitem_shop = (RelativeLayout) itemView.findViewById(R.id.listitem_shop);
        }

    }

    /**
     * 得到数据源的个数
     */
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView shows nothing instead of throwing.
        return areaEneity == null ? 0 : areaEneity.size();
    }

    /**
     * Posts the order id as JSON to the delorder action. A non-empty body is parsed into UserBean,
     * and status "0" dismisses the progress dialog, removes the order from the shared list and
     * opens IndentMyActivity.
     */
    private void deleteIntent(String orderId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // The request body is an org.json JSONObject built from the map, while the reply is parsed
        // with fastjson's JSON.
        JSONObject jsonObject = new JSONObject(params);
        // tag(this) ties the request to this adapter, so OkGo can cancel it by that tag.
        OkGo.<String>post("https://www.healthmall.example/mobile/mall?a=delorder").tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // A null or empty body shows the http_data_error toast; of the parsed
                        // UserBean only the status is read.
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                // position is the value passed in, so it must still index the same
                                // order when the reply arrives.
                                areaEneity.remove(position);
                                notifyItemChanged(position);
                                ActivityUtils.startActivity(mContext, IndentMyActivity.class);

                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures show the generic http_error toast after OkGo's own
                        // onError handling.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });

    }

    /**
     * Sends order_id and confirm to the confirmorder action. A status of "0" dismisses the
     * progress dialog and any other status toasts 收货失败; the order list is not changed in either
     * case.
     */
    private void shouIntent(String id, String confirm) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("confirm", confirm);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://www.healthmall.example/mobile/mall?a=confirmorder").tag(this)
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

    /**
     * Sends order_id, plus the expice argument under the key expire, to the changeorderstate
     * action. On status "0" it dismisses the progress dialog, removes the order at po and starts
     * IndentMyActivity.
     */
    private void quxiaoIntent(String id, String expice, final int po) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("expire", expice);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://www.healthmall.example/mobile/mall?a=changeorderstate").tag(this)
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
                                // notifyItemRemoved lets the rows below move up. For example, with
                                // three orders and po 1, the orders at indices 0 and 2 remain and
                                // now sit at 0 and 1.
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

/*
 * Drives a two-level shopping cart list. Each group is a store and each child is a goods line,
 * with check boxes for lines and stores, quantity buttons and a long-press delete. Row data lives
 * in two parallel lists of maps, matched by index: the store bean is stored under "parentName" and
 * each goods bean under "childName". Check clicks update the beans, re-derive the store and
 * all-stores state, then call dealPrice, which reports the checked line count and the total
 * through a listener. Quantity changes and single deletes go to the server first and change local
 * data only after a reply with status "0". The listener setters must be called before users
 * interact, because the callbacks are invoked without null checks.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.shop.bean.MyGoodsBean;
import com.torvibex.healthymall.module.home.shop.bean.MyStoreBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopPayBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.dialog.PictureDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mylhyl.circledialog.CircleDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopCartExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Used only by dealPrice to round the scaled total; the pattern keeps at most two fraction
     * digits of a value that has already been multiplied by 1000.
     */
    DecimalFormat df = new DecimalFormat("##.##");
    Context mContext;
    /**
     * One map per store group, holding its MyStoreBean under the key "parentName". Index i here
     * matches index i of mChildMapList_list, and every removal below drops both entries together.
     */
    List<Map<String, Object>> mParentMapList;
    /**
     * Per-group lists of child maps, each holding a MyGoodsBean under "childName". These are the
     * caller's own list instances, so removals here change them in place.
     */
    List<List<Map<String, Object>>> mChildMapList_list;
    /**
     * Bound to the looper of the thread that builds the adapter, so refresh can be called from any
     * thread and notifyDataSetChanged still runs on that looper.
     */
    private Handler handler;
    /**
     * totalCount counts checked goods lines, not units. totalPrice is the raw sum and mPrice is
     * the rounded value passed to the listener; dealPrice rewrites all three on each call.
     */
    int totalCount = 0;
    double totalPrice = 0.00, mPrice = 0.00;
    OnAllCheckedBoxNeedChangeListener onAllCheckedBoxNeedChangeListener;
    OnEditingTvChangeListener onEditingTvChangeListener;
    OnCheckHasGoodsListener onCheckHasGoodsListener;
    OnGoodsCheckedChangeListener onGoodsCheckedChangeListener;
    OnGoodsClickListener onGoodsClickListener;
    /**
     * These three are rebuilt from scratch on every selectPayAll call.
     */
    private ShopPayBean mShopPayBean;
    private List<MyStoreBean> storeBeanList;
    private List<MyGoodsBean> goodsBeanList;

    /**
     * Single wait dialog shown while a quantity change is in flight.
     */
    protected PictureDialog compressDialog;
    //显示压缩等待框
    protected void showCompressDialog() {
        // Closing any dialog that is still open first keeps only one on screen, and the reference
        // to a showing dialog is not lost when the field is replaced.
        dismissCompressDialog();
        compressDialog = new PictureDialog(mContext);
        compressDialog.show();
    }

    //取消压缩等待框
    protected void dismissCompressDialog() {
        // Dismiss may run from a network callback after the screen is gone, so any exception it
        // throws is printed and swallowed.
        try {
            if (compressDialog != null && compressDialog.isShowing()) {
                compressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnAllCheckedBoxNeedChangeListener(OnAllCheckedBoxNeedChangeListener onAllCheckedBoxNeedChangeListener) {
        this.onAllCheckedBoxNeedChangeListener = onAllCheckedBoxNeedChangeListener;
    }

    public void setOnEditingTvChangeListener(OnEditingTvChangeListener onEditingTvChangeListener) {
        this.onEditingTvChangeListener = onEditingTvChangeListener;
    }

    public void setOnCheckHasGoodsListener(OnCheckHasGoodsListener onCheckHasGoodsListener) {
        this.onCheckHasGoodsListener = onCheckHasGoodsListener;
    }

    public void setOnGoodsCheckedChangeListener(OnGoodsCheckedChangeListener onGoodsCheckedChangeListener) {
        this.onGoodsCheckedChangeListener = onGoodsCheckedChangeListener;
    }

    public void setOnGoodsClickListener(OnGoodsClickListener onGoodsClickListener) {
        this.onGoodsClickListener = onGoodsClickListener;
    }

    /**
     * The lists are kept by reference. The constructor must run on a thread with a looper,
     * normally the main thread, because the Handler is created without an explicit one.
     */
    public ShopCartExpandableListAdapter(Context context, List<Map<String, Object>> parentMapList, List<List<Map<String, Object>>> childMapList_list) {
        this.mContext = context;
        this.mParentMapList = parentMapList;
        this.mChildMapList_list = childMapList_list;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    public void refresh() {
        // An empty message is enough, because the handler ignores its content and only calls
        // notifyDataSetChanged.
        handler.sendMessage(new android.os.Message());                //通过Handler更新adapter
    }

    /**
     * 获取组的个数
     * <p>
     * getGroupCount
     */
    @Override
    public int getGroupCount() {
        return mParentMapList.size();
    }

    /**
     * 获取指定组中的孩子数
     * <p>
     * getChildrenCount
     */
    @Override
    public int getChildrenCount(int i) {
        return mChildMapList_list.get(i).size();
    }

    /**
     * 获取指定组中的数据
     * <p>
     * getGroup
     */
    @Override
    public Object getGroup(int i) {
        return mParentMapList.get(i);
    }

    /**
     * 获取指定组中的指定子元素数据。
     * <p>
     * getChild
     */
    @Override
    public Object getChild(int i, int i1) {
        return mChildMapList_list.get(i).get(i1);
    }

    /**
     * 获取指定组的ID，这个组ID必须是唯一的
     * <p>
     * getGroupId
     */
    @Override
    public long getGroupId(int i) {
        // Group and child IDs are simply their positions, so they shift when rows are removed.
        return i;
    }

    /**
     * 获取子元素ID。
     * <p>
     * getChildId
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    /**
     * 列表是否具有稳定的ID。
     * <p>
     * hasStableIds
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取显示指定组的视图对象。
     * <p>
     * getGroupView
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart_parent, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.parentName = (TextView) convertView.findViewById(R.id.item_sc_parent_name);
            groupViewHolder.parentCheckBox = (CheckBox) convertView.findViewById(R.id.item_sc_parent_checkbox);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The store bean is read fresh on every bind, so a recycled view gets its name and checked
        // state overwritten each time.
        final MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(groupPosition).get("parentName");
        String parentName = storeBean.getSname();
        groupViewHolder.parentName.setText(parentName);
        groupViewHolder.parentCheckBox.setChecked(storeBean.isChecked());
        // Captured at bind time; clicking sets the whole store to the opposite of this value. The
        // rebind after notifyDataSetChanged refreshes it. For example, bound false, then a click
        // checks the store and all its lines, then the rebind captures true.
        final boolean nowBeanChecked = storeBean.isChecked();
        groupViewHolder.parentCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupOneParentAllChildChecked(!nowBeanChecked, groupPosition);
                // Runs after setupOneParentAllChildChecked so the all-stores check sees the new
                // flag; that call has already recomputed the totals.
                onAllCheckedBoxNeedChangeListener.onCheckedBoxNeedChange(dealAllParentIsChecked());
            }
        });
        return convertView;
    }

    /**
     * 获取显示在给定组中的给定子元素的View。
     * <p>
     * getChildView
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childCheckBox = (CheckBox) convertView.findViewById(R.id.item_sc_child_checkbox);
            childViewHolder.childImage = (ImageView) convertView.findViewById(R.id.item_sc_child_image);
            childViewHolder.childName = (TextView) convertView.findViewById(R.id.item_sc_child_name);
            childViewHolder.childPrice = (TextView) convertView.findViewById(R.id.item_sc_child_price);
            childViewHolder.childAdd = (TextView) convertView.findViewById(R.id.item_sc_child_add);
            childViewHolder.childRed = (TextView) convertView.findViewById(R.id.item_sc_child_red);
            childViewHolder.childNum = (TextView) convertView.findViewById(R.id.item_sc_child_num);
            childViewHolder.childLL = (LinearLayout) convertView.findViewById(R.id.item_sc_child_ll);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // This bean is captured as final for the checkbox, add and reduce handlers below, whereas
        // the row click re-reads the list at click time.
        final MyGoodsBean goodsBean = (MyGoodsBean) mChildMapList_list.get(groupPosition).get(childPosition).get("childName");
        childViewHolder.childName.setText(goodsBean.getGname());
        // The price text is the mprice string resource followed by the raw gprc string, with no
        // formatting.
        childViewHolder.childPrice.setText(UIUtils.getString(R.string.mprice) + goodsBean.getGprc());
        childViewHolder.childNum.setText(String.valueOf(goodsBean.getCnt()));
        ImageLoader.getInstance().displayImage(mContext, goodsBean.getGimg(), childViewHolder.childImage);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyGoodsBean goodsBean = (MyGoodsBean) mChildMapList_list.get(groupPosition).get(childPosition).get("childName");
                // The gid is turned into text, so the listener receives the id as a string.
                onGoodsClickListener.onGoodsClick(goodsBean.getGid() + "");
            }
        });
        childViewHolder.childCheckBox.setChecked(goodsBean.isChecked());
        childViewHolder.childCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the line, then derives the store flag from all of its lines: the store
                // is checked only when every line is. The store flag must be set before
                // dealAllParentIsChecked reads it.
                boolean nowBeanChecked = goodsBean.isChecked();
                goodsBean.setChecked(!nowBeanChecked);
                boolean isOneParentAllChildIsChecked = dealOneParentAllChildIsChecked(groupPosition);
                MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(groupPosition).get("parentName");
                storeBean.setChecked(isOneParentAllChildIsChecked);
                notifyDataSetChanged();
                onAllCheckedBoxNeedChangeListener.onCheckedBoxNeedChange(dealAllParentIsChecked());
                // Totals are recomputed last, after every flag has its final value.
                dealPrice();
            }
        });

        childViewHolder.childAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gid = goodsBean.getGid() + "";
                String num = goodsBean.getCnt();
                LogUtils.logGGQ("num:" + num);
                LogUtils.logGGQ("库存:" + goodsBean.getStorage());
                //库存
                if (Integer.parseInt(num) < Integer.parseInt(goodsBean.getStorage())) {
                    if (NetworkUtils.isConnected()) {
                        if (!StringUtils.isEmpty(gid) && !StringUtils.isEmpty(num)) {
                            showCompressDialog();
                            Map<String, String> params = new HashMap<>();
                            params.put("gid", gid);
                            // The request carries the new absolute quantity, not a delta: cnt "2"
                            // sends num "3".
                            params.put("num", (Integer.parseInt(num) + 1) + "");
                            JSONObject jsonObject = new JSONObject(params);
                            OkGo.<String>post("https://www.mall.example/mobile/mall?a=setcart&v=1.0")
                                    .tag(this)
                                    .upJson(jsonObject)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            // The dialog is closed before any parsing, so it does
                                            // not stay up after a reply.
                                            dismissCompressDialog();
                                            String body = response.body();
                                            if (!StringUtils.isEmpty(body)) {
                                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                                String status = mCommonBean.getStatus();
                                                // Status "0" means success, and only then does
                                                // dealAdd bump the local count by one. The screen
                                                // therefore changes only after the server accepts
                                                // the new quantity.
                                                if (StringUtils.equals("0", status)) {
                                                    LogUtils.logGGQ("add:" + body);
                                                    dealAdd(goodsBean);
                                                } else {
                                                    // Any other status shows the server's error text if
                                                    // there is one, and otherwise stays silent.
                                                    String error = mCommonBean.getError();
                                                    if (!StringUtils.isEmpty(error)) {
                                                        ToastUtils.showShort(error);
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            dismissCompressDialog();
                                            ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                        }
                                    });
                        }

                    } else {
                        ToastUtils.showShort("网络异常，请稍后再试！");
                    }
                }
            }
        });

        childViewHolder.childRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gid = goodsBean.getGid() + "";
                String num = goodsBean.getCnt();
                // Reduce stops at 1; removing a line goes through the long-press delete instead.
                if (Integer.parseInt(num) > 1) {
                    if (NetworkUtils.isConnected()) {
                        if (!StringUtils.isEmpty(gid) && !StringUtils.isEmpty(num)) {
                            showCompressDialog();
                            Map<String, String> params = new HashMap<>();
                            params.put("gid", gid);
                            // Sends the new quantity, so cnt "3" sends num "2".
                            params.put("num", (Integer.parseInt(num) - 1) + "");
                            JSONObject jsonObject = new JSONObject(params);
                            OkGo.<String>post("https://www.mall.example/mobile/mall?a=setcart&v=1.0")
                                    .tag(this)
                                    .upJson(jsonObject)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            dismissCompressDialog();
                                            String body = response.body();
                                            if (!StringUtils.isEmpty(body)) {
                                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                                String status = mCommonBean.getStatus();
                                                if (StringUtils.equals("0", status)) {
                                                    // dealReduce also refuses to go below 1, which acts
                                                    // as a second guard if the count changed while the
                                                    // request was pending.
                                                    dealReduce(goodsBean);
                                                } else {
                                                    String error = mCommonBean.getError();
                                                    if (!StringUtils.isEmpty(error)) {
                                                        ToastUtils.showShort(error);
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            dismissCompressDialog();
                                            ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                        }
                                    });
                        }

                    } else {
                        ToastUtils.showShort("网络异常，请稍后再试！");
                    }
                }
            }
        });

        childViewHolder.childLL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so it does not also fire the row click.
                removeOneGood(groupPosition, childPosition);
                return true;
            }
        });
        return convertView;
    }

    /**
     * 指定位置上的子元素是否可选中。
     * <p>
     * isChildSelectable
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * 全选或者全不选
     * <p>
     * setupAllChecked
     *
     * @param isChecked
     */
    public void setupAllChecked(boolean isChecked) {
        // Forces the same flag onto every store and line; dealPrice then reports the new totals.
        for (int i = 0; i < mParentMapList.size(); i++) {
            MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(i).get("parentName");
            storeBean.setChecked(isChecked);
            List<Map<String, Object>> childMapList = mChildMapList_list.get(i);
            for (int j = 0; j < childMapList.size(); j++) {
                MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
                goodsBean.setChecked(isChecked);
            }
        }
        notifyDataSetChanged();
        dealPrice();
    }

    /**
     * 一个parent的所有child全选或者全不选
     * <p>
     * setupOneParentAllChildChecked
     *
     * @param isChecked
     * @param groupPosition
     */
    private void setupOneParentAllChildChecked(boolean isChecked, int groupPosition) {
        // Unlike the child-check path, the store flag here is set directly rather than derived
        // from its lines.
        MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(groupPosition).get("parentName");
        storeBean.setChecked(isChecked);
        List<Map<String, Object>> childMapList = mChildMapList_list.get(groupPosition);
        for (int j = 0; j < childMapList.size(); j++) {
            MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
            goodsBean.setChecked(isChecked);
        }
        notifyDataSetChanged();
        dealPrice();
    }

    /**
     * 判断一个parent的所有child是否都选中
     * <p>
     * dealOneParentAllChildIsChecked
     *
     * @param groupPosition
     * @return
     */
    public boolean dealOneParentAllChildIsChecked(int groupPosition) {
        // A store with no lines counts as fully checked.
        List<Map<String, Object>> childMapList = mChildMapList_list.get(groupPosition);
        for (int j = 0; j < childMapList.size(); j++) {
            MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
            if (!goodsBean.isChecked()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断全部parent是否都选中
     * <p>
     * dealAllParentIsChecked
     *
     * @return
     */
    public boolean dealAllParentIsChecked() {
        // Reads only the store flags, which the click handlers keep in step with their lines. An
        // empty cart returns true.
        for (int i = 0; i < mParentMapList.size(); i++) {
            MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(i).get("parentName");
            if (!storeBean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 计算总价格
     * <p>
     * dealPrice
     */
    public void dealPrice() {
        // Both totals restart at zero, so each call sums the whole cart from scratch.
        totalCount = 0;
        totalPrice = 0;
        for (int i = 0; i < mParentMapList.size(); i++) {
            List<Map<String, Object>> childMapList = mChildMapList_list.get(i);
            for (int j = 0; j < childMapList.size(); j++) {
                MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
                // Count and price are parsed for every line, checked or not, so a non-numeric
                // value in any line throws here.
                int count = Integer.parseInt(goodsBean.getCnt());
                double discountPrice = Double.parseDouble(goodsBean.getGprc());

                if (goodsBean.isChecked()) {
                    // Adds one per checked line regardless of quantity, so lines with cnt 3 and
                    // cnt 2 give totalCount 2.
                    totalCount += 1;
                    totalPrice += count * discountPrice;
                    LogUtils.logGGQ("discountPrice::" + discountPrice);
                    LogUtils.logGGQ("count::" + count);
                    LogUtils.logGGQ("totalCount::" + totalCount);
                    LogUtils.logGGQ("totalPrice::" + totalPrice);

                    // Scaling by 1000 and formatting with two fraction digits rounds the running
                    // total to five decimals, which strips floating-point noise. For example, 0.1
                    // + 0.2 = 0.30000000000000004 becomes 300.00000000000006, formats as "300",
                    // and divides back to 0.3.
                    Double mm = totalPrice * 1000;
                    String da = df.format(mm);
                    Double de = Double.parseDouble(da);
                    mPrice = de / 1000;
                    LogUtils.logGGQ("mmmeee::" + mPrice);
                }
            }
        }
        // mPrice is only written inside the checked branch, so without this reset an empty
        // selection would report the previous total.
        if (totalCount == 0) {
            mPrice = 0;
        }
        // Reached on every path, so onGoodsCheckedChangeListener must be set before any check,
        // quantity or delete action.
        onGoodsCheckedChangeListener.onGoodsCheckedChange(totalCount, mPrice);
    }

    /**
     * 全部编辑或者全部反编辑
     * <p>
     * setupEditingAll
     *
     * @param isEditingAll
     */
    public void setupEditingAll(boolean isEditingAll) {
        // Sets the editing flag on all stores and lines and refreshes the rows; checked flags and
        // totals are left as they are.
        for (int i = 0; i < mParentMapList.size(); i++) {
            MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(i).get("parentName");
            storeBean.setEditing(isEditingAll);
            List<Map<String, Object>> childMapList = mChildMapList_list.get(i);
            for (int j = 0; j < childMapList.size(); j++) {
                MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
                goodsBean.setEditing(isEditingAll);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 判断是否有parent处于编辑状态，有一个是编辑状态就返回true
     * <p>
     * dealAllEditingIsEditing
     *
     * @return
     */
    public boolean dealAllEditingIsEditing() {
        // Returns true as soon as one store is editing, and false for an empty cart.
        for (int i = 0; i < mParentMapList.size(); i++) {
            MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(i).get("parentName");
            if (storeBean.isEditing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 编辑或者反编辑
     * <p>
     * setupEditing
     *
     * @param groupPosition
     */
    public void setupEditing(int groupPosition) {
        MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(groupPosition).get("parentName");
        // Toggles the store and copies the new state to every line, so mixed editing states within
        // a store are overwritten.
        boolean isEditing = !storeBean.isEditing();
        storeBean.setEditing(isEditing);
        List<Map<String, Object>> childMapList = mChildMapList_list.get(groupPosition);
        for (int j = 0; j < childMapList.size(); j++) {
            MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
            goodsBean.setEditing(isEditing);
        }
        notifyDataSetChanged();
    }

    /**
     * 增加一件物品
     * dealAdd
     *
     * @param goodsBean
     */
    public void dealAdd(MyGoodsBean goodsBean) {
        // Local increment only; the add button calls it after the server accepts the new count.
        int count = Integer.parseInt(goodsBean.getCnt());
        count++;
        goodsBean.setCnt(count + "");
        notifyDataSetChanged();
        dealPrice();
    }

    /**
     * 减少一件物品
     * <p>
     * dealReduce
     *
     * @param goodsBean
     */
    public void dealReduce(MyGoodsBean goodsBean) {
        int count = Integer.parseInt(goodsBean.getCnt());
        // A count of 1 is the floor, and the method returns without refreshing.
        if (count == 1) {
            return;
        }
        count--;
        goodsBean.setCnt(count + "");
        notifyDataSetChanged();
        dealPrice();
    }

    /**
     * mContext must be a FragmentActivity for the dialog builder cast. The positions pick the line
     * when the dialog opens; the server reply removes that same line and store by identity.
     */
    public void removeOneGood(final int groupPosition, final int childPosition) {
        // The line list and the bean are resolved now, while the positions still match the row the
        // user pressed. The callback below works only from these references.
        final List<Map<String, Object>> childMapList = mChildMapList_list.get(groupPosition);
        final MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(childPosition).get("childName");

        // Cancel, back and tapping outside all close the dialog without sending a request; only
        // the positive button starts the delete.
        new CircleDialog.Builder((FragmentActivity) mContext)
                .setCanceledOnTouchOutside(true)                        //点击外部Dialog消失
                .setCancelable(true)                                    //可以用"返回键"取消
                .setTitle("提示:")                                      //设置标题
                .setText("确定删除这件商品吗？")                            //设置内容
                .setNegative("取消", null)                              //一个按钮
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String gid = goodsBean.getGid() + "";

                        // With no network the confirm button does nothing and shows no message.
                        if (NetworkUtils.isConnected()) {
                            if (!StringUtils.isEmpty(gid)) {
                                Map<String, String> params = new HashMap<>();
                                params.put("gid", gid);
                                JSONObject jsonObject = new JSONObject(params);
                                // Deletes show no wait dialog, unlike the quantity buttons.
                                OkGo.<String>post("https://www.mall.example/mobile/mall?a=delcart&v=1.0")
                                        .tag(this)
                                        .upJson(jsonObject)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                String body = response.body();
                                                if (!StringUtils.isEmpty(body)) {
                                                    CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                                    String status = mCommonBean.getStatus();
                                                    if (StringUtils.equals("0", status)) {
                                                        // Walking backwards and matching by identity removes
                                                        // this bean even if other rows were deleted while
                                                        // the request was pending, and removing by index
                                                        // does not skip entries.
                                                        for (int j = childMapList.size() - 1; j >= 0; j--) {
                                                            if (childMapList.get(j).get("childName") == goodsBean) {
                                                                childMapList.remove(j);
                                                            }
                                                        }
                                                        // When the store has no lines left, its group is
                                                        // found by list identity and both parallel entries
                                                        // are removed together, which keeps the indices
                                                        // aligned.
                                                        if (childMapList == null || childMapList.size() <= 0) {
                                                            for (int i = mChildMapList_list.size() - 1; i >= 0; i--) {
                                                                if (mChildMapList_list.get(i) == childMapList) {
                                                                    mParentMapList.remove(i);
                                                                    mChildMapList_list.remove(i);
                                                                }
                                                            }
                                                        } else {
                                                            LogUtils.logGGQ("子项");
                                                        }
                                                        // Tells the screen whether any store remains, then
                                                        // refreshes the rows and totals.
                                                        if (mParentMapList == null || mParentMapList.size() <= 0) {
                                                            onCheckHasGoodsListener.onCheckHasGoods(false);
                                                        } else {
                                                            onCheckHasGoodsListener.onCheckHasGoods(true);
                                                        }
                                                        notifyDataSetChanged();
                                                        dealPrice();
                                                    } else {
                                                        String error = mCommonBean.getError();
                                                        if (!StringUtils.isEmpty(error)) {
                                                            ToastUtils.showShort(error);
                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                                }
                                            }

                                            @Override
                                            public void onError(Response<String> response) {
                                                super.onError(response);
                                                ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                            }
                                        });
                            }

                        }
                    }
                })
                .show();
    }

    /**
     * 移除选中的商品
     * <p>
     * removeGoods
     */
    public void removeGoods() {
        // Backwards iteration keeps lower indices valid while removing. This runs locally only and
        // sends no request.
        for (int i = mParentMapList.size() - 1; i >= 0; i--) {
            MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(i).get("parentName");
            // A checked store drops its whole group; otherwise only its checked lines are removed
            // and the group itself is kept.
            if (storeBean.isChecked()) {
                mParentMapList.remove(i);
                mChildMapList_list.remove(i);
            } else {
                List<Map<String, Object>> childMapList = mChildMapList_list.get(i);
                for (int j = childMapList.size() - 1; j >= 0; j--) {
                    MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
                    if (goodsBean.isChecked()) {
                        childMapList.remove(j);
                    }
                }
            }
        }
        if (mParentMapList == null || mParentMapList.size() <= 0) {
            onCheckHasGoodsListener.onCheckHasGoods(false);
        } else {
            onCheckHasGoodsListener.onCheckHasGoods(true);
        }
        notifyDataSetChanged();
        dealPrice();
    }

    /**
     * 选出所有的选中商品
     *
     * @return
     */
    public List<MyGoodsBean> select() {
        // Collects the same bean objects the adapter holds, in group then line order.
        List<MyGoodsBean> selectList = new ArrayList<>();
        for (int i = 0; i < mParentMapList.size(); i++) {
            List<Map<String, Object>> childMapList = mChildMapList_list.get(i);
            for (int j = 0; j < childMapList.size(); j++) {
                MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
                if (goodsBean.isChecked()) {
                    selectList.add(goodsBean);
                }
            }
        }
        return selectList;
    }

    /**
     * 结算选中的商品及其店铺
     *
     * @return
     */
    public ShopPayBean selectPayAll() {
        storeBeanList = new ArrayList<>();
        goodsBeanList = new ArrayList<>();
        mShopPayBean = new ShopPayBean();
        for (int i = 0; i < mParentMapList.size(); i++) {
            MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(i).get("parentName");
            List<Map<String, Object>> childMapList = mChildMapList_list.get(i);
            for (int j = 0; j < childMapList.size(); j++) {
                MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
                if (goodsBean.isChecked()) {
                    goodsBeanList.add(goodsBean);
                    if (!storeBeanList.contains(storeBean)) {
                        storeBeanList.add(storeBean);
                    }
                }
            }
        }
        mShopPayBean.setStoreBeans(storeBeanList);
        mShopPayBean.setGoodsBeans(goodsBeanList);
        return mShopPayBean;
    }

    /**
     * resetViewAfterDelete
     */
    private void resetViewAfterDelete() {
        // Clears the checked and editing flags on every bean without calling notifyDataSetChanged
        // or dealPrice, so the list and totals keep showing the old state until a refresh.
        for (int i = 0; i < mParentMapList.size(); i++) {
            MyStoreBean storeBean = (MyStoreBean) mParentMapList.get(i).get("parentName");
            storeBean.setChecked(false);
            storeBean.setEditing(false);
            List<Map<String, Object>> childMapList = mChildMapList_list.get(i);
            for (int j = 0; j < childMapList.size(); j++) {
                MyGoodsBean goodsBean = (MyGoodsBean) childMapList.get(j).get("childName");
                goodsBean.setChecked(false);
                goodsBean.setEditing(false);
            }
        }
    }

    void showList(String tempStr) {
        for (int i = 0; i < mParentMapList.size(); i++) {
            MyStoreBean bean = (MyStoreBean) mParentMapList.get(i).get("parentName");
            List<Map<String, Object>> childMapList = mChildMapList_list.get(i);
            for (int j = 0; j < childMapList.size(); j++) {
                MyGoodsBean bean1 = (MyGoodsBean) childMapList.get(j).get("childName");
            }
        }
    }

    /**
     * Holder cached in the group row's tag, so recycled views skip findViewById.
     */
    class GroupViewHolder {
        TextView parentName;
        CheckBox parentCheckBox;
    }

    /**
     * The same caching for child rows; childLL is the area that takes the long press.
     */
    class ChildViewHolder {
        CheckBox childCheckBox;
        ImageView childImage;
        TextView childName;
        TextView childPrice;
        TextView childAdd,
                childRed,
                childNum;
        LinearLayout childLL;
    }

    //商品勾选状态改变后通知全选框改变
    public interface OnAllCheckedBoxNeedChangeListener {
        /**
         * isAllChosed is true when every store is checked, as computed by dealAllParentIsChecked.
         */
        void onCheckedBoxNeedChange(boolean isAllChosed);
    }

    //编辑状态改变
    public interface OnEditingTvChangeListener {
        void onEditingTvChange(boolean isEditing);
    }

    //判断是否存在商品
    public interface OnCheckHasGoodsListener {
        /**
         * isExist is false once the last store group has been removed.
         */
        void onCheckHasGoods(boolean isExist);
    }

    //改变下方总金额和已经选中的产品数量
    public interface OnGoodsCheckedChangeListener {
        /**
         * selectedGoodsCount is the number of checked lines, and mPrice is the rounded sum of
         * quantity times price over those lines.
         */
        void onGoodsCheckedChange(int selectedGoodsCount, double mPrice);
    }

    //点击条目
    public interface OnGoodsClickListener {
        /**
         * id is the goods gid as text.
         */
        void onGoodsClick(String id);
    }

    /**
     * Label texts for the edit toggle, meaning done and edit.
     */
    public static final String FINISH_EDITING = "完成";
    public static final String EDITING = "编辑";
}

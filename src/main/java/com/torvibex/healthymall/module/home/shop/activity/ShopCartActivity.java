/*
 * Shows the shopping cart. It loads the cart from the server, turns it into one group per store
 * and one child row per product, and hands both to an expandable list adapter. Adapter callbacks
 * keep the total price, the pay count, the select-all box and the footer up to date. The footer
 * switches between pay mode and delete mode. Pay sends the selected goods to the order screen, and
 * delete asks for confirmation, posts the goods ids and then removes them locally. mAdapter exists
 * only after a successful non-empty load, so every use of it depends on initData having reached
 * procesData first.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.shop.adapter.ShopCartExpandableListAdapter;
import com.torvibex.healthymall.module.home.shop.bean.MyGoodsBean;
import com.torvibex.healthymall.module.home.shop.bean.MyStoreBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopCartBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopPayBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.widget.StateButton;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description: 购物车界面
 */
public class ShopCartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Label on the right of the title bar. Its text, "编辑" or "完成", is the edit-mode state that the
     * click handler in procesData reads.
     */
    @BindView(R.id.title_tvr)
    TextView editAll;
    /**
     * Holds the cart list and footer. Each load outcome shows either this or layoutEmpty, never
     * both.
     */
    @BindView(R.id.layout_shop_cart_data)
    LinearLayout layoutData;
    @BindView(R.id.layout_shop_cart_empty)
    LinearLayout layoutEmpty;

    @BindView(R.id.shop_cart_stateBtn_empty)
    StateButton mStateBtnEmpty;
    @BindView(R.id.shop_cart_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.shop_cart_expandableListView)
    ExpandableListView mExpandableListView;

    /**
     * Select-all box. The adapter sets its checked state, and clicking it pushes that state back
     * into the adapter.
     */
    @BindView(R.id.shop_cart_select_all)
    CheckBox mSelectAll;

    @BindView(R.id.shop_cart_allPrice)
    TextView mAllPrice;
    @BindView(R.id.shop_cart_stateBtn_pay)
    StateButton mPay;

    @BindView(R.id.shop_cart_stateBtn_del)
    StateButton mDel;
    /**
     * Pay footer. It and mDeLL below are swapped by changeFootShowDeleteView so that only one is
     * visible at a time.
     */
    @BindView(R.id.shop_cart_state)
    LinearLayout mStateLL;
    @BindView(R.id.shop_cart_del)
    LinearLayout mDeLL;

    /**
     * Created in procesData and null until the first non-empty cart has been parsed.
     */
    private ShopCartExpandableListAdapter mAdapter;

    @BindView(R.id.title_tvl)
    TextView mTitleTvL;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.title_tvc)
    TextView mTitleTvC;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @Override
    public int setLayout() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void initTitle() {
        // Sets up the toolbar first, then fills in the title texts and the back icon.
        initToolBar(mToolbar);
        mTitleTvC.setText("购物车");
        mTitleTvL.setBackground(titleLeft);
        editAll.setText("编辑");
    }

    @Override
    public void initView() {
        // Passing null removes the default expand/collapse arrow from group rows.
        mExpandableListView.setGroupIndicator(null);
    }

    @Override
    public void initEvent() {
        // The loading view stays until one of initData's callbacks replaces it with content, error
        // or no-network.
        mMultipleStatusView.showLoading();
        //请求服务端
        initData();

        mPay.setOnClickListener(this);
        mDel.setOnClickListener(this);

        /**
         * ExpandableListView 的分组点击
         */
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // groupPosition indexes mDataEntity directly. This works because procesData builds
                // the groups in the same order as mDataEntity, one group per entry.
                LogUtils.logGGQ("点击了店铺：" + mDataEntity.get(groupPosition).getSname());
                Intent intent = new Intent();
                intent.setClass(ShopCartActivity.this, ShopStoreActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("store_id", mDataEntity.get(groupPosition).getSid());
                mBundle.putString("store_name", mDataEntity.get(groupPosition).getSname());
                mBundle.putString("st_pics", mDataEntity.get(groupPosition).getSt_pics());
                intent.putExtras(mBundle);
                startActivityForResult(intent, REQUEST);
                // Returning true consumes the click, so the list does not collapse or expand the
                // group.
                return true;
            }
        });

    }

    /**
     * Server cart data: one entry per store, each with its goods list in getDat().
     */
    private List<ShopCartBean.DataEntity> mDataEntity;

    private void initData() {
        // Fetches the cart. An empty body shows the error view. Status "0" with stores shows the
        // list. Status "0" with no stores, or any other status, shows the empty layout. A request
        // failure shows the no-network view. tag(this) tags the request with the activity.
        OkGo.<String>get("https://www.shop.example/mobile/mall?a=cartlist&v=1.0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (!StringUtils.isEmpty(result)) {
                            LogUtils.logGGQ("购物车列表：" + result);
                            ShopCartBean mShopCartBean = JSON.parseObject(result, ShopCartBean.class);
                            // Status "0" is the success code here and also in the delete request.
                            if (StringUtils.equals(mShopCartBean.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                mDataEntity = mShopCartBean.getData();
                                // The null test comes first, so toString and size are never called
                                // on a null list.
                                if (mDataEntity == null || StringUtils.isEmpty(mDataEntity.toString()) || mDataEntity.size() == 0) {
                                    //没有数据
                                    editAll.setVisibility(View.INVISIBLE);
                                    layoutData.setVisibility(View.GONE);
                                    layoutEmpty.setVisibility(View.VISIBLE);
                                    // On the empty layout, the button just closes this screen.
                                    mStateBtnEmpty.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShopCartActivity.this.finish();
                                        }
                                    });
                                } else {
                                    //有数据
                                    layoutData.setVisibility(View.VISIBLE);
                                    layoutEmpty.setVisibility(View.GONE);
                                    // Only reached with at least one store, so procesData always
                                    // builds a non-empty adapter.
                                    procesData();
                                }
                            } else {
                                editAll.setVisibility(View.INVISIBLE);
                                mMultipleStatusView.showContent();
                                layoutData.setVisibility(View.GONE);
                                layoutEmpty.setVisibility(View.VISIBLE);
                                mStateBtnEmpty.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ShopCartActivity.this.finish();
                                    }
                                });
                            }
                        } else {
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows the no-network view, whatever the cause.
                        mMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * One map per store, with the store bean under key "parentName". Index i here matches index i
     * in childMapList_list. procesData only appends to both lists.
     */
    private List<Map<String, Object>> parentMapList = new ArrayList<Map<String, Object>>();
    /**
     * One list per store of child maps, each holding a goods bean under key "childName".
     */
    private List<List<Map<String, Object>>> childMapList_list = new ArrayList<List<Map<String, Object>>>();

    //店铺
    private MyStoreBean mStoreBean;
    //商品
    private MyGoodsBean mGoodsBean;

    /**
     * 解析数据
     */
    private void procesData() {
        // Copies each store into a fresh MyStoreBean, so every group gets its own object even
        // though the field is reused.
        for (int i = 0; i < mDataEntity.size(); i++) {
            Map<String, Object> parentMap = new HashMap<String, Object>();
            mStoreBean = new MyStoreBean();
            mStoreBean.setIs_select(mDataEntity.get(i).getIs_select());
            mStoreBean.setSid(mDataEntity.get(i).getSid());     //店铺ID
            mStoreBean.setSname(mDataEntity.get(i).getSname());   //店铺名称
            // The local checked and editing flags always start false, whatever is_select the
            // server sent.
            mStoreBean.setChecked(false);
            mStoreBean.setEditing(false);
            parentMap.put("parentName", mStoreBean);
            parentMapList.add(parentMap);
            //取得第i个分组下的全部子view的数据，add到childMapList中
            List<Map<String, Object>> childMapList = new ArrayList<Map<String, Object>>();
            // Copies every product of store i field by field into a new MyGoodsBean.
            for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                Map<String, Object> childMap = new HashMap<String, Object>();
                mGoodsBean = new MyGoodsBean();
                mGoodsBean.setGid(mDataEntity.get(i).getDat().get(j).getGid());
                mGoodsBean.setTime(mDataEntity.get(i).getDat().get(j).getTime());
                mGoodsBean.setAttach(mDataEntity.get(i).getDat().get(j).getAttach());
                mGoodsBean.setCnt(mDataEntity.get(i).getDat().get(j).getCnt());
                mGoodsBean.setFlag(mDataEntity.get(i).getDat().get(j).getFlag());
                mGoodsBean.setGimg(mDataEntity.get(i).getDat().get(j).getGimg());
                mGoodsBean.setGname(mDataEntity.get(i).getDat().get(j).getGname());
                mGoodsBean.setGprc(mDataEntity.get(i).getDat().get(j).getGprc());
                mGoodsBean.setGspes(mDataEntity.get(i).getDat().get(j).getGspes());
                mGoodsBean.setIs_select(mDataEntity.get(i).getDat().get(j).getIs_select());
                mGoodsBean.setMprc(mDataEntity.get(i).getDat().get(j).getMprc());
                mGoodsBean.setStorage(mDataEntity.get(i).getDat().get(j).getStorage());
                mGoodsBean.setChecked(false);
                mGoodsBean.setEditing(false);
                // Every product parsed here gets status 1.
                mGoodsBean.setStatus(1);

                childMap.put("childName", mGoodsBean);
                childMapList.add(childMap);
            }
            // Added even when a store has no goods, so the child lists stay index-aligned with
            // parentMapList.
            childMapList_list.add(childMapList);
        }

        //初始化适配器
        mAdapter = new ShopCartExpandableListAdapter(ShopCartActivity.this, parentMapList, childMapList_list);
        // The adapter keeps references to the two lists built above.
        mExpandableListView.setAdapter(mAdapter);
        //默认展开组
        if (parentMapList.size() > 0) {
            // Expands every group. With three stores, groups 0, 1 and 2 open.
            for (int i = 0; i < parentMapList.size(); i++) {
                mExpandableListView.expandGroup(i);
            }
        }

        //全部编辑点击
        editAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    // The label's current text decides the direction. "编辑" enters edit mode for
                    // all goods and any other text leaves it.
                    if ("编辑".equals(tv.getText())) {
                        //所有商品进入编辑状态
                        mAdapter.setupEditingAll(true);
                        tv.setText("完成");
                        // Swaps the footer to the delete button, matching the adapter's editing
                        // state.
                        changeFootShowDeleteView(true);
                    } else {
                        mAdapter.setupEditingAll(false);
                        tv.setText("编辑");
                        changeFootShowDeleteView(false);
                    }
                }
            }
        });

        //计算和重新绑定数据变化的监听
        mAdapter.setOnGoodsCheckedChangeListener(new ShopCartExpandableListAdapter.OnGoodsCheckedChangeListener() {
            @Override
            public void onGoodsCheckedChange(int totalCount, double totalPrice) {
                // Called whenever a check changes. The adapter's count and price are formatted
                // into the string resources, e.g. 2 items at 59.8 fill jiesuan with 2 and total
                // with 59.8.
                mAllPrice.setText(String.format(getString(R.string.total), totalPrice));
                mPay.setText(String.format(getString(R.string.jiesuan), totalCount));
            }
        });

        //全选框状态需要变化的回调
        mAdapter.setOnAllCheckedBoxNeedChangeListener(new ShopCartExpandableListAdapter.OnAllCheckedBoxNeedChangeListener() {
            @Override
            public void onCheckedBoxNeedChange(boolean allParentIsChecked) {
                // The adapter reports whether every store is checked, and the select-all box
                // mirrors that.
                mSelectAll.setChecked(allParentIsChecked);
            }
        });

        //编辑状态变化回调
        mAdapter.setOnEditingTvChangeListener(new ShopCartExpandableListAdapter.OnEditingTvChangeListener() {
            @Override
            public void onEditingTvChange(boolean allIsEditing) {
                // When the adapter's own editing state changes, the footer follows it the same way
                // as the title label.
                changeFootShowDeleteView(allIsEditing);
            }
        });

        mAdapter.setOnCheckHasGoodsListener(new ShopCartExpandableListAdapter.OnCheckHasGoodsListener() {
            @Override
            public void onCheckHasGoods(boolean isHasGoods) {
                // Forwards the adapter's has-goods report to setupViewsShow.
                setupViewsShow(isHasGoods);

            }
        });

        // parentMapList is created with the field, so only the size test decides here.
        if (parentMapList != null && parentMapList.size() > 0) {
            setupViewsShow(true);
        } else {
            setupViewsShow(false);
        }

        //全选，全不选的监听
        mSelectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view;

                    // A CheckBox has already toggled when its click listener runs, so isChecked is
                    // the new state the user chose.
                    mAdapter.setupAllChecked(checkBox.isChecked());
                }
            }
        });

        //商品点击
        mAdapter.setOnGoodsClickListener(new ShopCartExpandableListAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(String id) {
                Intent intent = new Intent();
                intent.setClass(ShopCartActivity.this, GoodsDetailsActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("goods_id", id);
                // Goods opened from the cart are sent with type 0.
                mBundle.putInt("goods_type", 0);
                intent.putExtras(mBundle);
                // Uses the same REQUEST code as the store and order screens.
                startActivityForResult(intent, REQUEST);

            }
        });
    }

    //跳转页面时使用的请求码
    private final int REQUEST = 1;

    @OnClick({R.id.title_tvl})
    public void onClickBack() {
        finish();
    }

    /**
     * true shows the delete footer and sets the label to "完成". false restores the pay footer and
     * "编辑". INVISIBLE keeps the hidden footer's space, so the layout does not shift.
     */
    public void changeFootShowDeleteView(boolean showDeleteView) {
        if (showDeleteView) {
            editAll.setText("完成");
            mStateLL.setVisibility(View.INVISIBLE);
            mDeLL.setVisibility(View.VISIBLE);
        } else {
            editAll.setText("编辑");
            mStateLL.setVisibility(View.VISIBLE);
            mDeLL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives whether any goods remain. It is called from procesData and from the adapter's
     * has-goods callback.
     */
    private void setupViewsShow(boolean isHasGoods) {
    }

    @Override
    public void onClick(View view) {
        // Both footer buttons were registered with this listener in initEvent, so the view id
        // tells them apart.
        switch (view.getId()) {
            //结算
            case R.id.shop_cart_stateBtn_pay:
                // The adapter gathers the selected goods into one pay bean. Checkout goes on only
                // if at least one product was selected.
                ShopPayBean mShopPayBean = mAdapter.selectPayAll();
                if (mShopPayBean.getGoodsBeans().size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(ShopCartActivity.this, GoodsOrderActivity.class);
                    Bundle mBundle = new Bundle();
                    // putSerializable requires ShopPayBean to be Serializable, so it can travel
                    // inside the Intent.
                    mBundle.putSerializable("shoppaybean", mShopPayBean);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, REQUEST);
                } else {
                    ToastUtils.showShort("请先选择商品");
                }
                break;
            //删除
            case R.id.shop_cart_stateBtn_del:
                // The selected goods become one string via MyUtils and are sent as the gid
                // parameter.
                List<MyGoodsBean> list = mAdapter.select();
                String mGid = MyUtils.listToGoodsString(list);
                // Only opens the confirmation. Nothing is removed until the user confirms.
                httpDeleteAll(mGid);
                break;
        }
    }

    /**
     * 删除全部提示
     */
    private void httpDeleteAll(final String gids) {
        LogUtils.logGGQ("gids:" + gids);
        // The negative button has no listener, so cancelling or touching outside just closes the
        // dialog.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确定删除这些商品吗？")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks connectivity before sending. When offline, the http_error toast
                        // is shown and nothing is sent.
                        if (NetworkUtils.isConnected()) {
                            Map<String, String> params = new HashMap<>();
                            params.put("gid", gids);
                            // The body is a JSON object with one key, gid, holding the ids string.
                            JSONObject jsonObject = new JSONObject(params);
                            OkGo.<String>post("https://www.shop.example/mobile/mall?a=delallcart&v=1.0")
                                    .tag(this)
                                    .upJson(jsonObject)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            String result = response.body();
                                            LogUtils.logGGQ("全部删除：" + result);
                                            if (!StringUtils.isEmpty(result)) {
                                                CommonBean mCommonBean = JSON.parseObject(result, CommonBean.class);
                                                if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                                    //运行到这里就删除了，
                                                    mAdapter.removeGoods();
                                                    // When the last store disappears, the screen
                                                    // switches to the empty layout, as a first load with
                                                    // no data does.
                                                    if (mAdapter.getGroupCount() == 0) {
                                                        editAll.setVisibility(View.INVISIBLE);
                                                        layoutData.setVisibility(View.GONE);
                                                        layoutEmpty.setVisibility(View.VISIBLE);
                                                        mStateBtnEmpty.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                ShopCartActivity.this.finish();
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // A non-zero status shows the server's error text,
                                                    // and only if it has any.
                                                    String error = mCommonBean.getError();
                                                    if (!StringUtils.isEmpty(error))
                                                        ToastUtils.showShort("" + error);
                                                }
                                            } else {
                                                ToastUtils.showShort(R.string.http_data_error);
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            // A failed delete request shows the data-error toast.
                                            ToastUtils.showShort(R.string.http_data_error);
                                        }

                                    });
                        } else {
                            ToastUtils.showShort(R.string.http_error);
                        }
                    }
                })
                .show();
    }

    /**
     * Builds one right-side swipe item labelled "删除". Its width comes from the item_height
     * dimension and its height matches its parent.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(ShopCartActivity.this)
                    .setBackgroundDrawable(R.drawable.item_delete)
                    .setImage(R.mipmap.ic_launcher)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // A tap on the swipe item only closes the menu again.
            closeable.smoothCloseMenu();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the store, goods or order screens is only logged. The cart is not
        // reloaded here.
        LogUtils.logGGQ("只要不是onCreate 都需要刷新数据");
    }


}

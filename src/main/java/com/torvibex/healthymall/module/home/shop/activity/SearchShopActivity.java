/*
 * Runs a live goods search as the user types and shows the results in a vertical list, with a
 * loading, empty, error or no-network state when there are none. Each text change either sends a
 * search request or clears the list. A counter shared by the listener and the request callbacks
 * makes sure only the newest request's reply can change the screen. The reply's goods list is kept
 * in a field. Tapping a row opens the goods details. Tapping a row's cart control sends the user
 * to login when no user is stored, and otherwise opens a spec dialog. A back-to-top button appears
 * while scrolling down.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.shop.adapter.SearchShopAdapter;
import com.torvibex.healthymall.module.home.shop.bean.Goods;
import com.torvibex.healthymall.module.home.shop.view.OnSpecCallBackListener;
import com.torvibex.healthymall.module.home.shop.view.ShopSpecDialog;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description:商城搜索
 */

public class SearchShopActivity extends BaseActivity {

    @BindView(R.id.title_search_shop)
    SearchView mSearchView;
    @BindView(R.id.title_search_shop_cancle)
    TextView mTextCancle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_shop_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.search_shop_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_shop_btn_top)
    Button mBtnTop;
    private SearchShopAdapter mAdapter;
    /**
     * Result list of the most recent accepted reply. The item and cart listeners index into it
     * when a row is tapped. It stays null until the first successful search.
     */
    private List<Goods.DataEntity> mDataEntity;
    private SPUtils mSPUtils;
    /**
     * Counts the searches issued. Each request captures its own value, and its callbacks give up
     * if the field has moved on. For example, typing "a" and then "ab" issues 1 and then 2, so a
     * late reply for 1 is ignored. Clearing the query also bumps it.
     */
    private int mSearchSeq;

    @BindDrawable(R.drawable.icon_search)
    Drawable searchView;
    @BindDrawable(R.drawable.icon_new_search_close)
    Drawable searchClose;

    @Override
    public int setLayout() {
        return R.layout.activity_search_shop;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
    }

    @Override
    public void initView() {
        // The cart handler reads the stored user from these preferences to decide between login
        // and the spec dialog.
        mSPUtils = MyApplication.getSP();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

        // search_close_btn is the appcompat SearchView's own close button. Its icon is swapped for
        // the bound searchClose drawable.
        ImageView closeViewIcon = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
        closeViewIcon.setImageDrawable(searchClose);

        // The view is iconified by default, but setIconified(false) right after expands it, so the
        // input field is open and focused when the screen appears.
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setFocusable(true);
        mSearchView.setIconified(false);
        mSearchView.requestFocusFromTouch();
        mSearchView.setQueryHint("请输入搜索内容");
        if (mSearchView != null) {
            SearchView.SearchAutoComplete searchAutoComplete =
                    (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        }
    }

    @Override
    public void initEvent() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling. Results come
                // only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Every non-empty change of the text sends a new request, and only the successful
                // response to the latest one replaces the adapter and the list.
                if (!TextUtils.isEmpty(newText)) {
                    LogUtils.logGGQ("111:" + newText);
                    httpData(newText);
                } else {
                    LogUtils.logGGQ("取消:");
                    // Bumping the counter makes any request still in flight stale, so its reply
                    // cannot refill the list after the field has been emptied.
                    mSearchSeq++;
                    mMultipleStatusView.showContent();
                    // Before the first successful search there is neither an adapter nor a list,
                    // so there is nothing to clear.
                    if (mAdapter != null && mDataEntity != null) {
                        mDataEntity.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0 and is set only through setScrollThreshold, so at 0 any nonzero vertical
            // delta counts as significant.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // A positive dy means scrolling down, which reveals the back-to-top button.
                    // Scrolling up hides it.
                    if (dy > 0) {
                        mBtnTop.setVisibility(View.VISIBLE);
                    } else {
                        mBtnTop.setVisibility(View.GONE);
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Redraws every row once scrolling stops. The guard is needed because no adapter
                // exists before the first successful search.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter != null) {

                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row without animating, and hides the button
                // directly.
                mRecyclerView.scrollToPosition(0);
                mBtnTop.setVisibility(View.GONE);
            }
        });
    }

    private void httpData(String newText) {
        // The pre-increment gives this request the new highest number. Both callbacks compare it
        // with the field at the moment the reply arrives.
        final int seq = ++mSearchSeq;
        mMultipleStatusView.showLoading();
        // Uri.encode percent-encodes the query, so spaces, ampersands or non-ASCII text stay
        // inside the single name parameter.
        String url = "http://www.mall-host.example/mobile/mall?a=goodslist&name=" + Uri.encode(newText);
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply for an older request, or for a query that has since been
                        // cleared, is dropped without touching the view.
                        if (seq != mSearchSeq) {
                            return;
                        }
                        String body = response.body();
                        // An empty body shows the error state. Status "0" fills the list. Any
                        // other status shows the empty state.
                        if (!StringUtils.isEmpty(body)) {
                            mMultipleStatusView.showContent();
                            Goods mGoods = JSON.parseObject(body, Goods.class);
                            if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                mDataEntity = mGoods.getData();
                                // Each accepted reply gets a new adapter instead of an update to
                                // the old one, and setAdapter swaps it in.
                                mAdapter = new SearchShopAdapter(SearchShopActivity.this,
                                        mDataEntity);
                                mAdapter.setOnItemClickLitener(new SearchShopAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Bundle mBundle = new Bundle();
                                        // The numeric goods id is sent as a string under goods_id,
                                        // together with goods_type 0.
                                        int goodsId = mDataEntity.get(position).getId();
                                        mBundle.putString("goods_id", "" + goodsId);
                                        mBundle.putInt("goods_type", 0);
                                        ActivityUtils.startActivity(SearchShopActivity.this,
                                                GoodsDetailsActivity.class, mBundle);
                                    }

                                    @Override
                                    public void onItemCartClick(View view, int position) {

                                        // Without preferences the tap does nothing. An empty
                                        // stored user opens login instead of the spec dialog.
                                        if (mSPUtils != null) {
                                            String user = mSPUtils.getString("com.torvibex.healthymall.user");
                                            if (StringUtils.isEmpty(user)) {
                                                ActivityUtils.startActivity(SearchShopActivity.this, LoginActivity.class);

                                            } else {
                                                // The spec ids argument is passed as an empty
                                                // string. The id, price and image are all taken from
                                                // the tapped row.
                                                showSpecDialog(mDataEntity.get(position).getId() + "",
                                                        "", mDataEntity.get(position).getPrice(),
                                                        mDataEntity.get(position).getImage());
                                            }
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The same staleness check keeps an old failed request from covering a
                        // newer result with the no-network view.
                        if (seq != mSearchSeq) {
                            return;
                        }
                        mMultipleStatusView.showNoNetwork();
                    }
                });
    }

    @OnClick(R.id.title_search_shop_cancle)
    public void onClick() {
        finish();
    }

    private void showSpecDialog(String id, String specIds, String price, String image) {

        // Opens the spec dialog for one item. Dismissing it only writes a log line, and a cart
        // update only shows a toast.
        ShopSpecDialog mShopSpecDialog = new ShopSpecDialog(this, 0, "1", id, specIds, price, image);
        mShopSpecDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dInterface) {
                LogUtils.logGGQ("ShopSpecDialog onDismiss");
            }
        });
        mShopSpecDialog.setOnSpecCallBackListener(new OnSpecCallBackListener() {

            @Override
            public void onFlashCartNum(int cartNum) {

                // The reported cart count is not used. Only a success toast is shown.
                ToastUtils.showShort("加入购物车成功！");

            }

            @Override
            public void onCallPay(String gid, String sids, String imgUrl, String con, String ps, List<String> dataStrings) {
            }
        });
        // A tap outside the dialog closes it, which fires the dismiss listener above.
        mShopSpecDialog.setCanceledOnTouchOutside(true);
        mShopSpecDialog.setType(1);
        mShopSpecDialog.show();
    }

    /**
     * @param id goods id
     */
    private void addCart(int id) {
        // The request body is a single-field JSON object, for example id 42 becomes {"gid":"42"}.
        Map<String, String> params = new HashMap<>();
        params.put("gid", "" + id);
        JSONObject jsonObject = new JSONObject(params);
        String url = "http://www.mall-host.example/mobile/mall?a=addcart";
        OkGo.<String>post(url)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        LogUtils.logGGQ("加入购物车" + body.toString());
                        // Status "0" confirms the add. Other statuses show the server's error text
                        // when there is one, and stay silent otherwise.
                        if (!StringUtils.isEmpty(body)) {
                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                            if (StringUtils.equals(mCommonBean.getStatus(), "0")) {

                                ToastUtils.showShort("加入购物车成功!");
                            } else {
                                String error = mCommonBean.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error + "");
                                }
                            }
                        } else {
                            // An empty reply body shows the generic data-error string.
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures show the generic HTTP error string, whatever the
                        // cause.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
}

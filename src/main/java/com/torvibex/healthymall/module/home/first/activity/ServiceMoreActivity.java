/*
 * Shows two service-category grids, a top one loaded with is_index=1 and a bottom one holding all
 * classes. In edit mode it lets a logged-in user add a bottom item to the top list. initEvent
 * starts initClassData, and only when the top list succeeds does httpTypeData load the bottom
 * grid. A bottom tap in edit mode calls httpAddClass, which on success chains HttpRefClass and
 * then httpTypeRefData, refilling both lists in place. isClickable is the busy flag shared across
 * that chain: it is cleared at the tap and set again on failure or when the chain ends. Leaving by
 * the back key or by the title button sets result code 2 before finishing.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.torvibex.healthymall.module.home.first.adapter.ClassMoreAdapter;
import com.torvibex.healthymall.module.home.first.adapter.ClassMoreTopAdapter;
import com.torvibex.healthymall.module.home.first.bean.ServiceMoreAllBean;
import com.torvibex.healthymall.module.home.first.bean.ServiceMoreTopBean;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.MyGridView;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Describe -服务分类
 */

public class ServiceMoreActivity extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout mTitleTvlL;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.asm_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.lcsm_text_setting)
    TextView mTextSetting;
    @BindView(R.id.lcsm_top_gridView)
    MyGridView mGridView;
    @BindView(R.id.lcsm_bottom_gridView)
    MyGridView mBottomRridView;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    /**
     * Labels shown on mTextSetting: STATE_FINISH while isState is true, STATE_EDIT otherwise.
     */
    private final String STATE_FINISH = "完成";
    private final String STATE_EDIT = "编辑";
    /**
     * Result code handed to the caller whenever this screen is left through onKeyDown or the title
     * button.
     */
    private final int RESULT_MORE = 2;
    /**
     * Top-grid data. HttpRefClass clears and refills this same list and then calls
     * notifyDataSetChanged on the adapter built from it, rather than replacing the reference.
     */
    private List<ServiceMoreTopBean.DataEntity> mClassData;
    private List<ServiceMoreAllBean.DataEntity> mDataEntity;
    private ClassMoreTopAdapter mMoreTopAdapter;
    private ClassMoreAdapter mMoreAdapter;
    /**
     * Edit mode flag, toggled only by the mTextSetting click. A bottom item tap sends an add
     * request only while it is true.
     */
    private boolean isState;
    /**
     * Busy flag for the add chain. It is set false when an add starts and true again on any error,
     * on a non-"0" status, or when the bottom refresh ends.
     */
    private boolean isClickable;
    private SPUtils mSPUtils;

    @Override
    public int setLayout() {
        return R.layout.activity_service_more;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvc.setText("更多服务");
        // The initial label matches isState starting false.
        mTextSetting.setText(STATE_EDIT);
    }

    @Override
    public void initView() {
        mSPUtils = MyApplication.getSP();
        // Starts true so that the first tap in edit mode is accepted.
        isClickable = true;
    }

    @Override
    public void initEvent() {
        initClassData();
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * Retry reruns initClassData, which reloads both grids because the bottom load is chained
     * behind the top one.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initClassData();
        }
    };

    /**
     * Shows loading, then fetches the top list. An empty body shows the empty state with a toast,
     * status "0" fills the grid and goes on to the bottom list, any other status (including null)
     * shows the error state, and a transport failure shows no-network.
     */
    private void initClassData() {
        mMultipleStatusView.showLoading();
        OkGo.<String>get("http://mall-api.example/mobile/serviceClass?a=class&is_index=1").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    LogUtils.logGGQ("首页分类:" + body);
                    ServiceMoreTopBean mServiceMoreTopBean = JSON.parseObject(body, ServiceMoreTopBean.class);
                    String status = mServiceMoreTopBean.getStatus();
                    if (StringUtils.equals("0", status)) {
                        mMultipleStatusView.showContent();
                        mClassData = mServiceMoreTopBean.getData();
                        mMoreTopAdapter = new ClassMoreTopAdapter(ServiceMoreActivity.this, mClassData);
                        mGridView.setAdapter(mMoreTopAdapter);
                        // mTextSetting is made visible only once the top list has loaded.
                        mTextSetting.setVisibility(View.VISIBLE);
                        // The bottom list is requested only after the top one succeeds, so the
                        // edit toggle, which needs mMoreAdapter, does nothing until both are
                        // loaded.
                        httpTypeData();
                    } else {
                        mMultipleStatusView.showError();
                    }
                } else {
                    mMultipleStatusView.showEmpty();
                    ToastUtils.showShort(R.string.http_data_error);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mMultipleStatusView.showNoNetwork();
                ToastUtils.showShort(R.string.http_error);
            }
        });
    }

    /**
     * Loads all classes into the bottom grid. A non-"0" status changes nothing on screen, an empty
     * body only toasts, and a transport failure switches the whole view to no-network even though
     * the top grid already shows.
     */
    private void httpTypeData() {
        OkGo.<String>get("http://mall-api.example/mobile/serviceClass?a=allclass").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    LogUtils.logGGQ("更多推荐服务:" + body);
                    ServiceMoreAllBean mServiceMoreAllBean = JSON.parseObject(body, ServiceMoreAllBean.class);
                    String status = mServiceMoreAllBean.getStatus();
                    if (StringUtils.equals("0", status)) {
                        mDataEntity = mServiceMoreAllBean.getData();
                        mMoreAdapter = new ClassMoreAdapter(ServiceMoreActivity.this, mDataEntity);
                        mBottomRridView.setAdapter(mMoreAdapter);
                        mBottomRridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Taps count only in edit mode and while no add is running. The
                                // flag is cleared before the request, so if item 3 is tapped twice
                                // quickly, the first tap sends its s_id and the second finds
                                // isClickable false and is dropped.
                                if (isState && isClickable) {
                                    LogUtils.logGGQ("isState:");
                                    isClickable = false;
                                    // The grid position i indexes mDataEntity directly, so the
                                    // adapter must present items in list order.
                                    httpAddClass(mDataEntity.get(i).getS_id());
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(R.string.http_data_error);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mMultipleStatusView.showNoNetwork();
                ToastUtils.showShort(R.string.http_error);
            }
        });
    }

    /**
     * Sends the chosen class id as the JSON body {"id": s_id}.
     */
    private void httpAddClass(String s_id) {
        LogUtils.logGGQ("id" + s_id);
        Map<String, String> params = new HashMap<>();
        params.put("id", s_id);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://mall-api.example/mobile/serviceClass?a=addclass").tag(this)
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    LogUtils.logGGQ("httpAddClass：" + body);
                    CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                    String status = mCommonBean.getStatus();
                    // On "0" the busy flag stays cleared and control passes to HttpRefClass. The
                    // return skips the reset below, while an empty body or any other status falls
                    // through and re-enables taps without a message.
                    if (StringUtils.equals("0", status)) {
                        HttpRefClass();
                        return;
                    }
                }
                isClickable = true;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isClickable = true;
                ToastUtils.showShort(UIUtils.getString(R.string.http_error));
            }
        });
    }

    /**
     * @Describe 刷新顶部
     */
    private void HttpRefClass() {
        // Refetches the top list from the same query initClassData uses. On "0" it replaces
        // mClassData's contents and notifies the top adapter, then starts the bottom refresh.
        // Every other outcome only re-enables taps.
        OkGo.<String>get("http://mall-api.example/mobile/serviceClass?a=class&is_index=1").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    LogUtils.logGGQ("首页分类刷新:" + body);
                    ServiceMoreTopBean mServiceMoreTopBean = JSON.parseObject(body, ServiceMoreTopBean.class);
                    String status = mServiceMoreTopBean.getStatus();
                    if (StringUtils.equals("0", status)) {
                        List<ServiceMoreTopBean.DataEntity> mClassRefData = mServiceMoreTopBean.getData();
                        mClassData.clear();
                        mClassData.addAll(mClassRefData);
                        mMoreTopAdapter.notifyDataSetChanged();
                        // The return keeps taps blocked until httpTypeRefData finishes.
                        httpTypeRefData();
                        return;
                    }
                }
                isClickable = true;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isClickable = true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_MORE and finishes here; any other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_MORE);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.title_tvl_l , R.id.lcsm_text_setting})
    public void onClick(View view) {
        // The title button leaves exactly as the back key does. The mTextSetting button opens the
        // login screen when no user is stored, and otherwise toggles edit mode.
        switch (view.getId()) {
            case R.id.title_tvl_l:
                setResult(RESULT_MORE);
                finish();
                break;
            case R.id.lcsm_text_setting:
                if (mSPUtils != null) {
                    // A missing or empty stored user string counts as logged out. If mSPUtils is
                    // null the click does nothing.
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(this, LoginActivity.class);
                    } else {
                        // Before the bottom grid has loaded, the toggle is ignored, so isState
                        // cannot become true with no data to tap.
                        if (mMoreAdapter != null && mDataEntity != null) {
                            if (isState) {
                                isState = false;
                                // setGone and setVisible are the adapter calls that pair with
                                // leaving and entering edit mode.
                                mMoreAdapter.setGone();
                                mTextSetting.setText(STATE_EDIT);
                            } else {
                                isState = true;
                                mMoreAdapter.setVisible();
                                mTextSetting.setText(STATE_FINISH);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Refetches all classes after an add. On "0" it refills mDataEntity in place, calls setVisible
     * on the bottom adapter (the same call made on entering edit mode), notifies the top adapter
     * and shows a toast.
     */
    private void httpTypeRefData() {
        OkGo.<String>get("http://mall-api.example/mobile/serviceClass?a=allclass").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    LogUtils.logGGQ("更多推荐服务 刷新:" + body);
                    ServiceMoreAllBean mServiceMoreAllBean = JSON.parseObject(body, ServiceMoreAllBean.class);
                    String status = mServiceMoreAllBean.getStatus();
                    if (StringUtils.equals("0", status)) {
                        List<ServiceMoreAllBean.DataEntity> mDataEntityRef = mServiceMoreAllBean.getData();
                        mDataEntity.clear();
                        mDataEntity.addAll(mDataEntityRef);
                        isClickable = true;
                        mMoreAdapter.setVisible();
                        mMoreTopAdapter.notifyDataSetChanged();
                        ToastUtils.showShort("添加至第一个");
                    }
                }
                // Reached on every success path, including an empty body or a non-"0" status, so
                // the chain always ends with taps enabled.
                isClickable = true;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure here also re-enables taps; the add itself has already been
                // accepted by then.
                isClickable = true;
            }
        });
    }

}

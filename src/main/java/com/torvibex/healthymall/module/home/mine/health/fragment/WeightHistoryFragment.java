/*
 * Shows a user's weight history as a paged list with pull-to-refresh, load-more on scroll and
 * long-press delete. On resume it finds a phone number, either from shared preferences or from the
 * stored user JSON when the "myuser" flag is set. It then fetches the health summary, takes
 * user_id from its weight entry and reloads the first page through updateData. Scrolling to the
 * bottom calls getData to append the next page. The page field counts the requests sent, and
 * isLoading blocks overlapping ones. Both request paths parse the reply and then, on the UI
 * thread, build or refresh the one adapter over the shared list.
 */
package com.torvibex.healthymall.module.home.mine.health.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.CommonUtil;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.HttpHelper;
import com.torvibex.healthymall.module.home.mine.health.adapter.HealthHistoryCommonAdapter;
import com.torvibex.healthymall.module.home.mine.health.adapter.RecyclerItemClickListener;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthAllBean;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthHistoryData;
import com.torvibex.healthymall.module.home.mine.health.healthBean.ResultCommon;
import com.torvibex.healthymall.module.login.bean.User;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 体重历史记录Fragment
 */

public class WeightHistoryFragment extends BaseFragment {
    @BindView(R.id.base_recyclerview)
    RecyclerView baseRecyclerview;
    @BindView(R.id.base_refresh)
    SwipeRefreshLayout baseRefresh;
    private String data_id = "";
    private String user_id = "";
    private HealthAllBean.DataBean.WeightBean weightBean;
    /**
     * Backing list shared by reference with the adapter. Refresh, paging and delete all change it
     * in place, so notify calls are enough for the adapter to see the changes.
     */
    private ArrayList<HealthHistoryData.DataBean> list = new ArrayList<HealthHistoryData.DataBean>();
    private HealthHistoryCommonAdapter mHealthHistoryCommonAdapter;
    /**
     * Next page number to request. It is incremented as each request is built, so after a first
     * request for page 0 it holds 1.
     */
    private int page = 0;
    /**
     * Last parsed page. The scroll listener reads its page_count, so it must be set before the
     * bottom of the list is reached.
     */
    private HealthHistoryData mHealthHistoryData;
    private SPUtils mSPUtils;
    private boolean isMyUser;
    /**
     * True from the moment getData sends a request until that request succeeds or fails.
     */
    private boolean isLoading;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull-to-refresh reloads from page 0 for the current user_id instead of appending.
            updateData(user_id);
        }
    };
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot move further down, that is,
            // when the last row is visible.
            if (!recyclerView.canScrollVertically(1)) {
                //已经滚动到底部了
                int count = Integer.parseInt(mHealthHistoryData.getPage_count());
                // With page_count "3", the first load leaves page at 1, and the next two bottom
                // hits request pages 1 and 2, leaving page at 3. The bottom hit after that finds 3
                // >= 3 and shows the all-loaded toast. With page_count "1", page is 1 and no toast
                // is shown.
                if (page >= count) {
                    if (page > 1) {
                        ToastUtils.showShort("已加载全部");
                    }

                } else if (!isLoading) {
                    // isLoading stops the repeated onScrolled calls made during one request from
                    // sending further requests.
                    getData();
                }
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.fragment_xuetang_history;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initEvent() {
        baseRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseRecyclerview.addOnScrollListener(mOnScrollListener);
        baseRefresh.setColorSchemeColors(CommonUtil.getColor(R.color.main_green));
        baseRefresh.setOnRefreshListener(mOnRefreshListener);
        //长按删除历史
        baseRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), baseRecyclerview, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, final int position) {
                // Nothing is deleted until the user confirms; the negative button only closes the
                // dialog.
                new CircleDialog.Builder(getActivity())
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setTitle("提示:")
                        .setText("确定删除该条记录吗？")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JSONObject jsonObject = new JSONObject();
                                HealthHistoryData.DataBean target = null;
                                try {
                                    target = list.get(position);
                                    jsonObject.put("id", target.getId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The item itself is kept, not its position, because paging or
                                // refresh may change the list before the reply arrives. indexOf
                                // then finds the item's current index, or returns -1 if it is
                                // gone.
                                final HealthHistoryData.DataBean item = target;
                                OkGo.<String>post("http://api.example/mobile/health?a=delhealthitem")
                                        .tag(this)
                                        .upJson(jsonObject.toString())
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                String s = response.body();
                                                DeleteSuccess(s, list.indexOf(item));
                                            }
                                        });
                            }
                        })
                        .show();
            }
        }));
        // The first page is requested with user_id as it stands at this point; onResume may later
        // replace it and reload through updateData.
        getData();
    }
    @Override
    public void onResume() {
        super.onResume();
        mSPUtils = MyApplication.getSP();
        // The flag is read again on every resume, so a change of whose data is viewed takes effect
        // when the fragment returns.
        isMyUser = mSPUtils.getBoolean("myuser");
        // Both branches take id and user_id from the arguments and differ only in where the phone
        // number comes from: the saved "fragmentphone" string here, or the mobile field of the
        // stored user JSON below. Without arguments nothing is loaded.
        if (!isMyUser) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");
                String phone = mSPUtils.getString("fragmentphone");
                loadHealthData(phone);
            }
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                String phone = userData.getMobile();
                loadHealthData(phone);
            }
        }
    }

    /**
     * Fetches the whole health summary for a phone number. Only a status of "0" with a weight
     * entry is used, and that entry's user_id then drives a fresh first-page load. On a network
     * error a toast is shown; any other reply is ignored.
     */
    private void loadHealthData(String phone) {
        OkGo.<String>get("http://api.example/mobile/health?a=healthdata&token=YOUR_TOKEN&mobile=" + phone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            HealthAllBean healthAllBean = JSON.parseObject(body, HealthAllBean.class);
                            HealthAllBean.DataBean dataBean = healthAllBean.getData();
                            if (StringUtils.equals(healthAllBean.getStatus(),"0")) {
                                weightBean = dataBean.getWeight();
                                if (weightBean == null) {
                                    return;
                                }
                                data_id = weightBean.getId();
                                user_id = weightBean.getUser_id();
                                updateData(user_id);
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
     * Removes the deleted row only when the reply parses, its status is "0" and the item was still
     * in the list (position >= 0). Otherwise the list is left as it is and no message is shown.
     */
    private void DeleteSuccess(String s, int position) {
        if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(s)) {
            ResultCommon rCommon = null;
            try {
                rCommon = JSON.parseObject(s, ResultCommon.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rCommon != null && position >= 0 && com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEquals(rCommon.getStatus(), "0")) {
                list.remove(position);
                // Notifying a single removal keeps the other rows in place and animates only the
                // removed one.
                mHealthHistoryCommonAdapter.notifyItemRemoved(position);
                ToastUtils.showShort("删除成功");
            }

        }
    }

    /**
     * Restarts paging. page is reset to 0, page 0 is requested and page becomes 1, so the next
     * scroll load asks for page 1. Unlike getData it leaves isLoading alone, and its reply
     * replaces the list instead of appending to it.
     */
    private void updateData(String user_id) {
        page = 0;
        Map<String, Integer> map = new HashMap<>();
        // The post-increment sends the old value of page and leaves the field one higher.
        map.put("page", page++);
        map.put("page_size", 10);
        OkGo.<String>get(HttpHelper.buildnowenhaoNum("http://api.example/mobile/health?a=healthhistorylist&item_type=5&user_id=&item_type=1&user_id="
                + user_id, map))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        updateHistoryDataSuccess(s);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The success path stops the spinner in updateHistoryDataSuccess, so the
                        // error path must stop it here.
                        baseRefresh.setRefreshing(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 网络请求
     */
    private void getData() {
        // Set before the request goes out, so scroll events that arrive while it is pending skip
        // getData.
        isLoading = true;
        Map<String, Integer> map = new HashMap<>();
        map.put("page", page++);
        map.put("page_size", 10);
        OkGo.<String>get(HttpHelper.buildnowenhaoNum("http://api.example/mobile/health?a=healthhistorylist&item_type=5&user_id=&item_type=1&user_id="
                + user_id, map))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        isLoading = false;
                        String s = response.body();
                        getHistoryDataSuccess(s);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        isLoading = false;
                        super.onError(response);
                    }
                });
    }

    /**
     * Checks the reply in two passes: first as ResultCommon for status and data, then, only when
     * status is "0" and data is non-empty, as a full HealthHistoryData. If either parse fails, the
     * list is left unchanged.
     */
    private void getHistoryDataSuccess(String s) {
        if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(s)) {
            ResultCommon rCommon = null;
            try {
                rCommon = JSON.parseObject(s, ResultCommon.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rCommon != null) {
                if (rCommon.getStatus().equals("0")) {
                    if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(rCommon.getData())) {
                        //转成对象
                        try {
                            mHealthHistoryData = JSON.parseObject(s, HealthHistoryData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // The list and adapter are changed on the main thread through the host
                        // activity.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setRecyclerviewData();
                            }
                        });
                    }
                }
            }
        }
    }
    private void updateHistoryDataSuccess(String s) {

        // The spinner stops on any reply before parsing begins, so an empty or unparsable reply
        // still ends the refresh.
        baseRefresh.setRefreshing(false);
        if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(s)) {
            ResultCommon rCommon = null;
            try {
                rCommon = JSON.parseObject(s, ResultCommon.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rCommon != null) {
                if (rCommon.getStatus().equals("0")) {
                    if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(rCommon.getData())) {
                        //转成对象
                        try {
                            mHealthHistoryData = JSON.parseObject(s, HealthHistoryData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateRecyclerviewData();
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Replaces the list contents with the latest page. The list object itself is kept, so the
     * adapter keeps pointing at it. The adapter is created on first data, so whichever of the two
     * paths answers first creates it.
     */
    private void updateRecyclerviewData() {
        if (mHealthHistoryData != null) {
            // A null data list makes addAll throw; the catch then leaves the list empty.
            try {
                list.clear();
                list.addAll(mHealthHistoryData.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mHealthHistoryCommonAdapter == null) {
                mHealthHistoryCommonAdapter = new HealthHistoryCommonAdapter(getActivity(), list, "体重");
                baseRecyclerview.setAdapter(mHealthHistoryCommonAdapter);
            } else {
                mHealthHistoryCommonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends the newly loaded page after the rows already shown.
     */
    private void setRecyclerviewData() {
        if (mHealthHistoryData != null) {
            list.addAll(mHealthHistoryData.getData());
            if (mHealthHistoryCommonAdapter == null) {
                mHealthHistoryCommonAdapter = new HealthHistoryCommonAdapter(getActivity(), list, "体重");
                baseRecyclerview.setAdapter(mHealthHistoryCommonAdapter);
            } else {
                mHealthHistoryCommonAdapter.notifyDataSetChanged();
            }
        }
    }

}

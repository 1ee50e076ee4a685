/*
 * Shows a paged history list of records for one user, fetched from an HTTP health service, with
 * pull-to-refresh, load-on-scroll and delete by long press. onResume picks a phone number, either
 * one saved for another person's record or the signed-in user's own mobile, and asks the service
 * for that person's summary. The bloodpressure entry of that summary supplies the user_id that a
 * refresh then loads from page zero. initEvent sets up the list and at once requests the next page
 * with whatever user_id is held at that moment. Paging and refresh share page, list and
 * mHealthHistoryData: getData and setRecyclerviewData append pages, while updateData and
 * updateRecyclerviewData replace the list.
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

public class XueYaHistoryFragment extends BaseFragment{

    @BindView(R.id.base_recyclerview)
    RecyclerView baseRecyclerview;
    @BindView(R.id.base_refresh)
    SwipeRefreshLayout baseRefresh;
    /**
     * Both ids first come from the fragment arguments and are later replaced by those in the
     * summary response. user_id is appended to every history request, while data_id is only
     * stored.
     */
    private String data_id = "";
    private String user_id = "";
    private SPUtils mSPUtils;
    /**
     * Read from shared preferences on each resume. False selects the phone saved under
     * "fragmentphone", and true selects the mobile of the stored signed-in user.
     */
    private boolean myUser;
    /**
     * The last page response that was parsed, kept so the scroll listener can read page_count from
     * it.
     */
    private HealthHistoryData mHealthHistoryData;
    private HealthHistoryCommonAdapter mHealthHistoryCommonAdapter;
    /**
     * This one list instance is handed to the adapter and only changed in place, so adapter
     * notifications refer to it. Paging appends to it, refresh clears and refills it, and delete
     * removes one item.
     */
    private ArrayList<HealthHistoryData.DataBean> list = new ArrayList<>();
    /**
     * Index of the next page to request; it is increased when a request is sent, not when its
     * response arrives.
     */
    private int page = 0;
    /**
     * True while a getData request is in flight, so the scroll listener does not start a second
     * one.
     */
    private boolean loading = false;
    private HealthAllBean.DataBean.BloodpressureBean bloodpressure;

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

    /**
     * Runs on every resume, so the summary request and the refresh it triggers repeat each time
     * the fragment returns to the front. Without arguments, neither branch loads anything.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSPUtils = MyApplication.getSP();
        myUser = mSPUtils.getBoolean("myuser");
        if (myUser == false){
            //判断别人的档案
            Bundle bundle = getArguments();
            if (bundle != null){
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");

                String phone = mSPUtils.getString("fragmentphone");
                loadHealthData(phone);
            }
        }else {

            Bundle bundle = getArguments();
            if (bundle != null){
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");
                //判断自己的档案
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                loadHealthData(userData.getMobile());
            }
        }
    }

    /**
     * Requests the health summary for the given phone. A response with an empty body or a status
     * other than "0" is ignored, and a failed request only shows a toast.
     */
    private void loadHealthData(String phone) {
        OkGo.<String>get("http://api.healthdata.example/mobile/health?a=healthdata&token=YOUR_API_TOKEN&mobile="+phone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (StringUtils.isEmpty(body))
                            return;
                        HealthAllBean healthAllBean = JSON.parseObject(body, HealthAllBean.class);
                        HealthAllBean.DataBean dataBean = healthAllBean.getData();

                        if (StringUtils.equals(healthAllBean.getStatus(),"0")){
                            // The ids from the summary overwrite those from the arguments, and
                            // updateData then reloads the list from page zero with the new
                            // user_id.
                            bloodpressure = dataBean.getBloodpressure();
                            if (bloodpressure != null) {
                                data_id = bloodpressure.getId();
                                user_id = bloodpressure.getUser_id();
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

    @Override
    public void initEvent() {
        baseRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseRecyclerview.addOnScrollListener(mOnScrollListener);
        baseRefresh.setColorSchemeColors(CommonUtil.getColor(R.color.main_green));
        baseRefresh.setOnRefreshListener(mOnRefreshListener);
        // Long-pressing a row asks for confirmation and then posts the row's id to the delete
        // endpoint; a plain tap does nothing.
        baseRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), baseRecyclerview, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

            }

            @Override
            public void onItemLongClick(View view, final int position) {
                final HealthHistoryData.DataBean item = list.get(position);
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
                                try {
                                    jsonObject.put("id", item.getId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                OkGo.<String>post("http://api.healthdata.example/mobile/health?a=delhealthitem")
                                        .tag(this)
                                        .upJson(jsonObject.toString())
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                String s = response.body();
                                                // The row is found again by id, not by the
                                                // long-pressed position, because a refresh or an
                                                // earlier delete may have shifted the list while the
                                                // request was pending. The ids are compared through
                                                // String.valueOf. If no row matches, the response is
                                                // dropped.
                                                for (int i = 0; i < list.size(); i++) {
                                                    if (String.valueOf(list.get(i).getId()).equals(String.valueOf(item.getId()))) {
                                                        DeleteSuccess(s, i);
                                                        break;
                                                    }
                                                }
                                            }
                                        });
                            }
                        })
                        .show();

            }
        }));
        // Loads a page as soon as the list is set up, using whatever user_id holds at this moment.
        getData();

    }

    /**
     * 删除结果处理
     */
    private void DeleteSuccess(String s, int position) {
        // The row is removed only when the body parses and its status is "0". Any other reply
        // leaves the list unchanged and shows no message.
        if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(s)) {
            ResultCommon rCommon = null;
            try {
                rCommon = JSON.parseObject(s, ResultCommon.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rCommon != null && com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEquals(rCommon.getStatus(), "0")) {
                list.remove(position);
                mHealthHistoryCommonAdapter.notifyItemRemoved(position);
                ToastUtils.showShort("删除成功");
            }
        }
    }

    /**
     * Pull-to-refresh reloads from the first page using the last known user_id.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            updateData(user_id);
        }
    };

    /**
     * Resets paging: page 0 is requested and page becomes 1, so the next scroll load asks for page
     * 1. For example, if page was 4, a refresh sends page 0 and leaves page at 1.
     */
    private void updateData(String user_id) {
        page = 0;
        Map<String, Integer> map = new HashMap<>();
        map.put("page", page++);
        map.put("page_size", 10);
        OkGo.<String>get(HttpHelper.buildnowenhaoNum("http://api.healthdata.example/mobile/health?a=healthhistorylist&item_type=5&user_id=&item_type=2&user_id="+user_id, map))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        updateHistoryDataSuccess(s);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        baseRefresh.setRefreshing(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the current page and advances page right away, before the response arrives.
     */
    private void getData() {
        loading = true;
        Map<String, Integer> map = new HashMap<>();
        map.put("page", page++);
        map.put("page_size", 10);
        OkGo.<String>get(HttpHelper.buildnowenhaoNum("http://api.healthdata.example/mobile/health?a=healthhistorylist&item_type=5&user_id=&item_type=2&user_id="+user_id, map))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        getHistoryDataSuccess(s);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loading = false;
                    }
                });
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot move further down, that is,
            // when the last row is in view.
            if (!recyclerView.canScrollVertically(1) && !loading) {
                // page_count comes from the latest parsed page and must be a decimal integer
                // string. Example: with page_count "3", loading pages 0, 1 and 2 leaves page at 3,
                // so the next time the bottom is reached the message is shown and page 3 is not
                // requested.
                int count = Integer.parseInt(mHealthHistoryData.getPage_count());
                if (page >= count) {
                    // When everything fits on the first page, page is 1 and no message is shown.
                    if (page > 1) {
                        ToastUtils.showShort("已加载全部");
                    }
                    return;
                } else {
                    getData();
                }
            }
        }
    };


    /**
     * Parses the body twice: first as ResultCommon to check status and data, then as
     * HealthHistoryData for the rows. An empty body, a parse failure, a status other than "0" or
     * empty data leaves the list unchanged.
     */
    private void getHistoryDataSuccess(String s) {
        if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(s)) {
            ResultCommon rCommon = null;
            try {
                rCommon = JSON.parseObject(s, ResultCommon.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rCommon == null || !rCommon.getStatus().equals("0")) {

            } else if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(rCommon.getData())) {
                try {
                    mHealthHistoryData = JSON.parseObject(s, HealthHistoryData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The list update is posted to the UI thread, and it is skipped when the fragment
                // is no longer attached to an activity.
                if (getActivity() != null) {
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

    /**
     * Stops the refresh spinner first, so it ends whatever the response holds; the checks that
     * follow match those in getHistoryDataSuccess.
     */
    private void updateHistoryDataSuccess(String s) {
        baseRefresh.setRefreshing(false);
        if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(s)) {
            ResultCommon rCommon = null;
            try {
                rCommon = JSON.parseObject(s, ResultCommon.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rCommon == null || !rCommon.getStatus().equals("0")) {

            } else if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(rCommon.getData())) {
                try {
                    mHealthHistoryData = JSON.parseObject(s, HealthHistoryData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getActivity() != null) {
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

    /**
     * Replaces the rows with those of the new page. The adapter is created on first use and only
     * notified afterwards, since it keeps working on the shared list.
     */
    private void updateRecyclerviewData() {
        if (mHealthHistoryData != null) {
            try {
                list.clear();
                list.addAll(mHealthHistoryData.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mHealthHistoryCommonAdapter == null) {
                mHealthHistoryCommonAdapter = new HealthHistoryCommonAdapter(getActivity(), list,"血压");
                baseRecyclerview.setAdapter(mHealthHistoryCommonAdapter);
            } else {
                mHealthHistoryCommonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends the page's rows to those already shown. Unlike updateRecyclerviewData, it does not
     * clear first, which is why paging uses it.
     */
    private void setRecyclerviewData() {
        if (mHealthHistoryData != null) {
            list.addAll(mHealthHistoryData.getData());
            if (mHealthHistoryCommonAdapter == null) {
                mHealthHistoryCommonAdapter = new HealthHistoryCommonAdapter(getActivity(), list,"血压");
                baseRecyclerview.setAdapter(mHealthHistoryCommonAdapter);
            } else {
                mHealthHistoryCommonAdapter.notifyDataSetChanged();
            }
        }
    }

}

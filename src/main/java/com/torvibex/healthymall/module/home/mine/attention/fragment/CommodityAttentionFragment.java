/*
 * Shows a paged list of favourited goods with pull-down refresh, load-more paging, a back-to-top
 * button and a selection mode for removing favourites. addHttpComm loads page 0 and builds the
 * adapter over the shared dataBean list. xiaHttpcomm refills that same list from page 0, and
 * shangHttpComm appends later pages, with the pager field holding the last page requested. openAni
 * and closeAni switch the adapter between selection and normal mode and show or hide the delete
 * button, whose click collects the selected fids for commQuxiao. Refresh and delete cast
 * getActivity() to MyAttentionActivity, so the fragment must be hosted there.
 */
package com.torvibex.healthymall.module.home.mine.attention.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.mine.attention.MyAttentionActivity;
import com.torvibex.healthymall.module.home.mine.attention.adapter.CommotyAdapter;
import com.torvibex.healthymall.module.home.mine.attention.bean.CommontyBean;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as the refresh layout's delegate, so pulling down calls xiaHttpcomm and pulling
 * up runs the paging check in onBGARefreshLayoutBeginLoadingMore.
 */
public class CommodityAttentionFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.fragment_commodity_mulview)
    MultipleStatusView fragmentCommodityMulview;
    @BindView(R.id.attention_commodity_recycle)
    LRecyclerView attentionCommodityRecycle;
    @BindView(R.id.attention_commodity_fragmentbgar)
    BGARefreshLayout attentionCommodityFragmentbgar;
    @BindView(R.id.attention_commodity_button)
    Button attentionCommodityButton;
    @BindView(R.id.allindent_listview_butten)
    Button allindent_listview_butten;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Last parsed response from any list request. Load-more reads its page_count, and while it is
     * still null load-more ends at once.
     */
    private CommontyBean commontyBean;
    private CommotyAdapter commotyAdapter;
    /**
     * Backing list shared with commotyAdapter. Refresh and load-more change this same instance, so
     * notifyDataSetChanged sees the changes. It stays null until the first successful load.
     */
    private List<CommontyBean.DataBean> dataBean;
    /**
     * Inflated in initRefresh and attached as a list footer after the first load. It is made
     * visible only once load-more runs past the last page.
     */
    private View footer;
    /**
     * Zero-based index of the last page requested. Load-more increments it before requesting, and
     * a failed request steps it back.
     */
    private int pager = 0;
    private int pagercount;
    /**
     * Reused on every delete click, so it is cleared first and earlier selections are not sent
     * again.
     */
    private List<String> fidList = new ArrayList<>();
    @Override
    public int setLayout() {
        return R.layout.fragment_attention_commodity;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // Loading state stays up until the first request's callback replaces it with content,
        // empty, error or no-network.
        fragmentCommodityMulview.showLoading();
        LinearLayoutManager layoutManager =new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attentionCommodityRecycle.setLayoutManager(layoutManager);
        attentionCommodityRecycle.setHasFixedSize(true);
        attentionCommodityRecycle.setItemAnimator(new DefaultItemAnimator());
        addHttpComm();

    }

    @Override
    public void initEvent() {
        attentionCommodityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fidList.clear();
                for (int i=0;i<dataBean.size();i++){
                    LogUtils.logGGQ("集合"+dataBean.get(i).isboolean());
                }
                // Collects the fid of each item whose isboolean flag is set, as a string.
                for (int i=0;i<dataBean.size();i++){
                    if (dataBean.get(i).isboolean()==true){
                        String fid=""+dataBean.get(i).getFid();
                        fidList.add(fid);
                    }
                }

                // With nothing selected only a toast appears and no request is sent.
                if (fidList.size()==0){
                    ToastUtils.showShort("请先选择");
                }else {
                    // MyUtils.listToString turns the selected fids into the single string that
                    // commQuxiao posts as the fid field.
                    String fid= MyUtils.listToString(fidList);
                    commQuxiao(fid);
                }




            }
        });

        attentionCommodityRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;

            @Override

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                super.onScrolled(recyclerView, dx, dy);

                // mScrollThreshold keeps its default of 0 here, so any vertical movement counts.
                // For example, dy=3 shows the back-to-top button and dy=-3 hides it.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;

                if (isSignificantDelta) {

                    // show the back-to-top button while scrolling down, hide it while scrolling up
                    if (dy > 0) {

                        allindent_listview_butten.setVisibility(View.VISIBLE);

                    } else {

                        allindent_listview_butten.setVisibility(View.GONE);

                    }

                }

            }

            public void setScrollThreshold(int scrollThreshold) {

                mScrollThreshold = scrollThreshold;

            }

        });

        allindent_listview_butten.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // Jumps to the first item and hides the button; it shows again on the next
                // downward scroll.
                attentionCommodityRecycle.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);

            }

        });

        // Retry from the status view reruns the initial page-0 load.
        fragmentCommodityMulview.setOnRetryClickListener(onRetryClickListener);
    }

    @Override
    protected void initRefresh(LayoutInflater inflater,ViewGroup container) {
        super.initRefresh(inflater,container);
        attentionCommodityFragmentbgar.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext,true);
        // Inflated with attachToRoot false so it can be added later as the adapter footer. It must
        // exist before the first load succeeds, because that callback adds it.
        footer  =inflater.inflate(R.layout.layout_main_food, container,false);
        attentionCommodityFragmentbgar.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        xiaHttpcomm();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Before any list has loaded there is no page count to compare against, so loading more is
        // refused.
        if (commontyBean == null){
            attentionCommodityFragmentbgar.endLoadingMore();
            return false;
        }
        pager+=1;
        // With page_count 3, successive pulls raise pager 0→1 and 1→2 and request those pages. The
        // next pull makes it 3, which is at least 3, so loading stops and the footer shows.
        if (pager>=commontyBean.getPage_count()){
            attentionCommodityFragmentbgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        }else {
            shangHttpComm(pager);
            // Returning true tells the refresh layout that loading is under way; the callback
            // later ends it with endLoadingMore.
            return true;
        }

    }

   /**
    * Requests page 0 at ten items per page. Each success builds a new adapter and wrapper over the
    * freshly parsed data.
    */
   public void addHttpComm(){
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=myfavoriteslist&type=goods&page=0&page_size=" + 10)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("sssss"+body);
                        // An empty body shows the error state, while a parsed status other than
                        // "0" shows the empty state.
                        if (!StringUtils.isEmpty(body)) {
                            fragmentCommodityMulview.showContent();
                            commontyBean = JSON.parseObject(body, CommontyBean.class);
                            pagercount=commontyBean.getPage_count();
                            if (StringUtils.equals(commontyBean.getStatus(),"0")){
                                dataBean = commontyBean.getData();
                                commotyAdapter = new CommotyAdapter(mContext, dataBean);
                                // The LRecyclerViewAdapter wrapper is what allows the footer view
                                // to be added under the list items.
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(commotyAdapter);
                                attentionCommodityRecycle.setAdapter(mLRecyclerViewAdapter);
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                // The list's own pull-to-refresh is turned off, since pull-down is
                                // handled by the surrounding BGARefreshLayout delegate.
                                attentionCommodityRecycle.setPullRefreshEnabled(false);
                                commotyAdapter.setOnItemClickListener(new CommotyAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {

                                        Bundle mBundle = new Bundle();
                                        // Opens the goods detail with the item's id (not its fid)
                                        // as a string goods_id and goods_type 0.
                                        int description_id = dataBean.get(position).getId();
                                        mBundle.putString("goods_id",""+description_id);
                                        mBundle.putInt("goods_type", 0);
                                        ActivityUtils.startActivity(mContext, GoodsDetailsActivity.class, mBundle);
                                    }
                                });
                            }else {
                                fragmentCommodityMulview.showEmpty();
                            }
            }else {
                            fragmentCommodityMulview.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any request failure shows the no-network state, whatever its cause.
                        fragmentCommodityMulview.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });

    }

    public void xiaHttpcomm(){
        // Resets paging to page 0 before refetching, so a later load-more continues from page 1.
        pager=0;
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=myfavoriteslist&type=goods&page=" + pager + "&page_size=" + 10)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            // Every branch calls endRefreshing, so the pull-down spinner always
                            // stops.
                            if (!StringUtils.isEmpty(body)) {
                                commontyBean = JSON.parseObject(body, CommontyBean.class);
                                if (StringUtils.equals(commontyBean.getStatus(), "0")) {
                                    attentionCommodityFragmentbgar.endRefreshing();
                                    fragmentCommodityMulview.showContent();
                                    // If dataBean was never filled by addHttpComm, a success here
                                    // only shows content and does not build the list.
                                    if (dataBean != null) {
                                        dataBean.clear();
                                        dataBean.addAll(commontyBean.getData());
                                        commotyAdapter.notifyDataSetChanged();
                                        footer.setVisibility(View.GONE);
                                        // Leaves selection mode and clears any selection, because
                                        // the refreshed items replace the ones that were selected.
                                        closeAni();
                                        // The cast throws ClassCastException if the host is not
                                        // MyAttentionActivity.
                                        MyAttentionActivity myAttentionActivity= (MyAttentionActivity) getActivity();
                                        myAttentionActivity.updateText();
                                    }
                                } else {
                                    attentionCommodityFragmentbgar.endRefreshing();
                                    fragmentCommodityMulview.showEmpty();
                                }
                            } else {
                                attentionCommodityFragmentbgar.endRefreshing();
                                fragmentCommodityMulview.showEmpty();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            attentionCommodityFragmentbgar.endRefreshing();
                        }
                    });
        }else {
            ToastUtils.showShort(R.string.http_error);
            attentionCommodityFragmentbgar.endRefreshing();
            fragmentCommodityMulview.showNoNetwork();
        }
    }

    /**
     * Appends page mPage to dataBean. On any failure, pager is stepped back so the same page is
     * asked for again on the next pull.
     */
    private void shangHttpComm(int mPage) {

        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=myfavoriteslist&type=goods&page=" + mPage + "&page_size=" + 10)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                commontyBean = JSON.parseObject(body, CommontyBean.class);
                                if (StringUtils.equals(commontyBean.getStatus(), "0")) {
                                    attentionCommodityFragmentbgar.endLoadingMore();
                                    if (dataBean != null) {
                                        dataBean.addAll(commontyBean.getData());
                                        commotyAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Rolls back only if pager still equals mPage, so a newer
                                    // increment is not undone. For example, if page 2 fails while
                                    // pager is 2, pager becomes 1 and the next pull requests page
                                    // 2 again.
                                    if (pager == mPage) pager--;
                                    attentionCommodityFragmentbgar.endLoadingMore();
                                }
                            } else {

                                if (pager == mPage) pager--;
                                attentionCommodityFragmentbgar.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            if (pager == mPage) pager--;
                            attentionCommodityFragmentbgar.endLoadingMore();
                        }
                    });
        }else {
            ToastUtils.showShort(R.string.http_error);
            if (pager == mPage) pager--;
            attentionCommodityFragmentbgar.endLoadingMore();
            // When offline, the list is replaced by the no-network status view, not just a toast.
            fragmentCommodityMulview.showNoNetwork();
        }
    }

    /**
     * Does nothing before the first load has created the adapter. Otherwise it switches items to
     * selection mode and shows the delete button.
     */
    public void openAni(){
        if (commotyAdapter!=null){
            commotyAdapter.setNormalMode(false);
            commotyAdapter.notifyDataSetChanged();
            attentionCommodityButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets to normal mode, drops all selections and hides the delete button. It is also called
     * after each successful refresh.
     */
    public void closeAni(){
        if (commotyAdapter!=null){
            commotyAdapter.setNormalMode(true);
            commotyAdapter.notifyDataSetChanged();
            commotyAdapter.clearSelection();
            attentionCommodityButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the delete button and leaves the adapter's mode and selection unchanged.
     */
    public void closeAniGon(){
        if (commotyAdapter!=null){
            attentionCommodityButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips calls made before the views are bound. After that, the list reloads
        // from page 0 each time the fragment becomes visible.
        if (isVisibleToUser && fragmentCommodityMulview != null){
            addHttpComm();
        }
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addHttpComm();
        }
    };

    /**
     * Posts the joined fids as a JSON body {"fid": ...} while a progress dialog is shown. On
     * status "0" it clears the selection, refreshes from page 0 and updates the host's text.
     */
    private void commQuxiao(String fid){
        UIUtils.showCompressDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("fid", fid);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=delallmyfavorites")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("取消关注："+body);
                        if (!StringUtils.isEmpty(body)) {
                            // The reply is parsed as User only to read its status and error
                            // fields.
                            User mUser = JSON.parseObject(body, User.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                commotyAdapter.clearSelection();
                                attentionCommodityButton.setVisibility(View.GONE);
                                xiaHttpcomm();
                                MyAttentionActivity myAttentionActivity= (MyAttentionActivity) getActivity();
                                myAttentionActivity.updateText();
                            }else {
                                UIUtils.dismissCompressDialog();
                                String error=mUser.getError();
                                // A server error message is toasted only when it is non-empty;
                                // otherwise the failure is silent apart from closing the dialog.
                                if (!StringUtils.isEmpty(error)){
                                    ToastUtils.showShort(error);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        UIUtils.dismissCompressDialog();
                    }
                });
    }

}

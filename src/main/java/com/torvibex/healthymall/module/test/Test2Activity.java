/*
 * Sets up a page with a toolbar, a pull-to-refresh layout, two recycler lists and a status view,
 * all bound by id. initRefresh makes this activity the refresh delegate and adds a header view
 * that DataEngine builds from an advertisement URL. initClassData fetches service categories with
 * OkGo and parses them with fastjson. The delegate callbacks do nothing, and loading more is
 * declined.
 */
package com.torvibex.healthymall.module.test;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.bean.ServiceClassBean;
import com.torvibex.healthymall.module.home.shop.helper.DataEngine;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class Test2Activity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

	@BindView(R.id.toolbar)//活动标题
	Toolbar mToolbar;
	@BindView(R.id.test2_bGARefreshLayout)
	BGARefreshLayout mRefreshLayout;
	@BindView(R.id.test2_class_recyclerView)//类型列表
	RecyclerView mClassRecyclerView;
	@BindView(R.id.test2_List_relativeLayout)
	RecyclerView mListRelativeLayout;//商品列表
	@BindView(R.id.test2_multipleStatusView)
	MultipleStatusView mMultipleStatusView;
	private Test2Adapter mAdapter;

	@Override
	public int setLayout() {
		return R.layout.activity_test2;
	}

	@Override
	public void initTitle() {
		initToolBar(mToolbar);
	}

	@Override
	public void initView() {

	}

	protected void initRefresh() {
		// Routes begin-refresh and load-more events to this activity's two delegate callbacks
		// below.
		mRefreshLayout.setDelegate(this);
		BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
		mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
		View mHeaderView = DataEngine.getFirstHeaderView(this,"http://service.example/mobile/advertisement?a=advlist&cid=1");
		mRefreshLayout.setCustomHeaderView(mHeaderView, true);
	}

	@Override
	public void initEvent() {
	}

	/*
	* 获取产品分类
	* */
	private void initClassData() {
		String httpurl = "http://service.example/mobile/serviceClass?a=class&is_index=1";
		// tag(this) ties the request to this activity so that OkGo can cancel it by tag.
		OkGo.<String>get(httpurl).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String str = response.body();
				if (!StringUtils.isEmpty(str)){
					LogUtils.logGGQ("首页分类:"+str);
					ServiceClassBean mServiceClassBean = JSON.parseObject(str, ServiceClassBean.class);
					String status = mServiceClassBean.getStatus();
					// Status "0" means success; the category list then gets an extra "更多" entry,
					// with empty image and id, added at its end.
					if (StringUtils.equals("0", status)) {
						List<ServiceClassBean.DataEntity> mDataEntity = mServiceClassBean.getData();
						ServiceClassBean.DataEntity mMore = new ServiceClassBean.DataEntity();
						mMore.setS_name("更多");
						mMore.setS_img("");
						mMore.setS_id("");
						mDataEntity.add(mMore);
					}
				} else {
					// An empty body is reported as a data error, while transport failures go to
					// onError and show a network-error toast.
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


	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
		// Returning false tells the layout that no more data is being loaded.
		return false;
	}
}

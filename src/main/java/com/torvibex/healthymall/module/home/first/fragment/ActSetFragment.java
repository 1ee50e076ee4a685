/*
 * Fetches one activity's details as JSON, fills the header views, loads the detail web page and
 * gates the host activity's submit button on remaining places. initView reads the id argument and
 * configures the WebView, and initEvent then calls initData, which switches mMultipleStatusView to
 * loading and sends the request. The success callback parses the body into ActDetailsBean. Only
 * for status "0" does it show the content, bind the fields and wire the address row to open a map
 * screen with the address and coordinates. Failures end in the empty or error view.
 */
package com.torvibex.healthymall.module.home.first.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.first.bean.ActDetailsBean;
import com.torvibex.healthymall.module.test.BaiduMapActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 功能：显示活动详情
 */
public class ActSetFragment extends BaseFragment {
    @BindView(R.id.actset_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.actset_addressll)
    LinearLayout mAddressll;
    @BindView(R.id.actset_image)
    ImageView mImage;
    @BindView(R.id.actset_text_title)
    TextView mTextTitle;
    @BindView(R.id.actset_text_address)
    TextView mTextAddress;
    @BindView(R.id.actset_text_time)
    TextView mTextTime;
    @BindView(R.id.actset_text_num)
    TextView mTextNum;
    @BindView(R.id.actset_text_price)
    TextView mTextPrice;
    @BindView(R.id.actset_webView)
    WebView mWebView;

    /**
     * Starts as the fragment arguments and is replaced by a new Bundle each time the address row
     * is clicked.
     */
    private Bundle mBundle;
    private String id;
    /**
     * Enrollment counts arrive as strings and are parsed to int only when deciding whether the
     * submit button is enabled.
     */
    private String enrollment;
    private String enrollment_max;

    @Override
    public int setLayout() {
        return R.layout.fragment_actset;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        mBundle = getArguments();
        id = mBundle.getString("id");

        // The WebView is configured here but gets its URL only after the details request succeeds.
        WebSettings settings = mWebView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void initEvent() {
        initData();
    }

    private void initData() {
        mMultipleStatusView.showLoading();
        // tag(this) marks the request with this fragment so OkGo can cancel requests by that tag.
        OkGo.<String>get("http://community.example/mobile/activity?a=activitybase&id=" + id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body shows the empty view.
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("活动body ：" + body);
                            final ActDetailsBean mActDetailsBean = JSON.parseObject(body, ActDetailsBean.class);
                            // Status "0" is the only success value; any other status shows the
                            // server's error text, if any, and the empty view.
                            if (StringUtils.equals(mActDetailsBean.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                final ActDetailsBean.DataEntity mDataEntity = mActDetailsBean.getData();
                                // With status "0" but no data entity, the content view is shown
                                // but left unfilled, and the address row gets no click handler.
                                if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                    mTextTitle.setText(mDataEntity.getTitle());
                                    mTextAddress.setText(mDataEntity.getAddress());
                                    // Start and end are joined with a tab-padded 至, so start "A"
                                    // and end "B" show "A\t至\tB".
                                    mTextTime.setText(mDataEntity.getStart_date() + "\t至\t" + mDataEntity.getEnd_date());

                                    enrollment = mDataEntity.getEnrollment();
                                    enrollment_max = mDataEntity.getEnrollment_max();

                                    // For enrollment "12" and enrollment_max "30" this reads
                                    // 已报名12人, then the R.string.sprit text, then 限30人报名.
                                    mTextNum.setText("已报名" + enrollment + "人" + UIUtils.getString(R.string.sprit) + "限" + enrollment_max + "人报名");
                                    // A charge_type of "0" shows 免费; any other value is shown
                                    // unchanged as the price text.
                                    if (StringUtils.equals("0", mDataEntity.getCharge_type())) {
                                        mTextPrice.setText("免费");
                                    } else {
                                        mTextPrice.setText(mDataEntity.getCharge_type());
                                    }
                                    ImageLoader.getInstance().displayImage(mContext, mDataEntity.getBanner(), mImage);

                                    // The submit button belongs to the host activity's layout, so
                                    // it is looked up through getActivity() rather than bound in
                                    // this fragment.
                                    final Button mBtnSubmit = (Button) getActivity().findViewById(R.id.act_btnSubmit);
                                    // 加载活动详情网页
                                    mWebView.loadUrl("http://community.example/activity/activity/activityDetail?id=" + id);
                                    // Both counts must parse as decimal integers, or parseInt
                                    // throws NumberFormatException. With 12 and 30 the button is
                                    // enabled; with 30 and 30 only the full-enrollment toast
                                    // appears and the button's state is left as it was.
                                    if (Integer.parseInt(enrollment) < Integer.parseInt(enrollment_max)) {
                                        mBtnSubmit.setEnabled(true);
                                    } else {
                                        ToastUtils.showShort("报名人数已满！");
                                    }
                                    // The map listener is attached only after a successful load,
                                    // so tapping the address row before that does nothing.
                                    mAddressll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mBundle = new Bundle();
                                            mBundle.putString("address", mDataEntity.getAddress());
                                            mBundle.putString("longitude", mDataEntity.getLongitude());
                                            mBundle.putString("latitude", mDataEntity.getLatitude());
                                            ActivityUtils.startActivity(mContext, BaiduMapActivity.class, mBundle);
                                        }
                                    });

                                }
                            } else {
                                String error = mActDetailsBean.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error);
                                }
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures show the error view, which is separate from the
                        // empty view used for bad or empty bodies.
                        mMultipleStatusView.showError();
                    }
                });

    }

}

/*
 * Shows the detail page of one posted item, fetched by the "id" extra of the launching Intent, and
 * lets the viewer like it, dial the poster and add comments or replies. initData fetches the item,
 * drives the multi-state layout and hands the parsed data to setViewData, which fills every view
 * and attaches the like, phone and image-grid click handlers. A comment or reply is posted from a
 * CommentDialog, but only when a user string is stored in SPUtils; otherwise the login screen
 * opens. After a successful post, refData fetches the same item again, and setRefViewData replaces
 * only the shared comment list and its count.
 */
package com.torvibex.healthymall.module.home.mine.mybuy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyFabulousBean;
import com.torvibex.healthymall.module.home.mine.mybuy.adapter.CommentAdapter;
import com.torvibex.healthymall.module.home.mine.mybuy.adapter.MyBuyGridImageAdapter;
import com.torvibex.healthymall.module.home.mine.mybuy.bean.MyBuyDesBean;
import com.torvibex.healthymall.module.home.mine.mybuy.view.CommentDialog;
import com.torvibex.healthymall.module.home.mine.mybuy.view.NoScrollLayoutManager;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.MyGridView;
import com.torvibex.healthymall.widget.ninegrid.ImageInfo;
import com.torvibex.healthymall.widget.ninegrid.preview.ImagePreviewActivity;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
 * 我的-宝贝详情
 * */
public class MyBuyDetailsActivity extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Switches the page between loading, content, empty, error and no-network states; the retry
     * click in any of these states runs initData again.
     */
    @BindView(R.id.mybuydes_multipleStatusView)
    MultipleStatusView mMultipleStatusView;//多状态布局
    /**
     * Applied as the background of the left title text in initTitle.
     */
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.mybuydes_text_address)
    TextView mTextAddress;//地址
    @BindView(R.id.mybuy_text_phone)
    TextView mTextPhone;//电话
    @BindView(R.id.mybuydes_text_price)
    TextView mTextPrice;//价格
    @BindView(R.id.mybuydes_gridView)
    MyGridView mGridView;//宝贝图片
    /**
     * Clickable through a listener only when the server reports the item as not yet liked; it is
     * marked liked either on load or after a successful like request.
     */
    @BindView(R.id.mybuy_text_good)
    TextView mTextGood;//点赞
    @BindView(R.id.mybuy_text_look_num)
    TextView mTextLookNum;//浏览数量
    @BindView(R.id.mybuy_text_good_num)
    TextView mTextGoodNum;//赞的数量
    @BindView(R.id.mybuy_text_comment_num)
    TextView mTextCommentNum;//评论数量
    @BindView(R.id.mybuy_text_comment)
    TextView mTextComment;//评论
    @BindView(R.id.mybuy_comment_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mybuydes_text_des)
    TextView mTextDes;
    @BindView(R.id.mybuydes_text_name)
    TextView mTextName;//用户名
    @BindView(R.id.mybuydes_image_avatar)
    ImageView mImageAvatar;


    /**
     * Image URLs from the last setViewData; the grid click handler reads this field at tap time,
     * so it always previews the latest loaded list.
     */
    private List<String> images;
    /**
     * Rebuilt from images on every grid tap and passed whole to the preview screen; mBImageInfo is
     * only a loop temporary for it.
     */
    private ArrayList<ImageInfo> mBImageInfoList;//网络选择图片
    private ImageInfo mBImageInfo;

    /**
     * id is appended to the item fetch and like URLs and sent in the comment body; mobile and
     * is_fabulous hold the values from the last setViewData, and the phone listener reads mobile
     * at click time.
     */
    private String id, mobile, is_fabulous;
    /**
     * Set in initView; every login check reads the stored user string through it, and when it is
     * null, like, comment and reply taps do nothing.
     */
    private SPUtils mSPUtils;
    private Bundle mBundle;
    private MyBuyGridImageAdapter mImageAdapter;
    /**
     * The same list instance is handed to CommentAdapter in initAdapter, so updates must clear and
     * refill it in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<MyBuyDesBean.DataEntity.ComDataEntity> comData = new ArrayList<>();
    private CommentAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_my_buy_details;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        // The launching Intent must carry extras with an "id" string, because every request below
        // depends on it.
        mBundle = this.getIntent().getExtras();
        id = mBundle.getString("id");
        mTitleTvc.setText("宝贝详情");
    }

    @Override
    public void initView() {
        mSPUtils = MyApplication.getSP();
        NoScrollLayoutManager LayoutManager = new NoScrollLayoutManager(this);
        LayoutManager.setScrollEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(LayoutManager);
        // Built here so that mAdapter exists before any response reaches setViewData or
        // setRefViewData, which both notify it.
        initAdapter();
    }

    @Override
    public void initEvent() {
        // First load of the item; the retry listener registered next repeats exactly this request.
        initData();
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * 浏览数
     */
    private void submitBrowse() {
    }

    /**
     * 网络加载页面的重连机制
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

    /**
     * Full page load: shows the loading state, requests the item by id and chooses the next state
     * from the result. A non-empty body with status "0" and non-null data shows content and fills
     * the views; an empty body, another status or missing data shows the empty state; a parse
     * failure shows the error state; a transport failure shows no network.
     */
    private void initData() {
        mMultipleStatusView.showLoading();
        // Tagging the request with this activity lets OkGo cancel it as a group together with the
        // other requests tagged the same way.
        OkGo.<String>get("http://mall.example/mobile/business?a=businessbase&id=" + id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    try {
                        LogUtils.logGGQ("我的买卖详情body ：" + body);
                        MyBuyDesBean mMyBuyDesBean = JSON.parseObject(body, MyBuyDesBean.class);
                        // Status is compared as the string "0"; any other value, including null,
                        // counts as no data.
                        if (StringUtils.equals(mMyBuyDesBean.getStatus(), "0")) {
                            MyBuyDesBean.DataEntity mDataEntity = mMyBuyDesBean.getData();
                            // Besides the null check, data whose string form is empty is treated
                            // as missing.
                            if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                // Content is shown before the views are filled, so if setViewData
                                // throws, the catch below switches the page to the error state.
                                mMultipleStatusView.showContent();
                                setViewData(mDataEntity);
                            } else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logGGQ("Exception:" + "我的买卖");
                        mMultipleStatusView.showError();
                    }
                } else {
                    mMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mMultipleStatusView.showNoNetwork();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CommentAdapter(this, comData);
        mRecyclerView.setAdapter(mAdapter);
        // All three click callbacks of the comment list open the same reply dialog and pass their
        // five strings through unchanged, so the adapter decides which comment, reply and user
        // each tap targets.
        mAdapter.setOnItemClickLitener(new CommentAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String p_user_name, String commentId, String replyId, String replyType, String uId) {
                showReplyDialog(p_user_name, commentId, replyId, replyType, uId);
            }

            @Override
            public void onItemLiftClick(String name, String commentId, String replyId, String replyType, String fromUid) {
                showReplyDialog(name, commentId, replyId, replyType, fromUid);
            }

            @Override
            public void onItemRightClick(String name, String commentId, String replyId, String replyType, String fromUid) {
                showReplyDialog(name, commentId, replyId, replyType, fromUid);
            }
        });
    }

    /**
     * 设置界面数据
     */
    private void setViewData(MyBuyDesBean.DataEntity mData) {
        mTextAddress.setText(mData.getAddress());
        mTextName.setText(mData.getNickname());

        mTextGoodNum.setText(mData.getFabulous_count());
        mTextLookNum.setText(mData.getBrowse_count());
        mTextDes.setText(mData.getDesc());

        //赞
        is_fabulous = mData.getIs_fabulous();
        if (!StringUtils.isEmpty(is_fabulous)) {
            if (StringUtils.equals("0", is_fabulous)) {
                //0：没赞  可以执行点赞操作
                mTextGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSPUtils != null) {
                            String sp_user = mSPUtils.getString("com.torvibex.healthymall.user");
                            if (StringUtils.isEmpty(sp_user)) {
                                ActivityUtils.startActivity(MyBuyDetailsActivity.this, LoginActivity.class);
                            } else {
                                onFabulous();
                            }
                        }
                    }
                });
            } else if (StringUtils.equals("1", is_fabulous)) {
                //1 ：已经赞了
                Drawable drawable = getResources().getDrawable(R.drawable.icon_good_yes);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without this the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTextGood.setCompoundDrawables(drawable, null, null, null);
            }
        }

        //电话
        mobile = mData.getMobile();
        if (!StringUtils.isEmpty(mobile)) {
            mTextPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Nothing happens without a ready SIM card. ACTION_DIAL opens the dialer
                        // with the number filled in and does not place the call itself; any
                        // exception from starting it is swallowed.
                        if (PhoneUtils.isSimCardReady()) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                            // NEW_TASK makes the dialer start as its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        //价格
        String mPrice = UIUtils.getString(R.string.mprice) + mData.getPrice();
        SpannableString spannableString1 = new SpannableString(mPrice);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan((float) 0.8);
        // The span covers index 0 only, so just the first character of the combined text is drawn
        // at 0.8 of the normal size; e.g. for a 6-character text, characters 1 to 5 keep full
        // size. The text needs at least one character for this range.
        spannableString1.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextPrice.setText(spannableString1);

        //评论
        List<MyBuyDesBean.DataEntity.ComDataEntity> mComDataEntity = mData.getCom_data();
        // When the server returns no comment list, the previous comments and count are kept;
        // otherwise the count shows the list size, e.g. 3 comments gives "(3)".
        if (mComDataEntity != null && !StringUtils.isEmpty(mComDataEntity.toString())) {
            mTextCommentNum.setText("(" + mComDataEntity.size() + ")");
            // Clearing and refilling in place keeps the list instance shared with the adapter; the
            // adapter's own notifyAdapter runs before the standard RecyclerView refresh.
            comData.clear();
            comData.addAll(mComDataEntity);
            mAdapter.notifyAdapter();
            mAdapter.notifyDataSetChanged();
        }

        //头像
        String image = mData.getAvatar();
        if (!StringUtils.isEmpty(image)) {
            // The application context is passed to the loader rather than this activity; with no
            // avatar URL, the layout's default image stays.
            ImageLoader.getInstance().displayCircleImage(MyApplication.getContext(), image, mImageAvatar);
        }

        //图片
        images = mData.getImage();
        // The adapter and click handler are attached only when the list is non-null and its string
        // form is not empty.
        if (images != null && !StringUtils.isEmpty(images.toString())) {
            mImageAdapter = new MyBuyGridImageAdapter(this, images);
            mGridView.setAdapter(mImageAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    LogUtils.logGGQ("pos:" + pos);
                    // e.g. with three URLs and a tap on the second cell, pos is 1 and the list
                    // holds three entries, each using the same URL for thumbnail and large image.
                    mBImageInfoList = new ArrayList<>();
                    for (int i = 0, j = images.size(); i < j; i++) {
                        mBImageInfo = new ImageInfo();
                        mBImageInfo.setThumbnailUrl(images.get(i));
                        mBImageInfo.setBigImageUrl(images.get(i));
                        mBImageInfoList.add(mBImageInfo);
                    }

                    // An empty image list would start no preview.
                    if (mBImageInfoList.size() > 0) {
                        Intent intent = new Intent(MyBuyDetailsActivity.this, ImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("IMAGE_INFO", mBImageInfoList);
                        // The preview opens at the tapped position, so pos must index into the
                        // list built above.
                        bundle.putInt("CURRENT_ITEM", pos);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Passing 0 for both animations opens the preview with no transition.
                        overridePendingTransition(0, 0);
                    }
                }
            });
        }
    }

    /**
     * 点赞
     */
    private void onFabulous() {
        OkGo.<String>post("http://mall.example/mobile/business?a=setfabulouscount&id=" + id)
                .upJson("")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("更新赞数body ：" + body);
                                BuyFabulousBean mBuyFabulousBean = JSON.parseObject(body, BuyFabulousBean.class);
                                if (StringUtils.equals(mBuyFabulousBean.getStatus(), "0")) {
                                    BuyFabulousBean.DataEntity mDataEntity = mBuyFabulousBean.getData();
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        String fabulous_count = mDataEntity.getFabulous_count();
                                        mTextGoodNum.setText(fabulous_count);
                                        Drawable drawable = getResources().getDrawable(R.drawable.icon_good_yes);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        mTextGood.setCompoundDrawables(drawable, null, null, null);
                                        //设置下次不可点
                                        mTextGood.setClickable(false);
                                    }
                                } else {
                                    LogUtils.logGGQ("Exception:" + "买东卖西详情");
                                    String error = mBuyFabulousBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + "买东卖西详情");
                            }
                        } else {
                            LogUtils.logGGQ("Exception:" + "买东卖西详情");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed like request switches the whole page to the error state, which
                        // hides the loaded content until retry.
                        mMultipleStatusView.showError();
                    }
                });
    }

    /**
     * Handles only the two bound ids: the left title button closes the page, and the comment text
     * opens the comment dialog.
     */
    @OnClick({R.id.title_tvl_l, R.id.mybuy_text_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.mybuy_text_comment:
                showCommentDialog();
                break;

        }
    }

    /**
     * The dialog closes only after the login check passes; with no stored user it stays open while
     * LoginActivity starts, and nothing is sent.
     */
    private void showCommentDialog() {
        final CommentDialog mDialog = new CommentDialog(this, "输入评论内容...");
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnSendClickLitener(new CommentDialog.OnSendClickLitener() {
            @Override
            public void onSendClick(String content) {
                if (mSPUtils != null) {
                    String sp_user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(sp_user)) {
                        ActivityUtils.startActivity(MyBuyDetailsActivity.this, LoginActivity.class);
                    } else {
                        mDialog.dismiss();
                        sendMsg(content);
                    }
                }
            }
        });
        mDialog.show();
    }

    /**
     * 发表评论
     */
    private void sendMsg(String content) {
        //上传两个参数：id 和 content
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        // The map is converted to org.json's JSONObject so the id and text are sent as one JSON
        // object body.
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post("http://mall.example/mobile/business?a=addcomment")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("发表评论body ：" + body);
                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                    refData();
                                } else {
                                    String error = mCommonBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + "发表评论body");
                            }
                        } else {
                            LogUtils.logGGQ("error:" + "发表评论body");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("error:" + "发表评论body");
                    }
                });
    }

    /**
     * 回复评论
     * comment_id评论id
     * reply_id回复id
     * reply_type 回复类型
     * from_uid 被回复用户id
     * content 回复内容
     */
    private void showReplyDialog(String p_user_name, final String comment_id, final String reply_id, final String reply_type, final String from_uid) {
        final CommentDialog mDialog = new CommentDialog(this, "输入评论内容...");
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnSendClickLitener(new CommentDialog.OnSendClickLitener() {
            @Override
            public void onSendClick(String content) {
                if (mSPUtils != null) {
                    String sp_user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(sp_user)) {
                        ActivityUtils.startActivity(MyBuyDetailsActivity.this, LoginActivity.class);
                    } else {
                        mDialog.dismiss();
                        replyMsg(comment_id, reply_id, reply_type, from_uid, content);
                    }
                }
            }
        });
        mDialog.show();
    }

    /**
     * Posts a JSON body with five keys, comment_id, reply_id, reply_type, from_uid and content, to
     * the addreply endpoint. Results are handled as in sendMsg: status "0" reloads comments
     * through refData, another status toasts any server error, and other failures are only logged.
     */
    private void replyMsg(String comment_id, String reply_id, String reply_type, String from_uid, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", comment_id);
        params.put("reply_id", reply_id);
        params.put("reply_type", reply_type);
        params.put("from_uid", from_uid);
        params.put("content", content);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post("http://mall.example/mobile/business?a=addreply")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("发表回复body ：" + body);
                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                    refData();
                                } else {
                                    String error = mCommonBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + "发表回复body");
                            }
                        } else {
                            LogUtils.logGGQ("error:" + "发表回复body");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("error:" + "发表回复body");
                    }
                });
    }

    /**
     * 刷新评论
     */
    private void refData() {
        OkGo.<String>get("http://mall.example/mobile/business?a=businessbase&id=" + id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    try {
                        LogUtils.logGGQ("刷新我的买卖详情body ：" + body);
                        MyBuyDesBean mMyBuyDesBean = JSON.parseObject(body, MyBuyDesBean.class);
                        if (StringUtils.equals(mMyBuyDesBean.getStatus(), "0")) {
                            MyBuyDesBean.DataEntity mDataEntity = mMyBuyDesBean.getData();
                            if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                setRefViewData(mDataEntity);
                            } else {
                                LogUtils.logGGQ("刷新我的买卖详情");
                            }
                        } else {
                            LogUtils.logGGQ("刷新我的买卖详情");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logGGQ("Exception:" + "我的买卖");
                    }
                } else {
                    LogUtils.logGGQ("刷新我的买卖详情");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.logGGQ("刷新我的买卖详情");
            }
        });
    }

    /**
     * Applies only the comment part of a reloaded item, with the same rules as setViewData: a null
     * or empty-string list keeps the old comments and count, and other fields such as likes and
     * views are not refreshed here.
     */
    private void setRefViewData(MyBuyDesBean.DataEntity mData) {
        List<MyBuyDesBean.DataEntity.ComDataEntity> refComData = mData.getCom_data();
        if (refComData != null && !StringUtils.isEmpty(refComData.toString())) {
            mTextCommentNum.setText("(" + refComData.size() + ")");
            comData.clear();
            comData.addAll(refComData);
            mAdapter.notifyAdapter();
            mAdapter.notifyDataSetChanged();
        }
    }
}

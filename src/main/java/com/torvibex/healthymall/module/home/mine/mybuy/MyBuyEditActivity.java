/*
 * Screen for editing one of the user's existing listings, identified by the "id" extra. Loading
 * runs as a chain: initData fetches the listing, setDataView fills the form and image strip from
 * it, and httpRange then fetches the range options and pre-checks the one the listing uses.
 * Picking a category or images comes back through onActivityResult. New images are uploaded one by
 * one, and their returned IDs are collected in ids in selection order before executeEvent
 * refreshes the strip. httpPut validates the form, posts it as JSON and, on success, returns to
 * MyBuyActivity.
 */
package com.torvibex.healthymall.module.home.mine.mybuy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.buy.BuyTypeActivity;
import com.torvibex.healthymall.module.home.first.buy.adapter.BuyRangeAdapter;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyRangeBean;
import com.torvibex.healthymall.module.home.mine.cityBean.HeadBean;
import com.torvibex.healthymall.module.home.mine.mybuy.adapter.BuyEditImageAdapter;
import com.torvibex.healthymall.module.home.mine.mybuy.bean.MyBuyEditBean;
import com.torvibex.healthymall.module.home.mine.mybuy.view.NoScrollLayoutManager;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.dialog.PictureDialog;
import com.torvibex.healthymall.widget.itemdecoration.HorizontalItemDecoration;
import com.classic.common.MultipleStatusView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONObject;

/**
 * Description: 编辑我的买东卖西
 */

public class MyBuyEditActivity extends BaseActivity {

    @BindDrawable(R.drawable.icon_new_black) Drawable titleLeft;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.title_tvc) TextView mTitleTvc;
    @BindView(R.id.title_tvl) TextView mTitleTvl;

    @BindView(R.id.buyEdit_multipleStatusView) MultipleStatusView mMultipleStatusView;
    @BindView(R.id.buyEdit_edit_title) EditText mEditTitle;
    @BindView(R.id.buyEdit_edit_content) EditText mEditContent;
    @BindView(R.id.buyEdit_recyclerView_image) RecyclerView mRecyclerView;
    @BindView(R.id.buyEdit_text_address) TextView mTextAddress;
    @BindView(R.id.buyEdit_edit_price) EditText mEditPrice;
    @BindView(R.id.buyEdit_edit_phone) EditText mEditPhone;
    @BindView(R.id.buyEdit_range_recyclerView) RecyclerView mRangeRecyclerView;
    @BindView(R.id.buyEdit_text_type) TextView mTextType;

    /**
     * Range options from httpRange; each item's checked flag is the selection state that httpPut
     * reads when saving.
     */
    private List<BuyRangeBean.DataEntity> mRangeDataEntity;

    /**
     * Listing ID taken from the launching intent; it is sent back as "id" when saving.
     */
    private String id;
    /**
     * Category ID, first set from the loaded listing and then replaced by the category picker's
     * result; httpPut refuses to submit while it is empty.
     */
    private String resultId;
    private String resultName;
    /**
     * Starts empty so the "address" parameter is not null before setDataView copies the
     * application's address.
     */
    private String mAddress = "";

    private Bundle mBundle;
    private MyApplication appCtx;
    private BuyEditImageAdapter mAdapter;
    private BuyRangeAdapter myRangeAdapter;
    /**
     * Items shown in the image strip: the chosen images followed by one trailing item with an
     * empty path.
     */
    private List<LocalMedia> selectList;
    /**
     * Chosen images without the trailing item; handed to the picture selector as the
     * already-selected set.
     */
    private List<LocalMedia> selectionList;

    /**
     * After setDataView this holds the trailing blank item, and executeEvent appends this same
     * object to the end of selectList.
     */
    private LocalMedia mLocalMedia;
    private Double mLng;
    private Double mLat;

    /**
     * Image IDs kept in the same order as the images they belong to; httpPut turns them into the
     * "image" parameter.
     */
    private List<String> ids;
    private String imageIds;

    /**
     * Request code for the category picker; onActivityResult uses it to tell that result apart
     * from the picture selector's.
     */
    private final int REQUEST_TYPE_CODE = 9;

    /**
     * Back closes the screen, the type row opens the category picker and waits for its result, and
     * the submit button runs validation and saving in httpPut.
     */
    @OnClick({ R.id.title_tvl_l, R.id.buyEdit_ll_type, R.id.buyEdit_btn_put })
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.title_tvl_l:
                this.finish();
                break;
            case R.id.buyEdit_ll_type:
                intent = new Intent(this, BuyTypeActivity.class);
                startActivityForResult(intent, REQUEST_TYPE_CODE);
                break;
            case R.id.buyEdit_btn_put:
                httpPut();
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_buy_edit;
    }

    @Override
    public void initTitle() {
        // getExtras() returns null when the intent carries no extras, and the next line would then
        // throw, so this screen must be started with a bundle holding "id".
        mBundle = getIntent().getExtras();
        id = mBundle.getString("id");

        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvc.setText("编辑");
    }

    @Override
    public void initView() {
        appCtx = MyApplication.getContext();

        selectList = new ArrayList<>();
        selectionList = new ArrayList<>();
        ids = new ArrayList<>();

        // The image strip scrolls horizontally, with white spacing between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new HorizontalItemDecoration.Builder().color(Color.WHITE).size(UIUtils.getDimens(R.dimen.base10dp)).build());
        mRecyclerView.setLayoutManager(layoutManager);

        NoScrollLayoutManager linearLayout = new NoScrollLayoutManager(this);
        linearLayout.setScrollEnabled(false);
        mRangeRecyclerView.setLayoutManager(linearLayout);
        mRangeRecyclerView.setHasFixedSize(true);
        mRangeRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initEvent() {
        // Starts the load chain; the status view's retry button runs initData again, so a failed
        // load can be repeated.
        initData();
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    private void initData() {
        //填充各种初始化数据
        mMultipleStatusView.showLoading();
        OkGo.<String>get("http://mall.example/mobile/business?a=businessbasemy&type=1&id=" + id).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("编辑我的买东卖西body ：" + body);
                                MyBuyEditBean mMyBuyEditBean = JSON.parseObject(body, MyBuyEditBean.class);
                                String status = mMyBuyEditBean.getStatus();
                                // Every request on this screen treats status "0" as success.
                                if (StringUtils.equals(status, "0")) {
                                    MyBuyEditBean.DataEntity mDataEntity = mMyBuyEditBean.getData();
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        // Filling the form also starts the range request, so range
                                        // options are fetched only after the listing has loaded.
                                        mMultipleStatusView.showContent();
                                        //填充数据
                                        setDataView(mDataEntity);
                                    } else {
                                        mMultipleStatusView.showEmpty();
                                    }
                                } else {
                                    mMultipleStatusView.showEmpty();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:编辑我的买东卖西body");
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

    /**
     * 填充数据
     */
    public void setDataView(MyBuyEditBean.DataEntity data) {
        //填充数据
        mEditTitle.setText(data.getTitle());

        mEditContent.setText(data.getDesc());

        mEditPrice.setText(data.getPrice());

        mTextType.setText(data.getCname());

        mEditPhone.setText(data.getMobile());

        // Keeping the listing's category ID lets a save without re-picking a category send the
        // current one.
        resultId = data.getCid();

        // Each server image becomes one strip item, and its ID goes into ids at the same position;
        // a blank item is then added last. Example: images A and B give selectList [A, B, blank]
        // and ids [idA, idB]. The adapter and its click handler are set up only inside this
        // branch, when the image list is non-null.
        List<MyBuyEditBean.DataEntity.ImageEntity> mImage = data.getImage();
        if (mImage != null && !StringUtils.isEmpty(mImage.toString())) {
            for (int i = 0; i < mImage.size(); i++) {
                mLocalMedia = new LocalMedia(mImage.get(i).getImg_url(), 0, 0, "");
                ids.add(mImage.get(i).getImg_id());
                selectList.add(mLocalMedia);
            }
            mLocalMedia = new LocalMedia("", 0, 0, "");
            selectList.add(mLocalMedia);
            mAdapter = new BuyEditImageAdapter(this, selectList);
            mRecyclerView.setAdapter(mAdapter);
            // Tapping any strip item opens the picture selector; the delete callback does nothing.
            mAdapter.setOnItemClickLitener(new BuyEditImageAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int pos) {
                    openPictureSelector();
                }

                @Override
                public void onItemDelClick(int pos) {

                }
            });
        }

        // httpRange uses the listing's range ID to pre-check the matching option.
        String rangeId = data.getRange();

        //地址
        mLng = appCtx.getLongitude();
        // Location and address come from the application object, not from the loaded listing, so
        // saving sends whatever MyApplication holds at this moment.
        mLat = appCtx.getLatitude();
        mAddress = appCtx.getAddress();
        if (!StringUtils.isEmpty(mAddress)) {
            mTextAddress.setText(mAddress);
        }

        //范围
        httpRange(rangeId);
    }

    /**
     * Fetches all range options, marks every option whose ID equals mId as checked, and shows the
     * list. Failures are only logged; the list stays empty and the status view is left unchanged.
     */
    private void httpRange(final String mId) {
        OkGo.<String>get("http://mall.example/mobile/business?a=rangelist").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("范围body ：" + body);
                                BuyRangeBean mBuyRangeBean = JSON.parseObject(body, BuyRangeBean.class);
                                String status = mBuyRangeBean.getStatus();
                                if (StringUtils.equals(status, "0")) {
                                    mRangeDataEntity = mBuyRangeBean.getData();
                                    if (mRangeDataEntity != null && !StringUtils.isEmpty(mRangeDataEntity.toString())) {
                                        for (int i = 0; i < mRangeDataEntity.size(); i++) {
                                            if (StringUtils.equals(mId, mRangeDataEntity.get(i).getId())) {
                                                mRangeDataEntity.get(i).setChecked(true);
                                            }
                                        }
                                        myRangeAdapter = new BuyRangeAdapter(MyBuyEditActivity.this, mRangeDataEntity);
                                        mRangeRecyclerView.setAdapter(myRangeAdapter);
                                        myRangeAdapter.setOnItemClickLitener(new BuyRangeAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick() {
                                                // Redraws the whole range list after a click so that
                                                // changed checked states appear.
                                                myRangeAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        //暂无数据
                                        LogUtils.logGGQ("onError: 范围");
                                    }
                                } else {
                                    //暂无数据
                                    LogUtils.logGGQ("onError: 范围");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception: 范围");
                            }
                        } else {
                            //暂无数据
                            LogUtils.logGGQ("onError: 范围");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("onError: 范围");
                    }
                });
    }

    /**
     * 错误/空时点击重试
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        // Reruns the whole load chain, including the range request, after a failed or empty load.
        @Override
        public void onClick(View v) {
            //点击重试时调用
            initData();
        }
    };

    /**
     * 选择图片
     */
    private void openPictureSelector() {
        // Opens the gallery for up to nine images, with camera and preview on, compression on and
        // cropping off. selectionList is passed in as the already-selected set, and the result
        // comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(MyBuyEditActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)// 压缩模式
                .isGif(false)// 是否显示gif图片
                .selectionMedia(selectionList)// 是否传入已选图片
                .previewEggs(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void httpPut() {
        //发布

        String mRangeId = "";
        // If several options are checked, the loop keeps the last one's ID. With none checked, or
        // before the ranges have loaded, "range" is sent empty.
        if (mRangeDataEntity != null && !StringUtils.isEmpty(mRangeDataEntity.toString())) {
            for (int i = 0; i < mRangeDataEntity.size(); i++) {
                if (mRangeDataEntity.get(i).isChecked()) {
                    mRangeId = mRangeDataEntity.get(i).getId();
                }
            }
        }

        String title = mEditTitle.getText().toString().trim();
        String desc = mEditContent.getText().toString().trim();
        String price = mEditPrice.getText().toString().trim();
        String mobile = mEditPhone.getText().toString().trim();
        // The IDs come from ids, which holds either the listing's original image IDs or those of
        // the latest upload batch.
        imageIds = MyUtils.listTo3(ids);
        LogUtils.logGGQ("提交发布 imageIds ：" + imageIds);

        // The checks run in this order and only the first failing one is shown. The request is
        // sent only when all of them pass, including the simple mobile-number pattern check.
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题！");
        } else if (StringUtils.isEmpty(desc)) {
            ToastUtils.showShort("请输入描述信息！");
        } else if (StringUtils.isEmpty(imageIds)) {
            ToastUtils.showShort("请添加图片！");
        } else if (StringUtils.isEmpty(price)) {
            ToastUtils.showShort("请输入价格！");
        } else if (StringUtils.isEmpty(resultId)) {
            ToastUtils.showShort("请输选择分类！");
        } else if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入联系方式！");
        } else if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请输入正确的手机号！");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            params.put("title", title);
            params.put("desc", desc);
            params.put("image", imageIds);
            params.put("address", mAddress);
            params.put("longitude", "" + mLng);
            params.put("latitude", "" + mLat);
            params.put("cid", resultId);
            params.put("price", price);
            params.put("mobile", mobile);
            params.put("range", mRangeId);
            // The parameters go to the server as a JSON body rather than as form fields.
            JSONObject jsonObject = new JSONObject(params);
            OkGo.<String>post("http://mall.example/mobile/business?a=editbusiness").tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("提交发布body ：" + body);
                                    CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                    String status = mCommonBean.getStatus();
                                    // On success a dialog reports that the edit is waiting for
                                    // review; its button opens MyBuyActivity and closes this
                                    // screen.
                                    if (StringUtils.equals(status, "0")) {
                                        LemonHello.getSuccessHello("编辑成功！", "平台将在24小时内对您发布信息进行重新审核，请您耐心等待")
                                                .addAction(new LemonHelloAction("确定", new LemonHelloActionDelegate() {
                                                    @Override
                                                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                        helloView.hide();
                                                        //跳转
                                                        ActivityUtils.startActivity(MyBuyEditActivity.this, MyBuyActivity.class);
                                                        finish();
                                                    }
                                                })).show(MyBuyEditActivity.this);
                                    } else {
                                        // The server's error text is shown only when present, so a
                                        // non-"0" status with no error text gives no feedback.
                                        String error = mCommonBean.getError();
                                        if (!StringUtils.isEmpty(error)) {
                                            ToastUtils.showShort(error);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:商品规格");
                                    ToastUtils.showShort("提交失败，请重试！");
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logGGQ("requestCode:" + requestCode);
        LogUtils.logGGQ("resultCode:" + resultCode);

        // Cancelled or failed results are ignored. A picture result starts the upload of the
        // chosen images. A category result replaces resultId and shows the chosen name, both read
        // from the "id" and "name" extras.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片、视频、音频选择结果回调
                    List<LocalMedia> pSelectList = PictureSelector.obtainMultipleResult(data);
                    //上传
                    setImage(pSelectList);

                    break;

                case REQUEST_TYPE_CODE:
                    resultId = data.getStringExtra("id");
                    resultName = data.getStringExtra("name");
                    mTextType.setText(resultName);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Progress dialog shown while the chosen images upload.
     */
    protected PictureDialog compressDialog;//压缩Dialog
    /**
     * Counts finished uploads in the current batch, whether they succeeded or failed; comparing it
     * with compressedCount tells when the batch has ended.
     */
    private int mFlage = 0;

    protected void showCompressDialog() {
        // Any earlier dialog is dismissed first, so at most one is open at a time.
        dismissCompressDialog();
        compressDialog = new PictureDialog(MyBuyEditActivity.this);
        compressDialog.show();
    }

    protected void dismissCompressDialog() {
        // Exceptions from dismiss() are caught and printed, so closing the dialog does not
        // propagate an error to the caller.
        try {
            if (compressDialog != null && compressDialog.isShowing()) {
                compressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new batch replaces the contents of ids entirely and restarts the counter at zero.
     */
    private void setImage(final List<LocalMedia> mPSelectList) {
        showCompressDialog();

        ids.clear();
        mFlage = 0;
        // Only compressed images are uploaded, each from its compressed file. A blank slot is
        // reserved in ids first and its index passed along, so IDs land in selection order even if
        // responses arrive out of order. Example: images A (compressed), B (not compressed) and C
        // (compressed) reserve slots 0 and 1 for A and C.
        for (int i = 0; i < mPSelectList.size(); i++) {
            if (mPSelectList.get(i).isCompressed()) {
                String path = mPSelectList.get(i).getCompressPath();
                //按选择顺序占位，上传成功后填入图片id
                ids.add("");
                upDatePhoto(path, mPSelectList, ids.size() - 1);
            }
        }
        // With nothing to upload, no callback would ever finish the batch, so the strip is
        // refreshed right away.
        if (compressedCount(mPSelectList) == 0) {
            executeEvent(mPSelectList);
        }
    }

    /**
     * Number of uploads in a batch; the finish checks recompute it from the same list each time
     * they run.
     */
    private int compressedCount(List<LocalMedia> mSelectList) {
        int compressed = 0;
        for (LocalMedia media : mSelectList) {
            compressed += media.isCompressed() ? 1 : 0;
        }
        return compressed;
    }

    /**
     * A failed upload advances the same counter as a success, so the batch still completes; its
     * slot in ids stays blank.
     */
    private void onUploadFailed(List<LocalMedia> mSelectList) {
        //失败的图片也计数，不再等它
        mFlage++;
        ToastUtils.showShort("图片上传失败！");
        if (mFlage == compressedCount(mSelectList)) {
            executeEvent(mSelectList);
        }
    }

    /**
     * Sends the file as the multipart field "mf". On status "0" the returned ID is stored in slot
     * index; any other outcome goes to onUploadFailed.
     */
    private void upDatePhoto(String path, final List<LocalMedia> mSelectList, final int index) {
        //上传图片
        OkGo.<String>post("http://mall.example/mobile/explorer").tag(this)
                .isMultipart(true)
                .params("mf", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("上传图片 body:" + body);
                                HeadBean mHeadBean = JSON.parseObject(body, HeadBean.class);
                                String status = mHeadBean.getStatus();
                                if (StringUtils.equals(status, "0")) {
                                    HeadBean.DataBean mDataBean = mHeadBean.getData();
                                    String id = mDataBean.getId();
                                    ids.set(index, id);
                                    //已上传成功的图片计数
                                    mFlage++;
                                    LogUtils.logGGQ("mFlage:" + mFlage + "----ids:" + ids.size());
                                    // Whichever callback brings the counter up to the batch size
                                    // finishes the batch, whether it was a success or a failure.
                                    // Example: with two uploads, one failure and one success in
                                    // either order raise the counter to 1 and then 2, and the
                                    // second callback calls executeEvent.
                                    if (mFlage == compressedCount(mSelectList)) {
                                        executeEvent(mSelectList);
                                    }
                                } else {
                                    onUploadFailed(mSelectList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception: 上传图片");
                                onUploadFailed(mSelectList);
                            }
                        } else {
                            onUploadFailed(mSelectList);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("onError");
                        onUploadFailed(mSelectList);
                    }
                });
    }

    /**
     * Ends a batch. Blank slots left by failed uploads are dropped from ids, so [\"\", idC]
     * becomes [idC]. Both image lists are then replaced by the new selection, and the trailing
     * item is appended again before the strip redraws and the dialog closes.
     */
    private void executeEvent(List<LocalMedia> mSelectList) {
        LogUtils.logGGQ("只走一次?");
        //去掉上传失败的占位
        ids.removeAll(Collections.singleton(""));
        selectList.clear();
        selectionList.clear();
        selectList.addAll(mSelectList);
        selectionList.addAll(mSelectList);
        selectList.add(mLocalMedia);
        mAdapter.notifyDataSetChanged();
        dismissCompressDialog();
    }
}

/*
 * Lets a user publish a listing: it loads selectable service ranges, takes a category from another
 * screen and images from a gallery picker, uploads each compressed image as soon as it is picked,
 * and finally posts the form as JSON. Picked images go from onActivityResult through setImage to
 * one upDatePhoto request per image. Each successful upload adds a server id to ids, and the
 * shared counter mFlage decides when executeEvent may refresh the image strip. httpPut later reads
 * ids, the checked range entity, resultId and the location taken from the application object.
 */
package com.torvibex.healthymall.module.home.first.buy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.buy.adapter.BuyRangeAdapter;
import com.torvibex.healthymall.module.home.first.buy.adapter.PutImageAdapter;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyRangeBean;
import com.torvibex.healthymall.module.home.mine.cityBean.HeadBean;
import com.torvibex.healthymall.module.home.mine.mybuy.MyBuyActivity;
import com.torvibex.healthymall.module.home.mine.mybuy.view.NoScrollLayoutManager;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.dialog.PictureDialog;
import com.torvibex.healthymall.widget.itemdecoration.HorizontalItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONObject;

public class BuyActivity extends BaseActivity {
    /**
     * Application object, read once in initEvent for the stored longitude, latitude and address.
     */
    private MyApplication appCtx;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;

    @BindView(R.id.buy_edit_title)
    EditText mEditTitle;
    @BindView(R.id.buy_edit_content)
    EditText mEditContent;
    @BindView(R.id.buy_edit_phone)
    EditText mEditPhone;
    @BindView(R.id.buy_edit_price)
    EditText mEditPrice;

    @BindView(R.id.buy_text_address)
    TextView mTextAddress;
    @BindView(R.id.buy_text_type)
    TextView mTextType;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    @BindView(R.id.buy_recyclerView_image)
    RecyclerView mRecyclerView;
    @BindView(R.id.buy_range_recyclerView)
    RecyclerView mRangeRecyclerView;

    /**
     * Shows selectList itself, so the clear and addAll calls in executeEvent change what it
     * displays once it is notified.
     */
    private PutImageAdapter mAdapter;
    private BuyRangeAdapter mRangeAdapter;
    /**
     * Starts empty; initEvent replaces it with the application's address, and httpPut sends it as
     * address.
     */
    private String mAddress = "";
    /**
     * Copied from the application in initEvent and sent as text in httpPut; a null value becomes
     * the string null there.
     */
    private Double mLng;
    private Double mLat;

    /**
     * Filled only by successful upload callbacks, in the order responses arrive rather than the
     * order images were picked; httpPut turns it into the image parameter.
     */
    private List<String> ids;//压缩图片id

    //列表末尾的空白占位项
    private LocalMedia mLocalMedia;
    /**
     * Backing list of mAdapter: the picked media followed by mLocalMedia as the last item.
     */
    private List<LocalMedia> selectList;
    /**
     * The same picked media without the placeholder, passed to the picker so earlier picks come
     * back pre-selected.
     */
    private List<LocalMedia> selectionList;

    /**
     * Request code for BuyTypeActivity; it differs from PictureConfig.CHOOSE_REQUEST so
     * onActivityResult can tell the two results apart.
     */
    private final int REQUEST_TYPE_CODE = 9;
    /**
     * Category id returned by BuyTypeActivity and sent as cid; it is null until a category is
     * chosen, and httpPut rejects that.
     */
    private String resultId;
    private String resultName;

    /**
     * Progress dialog shown while picked images upload, from setImage until executeEvent or a
     * failure path closes it.
     */
    protected PictureDialog compressDialog;
    /**
     * Counts the compressed images of the current batch whose upload has not failed; it is reset with ids in setImage.
     */
    private int mFlage = 0;//获取压缩成功个数

    /**
     * Any dialog still showing is closed before a new one is created, so repeated picks do not
     * leave an older dialog on screen.
     */
    protected void showCompressDialog() {
        dismissCompressDialog();
        compressDialog = new PictureDialog(this);
        compressDialog.show();
    }

    /**
     * Exceptions thrown by dismiss are printed and swallowed, so the caller carries on.
     */
    protected void dismissCompressDialog() {
        try {
            if (compressDialog != null && compressDialog.isShowing()) {
                compressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_buy;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvc.setText("发布");
        mTitleTvl.setBackground(titleLeft);
    }

    /**
     * Creates the lists that initEvent hands to the adapter, so they must exist before initEvent
     * runs; selectList starts with just the placeholder.
     */
    @Override
    public void initView() {
        appCtx = MyApplication.getContext();

        selectList = new ArrayList<>();
        selectionList = new ArrayList<>();
        ids = new ArrayList<>();

        // Placeholder with an empty path and zero values; it is kept as the last item so the strip
        // is never empty and tapping it opens the picker.
        mLocalMedia = new LocalMedia("", 0L, 0, "");
        selectList.add(mLocalMedia);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        HorizontalItemDecoration itemDecoration = new HorizontalItemDecoration.Builder()
                .color(Color.WHITE)
                .size(UIUtils.getDimens(R.dimen.base10dp)).build();
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);

        NoScrollLayoutManager LayoutManager = new NoScrollLayoutManager(this);
        // Scrolling is turned off for the range list.
        LayoutManager.setScrollEnabled(false);
        mRangeRecyclerView.setLayoutManager(LayoutManager);
        mRangeRecyclerView.setHasFixedSize(true);
        mRangeRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Results arrive in onActivityResult under PictureConfig.CHOOSE_REQUEST; compress(true) is
     * what gives setImage a compressed path to upload, since uncompressed items are not uploaded.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//主题样式设置 具体参考values/styles
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false) // 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE) //系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .isGif(false)// 是否显示gif图片 true or false
                .selectionMedia(selectionList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    @Override
    public void initEvent() {
        mAdapter = new PutImageAdapter(this, selectList);
        mRecyclerView.setAdapter(mAdapter);

        // Every item tap, the placeholder included, reopens the picker with the current selection;
        // the delete callback does nothing.
        mAdapter.setOnItemClickLitener(new PutImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int pos) {
                openPictureSelector();
            }

            @Override
            public void onItemDelClick(int pos) {

            }
        });

        //获取经度纬度和地址
        mLng = appCtx.getLongitude();
        mLat = appCtx.getLatitude();
        mAddress = appCtx.getAddress();
        // The address label is overwritten only when the application holds a non-empty address.
        if (!(StringUtils.isEmpty(mAddress))) {
            mTextAddress.setText(mAddress);
        }

        //服务范围
        httpRange();
    }

    private List<BuyRangeBean.DataEntity> mRangeDataEntity;//范围集合

    /**
     * 服务范围
     */
    private void httpRange() {
        // Loads the range list. Every failure path, including a status other than "0", only logs,
        // so no range is shown and httpPut sends an empty range id.
        OkGo.<String>get("http://mall.example/mobile/business?a=rangelist")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("范围body ：" + body);
                                BuyRangeBean mBuyRangeBean = JSON.parseObject(body, BuyRangeBean.class);
                                if (StringUtils.equals(mBuyRangeBean.getStatus(), "0")) {
                                    // Kept in the field because httpPut later scans these same
                                    // entities for the checked one.
                                    mRangeDataEntity = mBuyRangeBean.getData();

                                    if (mRangeDataEntity != null && !(StringUtils.isEmpty(mRangeDataEntity.toString()))) {
                                        mRangeAdapter = new BuyRangeAdapter(BuyActivity.this, mRangeDataEntity);
                                        mRangeRecyclerView.setAdapter(mRangeAdapter);

                                        // A click only redraws the whole list; the checked flags
                                        // that httpPut reads live on the entities.
                                        mRangeAdapter.setOnItemClickLitener(new BuyRangeAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick() {
                                                mRangeAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        LogUtils.logGGQ("onError: 范围");
                                    }
                                } else {
                                    LogUtils.logGGQ("onError: 范围");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception: 范围");
                            }
                        } else {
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


    @OnClick({R.id.title_tvl_l, R.id.buy_ll_type, R.id.buy_btn_put})
    public void onClick(View view) {
        // All three bound clicks come through here: back closes the screen, the type row opens
        // BuyTypeActivity for a result, and the button submits.
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.buy_ll_type:
                Intent intent = new Intent(this, BuyTypeActivity.class);
                startActivityForResult(intent, REQUEST_TYPE_CODE);
                break;
            case R.id.buy_btn_put:
                httpPut();
                break;
            default:
                break;
        }
    }

    //结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logGGQ("requestCode:" + requestCode);
        LogUtils.logGGQ("resultCode:" + resultCode);
        // Only OK results are handled, so a cancelled picker or category screen leaves the current
        // images and category unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TYPE_CODE:
                    // BuyTypeActivity returns the category in the id and name extras; the name is
                    // only shown, and the id is what gets submitted.
                    resultId = data.getStringExtra("id");
                    resultName = data.getStringExtra("name");
                    mTextType.setText(resultName);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> pSelectList = PictureSelector.obtainMultipleResult(data);

                    // Once the uploads finish, the returned list replaces the previous selection
                    // entirely; the picker was opened with selectionList pre-selected, so earlier
                    // picks the user kept are in it.
                    setImage(pSelectList);

                    break;
            }
        }
    }

    /**
     * 获取图片
     *
     * @param mPSelectList
     */
    private void setImage(List<LocalMedia> mPSelectList) {
        // Each call starts a new batch. Resetting ids and mFlage drops the ids from an earlier
        // pick, so kept images are uploaded again.
        showCompressDialog();

        ids.clear();
        mFlage = 0;

        for (int i = 0; i < mPSelectList.size(); i++) {
            // Only compressed items are uploaded; the others still appear in the strip after
            // executeEvent but add no id.
            if (mPSelectList.get(i).isCompressed()) {
                String path = mPSelectList.get(i).getCompressPath();
                // mFlage counts the uploads started; each callback compares it with ids.size() to
                // detect the end of the batch.
                mFlage++;
                upDatePhoto(path, mPSelectList);
            }
        }
        // With nothing to upload no callback will arrive, so the strip is refreshed and the dialog
        // closed right away; ids stays empty, so httpPut would ask for an image.
        if (mFlage == 0) {
            executeEvent(mPSelectList);
        }
    }

    /**
     * A failed upload stops counting toward the batch, so the finish test compares the lowered
     * target with ids. For example, with three uploads where two succeed, ids reaches 2 while
     * mFlage is 3; the failure then lowers mFlage to 2 and executeEvent runs. If all three fail,
     * mFlage goes 2, 1, 0, and the last failure matches the empty ids.
     */
    private void onUploadFailed(List<LocalMedia> mSelectList) {
        mFlage--;
        ToastUtils.showShort("图片上传失败！");
        if (mFlage == ids.size()) {
            executeEvent(mSelectList);
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void upDatePhoto(String path, List<LocalMedia> mSelectList) {
        // Sends the compressed file as the multipart field mf. On status "0" the server's id is
        // recorded in ids; every other outcome goes to onUploadFailed, so the batch can still
        // finish.
        OkGo.<String>post("http://mall.example/mobile/explorer").tag(this)
                .isMultipart(true)//强制使用Multipart上传数据
                .params("mf", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("上传图片 body:" + body);

                                HeadBean mHeadBean = JSON.parseObject(body, HeadBean.class);
                                // A failed status, a parse error or onError leaves ids unchanged.
                                if (StringUtils.equals(mHeadBean.getStatus(), "0")) {

                                    HeadBean.DataBean mDataBean = mHeadBean.getData();
                                    String id = mDataBean.getId();
                                    // ids grows only here, by one entry per successful response.
                                    ids.add(id);

                                    LogUtils.logGGQ("mFlage:" + mFlage + "----ids:" + ids.size());
                                    // Whichever callback brings ids up to mFlage ends the batch.
                                    // For example, with two uploads, the first success gives 1 of
                                    // 2 and waits, and the second gives 2 of 2 and refreshes.
                                    if (mFlage == ids.size()) {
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
     * 刷新消息
     *
     * @param mSelectList
     */
    private void executeEvent(List<LocalMedia> mSelectList) {
        // Rebuilds both lists from the picker result, refreshes the strip and closes the upload
        // dialog.
        LogUtils.logGGQ("只走一次?");
        // Clearing first stops earlier picks and the old placeholder from being duplicated.
        selectList.clear();
        selectionList.clear();

        selectList.addAll(mSelectList);
        selectionList.addAll(mSelectList);

        // The placeholder goes back in after the picked media, and only into selectList, so it
        // stays the final cell and is never passed to the picker.
        selectList.add(mLocalMedia);
        mAdapter.notifyDataSetChanged();
        dismissCompressDialog();
    }

    /**
     * 提交发布
     */
    private void httpPut() {
        // Stays empty when the ranges never loaded or none is checked; if several are checked, the
        // loop keeps the last one.
        String mRangeId = "";
        if (mRangeDataEntity != null && !(StringUtils.isEmpty(mRangeDataEntity.toString()))) {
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
        // The image parameter comes only from ids, so images whose upload failed are not submitted
        // even though they are shown.
        String image = MyUtils.listTo3(ids);
        LogUtils.logGGQ("提交发布image  ids ：" + image);

        // Checks run in this order; the first empty or invalid field shows its toast and stops the
        // submit, so nothing is sent until all of them pass.
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题！");
        } else if (StringUtils.isEmpty(desc)) {
            ToastUtils.showShort("请输入描述信息！");
        } else if (StringUtils.isEmpty(image)) {
            ToastUtils.showShort("请添加图片！");
        } else if (StringUtils.isEmpty(price)) {
            ToastUtils.showShort("请输入价格！");
        } else if (StringUtils.isEmpty(resultId)) {
            ToastUtils.showShort("请输选择分类！");
        } else if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入联系方式！");
        } else if (!(RegexUtils.isMobileSimple(mobile))) {
            ToastUtils.showShort("请输入正确的手机号！");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("title", title);
            params.put("desc", desc);
            params.put("image", image);//ids
            params.put("address", mAddress);//获取到经纬度和地址信息
            // String concatenation turns the coordinates into text; a null coordinate is sent as
            // the text null.
            params.put("longitude", mLng + "");//经度
            params.put("latitude", mLat + "");//纬度
            params.put("cid", resultId);//分类id
            params.put("price", price);//价格
            params.put("mobile", mobile);//联系方式
            params.put("range", mRangeId);//服务范围id

            // The map becomes a JSON object body sent with upJson instead of form fields.
            JSONObject jsonObject = new JSONObject(params);

            OkGo.<String>post("http://mall.example/mobile/business?a=addbusiness")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("提交发布body ：" + body);
                                    CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                    // Status "0" means the listing was published: a dialog says it
                                    // awaits review, and its button opens MyBuyActivity and closes
                                    // this screen.
                                    if (StringUtils.equals(mCommonBean.getStatus(), "0")) {

                                        LemonHello.getSuccessHello("发布成功！", "平台将在24小时内对您发布信息进行审核，请您耐心等待")
                                                .addAction(new LemonHelloAction("确定", new LemonHelloActionDelegate() {
                                                    @Override
                                                    public void onClick(LemonHelloView lemonHelloView, LemonHelloInfo lemonHelloInfo, LemonHelloAction lemonHelloAction) {
                                                        lemonHelloView.hide();
                                                        ActivityUtils.startActivity(BuyActivity.this, MyBuyActivity.class);
                                                        BuyActivity.this.finish();
                                                    }
                                                }))
                                                .show(BuyActivity.this);

                                    } else {
                                        // Any other status shows the server's error text, or
                                        // nothing when that text is empty.
                                        String error = mCommonBean.getError();
                                        if (!StringUtils.isEmpty(error)) {
                                            ToastUtils.showShort(error);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A parse failure is only logged, so the user sees no message.
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:商品规格");
                                }
                            }
                        }
                    });
        }
    }
}

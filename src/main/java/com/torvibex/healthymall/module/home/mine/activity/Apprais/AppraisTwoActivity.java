/*
 * Lets the user review every item of one order on a single screen, plus three store ratings, and
 * submit them in one request. initTitle reads the order id and fetches the order details. A status
 * of "0" puts the items into AppraiseTwoAdapter and appends the footer that holds the three
 * RatingBars. When a row's picture button is tapped, its row index goes into position and the
 * media picker opens; onActivityResult hands the chosen media to the adapter for that row. The
 * submit button reads each item's text and uploaded image ids from the adapter, adds the ratings
 * and the anonymity flag, and posts everything as one JSON body.
 */
package com.torvibex.healthymall.module.home.mine.activity.Apprais;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.activity.indent.IntentParticularNoappraise;
import com.torvibex.healthymall.module.home.mine.cityBean.LogisticsBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.rallalor.util.ApplicationManager;
import com.torvibex.healthymall.utils.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单统一评价页面
 */

public class AppraisTwoActivity extends BaseActivity {


    @BindView(R.id.two_appraise_list)
    ListView twoAppraiseList;
    @BindView(R.id.two_appraise_ping)
    Button twoAppraiseButton;
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.two_appraise_ischeck)
    CheckBox twoAppraiseIscheck;
    @BindView(R.id.two_appraise_relative)
    RelativeLayout twoAppraiseRelative;

    /**
     * Replaced by the item list from the order details response, and the same list object is then
     * handed to the adapter.
     */
    private List<LogisticsBean.DataBean.DatBean> list = new ArrayList<>();
    /**
     * Taken from the adapter at submit time, so it holds the comments and image id strings written
     * while the user edited rows.
     */
    private List<LogisticsBean.DataBean.DatBean> listBean;
    private List<LocalMedia> localMedias = new ArrayList<>();
    private AppraiseTwoAdapter adapter;
    /**
     * Order id from the launching intent, appended to both the details URL and the submit URL.
     */
    private String id;
    private LogisticsBean.DataBean dataBeanLo;

    private LinearLayout footView;
    private RatingBar rcRate1;
    private RatingBar rcRate2;
    private RatingBar rcRate3;

    private LayoutInflater inflater;
    //是否匿名
    private String ischack;
    private String url = null;

    @Override
    public int setLayout() {
        return R.layout.two_appraise_activity;
    }

    @Override
    public void initTitle() {
        // The intent must carry extras with a "list" string, because getExtras() returns null when
        // there are none and this line would then throw.
        id = getIntent().getExtras().getString("list");
        titleTvc.setText("统一评价");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        gethttpaccomplish(id);
    }

    @Override
    public void initView() {
        //添加底部布局
        inflater = LayoutInflater.from(this);
        // The footer holding the three store ratings must exist before the details response
        // arrives, because that callback adds it under the list.
        footView = (LinearLayout) inflater.inflate(R.layout.layout_logist_dibu, null);
        rcRate1 = (RatingBar) footView.findViewById(R.id.rc_rate1);
        rcRate2 = (RatingBar) footView.findViewById(R.id.rc_rate2);
        rcRate3 = (RatingBar) footView.findViewById(R.id.rc_rate3);
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });

        twoAppraiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRating() returns a float and the cast drops the fraction, so 2.5 stars is
                // sent as 2 and a half-star 0.5 counts as 0 and fails the check below.
                int rcBar1 = (int) rcRate1.getRating();
                int rcBar2 = (int) rcRate2.getRating();
                int rcBar3 = (int) rcRate3.getRating();
                if (rcBar1 == 0 || rcBar2 == 0 || rcBar3 == 0) {
                    ToastUtils.showShort("请评价店铺相关描述");
                } else {

                    if (twoAppraiseIscheck.isChecked()) {
                        ischack = "1";
                    } else {
                        ischack = "0";
                    }
                    // The adapter exists only after the details request succeeded; until then the
                    // button does nothing and shows no message.
                    if (adapter != null) {
                        listBean = adapter.getList();
                        // Keyed by each item's gid; two items with the same gid would leave only
                        // the last one's entry.
                        JSONObject jsong2 = new JSONObject();
                        for (int i = 0; i < listBean.size(); i++) {
                            JSONObject jsong1 = new JSONObject();
                            try {
                                // Each item's score is sent as the fixed string "5", independent
                                // of the footer ratings.
                                jsong1.put("score", "5");
                                jsong1.put("comment", listBean.get(i).getEdit());
                                // Holds the '#'-joined upload ids, for example "a#b". If no batch
                                // finished for this item the value is null, and org.json's put
                                // removes the key instead of storing null; a null comment behaves
                                // the same way.
                                jsong1.put("images", listBean.get(i).getImageList());
                                LogUtils.logGGQ("jsong1" + jsong1.toString());
                                jsong2.put(listBean.get(i).getGid(), jsong1);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        JSONObject json2 = new JSONObject();

                        try {
                            json2.put("goods", jsong2);
                            json2.put("com_isanonymous", ischack);
                            // Footer bars map to fields as rate3 to delivery, rate1 to description
                            // and rate2 to service. An example body is
                            // {"goods":{gid:{...}},"com_isanonymous":"0","store_deliverycredit":3,"store_desccredit":5,"store_servicecredit":4}.
                            json2.put("store_deliverycredit", rcBar3);
                            json2.put("store_desccredit", rcBar1);
                            json2.put("store_servicecredit", rcBar2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pingjia(json2.toString());
                    }

                }


            }
        });


    }


    /**
     * Posts the JSON as the raw request body with the order id in the query string. The response
     * is read as User only for its status and error fields; tag(this) lets OkGo cancel the request
     * by this tag.
     */
    public void pingjia(String json) {
        PostRequest<String> request = OkGo.<String>post("http://www.mall.example/mobile/mall?a=orderevaluate&order_id=" + id)
                .tag(this)
                .upString(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                LogUtils.logGGQ("登录：" + data);
                // An empty body ends the callback silently, with no toast and the screen left
                // open.
                if (StringUtils.isEmpty(data)) return;
                User mUser = JSON.parseObject(data, User.class);
                if (StringUtils.equals(mUser.getStatus(), "0")) {
                    ToastUtils.showShort("评价成功");
                    // On success this screen and the order detail screen for unreviewed orders
                    // both close.
                    finish();
                    ApplicationManager.getApplicationManager().finishActivity(IntentParticularNoappraise.class);
                } else {
                    ToastUtils.showShort(mUser.getError());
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
     * Loads the order details. Only status "0" fills the list; any other status leaves it empty
     * with no message. Each successful call would create a new adapter and add another footer, so
     * it is run once, from initTitle.
     */
    public void gethttpaccomplish(String id) {
        GetRequest<String> request = OkGo.<String>get("http://www.mall.example/mobile/mall?a=ordersinfo&order_id=" + id)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                LogisticsBean logisticsBean = JSON.parseObject(data, LogisticsBean.class);
                if (StringUtils.equals(logisticsBean.getStatus(), "0")) {
                    dataBeanLo = logisticsBean.getData();
                    list = dataBeanLo.getDat();
                    adapter = new AppraiseTwoAdapter(AppraisTwoActivity.this, list);
                    twoAppraiseList.setAdapter(adapter);
                    //添加底布局
                    twoAppraiseList.addFooterView(footView);
                    adapter.setCallOnClickListener(new AppraiseTwoAdapter.Callback() {
                        @Override
                        public void click(View v) {
                            // The tag is the row index that getView set on that row's picture
                            // button.
                            position = (int) v.getTag();
                            getHuiDiao();
                        }
                    });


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
     * Row whose picture button was tapped last, shared between the adapter callback and
     * onActivityResult.
     */
    int position = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves every row unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    localMedias = PictureSelector.obtainMultipleResult(data);
                    // setImage only records the batch and the row; notifyDataSetChanged makes
                    // getView draw the thumbnails and start the uploads.
                    adapter.setImage(localMedias, position);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Opens the picker for up to 9 items of any type in multiple mode. Compression is on because
     * the adapter uploads each item's compressed path; the result comes back to onActivityResult
     * under CHOOSE_REQUEST.
     */
    public void getHuiDiao() {
        PictureSelector.create(AppraisTwoActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .compressMaxKB(4)//压缩图片大小 kb
                .videoSecond(10)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog();
            // The back key opens the exit dialog instead of going through super, so the dialog
            // decides whether the screen closes.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Asks before leaving. The positive button has no listener and only closes the dialog; the
     * negative button finishes the screen without submitting anything.
     */
    public void dialog() {
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("是否退出评价")
                .setPositive("继续评价", null)
                .setNegative("放弃积分", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();


    }


}

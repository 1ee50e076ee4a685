/*
 * Lets the user rate every item of one order and send the ratings to the server. The order id
 * comes from the intent's "list" extra. initTitle fetches the order's items with
 * gethttpaccomplish, which fills the LogisticsAdapter, wires row taps through getHuiDiao and adds
 * a footer. Tapping a row opens the media picker, and onActivityResult passes the picked media to
 * the adapter for the row stored in positem. The submit button runs shangChuanPhone, which turns
 * the adapter's per-item map into a JSON body and posts it with pingjia. The title arrow and the
 * back key both ask for confirmation before the screen closes.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.adapter.LogisticsAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.IndentBean;
import com.torvibex.healthymall.module.home.mine.cityBean.LogisticsBean;
import com.torvibex.healthymall.module.home.mine.cityBean.MyGoodss;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.LogUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppraisActivity extends BaseActivity implements LogisticsAdapter.SaveEditListener {

    /**
     * Its checked state is sent as com_isanonymous, "1" when checked and "0" when not, but only
     * when at least one item is in the map.
     */
    @BindView(R.id.appraise_ischeck)
    CheckBox appraise_ischeck;
    @BindView(R.id.appraise_ping)
    Button appraise_ping;

    Map<Integer, List<String>> pathMap=new HashMap<>();
    @BindView(R.id.title_tvl)
    TextView titleTvl;

    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    /**
     * Stays without an adapter until the order request succeeds, so the list is empty until then.
     */
    @BindView(R.id.logistics_recycle)
    LRecyclerView logisticsRecycle;

    /**
     * Null until gethttpaccomplish succeeds; getHuiDiao and onActivityResult call it directly, so
     * they depend on that load having finished.
     */
    private LogisticsAdapter logistadapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Row index of the last tapped row, set just before the picker opens; onActivityResult
     * attaches the picked media to this row.
     */
    private int positem=0;
    private static final int REQUEST_CODE = 732;
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * Replaced by the server's item list when the order loads; the adapter is built over that
     * replacement list.
     */
    private List<LogisticsBean.DataBean.DatBean> list=new ArrayList<>();
    private LogisticsBean.DataBean dataBeanLo;
    /**
     * Recomputed from the checkbox on each submit.
     */
    private String ischack;
    private List<IndentBean.DataBean> dataBeanist;
    /**
     * Order id that goes into the query string of both the load request and the submit request.
     */
    private String id;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;

    @Override
    public int setLayout() {
        return R.layout.activity_appraise;
    }

    @Override
    public void initTitle() {
        // The intent must carry extras with a "list" entry; getExtras() returns null when the
        // intent has no extras, and this call would then throw.
        id = getIntent().getExtras().getString("list");
        titleTvc.setText("统一评价");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The request is asynchronous, so the list fills in later, after initView has already set
        // the layout manager.
        gethttpaccomplish(id);
    }

    @Override
    public void initView() {
        logisticsRecycle.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initEvent() {

        // Title arrow: the negative button closes the screen, and the positive button has no
        // listener of its own, so the user stays on the screen.
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CircleDialog.Builder(AppraisActivity.this)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setTitle("提示:")
                        .setText("是否退出评价")
                        .setNegative("放弃积分", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setPositive("继续评价", null)
                        .show();
            }
        });
        appraise_ping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shangChuanPhone();
            }
        });
    }
    //组装评价数据
    private void shangChuanPhone() {
        // Only the branch with items reads ischack; the empty branch always sends "0".
        if (appraise_ischeck.isChecked()) {
            ischack = "1";
        } else {
            ischack = "0";
        }

        // Once the order has loaded, goodMap is replaced by the adapter's map. Before that it
        // stays the empty map from its initializer, and the empty-body branch below runs.
        if (logistadapter!=null){
        goodMap = logistadapter.getMap();
        }
        // json is the body sent when items exist and json2 the one sent when none do; jsong2
        // gathers one object per item.
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        JSONObject jsong1 = new JSONObject();
        JSONObject jsong2 = new JSONObject();
        String sss1 = "";
        if (goodMap.size() != 0) {
            // Each entry becomes {score, comment, images} stored under the item's getId().
            // Example: entries with ids "11" and "12" give goods {"11":{…},"12":{…}}. If two
            // entries share an id, put keeps only the later one.
            for (Integer key : goodMap.keySet()) {
                try {
                    // A new object on each pass, so the items don't share one nested object.
                    jsong1 = new JSONObject();
                    LogUtils.logGGQ("image222:"+goodMap.get(key).getScore());
                    jsong1.put("score", goodMap.get(key).getScore());
                    jsong1.put("comment", goodMap.get(key).getComment());
                    jsong1.put("images",goodMap.get(key).getImages());
                    jsong2.put(goodMap.get(key).getId(), jsong1);
                    if (StringUtils.isEmpty(sss1)) {
                        sss1 = jsong2.toString();
                    } else {
                        sss1 = jsong2.toString() + "," + sss1;
                    }
                    LogUtils.logGGQ("sss" + sss1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                json.put("goods", jsong2);
                json.put("com_isanonymous", ischack);
                // The three store credit fields are fixed at "5" and are not read from any view.
                json.put("store_deliverycredit", "5");
                json.put("store_desccredit", "5");
                json.put("store_servicecredit", "5");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // With no items, goods is an empty string instead of an object.
                json2.put("goods", "");
                json2.put("com_isanonymous", "0");
                json2.put("store_deliverycredit", "5");
                json2.put("store_desccredit", "5");
                json2.put("store_servicecredit", "5");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logGGQ("json" + json2.toString());
        }
        // Picks the body by map size. Example: a map with two entries sends json with both items,
        // and an empty map sends json2.
        pingjia(goodMap.size() != 0 ? json.toString() : json2.toString());
    }

    /**
     * Posts content as the raw request body to the evaluate endpoint for this order. A response
     * status of "0" means success: a toast shows and the screen closes. Any other status leaves
     * the screen open and shows the server's error text.
     */
    public void pingjia(String content) {
        OkGo.<String>post("http://www.shop.example/mobile/mall?a=orderevaluate&order_id=" + id).tag(this)
                .upString(content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body does nothing: no toast, and the screen stays open.
                        if (!StringUtils.isEmpty(body)) {
                            // The reply is parsed as User only to read its status and error text.
                            User mUser = JSON.parseObject(body, User.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                ToastUtils.showShort("评价成功");
                                finish();
                            } else {
                                ToastUtils.showShort(mUser.getError());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the adapter's media as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    // The whole selection goes to the row in positem, and the full list is
                    // redrawn.
                    localMedias = PictureSelector.obtainMultipleResult(data);
                    logistadapter.setList(localMedias, positem);
                    logistadapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Loads the order's details. On status "0" it builds the adapter from data's dat list and
     * wraps it in an LRecyclerViewAdapter so a footer can be added. It then wires row taps and
     * turns off pull-to-refresh. Any other status, or an empty body, leaves the list empty.
     */
    public void gethttpaccomplish(String id){
        OkGo.<String>get("http://www.shop.example/mobile/mall?a=ordersinfo&order_id="+id).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogisticsBean logisticsBean = JSON.parseObject(body,LogisticsBean.class);
                            if (StringUtils.equals(logisticsBean.getStatus(), "0")) {
                                dataBeanLo = logisticsBean.getData();
                                list = dataBeanLo.getDat();
                                logistadapter = new LogisticsAdapter(AppraisActivity.this,list);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(logistadapter);
                                logisticsRecycle.setAdapter(mLRecyclerViewAdapter);
                                // Must run after logistadapter is assigned just above, because it
                                // registers the listener on it.
                                getHuiDiao();
                                // Inflated against the content view for its layout params but not
                                // attached to it, so it can be added as the list footer.
                                View inflate = LayoutInflater.from(AppraisActivity.this).inflate(R.layout.layout_logist_dibu, (ViewGroup) findViewById(android.R.id.content), false);
                                mLRecyclerViewAdapter.addFooterView(inflate);
                                logisticsRecycle.setPullRefreshEnabled(false);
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
    //回调
    public  void getHuiDiao() {
        // Stores the tapped row, then opens a multi-select picker for up to 9 items whose result
        // comes back to onActivityResult under CHOOSE_REQUEST. selectionMedia(null) passes no
        // earlier picks in as preselected.
        logistadapter.setOnItemClickListener(new LogisticsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                positem = position;
                PictureSelector.create(AppraisActivity.this)
                        .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(9)// 最大图片选择数量 int
                        .minSelectNum(0)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(true) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)// 压缩模式
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(true)// 是否显示gif图片 true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                        .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                        .compressMaxKB(4)// 压缩最大值 kb
                        .videoSecond(10)//显示多少秒以内的视频or音频也可适用 int
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });
    }
    /**
     * Empty until a submit copies in the adapter's map.
     */
    private Map<Integer, MyGoodss> goodMap = new HashMap<>();
    @Override
    public void SaveEdit(int position, MyGoodss myGoodss) {
        mMap.put(position, null);
    }
    private Map<Integer, String> mMap = new HashMap<>();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key shows the same exit prompt as the title arrow. The back key event is
        // consumed here and not passed on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {     // 按下的如果是返回按键
            // The dialog opens only on ACTION_DOWN, so one press (down then up) shows one dialog;
            // the matching ACTION_UP is still consumed by the return below.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
            new CircleDialog.Builder(this)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setTitle("提示:")
                    .setText("是否退出评价")
                    .setNegative("放弃积分", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setPositive("继续评价", null)
                    .show();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

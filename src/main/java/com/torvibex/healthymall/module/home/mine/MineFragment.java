/*
 * Runs the account page: it shows the avatar, nickname, points balance and counts of followed
 * goods, followed stores and browsed items, and opens order, service, points, address, health,
 * family, group-buy, activity, settings, follow, footprint and purchase screens. Sign-in state is
 * the user JSON string stored in SPUtils under one key, and an empty value means signed out.
 * initTitle sets mSPUtils, which onClick, onResume and jifen then use, so initTitle must run
 * before them. Each onResume rebuilds the header, and when the user is signed in it starts two
 * OkGo requests whose callbacks fill the points label and the three counters.
 */
package com.torvibex.healthymall.module.home.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BasePadFragment;
import com.torvibex.healthymall.module.home.mine.activity.AddressActivity;
import com.torvibex.healthymall.module.home.mine.activity.IntegralActivity;
import com.torvibex.healthymall.module.home.mine.activity.MineMyActivity;
import com.torvibex.healthymall.module.home.mine.activity.SettingActivity;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentMyActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.ServiseMyActivity;
import com.torvibex.healthymall.module.home.mine.attention.MyAttentionActivity;
import com.torvibex.healthymall.module.home.mine.cityBean.JiFenNumber;
import com.torvibex.healthymall.module.home.mine.footprint.MyFootprintActivity;
import com.torvibex.healthymall.module.home.mine.group.MineGroupShopActivity;
import com.torvibex.healthymall.module.home.mine.health.FamilyListActivity;
import com.torvibex.healthymall.module.home.mine.health.HealthActivity;
import com.torvibex.healthymall.module.home.mine.myact.MyActActivity;
import com.torvibex.healthymall.module.home.mine.mybuy.MyBuyActivity;
import com.torvibex.healthymall.module.home.shop.bean.GuanNumberBean;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

public class MineFragment extends BasePadFragment implements View.OnClickListener {
    @BindView(R.id.mine_headImage)
    ImageView mineHeadImage;
    @BindView(R.id.mine_login_text)
    TextView mineLoginText;
    @BindView(R.id.mine_toolbar)
    Toolbar mineToolbar;
    @BindView(R.id.mine_integral)
    TextView mineIntegral;
    @BindView(R.id.mine_address)
    TextView mineAddress;
    @BindView(R.id.mine_health)
    TextView mineHealth;
    @BindView(R.id.mine_setting)
    RelativeLayout mineSetting;
    @BindView(R.id.mine_love)
    TextView mineLove;
    @BindView(R.id.mine_goods)
    RelativeLayout mine_goods;
    @BindView(R.id.mine_shop)
    RelativeLayout mine_shop;
    @BindView(R.id.mine_jiao)
    RelativeLayout mine_jiao;
    @BindView(R.id.mine_jiao_text)
    TextView mine_jiao_text;
    @BindView(R.id.mine_indent_market)
    TextView mineIndentMarket;
    @BindView(R.id.mine_indent_serve)
    TextView mineIndentServe;
    @BindView(R.id.mine_goods_number)
    TextView mine_goods_number;
    @BindView(R.id.mine_shop_number)
    TextView mine_shop_number;
    @BindView(R.id.mine_act)
    TextView mineAct;
    @BindView(R.id.mine_group)
    TextView mineGroup;
    @BindView(R.id.mine_buy)
    TextView mineMyBuy;
    /**
     * Taken from MyApplication in initTitle. It holds the user JSON under the key
     * com.torvibex.healthymall.user and the myuser flag written in onClick.
     */
    private SPUtils mSPUtils;
    /**
     * Keeps the last parsed follow-count response after guanNumber's callback runs.
     */
    private GuanNumberBean guanNumberBean;
    private String url;
    private String name;
    /**
     * A new Bundle is created on every follow-list click, so the guan value from one click is
     * never reused by the next.
     */
    private Bundle mBundle;
    Boolean ifFirst = false;

    /**
     * Takes no arguments, because all shown data is read later from preferences and the network.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_mine_two;
    }

    @Override
    public void initTitle() {
        // mSPUtils is dereferenced without a null check in onClick, onResume and jifen, so this
        // must run before any of them.
        mSPUtils = MyApplication.getSP();
    }

    @Override
    public void initView(View view) {
    }

    /**
     * Sends clicks from all fifteen views to onClick. The toolbar is registered here but has no
     * case in the switch, so tapping it does nothing.
     */
    @Override
    public void initEvent() {
        mineSetting.setOnClickListener(this);
        mineHeadImage.setOnClickListener(this);
        mineAddress.setOnClickListener(this);
        mineIntegral.setOnClickListener(this);
        mineHealth.setOnClickListener(this);
        mineToolbar.setOnClickListener(this);
        mineIndentMarket.setOnClickListener(this);
        mineIndentServe.setOnClickListener(this);
        mineLove.setOnClickListener(this);
        mine_goods.setOnClickListener(this);
        mine_shop.setOnClickListener(this);
        mine_jiao.setOnClickListener(this);
        mineAct.setOnClickListener(this);
        mineGroup.setOnClickListener(this);
        mineMyBuy.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Every case follows the same pattern. It reads the stored user string, opens
        // LoginActivity when StringUtils.isEmpty reports it null or zero-length, and otherwise
        // opens that entry's screen. An id with no case does nothing.
        switch (v.getId()) {
            case R.id.mine_indent_market://订单
                String userdd = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userdd)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    // Starts from the host activity, while every other case starts from mContext.
                    ActivityUtils.startActivity(getActivity(), IndentMyActivity.class);
                }

                break;
            case R.id.mine_indent_serve:
                String userff = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userff)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(mContext, ServiseMyActivity.class);
                }
                break;
            case R.id.mine_integral://积分
                String userjf = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userjf)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(mContext, IntegralActivity.class);
                }
                break;
            case R.id.mine_address:
                String userzz = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userzz)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(mContext, AddressActivity.class);
                }
                break;
            case R.id.mine_health://我的档案
                String userjj = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userjj)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    // Stores myuser as true before opening HealthActivity. The family-list case
                    // stores false, so the flag always reflects which of the two entries was used
                    // last.
                    mSPUtils.put("myuser", true);
                    ActivityUtils.startActivity(mContext, HealthActivity.class);
                }

                break;
            case R.id.mine_love:
                String userll = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userll)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    mSPUtils.put("myuser", false);
                    ActivityUtils.startActivity(mContext, FamilyListActivity.class);
                }
                break;
            case R.id.mine_group:
                String userGroup = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userGroup)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(mContext, MineGroupShopActivity.class);//我的拼团
                }
                break;
            case R.id.mine_act:
                String userAct = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userAct)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(mContext, MyActActivity.class);//我的活动
                }
                break;
            case R.id.mine_setting:
                String userss = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userss)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(mContext, SettingActivity.class);
                }
                break;
            case R.id.mine_goods:
                String userGoods = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userGoods)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    // guan is the string 0 for followed goods, and the store case below passes 1.
                    // Both go to the same MyAttentionActivity.
                    mBundle=new Bundle();
                    mBundle.putString("guan","0");
                    ActivityUtils.startActivity(mContext, MyAttentionActivity.class,mBundle);
                }
                break;
            case R.id.mine_shop:
                String userShop = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(userShop)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    mBundle=new Bundle();
                    mBundle.putString("guan","1");
                    ActivityUtils.startActivity(mContext, MyAttentionActivity.class,mBundle);
                }
                break;
            case R.id.mine_jiao:
                String jiaoUser = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(jiaoUser)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(mContext, MyFootprintActivity.class);
                }
                break;
            case R.id.mine_buy:
                String buyUser = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(buyUser)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(mContext, MyBuyActivity.class);
                }
                break;
            case R.id.mine_headImage:
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                if (StringUtils.isEmpty(user)) {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(mContext, MineMyActivity.class);
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so StatService times how long this page is visible.
        StatService.onPageStart(mContext, "MineFragment");
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        // Parsed before the empty check. userData is only dereferenced in the signed-in branch.
        User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
        if (StringUtils.isEmpty(user)) {
            // Signed-out state: hides the points label and resets the avatar, name and three
            // counters. Without this, values from an earlier signed-in visit would stay on screen
            // after sign-out.
            mineIntegral.setText("");
            mineIntegral.setVisibility(View.GONE);
            mineHeadImage.setImageResource(R.drawable.mine_phoneimage);
            mineLoginText.setText("未登录");
            mine_goods_number.setText("0");
            mine_shop_number.setText("0");
            mine_jiao_text.setText("0");

        } else {
            // Loads the avatar URL with a cross-fade, falls back to the default image if loading
            // fails, and crops the result to a circle.
            Glide.with(mContext).load(userData.getAvatar()).crossFade().error(R.drawable.mine_phoneimage).bitmapTransform(new CropCircleTransformation(mContext)).into(mineHeadImage);
            mineLoginText.setText(userData.getNickname());
            // The two requests run independently and share no state, so each callback updates only
            // its own labels, in whatever order they finish.
            jifen();
            guanNumber();

        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page timing started in onResume.
        StatService.onPageEnd(mContext, "MineFragment");
    }

    /**
     * Sends a GET tagged with this fragment for the goods, store and browse counts. Status 0 fills
     * the three counters; any other status leaves them as they were. An empty body or a transport
     * failure shows a short toast instead.
     */
    public void guanNumber() {
        OkGo.<String>get("http://www.shopapi.example/mobile/mall?a=myfavoritescount")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("关注数据" + body);
                        if (!StringUtils.isEmpty(body)) {
                            guanNumberBean = JSON.parseObject(body, GuanNumberBean.class);
                            // Status 0 means success. With any other status, guanNumberBean is
                            // still replaced, but the labels are not touched.
                            if (StringUtils.equals(guanNumberBean.getStatus(), "0")) {
                                GuanNumberBean.DataBean dataBean = guanNumberBean.getData();
                                // If the count is numeric, the empty-string prefix makes setText
                                // receive text rather than an int. An int would be looked up as a
                                // string resource id.
                                mine_goods_number.setText(""+dataBean.getGoods_count());
                                mine_shop_number.setText(""+dataBean.getStore_count());
                                mine_jiao_text.setText(""+dataBean.getBrowse_count());

                            }
                        } else {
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

    /**
     * Posts the stored user's mobile number to the points endpoint. It dereferences the parsed
     * user without checking it, so it is only called from onResume's signed-in branch. On status 0
     * the label shows the prefix followed by the value; an integral of 120 gives the prefix then
     * 120.
     */
    public void jifen() {
        String  user = mSPUtils.getString("com.torvibex.healthymall.user");
        User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", userData.getMobile());
        // Wraps the one-entry map as the JSON object {"mobile": value}, which upJson sends as the
        // request body.
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post("http://www.shopapi.example/mobile/mall?a=userpoins")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            JiFenNumber jiFenBean = JSON.parseObject(body, JiFenNumber.class);
                            if (StringUtils.equals(jiFenBean.getStatus(), "0")) {
                                JiFenNumber.DataBean dataBean = jiFenBean.getData();
                                // Shown again here because onResume's signed-out branch sets it to
                                // GONE.
                                mineIntegral.setVisibility(View.VISIBLE);
                                mineIntegral.setText("积分" + dataBean.getIntegral());
                            }

                        } else {
                            // An empty body shows the data-error toast and leaves the label
                            // unchanged.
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

}

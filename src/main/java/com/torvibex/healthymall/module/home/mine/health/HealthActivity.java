/*
 * Shows one person's latest health readings on five cards, with a header of avatar and nickname,
 * and opens a detail screen for the card tapped. On each onResume a shared-preferences flag picks
 * the person: when it is set, the stored logged-in user supplies the avatar, name and mobile;
 * otherwise the intent's "healthID" is sent to a relation lookup, whose reply supplies them.
 * Either path ends in loadHealthData, which fetches readings by mobile, keeps one bean per card in
 * fields and calls fuzhi to fill the views. onClick later reads those same beans to build the id
 * and user_id extras for the detail screens, and onDestroy cancels every request tagged with this
 * activity.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.CommonUtil;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthAllBean;
import com.torvibex.healthymall.module.home.mine.health.healthBean.UserXingBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Screen fields come in two groups: views bound by id, and reading beans that stay null until a
 * health response with status "0" arrives.
 */
public class HealthActivity extends BaseActivity {
    @BindView(R.id.iv_item_fghome_warning)
    ImageView ivItemFghomeWarning;
    @BindView(R.id.iv_tiwen_fghome_warning)
    ImageView ivTiwenFghomeWarning;
    @BindView(R.id.iv_tizhi_fghome_warning)
    ImageView ivTizhiFghomeWarning;
    @BindView(R.id.iv_tizhong_fghome_warning)
    ImageView ivTizhongFghomeWarning;
    @BindView(R.id.iv_xuetang_fghome_warning)
    ImageView ivXuetangFghomeWarning;
    /**
     * Nickname from the relation lookup; it is shown in the header and also written to
     * preferences.
     */
    private String framilyName;
    /**
     * Assigned in onResume before any request starts, so the userXin callback can write to it.
     */
    private SPUtils mSPUtils;
    @BindView(R.id.iv_fghome_header)
    ImageView ivFghomeHeader;
    @BindView(R.id.tv_fghome_name)
    TextView tvFghomeName;
    @BindView(R.id.tv_item_fghome_time)
    TextView tvItemFghomeTime;

    @BindView(R.id.tv_item_fghome_value)
    TextView tvItemFghomeValue;
    @BindView(R.id.tv_item_fghome_unit)
    TextView tvItemFghomeUnit;
    @BindView(R.id.tv_item_fghome_type)
    TextView tvItemFghomeType;
    @BindView(R.id.tv_xueya_fghome_quceliang)
    TextView tvXueyaFghomeQuceliang;
    @BindView(R.id.iv_item_fghome_typepic)
    ImageView ivItemFghomeTypepic;
    @BindView(R.id.cv_fghome_item)
    CardView cvFghomeItem;
    @BindView(R.id.tv_tizhi_fghome_time)
    TextView tvTizhiFghomeTime;
    @BindView(R.id.tv_tizhi_fghome_value)
    TextView tvTizhiFghomeValue;
    @BindView(R.id.tv_tizhi_fghome_type)
    TextView tvTizhiFghomeType;
    @BindView(R.id.tv_tizhi_fghome_quceliang)
    TextView tvTizhiFghomeQuceliang;
    @BindView(R.id.cv_fghome_tizhi)
    CardView cvFghomeTizhi;
    @BindView(R.id.tv_tiwen_fghome_time)
    TextView tvTiwenFghomeTime;
    @BindView(R.id.tv_tiwen_fghome_value)
    TextView tvTiwenFghomeValue;
    @BindView(R.id.tv_tiwen_fghome_type)
    TextView tvTiwenFghomeType;
    @BindView(R.id.tv_tiwen_fghome_quceliang)
    TextView tvTiwenFghomeQuceliang;
    @BindView(R.id.cv_fghome_tiwen)
    CardView cvFghomeTiwen;
    @BindView(R.id.tv_tizhong_fghome_time)
    TextView tvTizhongFghomeTime;
    @BindView(R.id.tv_tizhong_fghome_value)
    TextView tvTizhongFghomeValue;
    @BindView(R.id.tv_tizhong_fghome_type)
    TextView tvTizhongFghomeType;
    @BindView(R.id.tv_tizhong_fghome_quceliang)
    TextView tvTizhongFghomeQuceliang;
    @BindView(R.id.cv_fghome_tizhong)
    CardView cvFghomeTizhong;
    @BindView(R.id.tv_xuetang_fghome_time)
    TextView tvXuetangFghomeTime;
    @BindView(R.id.tv_xuetang_fghome_value)
    TextView tvXuetangFghomeValue;
    @BindView(R.id.tv_xuetang_fghome_type)
    TextView tvXuetangFghomeType;
    @BindView(R.id.tv_xuetang_fghome_quceliang)
    TextView tvXuetangFghomeQuceliang;
    @BindView(R.id.cv_fghome_xuetang)
    CardView cvFghomeXuetang;
    /**
     * Each bean holds one card's latest reading, with its record id and owner id. It is replaced
     * on every successful load and read by both fuzhi and onClick.
     */
    private HealthAllBean.DataBean.TemperatureBean temperatureBean;
    private HealthAllBean.DataBean.FatrateBean fatrate;
    private HealthAllBean.DataBean.WeightBean weightBean;
    private HealthAllBean.DataBean.BloodglucoseBean bloodglucoseBean;
    private HealthAllBean.DataBean.BloodpressureBean bloodpressure;
    /**
     * Read again on every onResume. True means the screen shows the stored logged-in user rather
     * than the person named by the intent.
     */
    private boolean isuser;
    /**
     * The "healthID" intent extra; it is passed as user_id to the relation lookup.
     */
    private String id;
    /**
     * Relation lookup result, kept after a status "0" reply; its mobile drives the health request.
     */
    private UserXingBean.DataBean dataBean;

    @Override
    public int setLayout() {
        return R.layout.activity_health;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Every branch first asks CommonUtil.isFastDoubleClick, so a tap it reports as a quick repeat
     * opens nothing.
     */
    @OnClick({2131756695, 2131756696, 2131755822, 2131755816, 2131755804, 2131755810, 2131755828})
    public void onClick(View view) {
        // A card tapped before the first successful load has a null bean, and getId throws. The
        // catch absorbs that, so such a tap simply does nothing.
        try {
            switch (view.getId()) {
                // The header opens the user info screen without extras.
                case R.id.iv_fghome_header:
                    if (!CommonUtil.isFastDoubleClick())
                        ActivityUtils.startActivity(this, UserInfoActivity.class);
                    break;
                case R.id.cv_fghome_item:
                    if (!CommonUtil.isFastDoubleClick()) {
                        Bundle bundle = new Bundle();
                        // Appending "" turns the id and user_id into strings whatever their
                        // declared type. The detail screen receives both under these keys.
                        bundle.putString("id", bloodpressure.getId() + "");
                        bundle.putString("user_id", bloodpressure.getUser_id() + "");
                        ActivityUtils.startActivity(this, XueyaDetailActivity.class, bundle);
                    }
                    break;
                // This case and the three after it follow the blood pressure case exactly, each
                // using its own bean and detail screen.
                case R.id.cv_fghome_tizhi:
                    if (!CommonUtil.isFastDoubleClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", fatrate.getId() + "");
                        bundle.putString("user_id", fatrate.getUser_id() + "");
                        ActivityUtils.startActivity(this, TizhiDetailActivity.class, bundle);
                    }
                    break;
                case R.id.cv_fghome_tiwen:
                    if (!CommonUtil.isFastDoubleClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", temperatureBean.getId() + "");
                        bundle.putString("user_id", temperatureBean.getUser_id() + "");
                        ActivityUtils.startActivity(this, TiwenDetailActivity.class, bundle);
                    }
                    break;
                case R.id.cv_fghome_tizhong:
                    if (!CommonUtil.isFastDoubleClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", weightBean.getId() + "");
                        bundle.putString("user_id", weightBean.getUser_id() + "");
                        ActivityUtils.startActivity(this, WeightDetailActivity.class, bundle);
                    }
                    break;
                case R.id.cv_fghome_xuetang:
                    if (!CommonUtil.isFastDoubleClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bloodglucoseBean.getId() + "");
                        bundle.putString("user_id", bloodglucoseBean.getUser_id() + "");
                        ActivityUtils.startActivity(this, XuetangDetailActivity.class, bundle);
                    }
                    break;

            }
        } catch (Exception e) {

        }
    }

    /**
     * Loading runs here rather than in onCreate, so the header and cards refresh each time the
     * screen returns to the foreground, for example after a detail screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSPUtils = MyApplication.getSP();
        isuser = mSPUtils.getBoolean("myuser");
        if (!isuser) {
            id = getIntent().getStringExtra("healthID");
            userXin(id);
        } else {
            // The logged-in user is kept in preferences as JSON under this key and parsed into
            // User.DataEntity.
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
            // Glide loads the avatar cropped to a circle and falls back to mine_phoneimage if
            // loading fails.
            Glide.with(this).load(userData.getAvatar()).crossFade().
                    error(R.drawable.mine_phoneimage).
                    bitmapTransform(new CropCircleTransformation(this)).into(ivFghomeHeader);
            tvFghomeName.setText(userData.getNickname());
            // The mobile number is the only key the health request uses.
            loadHealthData(userData.getMobile());
        }

    }

    /**
     * Fetches all five latest readings for a mobile number. The request is tagged with this
     * activity so onDestroy can cancel it.
     */
    private void loadHealthData(String phone) {
        OkGo.<String>get("http://dc.vendor.example/mobile/health?a=healthdata&token=YOUR_API_TOKEN&mobile=" + phone).tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        // An empty body is ignored without any message, and the cards keep
                        // whatever they showed before.
                        if (!StringUtils.isEmpty(s)) {
                            HealthAllBean healthAllBean = JSON.parseObject(s, HealthAllBean.class);
                            HealthAllBean.DataBean list = healthAllBean.getData();
                            String status = healthAllBean.getStatus();
                            // Only status "0" updates the fields. Any other status leaves the
                            // previous beans and views as they were.
                            if (StringUtils.equals(status, "0")) {
                                weightBean = list.getWeight();
                                LogUtils.logGGQ("daben" + list.toString());
                                bloodglucoseBean = list.getBloodglucose();
                                bloodpressure = list.getBloodpressure();
                                fatrate = list.getFatrate();
                                temperatureBean = list.getTemperature();
                                // fuzhi runs only after all five fields are assigned, so it sees
                                // one consistent response.
                                fuzhi();

                            }
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures show the shared http_error string; the fields
                        // stay unchanged.
                        ToastUtils.showShort(R.string.http_error);
                    }

                });


    }

    /**
     * Fills the five cards from the bean fields. It first makes every warning icon visible and
     * then hides the icon of each card whose bean has normal equal to "1". So a card with a null
     * bean, or any other normal value, keeps its warning icon and its previous texts.
     */
    public void fuzhi() {
        ivItemFghomeWarning.setVisibility(View.VISIBLE);
        ivTizhiFghomeWarning.setVisibility(View.VISIBLE);
        ivTiwenFghomeWarning.setVisibility(View.VISIBLE);
        ivTizhongFghomeWarning.setVisibility(View.VISIBLE);
        ivXuetangFghomeWarning.setVisibility(View.VISIBLE);
        if (bloodpressure != null) {
            tvItemFghomeTime.setText(bloodpressure.getCtime() + "");//时间
            // Both pressures share one text view on two lines. For example, htn 120 and lbp 80
            // display as 120 above 80.
            tvItemFghomeValue.setText(bloodpressure.getHtn() + "\n" + bloodpressure.getLbp());//值
            // The simple name StringUtils already refers to the imported utilcode class, so the
            // project's HealthUtils.StringUtils is written with its full package name.
            if (com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEquals(bloodpressure.getNormal(), "1")) {
                ivItemFghomeWarning.setVisibility(View.GONE);
            }
        }
        if (fatrate != null) {
            tvTizhiFghomeTime.setText(fatrate.getCtime() + "");//时间
            tvTizhiFghomeValue.setText(fatrate.getFat() + "");//值
            if (com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEquals(fatrate.getNormal(), "1")) {
                ivTizhiFghomeWarning.setVisibility(View.GONE);
            }
        }
        if (temperatureBean != null) {
            tvTiwenFghomeTime.setText(temperatureBean.getCtime() + "");//时间
            tvTiwenFghomeValue.setText(temperatureBean.getTemperature() + "");//值
            if (com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEquals(temperatureBean.getNormal(), "1")) {
                ivTiwenFghomeWarning.setVisibility(View.GONE);
            }
        }
        // The weight and blood sugar cards below follow the same pattern: time, value, then the
        // warning decided by normal.
        if (weightBean != null) {
            tvTizhongFghomeTime.setText(weightBean.getCtime() + "");//时间
            tvTizhongFghomeValue.setText(weightBean.getWeight() + "");//值
            if (com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEquals(weightBean.getNormal(), "1")) {
                ivTizhongFghomeWarning.setVisibility(View.GONE);
            }
        }
        if (bloodglucoseBean != null) {
            tvXuetangFghomeTime.setText(bloodglucoseBean.getCtime() + "");//时间
            tvXuetangFghomeValue.setText(bloodglucoseBean.getBloodsugar() + "");//值
            if (com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEquals(bloodglucoseBean.getNormal(), "1")) {
                ivXuetangFghomeWarning.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Looks up the person linked to userID. On status "0" it fills the header, stores the nickname
     * and mobile, and then chains into loadHealthData with that mobile. The health request
     * therefore waits until this reply has arrived.
     */
    public void userXin(String userID) {
        OkGo.<String>get("http://sqyl.vendor.example/mobile/user?a=relationbase&user_id=" + userID).tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        LogUtils.logGGQ("daben" + s);
                        if (!StringUtils.isEmpty(s)) {
                            UserXingBean userXingBean = JSON.parseObject(s, UserXingBean.class);
                            String status = userXingBean.getStatus();
                            if (StringUtils.equals(status, "0")) {
                                dataBean = userXingBean.getData();
                                LogUtils.logGGQ("data" + dataBean.toString());
                                String userPhone = dataBean.getMobile();
                                // The callback runs in an anonymous class, so Glide and the
                                // transformation need HealthActivity.this instead of this.
                                Glide.with(HealthActivity.this).load(dataBean.getAvatar()).crossFade().
                                        error(R.drawable.mine_phoneimage).
                                        bitmapTransform(new CropCircleTransformation(HealthActivity.this)).into(ivFghomeHeader);
                                framilyName = dataBean.getNickname();
                                tvFghomeName.setText(framilyName);
                                // Nickname and mobile are saved under these keys, so they remain
                                // available after this screen is gone.
                                mSPUtils.put("fragmentnickname", framilyName);
                                mSPUtils.put("fragmentphone", dataBean.getMobile());
                                loadHealthData(userPhone);
                            } else {
                                // A non-zero status and an empty body produce the same toast, and
                                // no health request is made.
                                ToastUtils.showShort("用户尚未启用健康测量");
                            }
                        } else {
                            ToastUtils.showShort("用户尚未启用健康测量");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure, the readings request is never sent, and the header and cards
                        // keep their earlier content.
                        ToastUtils.showShort(R.string.http_error);
                    }

                });
    }
    @Override
    public void onDestroy() {
        // Cancels every request tagged with this activity before super.onDestroy, so a reply that
        // arrives later does not reach views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}

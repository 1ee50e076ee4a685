/*
 * Bottom-sheet dialog that lets a shopper pick one value per spec group and a quantity, then
 * either adds the goods to the cart or passes a buy-now order to its listener. On create it shows
 * the price and image it was given, then initEvent fetches the spec groups, setViewData builds one
 * LabelsView row per group and collectSpecIds gathers the checked value ids into specIdList and
 * mIds. Each label click collects the ids again and httpSpecData refetches, refreshing the rows,
 * price, image and stock. setType must be called before show, because onStart and the action
 * button read mType.
 */
package com.torvibex.healthymall.module.home.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.shop.bean.GoodsSpecBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.donkingliang.labels.LabelsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopSpecDialog extends Dialog {


    @BindView(R.id.spec_text_price)
    TextView mTextPrice;
    @BindView(R.id.spec_text_type)
    TextView mTextType;
    @BindView(R.id.spec_value_ll)
    LinearLayout mValueLL;
    @BindView(R.id.spec_image_goods)
    ImageView mImageGoods;
    @BindView(R.id.spec_text_num)
    TextView mTextNum;
    @BindView(R.id.spec_btn)
    Button mBtn;
    private Context mContext;
    /**
     * 1 gives the add-to-cart label and action, 2 the buy-now ones; any other value leaves the
     * layout's button text and makes the action click do nothing.
     */
    private int mType;
    private OnSpecCallBackListener mOnSpecCallBackListener;
    /**
     * Stock cap for the plus button; stays 1 until a response carries selected-spec data.
     */
    private int goodsStorage = 1;
    /**
     * Chosen quantity, kept between 1 and goodsStorage by the minus and plus buttons and reset to
     * 1 after each refetch.
     */
    private int goodsNum = 1;
    /**
     * Joined ids of the checked values; overwritten only when at least one value is checked, so an
     * empty selection keeps the previous string.
     */
    private String mIds = "";
    /**
     * When 1, the first response's price and stock are replaced by the price and storage passed to
     * the constructor.
     */
    private int mSpecType = 0;
    /**
     * Parsed with Integer.parseInt, so it must hold a whole number whenever mSpecType is 1.
     */
    private String mStorage = "1";
    private String mGoodsId;
    /**
     * Sent with the first request only; every later request sends mIds instead.
     */
    private String mSpecIds;
    /**
     * Price shown before any response and whenever the selection is emptied; also the buy-now
     * fallback when no spec price is known.
     */
    private String mPrice;
    private String mImage;
    /**
     * Scratch list of label texts, replaced for each row that is built or refreshed.
     */
    private ArrayList<String> label;
    /**
     * One LabelsView per spec group, in the same order as mDatalist; setReViewData pairs them with
     * refetched groups by index.
     */
    private List<LabelsView> labelsViews;
    /**
     * Ids of the currently checked values, rebuilt by collectSpecIds and compared with the group
     * count before an order is placed.
     */
    private List<String> specIdList;
    private LayoutInflater inflater;
    /**
     * Spec groups from the first response; their checked flags are the selection state that
     * collectSpecIds reads.
     */
    private List<GoodsSpecBean.DataEntity.SpecValueInfoEntity> mDatalist;
    /**
     * Selected spec names from the latest response, handed to onCallPay.
     */
    private String specNamse;
    /**
     * Price of the selected combination, used for buy-now once every group has a value.
     */
    private String mValuePrice;
    /**
     * Default type text from the first response, restored when the selection becomes empty.
     */
    private String valueName;

    /**
     * Only stores the arguments and styles the window; views are bound later in onCreate. The
     * window sits at the bottom, spans the full width, wraps its content height and has its decor
     * padding cleared so the sheet reaches the screen edges.
     */
    public ShopSpecDialog(Context context,int specType,String storage,String goodsId,String specIds,String price,String image) {
        super(context, R.style.SpecDialogStyle);
        mContext = context;
        mSpecType = specType;
        mStorage = storage;
        mGoodsId = goodsId;
        mSpecIds = specIds;
        mPrice = price;
        mImage = image;
        specIdList = new ArrayList<>();
        labelsViews = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_shop_spec);
        // Views must be bound before initView and initEvent, because both write to them.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }
    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.logGGQ("onStart");

        // Runs on every show, so a type changed between shows relabels the button.
        if(mType==1){
            mBtn.setText("加入购物车");
        }else if(mType==2){
            mBtn.setText("立即购买");
        }
    }
    /**
     * At least one integer digit and exactly two decimals, e.g. 37.5 is formatted as "37.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Posts the goods id and the initial spec ids as JSON and fills the dialog from the reply; an
     * empty body is ignored, and a non-zero status or a parse failure is only logged. A successful
     * reply carries the spec groups, the default type text, the selected names and the selected
     * item's price, stock and image.
     */
    private void initEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id",mGoodsId);
        params.put("spec_ids",mSpecIds);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall-api.example/mobile/goodsSpec?a=goods")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if(!StringUtils.isEmpty(body)){
                           try{
                               LogUtils.logGGQ("商品规格body ："+body);
                               GoodsSpecBean mGoodsSpecBean = JSON.parseObject(body, GoodsSpecBean.class);
                               // Status "0" means success; anything else leaves the dialog as
                               // initView set it.
                               if(StringUtils.equals(mGoodsSpecBean.getStatus(),"0")){
                                   GoodsSpecBean.DataEntity mDataEntity = mGoodsSpecBean.getData();
                                   if(mDataEntity==null|| StringUtils.isEmpty(mDataEntity.toString())){
                                       LogUtils.logGGQ("data error");
                                       return;
                                   }
                                   //获取规格数据
                                   mDatalist = mDataEntity.getSpec_value_info();
                                   // An empty list prints as "[]", so it still passes this check
                                   // and simply builds no rows.
                                   if(mDatalist!=null&&!StringUtils.isEmpty(mDatalist.toString())){
                                       //设置规格数据
                                       setViewData(mDatalist);
                                       // Seeds specIdList and mIds from the values the server
                                       // already marked as selected.
                                       collectSpecIds();
                                   }
                                   //种类
                                   valueName = mDataEntity.getSpec_value_names();
                                   if(!StringUtils.isEmpty(valueName)){
                                       mTextType.setText(valueName);
                                   }
                                   //选中的规格名字
                                   specNamse = mDataEntity.getSel_spec_value_names();
                                   //选中结果的数据
                                   GoodsSpecBean.DataEntity.SelSpecValueInfoEntity valueInfo = mDataEntity.getSel_spec_value_info();
                                   // Without selected-spec data the price, stock and image keep
                                   // their initial values and goodsStorage stays at 1.
                                   if (valueInfo==null|| StringUtils.isEmpty(valueInfo.toString())){
                                       return;
                                   }
                                   mValuePrice = valueInfo.getGoods_price();
                                    // A non-numeric stock throws here; the catch below logs it,
                                    // and the price and image updates are skipped.
                                    goodsStorage = Integer.parseInt(valueInfo.getGoods_storage());
                                   // For spec type 1 the constructor's price and storage replace
                                   // the server's selected price and stock.
                                   if(mSpecType==1){
                                       mValuePrice = mPrice;
                                       goodsStorage =Integer.parseInt(mStorage);
                                   }

                                   mTextPrice.setText(UIUtils.getString(R.string.mprice) + mValuePrice);
                                   String image = valueInfo.getGoods_image();
                                   if(!StringUtils.isEmpty(image)){
                                       ImageLoader.getInstance().displaySpecImage(MyApplication.getContext(),image,mImageGoods);
                                   }
                               }else {
                                   LogUtils.logGGQ("data error");
                               }
                           }catch (Exception e){
                               e.printStackTrace();
                               LogUtils.logGGQ("Exception:商品规格");
                           }

                        }
                    }
                });
    }

    /**
     * Shows what is known before the request returns: the passed price, the passed image if there
     * is one, and the starting quantity of 1.
     */
    private void initView() {
        LogUtils.logGGQ("specType:"+mSpecType);
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
        if(!StringUtils.isEmpty(mImage)){
            ImageLoader.getInstance().displaySpecImage(MyApplication.getContext(),mImage,mImageGoods);
        }
        mTextNum.setText(""+goodsNum);


    }

    /**
     * Builds one row per spec group into mValueLL in list order and keeps each row's LabelsView in
     * labelsViews at the same index. Labels come from the value names; sp_sel then greys out a
     * label and makes it unclickable ("2"), preselects it and marks it checked ("1"), or otherwise
     * puts the row into single-select mode. The two listeners keep the checked flags in step with
     * the row and trigger a refetch on every click.
     */
    private void setViewData(final List<GoodsSpecBean.DataEntity.SpecValueInfoEntity> mDatalist) {
        for(int i=0;i<mDatalist.size();i++){
            // Inflated with no parent because the finished row is added to mValueLL at the end of
            // the loop.
            View view = inflater.inflate(R.layout.layout_spec_value, null);
            TextView textTitle = view.findViewById(R.id.spec_value_title);
            final LabelsView labelsView = view.findViewById(R.id.spec_value_labels);
            labelsViews.add(labelsView);
            final List<GoodsSpecBean.DataEntity.SpecValueInfoEntity.SpecValueEntity> specValue = mDatalist.get(i).getSpec_value();
            label = new ArrayList<String>();
            for(int j=0;j<specValue.size();j++){
                label.add(specValue.get(j).getSp_value_name());
            }
            labelsView.setLabels(label);
            textTitle.setText(mDatalist.get(i).getSp_name());
            for(int k=0;k<specValue.size();k++){
                //按sp_sel设置标签：2不可选，1已选中
                String specSel = specValue.get(k).getSp_sel();
                if(StringUtils.equals("2",specSel)){
                    // Assumes the LabelsView children follow label order, so child k is the view
                    // for value k.
                    TextView itemText = (TextView) labelsView.getChildAt(k);
                    itemText.setClickable(false);
                    itemText.setTextColor(UIUtils.getColor(R.color.text_spec));
                }else if(StringUtils.equals("1",specSel)){
                    specValue.get(k).setChecked(true);
                    labelsView.setSelects(k);
                }else {
                    labelsView.setSelectType(LabelsView.SelectType.SINGLE);
                }

            }
            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(View label, String labelText, int position) {
                    //收集所有选中的规格id
                    collectSpecIds();
                    // Any checked value triggers a refetch with the joined ids; with none checked,
                    // the default type text and passed price are restored, but only when a default
                    // type text was received.
                    if(specIdList.size()>0){
                        httpSpecData(mIds);
                    }else {
                        //如果为空，恢复默认值
                        if(!StringUtils.isEmpty(valueName)){
                            mTextType.setText(valueName);
                            mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
                        }
                    }
                }
            });
            labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(View label, String labelText, boolean isSelect, int position) {
                    // Mirrors the row's selection into the value's checked flag, which
                    // collectSpecIds reads; position indexes the value list this row was first
                    // built from.
                    if(isSelect){
                        specValue.get(position).setChecked(true);
                    }else {
                        specValue.get(position).setChecked(false);
                    }
                }
            });

            mValueLL.addView(view);
        }
    }

    /**
     * Refetches for the clicked combination and refreshes the existing rows instead of adding new
     * ones. Unlike the first load, it never applies the mSpecType override, and it resets the
     * quantity to 1 because the new stock may be lower than the current quantity.
     */
    private void httpSpecData(String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id",mGoodsId);
        params.put("spec_ids",ids);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall-api.example/mobile/goodsSpec?a=goods")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if(!StringUtils.isEmpty(body)){
                            try{
                                LogUtils.logGGQ("点击商品规格body ："+body);
                                GoodsSpecBean mGoodsSpecBean = JSON.parseObject(body, GoodsSpecBean.class);
                                if(StringUtils.equals(mGoodsSpecBean.getStatus(),"0")){
                                    GoodsSpecBean.DataEntity mDataEntity = mGoodsSpecBean.getData();
                                    if(mDataEntity==null|| StringUtils.isEmpty(mDataEntity.toString())){
                                        LogUtils.logGGQ("data error");
                                        return;
                                    }
                                    //获取规格数据
                                    List<GoodsSpecBean.DataEntity.SpecValueInfoEntity> mSpecData = mDataEntity.getSpec_value_info();
                                    if(mSpecData!=null&&!StringUtils.isEmpty(mSpecData.toString())){
                                        //设置规格数据
                                        setReViewData(mSpecData);
                                    }
                                    //种类
                                    String valueName = mDataEntity.getSpec_value_names();
                                    if(!StringUtils.isEmpty(valueName)){
                                        mTextType.setText(valueName);
                                    }
                                    //选中的规格名字
                                    specNamse = mDataEntity.getSel_spec_value_names();
                                    //选中结果的数据
                                    GoodsSpecBean.DataEntity.SelSpecValueInfoEntity valueInfo = mDataEntity.getSel_spec_value_info();
                                    // Without selected-spec data the previous price, image, stock
                                    // and quantity remain.
                                    if (valueInfo==null|| StringUtils.isEmpty(valueInfo.toString())){
                                        return;
                                    }
                                    mValuePrice = valueInfo.getGoods_price();
                                    mTextPrice.setText(UIUtils.getString(R.string.mprice) + mValuePrice);
                                    String image = valueInfo.getGoods_image();
                                    if(!StringUtils.isEmpty(image)){
                                        ImageLoader.getInstance().displaySpecImage(MyApplication.getContext(),image,mImageGoods);
                                    }
                                    // A non-numeric stock throws here and is caught below, after
                                    // the price and image have already been updated but before the
                                    // quantity reset.
                                    goodsStorage = Integer.parseInt(valueInfo.getGoods_storage());
                                    goodsNum= 1;
                                    mTextNum.setText(""+goodsNum);
                                }else {
                                    LogUtils.logGGQ("data error");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:点击商品规格");
                            }

                        }
                    }
                });
    }

    /**
     * Replaces the labels of each existing row with the refetched values and reapplies the sp_sel
     * rules. Rows are matched to groups by index, so when the group count differs from the number
     * of rows, nothing changes. Checked flags set here land on the new response's entries, while
     * collectSpecIds reads mDatalist, whose flags change only through the select-change listeners
     * from setViewData.
     */
    private void setReViewData(List<GoodsSpecBean.DataEntity.SpecValueInfoEntity> mSpecData) {
        if(labelsViews.size()==mSpecData.size()){
            LogUtils.logGGQ("okokoko");
            for(int i=0;i<labelsViews.size();i++){
                final List<GoodsSpecBean.DataEntity.SpecValueInfoEntity.SpecValueEntity> specValue = mSpecData.get(i).getSpec_value();
                label = new ArrayList<String>();
                for(int j=0;j<specValue.size();j++){
                    label.add(specValue.get(j).getSp_value_name());
                }
                final LabelsView labelsView  = labelsViews.get(i);
                labelsView.setLabels(label);
                for(int k=0;k<specValue.size();k++){
                    //按sp_sel设置标签：2不可选，1已选中
                    String specSel = specValue.get(k).getSp_sel();
                    if(StringUtils.equals("2",specSel)){
                        TextView itemText = (TextView) labelsView.getChildAt(k);
                        itemText.setClickable(false);
                        itemText.setTextColor(UIUtils.getColor(R.color.text_spec));
                    }else if(StringUtils.equals("1",specSel)){
                        specValue.get(k).setChecked(true);
                        labelsView.setSelects(k);
                    }else {
                        labelsView.setSelectType(LabelsView.SelectType.SINGLE);
                    }

                }
            }

        }

    }

    /**
     * Handles the minus, plus and action buttons; which action runs is decided by mType.
     */
    @OnClick({R.id.spec_ib_red, R.id.spec_ib_add, R.id.spec_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //减少数量
            case R.id.spec_ib_red:
                // The quantity never goes below 1.
                if(goodsNum<=1){
                    ToastUtils.showShort("数量已经最小啦~");
                    return;
                }
                goodsNum--;
                mTextNum.setText(""+goodsNum);
                break;
            //添加数量
            case R.id.spec_ib_add:
                // For example, with stock 3 and quantity 3, a plus tap only shows a toast.
                if (goodsNum >= goodsStorage) {
                    ToastUtils.showShort("数量超出范围~");
                    return;
                }
                goodsNum++;
                mTextNum.setText(""+goodsNum);
                break;
            //立即购买 加入购物车
            case R.id.spec_btn:

                if (mType == 1) {
                    //加入购物车
                    LogUtils.logGGQ("点击了——加入购物车");
                    // With no spec groups, the goods is added without spec ids.
                    if(mDatalist==null||StringUtils.isEmpty(mDatalist.toString())){
                        //没有规格值
                        addCart(mGoodsId,"",goodsNum);
                        return;
                    }
                    // Every group must have a checked value. With two groups and only a colour
                    // chosen, specIdList holds one id against two groups, and the user is asked to
                    // choose. With an empty group list both sizes are 0, so this branch adds the
                    // goods with mIds.
                    if(specIdList.size()==mDatalist.size()){
                        LogUtils.logGGQ("加入购物车mIds:"+mIds);
                        addCart(mGoodsId,mIds,goodsNum);
                    }else {
                        //提示选择
                        ToastUtils.showShort("请选择规格");
                    }

                } else if (mType == 2) {
                    //立即购买
                    LogUtils.logGGQ("点击了——立即购买");
                    // Without spec groups, the order uses the passed price and whatever mIds
                    // holds.
                    if(mDatalist==null||StringUtils.isEmpty(mDatalist.toString())){
                        //没有规格值
                        postValue(mGoodsId,mIds, mPrice,goodsNum,specIdList);
                        return;
                    }
                    if(specIdList.size()==mDatalist.size()){
                        // mValuePrice may still be empty if no selected price arrived; postValue
                        // then falls back to mPrice.
                        postValue(mGoodsId,mIds, mValuePrice,goodsNum,specIdList);
                    }else {
                        //提示选择
                        ToastUtils.showShort("请选择规格");
                    }

                }
                break;
        }
    }

    /**
     * Posts the goods id, spec ids and quantity as JSON strings to the add-cart endpoint. On
     * status "0" the dialog closes and the listener is told to refresh the cart count, with the
     * current type passed along; otherwise the server's error text, if any, is toasted. Parse
     * errors are only logged and leave the dialog open.
     */
    private void addCart(String gid, String spec_ids, int num) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", gid);
        params.put("spec_ids", spec_ids);
        params.put("num", num+"");
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall-api.example/mobile/mall?a=addcart&v=1.0")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if(!StringUtils.isEmpty(body)){
                            try{
                                LogUtils.logGGQ("加入购物车规格body ："+body);
                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                if(StringUtils.equals(mCommonBean.getStatus(),"0")){
                                    dismiss();
                                    if(mOnSpecCallBackListener!=null){
                                        mOnSpecCallBackListener.onFlashCartNum(mType);
                                    }
                                }else {
                                    String error = mCommonBean.getError();
                                    if(!StringUtils.isEmpty(error)){
                                        ToastUtils.showShort(error);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:加入购物车规格规格");
                            }

                        }
                    }
                });
    }
    private void postValue(String gid, String spec_ids,String price, int num,List<String> specIdList) {
        // Closes first, so the dialog closes even when no listener is set.
        dismiss();
        if(mOnSpecCallBackListener!=null){
            LogUtils.logGGQ("price:"+price);
            if(StringUtils.isEmpty(price)){
                price = mPrice;
            }
            // The total is unit price times quantity, formatted with df: a price of "12.5" and a
            // quantity of 3 give 37.5, sent as "37.50".
            Double mDPrice = Double.parseDouble(price);
            double mFinalPrice = mDPrice*num;
            mOnSpecCallBackListener.onCallPay(gid,spec_ids,specNamse,num+"",df.format(mFinalPrice),specIdList);
        }

    }

    /**
     * Rebuilds specIdList from the checked flags of every value in mDatalist, group by group in
     * list order, and joins them into mIds with MyUtils.listTo3. It iterates mDatalist directly,
     * so it may only run after the first response has set it.
     */
    private void collectSpecIds() {
        specIdList.clear();
        for(int m=0;m<mDatalist.size();m++){
            List<GoodsSpecBean.DataEntity.SpecValueInfoEntity.SpecValueEntity> specValueEntity = mDatalist.get(m).getSpec_value();
            for(int n=0;n<specValueEntity.size();n++){
                if(specValueEntity.get(n).isChecked()){
                    specIdList.add(specValueEntity.get(n).getSp_value_id());
                }
            }
        }
        // With nothing checked, mIds keeps its last value.
        if(specIdList.size()>0){
            mIds = MyUtils.listTo3(specIdList);
        }
    }

    /**
     * Optional; without a listener, add-to-cart still posts but nobody is notified, and buy-now
     * only closes the dialog.
     */
    public void setOnSpecCallBackListener(OnSpecCallBackListener mOnSpecCallBackListener) {
        this.mOnSpecCallBackListener = mOnSpecCallBackListener;
    }

    public int getType() {
        return mType;
    }

    /**
     * Call before show: onStart labels the button from this value and onClick branches on it.
     */
    public void setType(int type) {
        mType = type;
    }
}

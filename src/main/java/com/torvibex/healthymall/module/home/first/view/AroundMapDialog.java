/*
 * A bottom card shows one nearby store picked on the map. The constructor sets up the window.
 * onCreate binds the views and calls initView, which fills in the name, address, phone, orange
 * distance and picture. The cancel button only dismisses the card.
 */
package com.torvibex.healthymall.module.home.first.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.first.shop.bean.AroundStoreBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

public class AroundMapDialog extends Dialog {

    private Context mContext;
    private AroundStoreBean.DataEntity mData;

    @BindView(R.id.amap_dialog_text_name)
    TextView mTextName;
    @BindView(R.id.amap_dialog_ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.amap_dialog_text_length)
    TextView mTextLength;
    @BindView(R.id.amap_dialog_text_address)
    TextView mTextAddress;
    @BindView(R.id.amap_dialog_text_phone)
    TextView mTextPhone;
    @BindView(R.id.amap_dialog_image_shop)
    ImageView mImageShop;

    public AroundMapDialog(Context context,AroundStoreBean.DataEntity data) {
        super(context, R.style.SpecDialogStyle);
        mContext = context;
        mData = data;

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);  //添加动画
        // The decor view gets 15dp padding on the left, top and right and 25dp at the bottom,
        // converted to pixels through UIUtils.dip2px, so the card floats above the screen edges.
        window.getDecorView().setPadding(UIUtils.dip2px(15), UIUtils.dip2px(15), UIUtils.dip2px(15), UIUtils.dip2px(25));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_aroundmap);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mTextName.setText(mData.getStore_name());
        mTextAddress.setText(mData.getAddress());
        mTextPhone.setText(mData.getTel());
        // Same format as the list row: "距" + distance + "m", with only the number colored orange.
        SpannableString spannableString = new SpannableString("距" + mData.getDis() + "m");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.main_orange));
        spannableString.setSpan(colorSpan, 1, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextLength.setText(spannableString);

        // Gives the bar its pressed look. No rating value is assigned from the store here, so the
        // bar shows the value set in the layout.
        mRatingBar.setPressed(true);

        String url = mData.getSt_pics();
        // With an empty URL the image view keeps its layout default. Loading uses the application
        // context rather than mContext.
        if (!StringUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mImageShop);
        }
    }

    @OnClick(R.id.amap_dialog_ibt_cancle)
    public void onClick() {
        dismiss();
    }
}

/*
 * Binds the goods fragment's views and click handlers. The constructor looks up each view by id,
 * casts it to the field's type and stores it in the fragment, then routes clicks on the shopping,
 * add-to-cart and pay views through debouncing listeners to the fragment's onClick. unbind
 * reverses all of this and may be called only once.
 */
package com.torvibex.healthymall.module.home.first.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class CommunityGoodsFragment_ViewBinding<T extends CommunityGoodsFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the add-to-cart click listener; the next two fields do the
     * same for the pay and shopping views.
     */
    private View view2131756387;

    private View view2131756388;

    private View view2131756386;

    @UiThread
    public CommunityGoodsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is missing from the layout; the quoted text names the
        // field in that failure message.
        target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.comygoods_bGABanner, "field 'mBGABanner'", BGABanner.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.comygoods_text_name, "field 'mTextName'", TextView.class);
        target.mTextFreight = Utils.findRequiredViewAsType(source, R.id.comygoods_text_freight, "field 'mTextFreight'", TextView.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.comygoods_text_num, "field 'mTextNum'", TextView.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.comygoods_text_price, "field 'mTextPrice'", TextView.class);
        target.mImageShop = Utils.findRequiredViewAsType(source, R.id.comygoods_image_shop, "field 'mImageShop'", ImageView.class);
        target.mTextShopName = Utils.findRequiredViewAsType(source, R.id.comygoods_text_shopName, "field 'mTextShopName'", TextView.class);
        target.mTextStore = Utils.findRequiredViewAsType(source, R.id.comygoods_text_store, "field 'mTextStore'", TextView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.fragment_comygoods_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);

        view = Utils.findRequiredView(source, R.id.comygoods_text_addShopCart, "method 'onClick'");
        view2131756387 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick,
        // which dispatches by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.comygoods_text_pay, "method 'onClick'");
        view2131756388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.comygoods_text_shopping, "method 'onClick'");
        view2131756386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the fragment from holding views after they are unbound.
        target.mBGABanner = null;
        target.mTextName = null;
        target.mTextFreight = null;
        target.mTextNum = null;
        target.mTextPrice = null;
        target.mImageShop = null;
        target.mTextShopName = null;
        target.mTextStore = null;
        target.mMultipleStatusView = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // call into the fragment.
        view2131756387.setOnClickListener(null);
        view2131756387 = null;
        view2131756388.setOnClickListener(null);
        view2131756388 = null;
        view2131756386.setOnClickListener(null);
        view2131756386 = null;

        this.target = null;
    }
}

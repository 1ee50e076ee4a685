/*
 * Binds the group-booking detail fragment's views through ButterKnife. The constructor looks up
 * each required view under source by resource id and stores it in the matching field of target.
 * Nine of those views also get a debouncing click listener that forwards to target.onClick(View).
 * Those nine views are kept in this object's private fields as well, because unbind() nulls
 * target's fields first and still needs the views to detach their listeners. The binding is built
 * once and unbound once; a second unbind() throws.
 */
package com.torvibex.healthymall.module.home.first.group.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GroupDetailShopFragment_ViewBinding<T extends GroupDetailShopFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is how a repeated unbind()
   * is detected.
   */
  protected T target;

  /**
   * Holds the view found for fragment_groupbook_commRelat, so unbind() can clear its listener
   * after target's field has been nulled. The other view fields below do the same for the
   * remaining clickable views, in the order they are bound.
   */
  private View view2131756417;

  private View view2131756420;

  private View view2131756421;

  private View view2131756422;

  private View view2131756423;

  private View view2131756424;

  private View view2131756425;

  private View view2131756426;

  private View view2131756428;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException, naming the field from the
   * quoted description, when the id is absent from source. castView throws when the view has the
   * wrong type. So a layout change that drops or retypes one of these ids fails here, instead of
   * later through a null field.
   */
  @UiThread
  public GroupDetailShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so the same instance can be
    // cast into the field, remembered in a private field and given a listener.
    View view;
    target.fragmentGroupbookMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_multipleStatusView, "field 'fragmentGroupbookMultipleStatusView'", MultipleStatusView.class);
    target.fragmentGroupbookBGABanner = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_bGABanner, "field 'fragmentGroupbookBGABanner'", BGABanner.class);
    target.fragmentGroupbookName = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_name, "field 'fragmentGroupbookName'", TextView.class);
    target.fragmentGroupbookPrice1 = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_price1, "field 'fragmentGroupbookPrice1'", TextView.class);
    target.fragmentGroupbookPrice2 = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_price2, "field 'fragmentGroupbookPrice2'", TextView.class);
    target.fragmentGroupbookPepro = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_pepro, "field 'fragmentGroupbookPepro'", TextView.class);
    target.fragmentGroupbookPeprotwo = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_peprotwo, "field 'fragmentGroupbookPeprotwo'", TextView.class);
    target.fragmentGroupbookCommon = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_common, "field 'fragmentGroupbookCommon'", TextView.class);
    // The description names both the field and onClick, because a missing view breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.fragment_groupbook_commRelat, "field 'fragmentGroupbookCommRelat' and method 'onClick'");
    target.fragmentGroupbookCommRelat = Utils.castView(view, R.id.fragment_groupbook_commRelat, "field 'fragmentGroupbookCommRelat'", RelativeLayout.class);
    view2131756417 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, and this holds across every such listener. Two quick taps on different buttons
    // here therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same target.onClick, so the fragment has to tell the views
        // apart by their id.
        target.onClick(p0);
      }
    });
    target.fragmentGroupbookRecucleview = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_recucleview, "field 'fragmentGroupbookRecucleview'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_groupbook_rule, "field 'fragmentGroupbookRule' and method 'onClick'");
    target.fragmentGroupbookRule = Utils.castView(view, R.id.fragment_groupbook_rule, "field 'fragmentGroupbookRule'", RelativeLayout.class);
    view2131756420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_groupbook_can, "field 'fragmentGroupbookCan' and method 'onClick'");
    target.fragmentGroupbookCan = Utils.castView(view, R.id.fragment_groupbook_can, "field 'fragmentGroupbookCan'", Button.class);
    view2131756421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_groupbook_ti, "field 'fragmentGroupbookTi' and method 'onClick'");
    target.fragmentGroupbookTi = Utils.castView(view, R.id.fragment_groupbook_ti, "field 'fragmentGroupbookTi'", Button.class);
    view2131756422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_groupbook_yao, "field 'fragmentGroupbookYao' and method 'onClick'");
    target.fragmentGroupbookYao = Utils.castView(view, R.id.fragment_groupbook_yao, "field 'fragmentGroupbookYao'", Button.class);
    view2131756423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_groupbook_pepor, "field 'fragmentGroupbookPepor' and method 'onClick'");
    target.fragmentGroupbookPepor = Utils.castView(view, R.id.fragment_groupbook_pepor, "field 'fragmentGroupbookPepor'", Button.class);
    view2131756424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_groupbook_shop, "field 'fragmentGroupbookShop' and method 'onClick'");
    target.fragmentGroupbookShop = Utils.castView(view, R.id.fragment_groupbook_shop, "field 'fragmentGroupbookShop'", Button.class);
    view2131756425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views placed between the clickable ones are bound plainly, with no listener and no
    // private copy.
    target.fragmentGroupbookMaiprice = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_maiprice, "field 'fragmentGroupbookMaiprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_groupbook_addShopCart, "field 'fragmentGroupbookAddShopCart' and method 'onClick'");
    target.fragmentGroupbookAddShopCart = Utils.castView(view, R.id.fragment_groupbook_addShopCart, "field 'fragmentGroupbookAddShopCart'", LinearLayout.class);
    view2131756426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentGroupbookPinprice = Utils.findRequiredViewAsType(source, R.id.fragment_groupbook_pinprice, "field 'fragmentGroupbookPinprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_groupbook_pay, "field 'fragmentGroupbookPay' and method 'onClick'");
    target.fragmentGroupbookPay = Utils.castView(view, R.id.fragment_groupbook_pay, "field 'fragmentGroupbookPay'", LinearLayout.class);
    view2131756428 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view references keeps the fragment from holding the views after its
    // view hierarchy is gone.
    target.fragmentGroupbookMultipleStatusView = null;
    target.fragmentGroupbookBGABanner = null;
    target.fragmentGroupbookName = null;
    target.fragmentGroupbookPrice1 = null;
    target.fragmentGroupbookPrice2 = null;
    target.fragmentGroupbookPepro = null;
    target.fragmentGroupbookPeprotwo = null;
    target.fragmentGroupbookCommon = null;
    target.fragmentGroupbookCommRelat = null;
    target.fragmentGroupbookRecucleview = null;
    target.fragmentGroupbookRule = null;
    target.fragmentGroupbookCan = null;
    target.fragmentGroupbookTi = null;
    target.fragmentGroupbookYao = null;
    target.fragmentGroupbookPepor = null;
    target.fragmentGroupbookShop = null;
    target.fragmentGroupbookMaiprice = null;
    target.fragmentGroupbookAddShopCart = null;
    target.fragmentGroupbookPinprice = null;
    target.fragmentGroupbookPay = null;

    // Removing each listener drops the view's path back to target through the anonymous listener;
    // the private copy is then released.
    view2131756417.setOnClickListener(null);
    view2131756417 = null;
    view2131756420.setOnClickListener(null);
    view2131756420 = null;
    view2131756421.setOnClickListener(null);
    view2131756421 = null;
    view2131756422.setOnClickListener(null);
    view2131756422 = null;
    view2131756423.setOnClickListener(null);
    view2131756423 = null;
    view2131756424.setOnClickListener(null);
    view2131756424 = null;
    view2131756425.setOnClickListener(null);
    view2131756425 = null;
    view2131756426.setOnClickListener(null);
    view2131756426 = null;
    view2131756428.setOnClickListener(null);
    view2131756428 = null;

    // Cleared last, because it is the flag the null check at the top reads on a second call.
    this.target = null;
  }
}

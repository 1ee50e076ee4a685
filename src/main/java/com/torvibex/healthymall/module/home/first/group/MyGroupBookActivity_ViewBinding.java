/*
 * Connects MyGroupBookActivity's annotated view fields and its click handler to an inflated
 * layout, and disconnects them again later. The constructor looks up each required view in source
 * by id and assigns it to the target, throwing if a view is missing or has the wrong type. For the
 * six clickable ids it also installs a debounced listener that forwards to target.onClick. Those
 * six views are kept in this class's own fields so that unbind can detach their listeners. unbind
 * clears every target field and listener, and it can run only once.
 */
package com.torvibex.healthymall.module.home.first.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyGroupBookActivity_ViewBinding<T extends MyGroupBookActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener installed on this view, and the same applies to
   * the five fields below.
   */
  private View mygroupbookRuleView;

  private View mygroupbookCanView;

  private View mygroupbookTiView;

  private View mygroupbookYaoView;

  private View mygroupbookPeporView;

  private View mygroupbookYijianView;

  @UiThread
  public MyGroupBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The view is first found as a plain View so that one object
    // can be cast into the field and also receive the listener.
    View view;
    // The description string becomes part of the exception message if the view is missing or has a
    // different type.
    target.mygroupbookMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mygroupbook_multipleStatusView, "field 'mygroupbookMultipleStatusView'", MultipleStatusView.class);
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mygroupbook_recycle = Utils.findRequiredViewAsType(source, R.id.mygroupbook_recycle, "field 'mygroupbook_recycle'", LRecyclerView.class);
    target.mygroupbookToolbar = Utils.findRequiredViewAsType(source, R.id.mygroupbook_toolbar, "field 'mygroupbookToolbar'", Toolbar.class);
    target.mygroupbookImage = Utils.findRequiredViewAsType(source, R.id.mygroupbook_image, "field 'mygroupbookImage'", ImageView.class);
    target.mygroupbookShopname = Utils.findRequiredViewAsType(source, R.id.mygroupbook_shopname, "field 'mygroupbookShopname'", TextView.class);
    target.mygroupbookPrice1 = Utils.findRequiredViewAsType(source, R.id.mygroupbook_price1, "field 'mygroupbookPrice1'", TextView.class);
    target.mygroupbookPrice2 = Utils.findRequiredViewAsType(source, R.id.mygroupbook_price2, "field 'mygroupbookPrice2'", TextView.class);
    target.mygroupbookShopjie = Utils.findRequiredViewAsType(source, R.id.mygroupbook_shopjie, "field 'mygroupbookShopjie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mygroupbook_rule, "field 'mygroupbookRule' and method 'onClick'");
    target.mygroupbookRule = Utils.castView(view, R.id.mygroupbook_rule, "field 'mygroupbookRule'", RelativeLayout.class);
    mygroupbookRuleView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick. doClick
    // passes along the tapped view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mygroupbook_can, "field 'mygroupbookCan' and method 'onClick'");
    target.mygroupbookCan = Utils.castView(view, R.id.mygroupbook_can, "field 'mygroupbookCan'", Button.class);
    mygroupbookCanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mygroupbook_ti, "field 'mygroupbookTi' and method 'onClick'");
    target.mygroupbookTi = Utils.castView(view, R.id.mygroupbook_ti, "field 'mygroupbookTi'", Button.class);
    mygroupbookTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mygroupbook_yao, "field 'mygroupbookYao' and method 'onClick'");
    target.mygroupbookYao = Utils.castView(view, R.id.mygroupbook_yao, "field 'mygroupbookYao'", Button.class);
    mygroupbookYaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mygroupbook_pepor, "field 'mygroupbookPepor' and method 'onClick'");
    target.mygroupbookPepor = Utils.castView(view, R.id.mygroupbook_pepor, "field 'mygroupbookPepor'", Button.class);
    mygroupbookPeporView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mygroupbook_yijian, "field 'mygroupbook_yijian' and method 'onClick'");
    target.mygroupbook_yijian = Utils.castView(view, R.id.mygroupbook_yijian, "field 'mygroupbook_yijian'", Button.class);
    mygroupbookYijianView = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mygroupbookMultipleStatusView = null;
    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.toolbar = null;
    target.mygroupbook_recycle = null;
    target.mygroupbookToolbar = null;
    target.mygroupbookImage = null;
    target.mygroupbookShopname = null;
    target.mygroupbookPrice1 = null;
    target.mygroupbookPrice2 = null;
    target.mygroupbookShopjie = null;
    target.mygroupbookRule = null;
    target.mygroupbookCan = null;
    target.mygroupbookTi = null;
    target.mygroupbookYao = null;
    target.mygroupbookPepor = null;
    target.mygroupbook_yijian = null;

    // Removing each listener stops these views from calling back into the activity after
    // unbinding.
    mygroupbookRuleView.setOnClickListener(null);
    mygroupbookRuleView = null;
    mygroupbookCanView.setOnClickListener(null);
    mygroupbookCanView = null;
    mygroupbookTiView.setOnClickListener(null);
    mygroupbookTiView = null;
    mygroupbookYaoView.setOnClickListener(null);
    mygroupbookYaoView = null;
    mygroupbookPeporView.setOnClickListener(null);
    mygroupbookPeporView = null;
    mygroupbookYijianView.setOnClickListener(null);
    mygroupbookYijianView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}

/*
 * Binds the views of a detail layout into the fields of an XueYaDetailFragment and routes clicks
 * on three of them to its onClick method. The constructor looks up each view by resource id inside
 * the given root view and assigns it to the matching target field. unbind reverses this by nulling
 * every field and detaching the click listeners. The binding holds the target until unbind, and
 * any later call to unbind throws.
 */
package com.torvibex.healthymall.module.home.mine.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class XueYaDetailFragment_ViewBinding<T extends XueYaDetailFragment> implements Unbinder {
  /**
   * Kept until unbind clears it; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * The clickable views are held only so unbind can remove their listeners; the other views get no
   * listener and need no such reference.
   */
  private View advicePlayView;

  private View autoMeasureView;

  private View handMeasureView;

  /**
   * Every lookup is a required one, so a layout that lacks one of these ids, or holds a view of
   * another type there, fails here instead of leaving a null field.
   */
  @UiThread
  public XueYaDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvXueyadXueyavalue = Utils.findRequiredViewAsType(source, R.id.tv_xueyad_xueyavalue, "field 'tvXueyadXueyavalue'", TextView.class);
    target.tvXueyadXinlvvalue = Utils.findRequiredViewAsType(source, R.id.tv_xueyad_xinlvvalue, "field 'tvXueyadXinlvvalue'", TextView.class);
    target.tvXueyadTime = Utils.findRequiredViewAsType(source, R.id.tv_xueyad_time, "field 'tvXueyadTime'", TextView.class);
    target.ivXueyadLevel01 = Utils.findRequiredViewAsType(source, R.id.iv_xueyad_level_01, "field 'ivXueyadLevel01'", ImageView.class);
    target.ivXueyadLevel02 = Utils.findRequiredViewAsType(source, R.id.iv_xueyad_level_02, "field 'ivXueyadLevel02'", ImageView.class);
    target.ivXueyadLevel03 = Utils.findRequiredViewAsType(source, R.id.iv_xueyad_level_03, "field 'ivXueyadLevel03'", ImageView.class);
    target.ivXueyadLevel04 = Utils.findRequiredViewAsType(source, R.id.iv_xueyad_level_04, "field 'ivXueyadLevel04'", ImageView.class);
    target.ivXueyadLevel05 = Utils.findRequiredViewAsType(source, R.id.iv_xueyad_level_05, "field 'ivXueyadLevel05'", ImageView.class);
    target.ivXueyadLevel06 = Utils.findRequiredViewAsType(source, R.id.iv_xueyad_level_06, "field 'ivXueyadLevel06'", ImageView.class);
    // The view is fetched untyped first because it serves two purposes: it is cast into the field
    // and also kept for the listener. The local variable is reused for the next two clickable
    // views.
    View view = Utils.findRequiredView(source, R.id.tv_xueyad_advice_play, "field 'tvXueyadAdvicePlay' and method 'onClick'");
    target.tvXueyadAdvicePlay = Utils.castView(view, R.id.tv_xueyad_advice_play, "field 'tvXueyadAdvicePlay'", TextView.class);
    advicePlayView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat clicks. All
    // three views share target.onClick, which receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXueyadAdviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_xueyad_advice_detail, "field 'tvXueyadAdviceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xueya_auto_measure, "field 'tvXueyaAutoMeasure' and method 'onClick'");
    target.tvXueyaAutoMeasure = Utils.castView(view, R.id.tv_xueya_auto_measure, "field 'tvXueyaAutoMeasure'", TextView.class);
    autoMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueya_hand_measure, "field 'tvXueyaHandMeasure' and method 'onClick'");
    target.tvXueyaHandMeasure = Utils.castView(view, R.id.tv_xueya_hand_measure, "field 'tvXueyaHandMeasure'", TextView.class);
    handMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llXueyaDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_xueya_detail_bottom, "field 'llXueyaDetailBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the field clearing work on one value; a second
    // unbind finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvXueyadXueyavalue = null;
    target.tvXueyadXinlvvalue = null;
    target.tvXueyadTime = null;
    target.ivXueyadLevel01 = null;
    target.ivXueyadLevel02 = null;
    target.ivXueyadLevel03 = null;
    target.ivXueyadLevel04 = null;
    target.ivXueyadLevel05 = null;
    target.ivXueyadLevel06 = null;
    target.tvXueyadAdvicePlay = null;
    target.tvXueyadAdviceDetail = null;
    target.tvXueyaAutoMeasure = null;
    target.tvXueyaHandMeasure = null;
    target.llXueyaDetailBottom = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment after unbinding.
    advicePlayView.setOnClickListener(null);
    advicePlayView = null;
    autoMeasureView.setOnClickListener(null);
    autoMeasureView = null;
    handMeasureView.setOnClickListener(null);
    handMeasureView = null;

    this.target = null;
  }
}

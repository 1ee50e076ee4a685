/*
 * Connects each view field of an IndentParticularFahuo to the view with the matching id under a
 * root view, and releases those references again on unbind. The constructor does every lookup at
 * once. A layout that lacks any of these ids, or holds a view of another type, fails there rather
 * than later. unbind sets each field back to null and then drops the target, so a second call
 * throws instead of running twice.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.classic.common.MultipleStatusView;

/**
 * Implements ButterKnife's Unbinder; the type parameter lets subclasses of the activity use the
 * same binding.
 */
public class IndentParticularFahuo_ViewBinding<T extends IndentParticularFahuo> implements Unbinder {
	/**
	 * Holds the bound activity until unbind; null here marks the bindings as already cleared.
	 */
	protected T target;

	@UiThread
	public IndentParticularFahuo_ViewBinding(T target, View source) {
		this.target = target;

		// The quoted field name is used only in the exception message when the lookup fails.
		target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
		target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
		target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
		target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
		target.fahuoMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.fahuo_multiplestatusview, "field 'fahuoMultiplestatusview'", MultipleStatusView.class);
		target.nofahuoContactsName = Utils.findRequiredViewAsType(source, R.id.nofahuo_contacts_name, "field 'nofahuoContactsName'", TextView.class);
		target.nofahuoContactsPhone = Utils.findRequiredViewAsType(source, R.id.nofahuo_contacts_phone, "field 'nofahuoContactsPhone'", TextView.class);
		target.nofahuoContactsAddress = Utils.findRequiredViewAsType(source, R.id.nofahuo_contacts_address, "field 'nofahuoContactsAddress'", TextView.class);
		target.nofahuoShopImage = Utils.findRequiredViewAsType(source, R.id.nofahuo_shop_image, "field 'nofahuoShopImage'", ImageView.class);
		target.nofahuoShopName = Utils.findRequiredViewAsType(source, R.id.nofahuo_shop_name, "field 'nofahuoShopName'", TextView.class);
		target.nofahuoShop = Utils.findRequiredViewAsType(source, R.id.nofahuo_shop, "field 'nofahuoShop'", RelativeLayout.class);
		target.nofahuoShopList = Utils.findRequiredViewAsType(source, R.id.nofahuo_shop_list, "field 'nofahuoShopList'", MyListView.class);
		target.nofahuoNumber = Utils.findRequiredViewAsType(source, R.id.nofahuo_number, "field 'nofahuoNumber'", TextView.class);
		target.nofahuoMoney = Utils.findRequiredViewAsType(source, R.id.nofahuo_money, "field 'nofahuoMoney'", TextView.class);
		target.nofahuoYun = Utils.findRequiredViewAsType(source, R.id.nofahuo_yun, "field 'nofahuoYun'", TextView.class);
		target.nofahuoIntentnumber = Utils.findRequiredViewAsType(source, R.id.nofahuo_intentnumber, "field 'nofahuoIntentnumber'", TextView.class);
		target.nofahuoPayment = Utils.findRequiredViewAsType(source, R.id.nofahuo_payment, "field 'nofahuoPayment'", TextView.class);
		target.nofahuoXiatime = Utils.findRequiredViewAsType(source, R.id.nofahuo_xiatime, "field 'nofahuoXiatime'", TextView.class);
		target.nofahuoPaymenttime = Utils.findRequiredViewAsType(source, R.id.nofahuo_paymenttime, "field 'nofahuoPaymenttime'", TextView.class);
		// The message divider is bound as a plain View, so it uses findRequiredView without a type
		// check.
		target.mMsgLine = Utils.findRequiredView(source, R.id.nofahuo_msg_line, "field 'mMsgLine'");
		target.mMsgLL = Utils.findRequiredViewAsType(source, R.id.nofahuo_msg_ll, "field 'mMsgLL'", LinearLayout.class);
		target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.nofahuo_text_msg, "field 'mTextMsg'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Read into a local first so the null check and the clearing act on one reference.
		T target = this.target;
		// Guards against a repeated unbind, since the target is nulled at the end of the first
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling each field releases the views, so the activity no longer holds them after
		// unbind.
		target.titleTvl = null;
		target.titleTvlL = null;
		target.titleTvc = null;
		target.titleTvr = null;
		target.fahuoMultiplestatusview = null;
		target.nofahuoContactsName = null;
		target.nofahuoContactsPhone = null;
		target.nofahuoContactsAddress = null;
		target.nofahuoShopImage = null;
		target.nofahuoShopName = null;
		target.nofahuoShop = null;
		target.nofahuoShopList = null;
		target.nofahuoNumber = null;
		target.nofahuoMoney = null;
		target.nofahuoYun = null;
		target.nofahuoIntentnumber = null;
		target.nofahuoPayment = null;
		target.nofahuoXiatime = null;
		target.nofahuoPaymenttime = null;
		target.mMsgLine = null;
		target.mMsgLL = null;
		target.mTextMsg = null;

		// Clearing the target is what makes the guard above throw on a second call.
		this.target = null;
	}
}

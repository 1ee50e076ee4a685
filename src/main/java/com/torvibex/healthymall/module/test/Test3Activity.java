/*
 * Shows a page with a shop-style toolbar and, when events are set up, loads an image from a fixed
 * URL as a Bitmap through Glide.
 */
package com.torvibex.healthymall.module.test;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class Test3Activity extends BaseActivity {
	@BindView(R.id.title_tvl)
	TextView titleTvl;
	@BindView(R.id.title_tvl_l)
	LinearLayout titleTvlL;
	@BindView(R.id.title_tvc)
	TextView titleTvc;
	@BindView(R.id.title_text_shop_store_cart)
	TextView titleTextShopStoreCart;
	@BindView(R.id.title_text_shop_guan)
	Button titleTextShopGuan;
	@BindView(R.id.shop_toolbar)
	Toolbar shopToolbar;

	@Override
	public int setLayout() {
		return R.layout.activity_test3;
	}

	@Override
	public void initTitle() {
		// The toolbar used here is shop_toolbar rather than the toolbar id the other test pages
		// use.
		initToolBar(shopToolbar);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initEvent() {
		// with(this) ties the request to this activity's lifecycle, and asBitmap delivers a
		// decoded Bitmap to the SimpleTarget instead of setting it on a view.
		Glide.with(this).load("http://pictures.example/explorer?id=[1020]")
				.asBitmap()
				.into(new SimpleTarget<Bitmap>() {

					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						}
					}
				});
	}
}

/*
 * Shows a fixed set of ImageViews as pager pages, pairing mList and urls by index. getCount uses
 * the size of mList, so urls must have at least as many entries. instantiateItem attaches the
 * page's view to the container, loads its picture through PortraitUtils and returns the view
 * itself. That is why isViewFromObject only compares the two references. A click on a page opens
 * MyWebviewActivity with the page's link, or shows a toast when the link is missing.
 */
package com.torvibex.healthymall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvibex.healthymall.entity.PicturePath;
import com.torvibex.healthymall.main.MyWebviewActivity;
import com.torvibex.healthymall.util.PortraitUtils;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	// 界面列表
	private List<ImageView> mList;
	 private Context context;
	 private List<PicturePath> urls;


	public ViewPagerAdapter(Context context, List<ImageView> list,
			List<PicturePath> urls) {
		this.mList = list;
		this.urls = urls;
		this.context = context;
	}

	// 获取数量
	@Override
	public int getCount() {
		return mList.size();
	}

	// 销毁position位置的界面
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is detached; the ImageView stays in mList and is added again when the page
		// comes back.
		container.removeView(mList.get(position));
	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	// 初始化position位置的界面
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = mList.get(position);
		// adv_pic is the image shown, and adv_pic_url is the link opened on click; the two are
		// separate fields of one PicturePath.
		String imgurl = urls.get(position).getAdv_pic();
		final String adsurl = urls.get(position).getAdv_pic_url();
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// A null link and an empty link both end in the same toast, so only a non-empty
				// URL starts the web view.
				if(adsurl!=null){
					if(!adsurl.equals("")){
						Bundle bundle = new Bundle();
						bundle.putString("title", "详细界面");
						bundle.putString("url",adsurl);
						Intent intent = new Intent(context, MyWebviewActivity.class);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}else{
						Toast.makeText(context, "暂无对应链接", Toast.LENGTH_SHORT)
						.show();
					}
				}else{
					Toast.makeText(context, "暂无对应链接", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		// A view can have only one parent, so it is removed before being added; this covers a page
		// instantiated again while its view is still attached.
		container.removeView(mList.get(position));
		container.addView(mList.get(position));
		PortraitUtils.DisplayImage(imgurl, view);
		return view;


		
	}

}

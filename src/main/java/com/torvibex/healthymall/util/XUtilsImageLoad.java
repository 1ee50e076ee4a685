package com.torvibex.healthymall.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads a picture from an address into an ImageView, through Universal-Image-Loader
 * (initialised by MainApplication).
 */
public class XUtilsImageLoad {

	private final DisplayImageOptions defaultOptions;

	public XUtilsImageLoad(Context context) {
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	/** options null takes the default (memory and disk cache). */
	public void display(ImageView imageView, String url, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView,
				options == null ? defaultOptions : options);
	}
}

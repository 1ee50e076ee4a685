/*
 * Shares one XUtilsImageLoad for showing images; init must run first, or DisplayImage will
 * dereference a null loader.
 */
package com.torvibex.healthymall.util;

import android.content.Context;
import android.widget.ImageView;

public class PortraitUtils {
	private static XUtilsImageLoad xutils;

	public static void init(Context context) {
		xutils = new XUtilsImageLoad(context);
	}

	public static void DisplayImage(String imgPath, ImageView imageView) {
		xutils.display(imageView, imgPath, null);
	}
}

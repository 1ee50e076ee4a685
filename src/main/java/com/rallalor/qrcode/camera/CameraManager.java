package com.rallalor.qrcode.camera;

import android.graphics.Rect;

/**
 * The scanner's camera: holds the frame rectangle the viewfinder draws. No screen opens the
 * camera here, so the frame stays null until one is set and the viewfinder draws nothing.
 */
public class CameraManager {

	private static final CameraManager cameraManager = new CameraManager();
	private Rect framingRect;

	public static CameraManager get() {
		return cameraManager;
	}

	public Rect getFramingRect() {
		return framingRect;
	}
}

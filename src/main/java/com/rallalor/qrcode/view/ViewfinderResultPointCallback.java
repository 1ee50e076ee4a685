/*
 * Adapts ZXing's ResultPointCallback to the viewfinder by passing each possible result point the
 * decoder reports to QrCoreViewfinderView.addPossibleResultPoint.
 */
package com.rallalor.qrcode.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback  implements ResultPointCallback {

    private final QrCoreViewfinderView viewfinderView;

    public ViewfinderResultPointCallback(
    		QrCoreViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }
}

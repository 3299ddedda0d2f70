// Stand-in for com.huawei.hms.mlsdk.common.MLFrame of HMS ML Kit (not served by any registry).
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/**
 * An image handed to the kit's detectors.
 */
public class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public Bitmap getPreviewBitmap() {
        return bitmap;
    }
}

package utils;

import android.graphics.Bitmap;

/** Hears how an ImageLoader.setImg load ended. */
public interface ImageLoadingListener {
    void onLoadingComplete(Bitmap bitmap);

    void onLoadingFailed(String msg);
}

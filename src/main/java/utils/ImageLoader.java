/*
 * Loads images into ImageViews through Glide, always starting from the application context held by
 * AppContextHolder, so requests follow the app's lifecycle rather than a screen's. Most square and
 * rounded loads funnel into loadImage, which picks centerCrop or centerInside and optionally
 * rounds corners by a dp radius. The other methods build their own requests: circular crops
 * sharing one lazily created RequestOptions, custom targets that set the bitmap themselves, or a
 * target that resizes the view to screen width.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lf.tempcore.R;

import base.AppContextHolder;

public class ImageLoader {

    /**
     * Null until setCircleHeadImg or setCircleImg first runs; after that, both methods reuse this
     * one circle-crop option object.
     */
    public static RequestOptions circleCropOptions;

    /**
     * 显示图片
     * @param imageScale  0:centerCrop  1:centerInside
     * @param radius
     * @param obj
     * @param view
     */
    public static void loadImage(int imageScale, int radius, Object obj, ImageView view) {
        // A null view returns here before any Glide request is started.
        if (view == null) {
            return;
        }
        // A radius of 0 means no rounding; imageScale 1 selects CenterInside, and any other value,
        // such as 0 or 2, selects CenterCrop.
        if (radius == 0) {
            Glide.with(AppContextHolder.getInstance().getApplicationContext())
                    .load(obj)
                    .placeholder(R.drawable.temp_image_default)
                    .error(R.drawable.temp_image_load_fail)
                    .transform(imageScale == 1 ? new CenterInside() : new CenterCrop())
                    .into(view);
        } else {
            // The radius is in dp and goes through DensityUtils.dp2px. The transform lists the
            // scaling step first and the rounding second, so the corners are cut on the already
            // scaled image.
            Glide.with(AppContextHolder.getInstance().getApplicationContext())
                    .load(obj)
                    .placeholder(R.drawable.temp_image_default)
                    .error(R.drawable.temp_image_load_fail)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(radius))))
                    .transform(imageScale == 1 ? new CenterInside() : new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(radius)))
                    .into(view);
        }
    }

    /**
     * 显示centerCrop的图片,带有圆角
     * @param radius
     * @param obj
     * @param view
     */
    public static void setCenterCropRoundedImg(int radius, Object obj, ImageView view) {
        // With imageScale 0, loadImage crops to fill the view before any rounding.
        loadImage(0, radius, obj, view);
    }
    /**
     * 显示centerInside的图片
     * @param obj
     * @param view
     */
    public static void setCenterInsideImg(Object obj, ImageView view) {
        // With radius 0, loadImage takes its unrounded branch.
        loadImage(1, 0, obj, view);
    }
    /**
     * 显示centerInside的图片,带有圆角
     * @param radius
     * @param obj
     * @param view
     */
    public static void setCenterInsideRoundedImg(int radius, Object obj, ImageView view) {
        loadImage(1, radius, obj, view);
    }

    /**
     * Loads a bitmap into a custom target instead of the view, so this code, not Glide, sets the
     * image on the view; no scaling transformation is applied.
     */
    public static void setChatImg(Object obj, final ImageView view) {
        Glide.with(AppContextHolder.getInstance().getApplicationContext())
                .asBitmap()
                .load(obj)
                .placeholder(R.drawable.temp_image_default)
                .error(R.drawable.temp_image_load_fail)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide calls this when it clears the request and may reuse the bitmap, so
                        // the view is switched to the failure drawable and stops showing that
                        // bitmap.
                        view.setImageDrawable(AppContextHolder.getInstance().getDrawable(R.drawable.temp_image_load_fail));
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        view.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // errorDrawable comes from the error resource set on the request above.
                        view.setImageDrawable(errorDrawable);
                    }
                });
    }

    public static void setCircleHeadImg(Object obj, ImageView view) {
        // The shared options are built on first use.
        if (circleCropOptions == null) {
            circleCropOptions = RequestOptions.circleCropTransform();
        }
        // The default head drawable serves as both placeholder and error image.
        Glide.with(AppContextHolder.getInstance().getApplicationContext())
                .load(obj)
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .apply(circleCropOptions)
                .into(view);
    }

    public static void setCircleImg(Object obj, ImageView view) {
        if (circleCropOptions == null) {
            circleCropOptions = RequestOptions.circleCropTransform();
        }
        Glide.with(AppContextHolder.getInstance().getApplicationContext())
                .load(obj)
                .placeholder(R.drawable.temp_image_default)
                .error(R.drawable.temp_image_load_fail)
                .apply(circleCropOptions)
                .into(view);
    }

    /**
     * Skips the memory cache, so each call decodes again instead of reusing a bitmap held in
     * memory; there is no placeholder.
     */
    public static void setFullImg(Object obj, final ImageView view) {
        Glide.with(AppContextHolder.getInstance().getApplicationContext())
                .load(obj)
                .skipMemoryCache(true)
                .error(R.drawable.temp_image_load_fail)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The view must already have layout params, because they are changed in
                        // place and then set again so the new size takes effect.
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.width = ScreenUtils.getScreenWidth(AppContextHolder.getInstance().getApplicationContext());
                        // Height keeps the image's aspect ratio at full screen width. For example,
                        // a 1080-pixel screen and a 600 by 400 image give 1080 * 400 / 600 = 720.
                        // Multiplying before dividing keeps integer division from cutting the
                        // ratio down to 0.
                        layoutParams.height = ScreenUtils.getScreenWidth(AppContextHolder.getInstance().getApplicationContext()) * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                        view.setLayoutParams(layoutParams);
                        view.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Works like the centerCrop path of loadImage, but uses the default head drawable for both the
     * placeholder and the error image.
     */
    public static void setHeadImg(int radius, Object obj, ImageView view) {
        if (view == null) {
            return;
        }
        if (radius == 0) {
            Glide.with(AppContextHolder.getInstance().getApplicationContext())
                    .load(obj)
                    .placeholder(R.drawable.ic_default_head)
                    .error(R.drawable.ic_default_head)
                    .transform(new CenterCrop())
                    .into(view);
        } else {
            Glide.with(AppContextHolder.getInstance().getApplicationContext())
                    .load(obj)
                    .placeholder(R.drawable.ic_default_head)
                    .error(R.drawable.ic_default_head)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(radius))))
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(radius)))
                    .into(view);
        }
    }

    /**
     * Passes radius 0, which ends in an unrounded centerCrop load.
     */
    public static void setImg(Object obj, final ImageView view) {
        setImg(0, obj, view);
    }

    /**
     * The listener must not be null. It gets the bitmap before the view shows it, and it is told
     * of failure with the message "保存失败" both when the load fails and when the request is cleared
     * later.
     */
    public static void setImg(Object obj, final ImageView view, ImageLoadingListener listener) {
        Glide.with(AppContextHolder.getInstance().getApplicationContext())
                .asBitmap()
                .load(obj)
                .placeholder(R.drawable.temp_image_default)
                .error(R.drawable.temp_image_load_fail)
                .transform(new CenterCrop())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onLoadingComplete(resource);
                        view.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        view.setImageDrawable(AppContextHolder.getInstance().getDrawable(R.drawable.temp_image_load_fail));
                        listener.onLoadingFailed("保存失败");
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                        listener.onLoadingFailed("保存失败");
                    }
                });
    }
    /**
     * 显示centerCrop的图片,可设置圆角
     * @param radius
     * @param obj
     * @param view
     */
    public static void setImg(int radius, Object obj, ImageView view) {
        // Always uses centerCrop. A radius of 0 gives square corners.
        loadImage(0, radius, obj, view);
    }
}

/*
 * Full-screen image pager. initContentView reads the list and the start index from the intent.
 * initData depends on that step and builds an adapter that makes one PhotoView per page. A page
 * listener and showCount keep the title in step with the current page.
 */
package com.lanrazo.taozhemai.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrazo.taozhemai.R;
import com.lf.tempcore.tempModule.photoview.PhotoView;
import com.lf.tempcore.tempModule.previewComponments.HackyViewPager;
import com.lf.tempcore.tempModule.previewComponments.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import utils.ImageLoader;

/**
 * Full-screen pictures to swipe through: "data" is the list of ImageInfo, "index" the one shown
 * first; the title counts them ("2/5").
 */
public class ImagePreviewActivity extends BaseActivity {

    public HackyViewPager vpImages;
    public TextView tvTitle;
    public List<ImageInfo> images;

    @Override
    @SuppressWarnings("unchecked")
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_image_preview);
        vpImages = findViewById(R.id.vp_images);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        Object data = getIntent().getSerializableExtra("data");
        // A missing extra or a value that is not a List gives an empty list, so later size calls
        // never see null.
        images = data instanceof List ? (List<ImageInfo>) data : new ArrayList<ImageInfo>();
    }

    @Override
    public void initData() {
        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new PhotoView is built for each page and removed in destroyItem. The view
                // itself is the page key, which is why isViewFromObject compares by identity.
                PhotoView photo = new PhotoView(container.getContext());
                ImageLoader.setImg(images.get(position).url, photo);
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // Clamps the requested index into the list. For 5 images, 7 becomes 4 and -2 becomes 0.
        // With an empty list, min gives -1 and max raises it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), images.size() - 1));
        vpImages.setCurrentItem(index, false);
        // Sets the title for the start page here rather than depending on a page-selected event.
        showCount(index);
    }

    private void showCount(int position) {
        // An empty list shows a blank title. Position 1 of 5 shows "2/5".
        tvTitle.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}

/*
 * Takes preview paths, an earlier selection, a maximum, a start position and a taken-photo flag
 * from the starting intent and shows one zoomable page per path. The header and check box follow
 * the pager through showPosition, and the check box edits a private copy of the selection through
 * toggleCurrentPhoto. Results go out through BGAPhotoPickerActivity.resultIntent, so that class's
 * getSelectedPhotos, which this class forwards to, reads them.
 */
package com.lf.tempcore.tempModule.takePhoto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanrazo.taozhemai.R;
import com.lf.tempcore.tempModule.photoview.PhotoView;
import com.lf.tempcore.tempModule.previewComponments.HackyViewPager;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片预览
 * Pages through the preview photos (zoomable), starting at the current position. The check box
 * adds the shown photo to the selection or takes it out, up to the maximum count. Submit returns
 * RESULT_OK with the selection (read with getSelectedPhotos(Intent)); after a photo was just
 * taken there is no check box and submit returns the previewed photos. Back returns
 * RESULT_CANCELED.
 */
public class BGAPhotoPickerPreviewActivity extends AppCompatActivity {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    /**
     * Must stay equal to the picker's EXTRA_SELECTED_PHOTOS: the builder writes under this key,
     * but onCreate and callers read through the picker's getSelectedPhotos.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private ArrayList<String> previewPhotos;
    private ArrayList<String> selectedPhotos;
    private int maxChooseCount;
    private boolean fromTakePhoto;
    private HackyViewPager viewPager;
    private TextView titleView;
    private CheckBox chooseView;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        /** 当前预览的图片路径集合 */
        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        /** 当前已选中的图片路径集合 */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** 图片选择张数的最大值 */
        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        /** 当前预览图片的索引 */
        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /** 是否是拍完照后跳转过来 */
        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /**
     * The paths that stay selected when the preview is submitted; empty when the result holds
     * none.
     */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedPhotos(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bga_pp_activity_photo_picker_preview);
        Intent intent = getIntent();
        previewPhotos = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (previewPhotos == null) {
            previewPhotos = new ArrayList<>();
        }
        // A copy, so unchecking here leaves the caller's list alone until it reads the result.
        selectedPhotos = new ArrayList<>(BGAPhotoPickerActivity.getSelectedPhotos(intent));
        // A missing, zero or negative maximum becomes 1.
        maxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        fromTakePhoto = intent.getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false);

        titleView = findViewById(R.id.tv_photo_picker_preview_title);
        chooseView = findViewById(R.id.cb_photo_picker_preview_choose);
        viewPager = findViewById(R.id.hvp_photo_picker_preview);
        findViewById(R.id.tv_photo_picker_preview_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_photo_picker_preview_submit).setOnClickListener(v -> {
            // After taking a photo the check box is hidden, so every previewed photo is returned
            // rather than the selection.
            setResult(RESULT_OK, BGAPhotoPickerActivity.resultIntent(fromTakePhoto ? previewPhotos : selectedPhotos));
            finish();
        });
        chooseView.setVisibility(fromTakePhoto ? View.GONE : View.VISIBLE);
        chooseView.setOnClickListener(v -> toggleCurrentPhoto());

        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        int currentPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0);
        // An index outside the list falls back to the first page: start position 5 with 3 photos
        // shows page 0.
        if (currentPosition < 0 || currentPosition >= previewPhotos.size()) {
            currentPosition = 0;
        }
        viewPager.setCurrentItem(currentPosition, false);
        // Filled here as well, since setting the page the pager already shows, such as 0, does not
        // reach onPageSelected.
        showPosition(currentPosition);
    }

    private void showPosition(int position) {
        // Shows the one-based position and the count: position 0 of 4 gives 1 and 4; an empty list
        // gives 0 and 0, and the check box stays off since there is no photo to look up.
        titleView.setText(getString(R.string.bga_pp_preview_position, previewPhotos.isEmpty() ? 0 : position + 1, previewPhotos.size()));
        chooseView.setChecked(!previewPhotos.isEmpty() && selectedPhotos.contains(previewPhotos.get(position)));
    }

    private void toggleCurrentPhoto() {
        // With no pages there is no photo to toggle, so the box is set back off.
        if (previewPhotos.isEmpty()) {
            chooseView.setChecked(false);
            return;
        }
        String path = previewPhotos.get(viewPager.getCurrentItem());
        // Removes a selected photo, refuses a new one once the copy holds the maximum, and
        // otherwise appends it at the end.
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else if (selectedPhotos.size() >= maxChooseCount) {
            Toast.makeText(this, getString(R.string.bga_pp_toast_photo_picker_max, maxChooseCount), Toast.LENGTH_SHORT).show();
        } else {
            selectedPhotos.add(path);
        }
        // The check box has already flipped itself on the click; this sets it to the real state,
        // so at the maximum a box the user just checked turns off again.
        chooseView.setChecked(selectedPhotos.contains(path));
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return previewPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page uses its view itself as its key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new PhotoView filling the pager; Glide sets the picture later, and
            // PhotoView refits whenever its drawable changes.
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(BGAPhotoPickerPreviewActivity.this).load(new File(previewPhotos.get(position))).into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view on destroy keeps only the pages the pager still holds in the
            // container.
            container.removeView((View) object);
        }
    }
}

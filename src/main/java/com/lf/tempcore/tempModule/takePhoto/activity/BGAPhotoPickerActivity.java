/*
 * Reads the maximum count, the scroll option and any earlier selection from the starting intent,
 * loads picture paths from MediaStore into allPhotos, and shows them in a grid whose adapter
 * checks each cell against selectedPhotos. Taps go through togglePhoto, which changes
 * selectedPhotos, refreshes the grid and then the submit button; submit wraps selectedPhotos with
 * resultIntent. One extra key carries the selection both in and out, so getSelectedPhotos reads
 * the starting intent and the result alike, and the preview activity reuses both static methods.
 */
package com.lf.tempcore.tempModule.takePhoto.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanrazo.taozhemai.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择
 * Shows the device's pictures (MediaStore, newest first; JPEG and PNG rows whose file still
 * exists) in a grid. A tap checks or unchecks a picture, up to the maximum count; the submit
 * button returns RESULT_OK with the checked paths in the order they were checked, read back with
 * getSelectedPhotos(Intent). Back returns RESULT_CANCELED.
 */
public class BGAPhotoPickerActivity extends AppCompatActivity {
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    /**
     * Three types for the three placeholders in the query's selection; the two must stay the same
     * length.
     */
    private static final String[] IMAGE_MIME_TYPES = {"image/jpeg", "image/png", "image/jpg"};

    private final ArrayList<String> allPhotos = new ArrayList<>();
    private ArrayList<String> selectedPhotos;
    private int maxChooseCount;
    private boolean pauseOnScroll;
    private TextView submitView;
    private PhotoAdapter photoAdapter;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** 图片选择张数的最大值 */
        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        /** 当前已选中的图片路径集合, or null for none */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** 滚动列表时是否暂停加载图片 */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /**
     * The paths chosen in the picker or its preview; empty when the result holds none.
     */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        // A null intent and a missing extra both give a new empty list, so the return value is
        // never null.
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }

    /**
     * Package-private so the preview activity builds its result under the same key.
     */
    static Intent resultIntent(ArrayList<String> selectedPhotos) {
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bga_pp_activity_photo_picker);
        // A missing, zero or negative count becomes 1, allowing a single picture.
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        pauseOnScroll = getIntent().getBooleanExtra(EXTRA_PAUSE_ON_SCROLL, false);
        // Paths passed in stay selected and count toward the maximum even when they are not among
        // the grid's pictures.
        selectedPhotos = getSelectedPhotos(getIntent());

        submitView = findViewById(R.id.tv_photo_picker_submit);
        submitView.setOnClickListener(v -> {
            setResult(RESULT_OK, resultIntent(selectedPhotos));
            finish();
        });
        findViewById(R.id.tv_photo_picker_back).setOnClickListener(v -> finish());

        loadPhotos();
        GridView gridView = findViewById(R.id.gv_photo_picker);
        photoAdapter = new PhotoAdapter();
        gridView.setAdapter(photoAdapter);
        // Grid positions map one to one onto allPhotos, which the adapter also reads.
        gridView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> togglePhoto(allPhotos.get(position)));
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (!pauseOnScroll) {
                    return;
                }
                // While the grid is dragged or flung, Glide's requests for this activity are
                // paused, and they resume once it stops.
                if (scrollState == SCROLL_STATE_IDLE) {
                    Glide.with(BGAPhotoPickerActivity.this).resumeRequests();
                } else {
                    Glide.with(BGAPhotoPickerActivity.this).pauseRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Checked once, after loadPhotos has filled the list.
        findViewById(R.id.tv_photo_picker_empty).setVisibility(allPhotos.isEmpty() ? View.VISIBLE : View.GONE);
        updateSubmit();
    }

    /** 查询设备上的图片 */
    private void loadPhotos() {
        allPhotos.clear();
        // Joins the three MIME type tests with or, each bound to one value from IMAGE_MIME_TYPES.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        // Only the file path column is read, newest added first; try-with-resources closes the
        // cursor, also on the early return.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, IMAGE_MIME_TYPES,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                // MediaStore can keep rows of files that were deleted since.
                if (path != null && new File(path).isFile() && !allPhotos.contains(path)) {
                    allPhotos.add(path);
                }
            }
        } catch (SecurityException e) {
            // Without the storage permission the grid stays empty.
        }
    }

    private void togglePhoto(String path) {
        // Selected paths are appended, so the result keeps the order of checking. With a maximum
        // of 3 and 3 checked, tapping a fourth only shows the toast and changes nothing; tapping a
        // checked one removes it, leaving 2.
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else if (selectedPhotos.size() >= maxChooseCount) {
            Toast.makeText(this, getString(R.string.bga_pp_toast_photo_picker_max, maxChooseCount), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedPhotos.add(path);
        }
        photoAdapter.notifyDataSetChanged();
        updateSubmit();
    }

    private void updateSubmit() {
        // Submit is off until one picture is chosen; the label is filled with the number chosen
        // and the maximum.
        submitView.setEnabled(!selectedPhotos.isEmpty());
        submitView.setText(getString(R.string.bga_pp_submit_count, selectedPhotos.size(), maxChooseCount));
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allPhotos.size();
        }

        @Override
        public String getItem(int position) {
            return allPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; allPhotos is filled only in onCreate, so they stay stable
            // while the grid is shown.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one and sets both picture and check box
            // on every bind, so notifyDataSetChanged brings every check up to date.
            View itemView = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.bga_pp_item_photo_picker, parent, false);
            ImageView photoView = itemView.findViewById(R.id.iv_item_photo_picker_photo);
            CheckBox flagView = itemView.findViewById(R.id.cb_item_photo_picker_flag);
            String path = getItem(position);
            Glide.with(BGAPhotoPickerActivity.this).load(new File(path)).centerCrop().into(photoView);
            flagView.setChecked(selectedPhotos.contains(path));
            return itemView;
        }
    }
}

/*
 * Shows a bottom sheet with three rows: take a photo, pick an existing picture, or cancel. Each of
 * the first two calls its listener method and then dismisses; cancel only dismisses. The listener
 * comes from the two-argument constructor.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lanrazo.taozhemai.R;

import listener.ChoosePicListener;

public class ChoosePicDialog extends BottomPopupView implements View.OnClickListener{
    @Override
    public int getImplLayoutId() {
        return R.layout.temp_photo_pk_layout;
    }

    private Context mContext;

    private LinearLayout llTakePic, llChoosePic, llCancel;
    private ChoosePicListener mListener;

    /**
     * Sets only the context; mListener stays null.
     */
    public ChoosePicDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public ChoosePicDialog(@NonNull Context context, ChoosePicListener listener) {
        super(context);
        mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The casts assume these ids are LinearLayouts in the layout.
        llTakePic = (LinearLayout) findViewById(R.id.pop_take_pic_layout);
        llChoosePic = (LinearLayout) findViewById(R.id.pop_choose_pic_layout);
        llCancel = (LinearLayout) findViewById(R.id.pop_quit_layout);
        llTakePic.setOnClickListener(this);
        llChoosePic.setOnClickListener(this);
        // Routing all three rows to one onClick lets the id switch below pick the action.
        llCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_take_pic_layout:
                // The choice is reported before the sheet is dismissed.
                mListener.onTakePicClick();
                dismiss();
                break;

            case R.id.pop_choose_pic_layout:
                mListener.onChoosePicClick();
                dismiss();
                break;

            case R.id.pop_quit_layout:
                dismiss();
                break;
        }
    }
}

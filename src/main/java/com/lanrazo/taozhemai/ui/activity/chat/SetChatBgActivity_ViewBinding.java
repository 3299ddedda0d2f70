/*
 * Binds SetChatBgActivity's views by hand: the constructor looks up the title, confirm button,
 * preview image and the two source rows in the source view and assigns them to the activity's
 * fields. It wires btn_right, ll_camera, ll_photo and ll_back to OnViewClicked through debouncing
 * listeners. unbind reverses all of this once; a second call throws IllegalStateException.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetChatBgActivity_ViewBinding implements Unbinder {
    public SetChatBgActivity target;

    /**
     * These four views are kept here so unbind can detach their listeners; ll_back is not held by
     * the activity at all.
     */
    public View btnRightView;
    public View llCameraView;
    public View llPhotoView;
    public View llBackView;

    @UiThread
    public SetChatBgActivity_ViewBinding(SetChatBgActivity target) {
        // With no source given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetChatBgActivity_ViewBinding(final SetChatBgActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view serves as both a field and a click target, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'OnViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
        btnRightView = view;
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // so one tap cannot save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'OnViewClicked'");
        target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
        llCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'OnViewClicked'");
        target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        llPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // ll_back gets a click listener only; no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SetChatBgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails the null check above.
        this.target = null;

        target.tvTitle = null;
        target.btnRight = null;
        target.ivPic = null;
        target.llCamera = null;
        target.llPhoto = null;

        // Removing each listener drops the views' references to the activity, and the holders are
        // then cleared.
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        llCameraView.setOnClickListener(null);
        llCameraView = null;
        llPhotoView.setOnClickListener(null);
        llPhotoView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}

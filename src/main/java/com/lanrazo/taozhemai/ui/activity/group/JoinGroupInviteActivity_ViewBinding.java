/*
 * Connects JoinGroupInviteActivity's fields to the views in its layout and sends clicks to its
 * handler. The constructor looks up each required view in the source view, assigns it to the
 * target's field and, for the clickable views, keeps the view so unbind can detach its listener.
 * unbind clears the target first and then nulls every field and listener, so it can run only once
 * per binding.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of JoinGroupInviteActivity. Taps on the avatar, the join button and back all go
 * through DebouncingOnClickListener to OnViewClicked, which tells them apart by view id.
 */
public class JoinGroupInviteActivity_ViewBinding implements Unbinder {
    public JoinGroupInviteActivity target;

    @UiThread
    public JoinGroupInviteActivity_ViewBinding(JoinGroupInviteActivity target) {
        // With no source view given, the window's decor view is searched for all the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinGroupInviteActivity_ViewBinding(final JoinGroupInviteActivity target, View source) {
        this.target = target;

        // The description string only names the field for the error raised when the layout lacks
        // this id.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'OnViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // Kept so unbind can remove the listener; the field alone would not be enough for ll_back,
        // which has no field.
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.OnViewClicked(clickView);
            }
        });
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
        target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_groupCount, "field 'tvGroupCount'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_joinGroup, "field 'btnJoinGroup' and method 'OnViewClicked'");
        target.btnJoinGroup = Utils.castView(view, R.id.btn_joinGroup, "field 'btnJoinGroup'", Button.class);
        joinButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.OnViewClicked(clickView);
            }
        });
        // The back area has only a click method bound and no field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.OnViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinGroupInviteActivity target = this.target;
        // Because target is nulled right after this check, a second unbind call fails here instead
        // of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivAvatar = null;
        target.tvGroupName = null;
        target.tvGroupCount = null;
        target.tvContent = null;
        target.btnJoinGroup = null;

        // Removing the listeners drops the anonymous classes that hold the activity as target.
        this.avatarView.setOnClickListener(null);
        this.avatarView = null;
        this.joinButtonView.setOnClickListener(null);
        this.joinButtonView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }

    public View avatarView;
    public View joinButtonView;
    public View backView;
}

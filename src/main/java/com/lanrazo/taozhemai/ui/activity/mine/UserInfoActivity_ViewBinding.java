/*
 * Binds UserInfoActivity's views. The constructor stores five display views (the title, avatar
 * image, nickname, WeChat status and pay-password status) in the activity's fields. It also finds
 * seven clickable rows, keeps each in a field and sends every click to the activity's single
 * OnViewClicked. unbind clears those fields and detaches each listener, so after it runs neither
 * side holds the other.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    public UserInfoActivity target;

    /**
     * These fields keep the row views only so that unbind can remove their click listeners.
     */
    public View backView;
    public View avatarView;
    public View nicknameView;
    public View associateWechatView;
    public View setPasswordView;
    public View setPayPasswordView;
    public View qrcodeView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches from the decor view, so the activity's content must already be set; any id
        // absent from the layout makes the constructor throw an exception naming the field or
        // method.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, so the id must map to the declared
        // widget type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvAssociateWechat = Utils.findRequiredViewAsType(source, R.id.tv_associateWechat, "field 'tvAssociateWechat'", TextView.class);
        target.tvSetPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_payPassword, "field 'tvSetPayPassword'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        backView = view;
        // The debouncing listener ignores a repeat tap that comes before the previous one is
        // handled, which keeps a double tap from starting a second activity or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row calls the same handler, which branches on v.getId(), so a new row also
                // needs a matching case there.
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'OnViewClicked'");
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'OnViewClicked'");
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_associateWechat, "method 'OnViewClicked'");
        associateWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setPassword, "method 'OnViewClicked'");
        setPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setPayPassword, "method 'OnViewClicked'");
        setPayPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'OnViewClicked'");
        qrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // Clearing target first makes a second call fail here rather than dereference row fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvAssociateWechat = null;
        target.tvSetPayPassword = null;

        // Each anonymous listener captures the activity, so it is removed before the view
        // reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        associateWechatView.setOnClickListener(null);
        associateWechatView = null;
        setPasswordView.setOnClickListener(null);
        setPasswordView = null;
        setPayPasswordView.setOnClickListener(null);
        setPayPasswordView = null;
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
    }
}

/*
 * Binds GroupMemberInfoActivity's views. The constructor finds each required view inside a source
 * view and assigns it to the activity's public fields. It also attaches a
 * DebouncingOnClickListener to six clickable views, and all six forward to OnViewClicked. The
 * clickable views are also kept in fields here so that unbind can detach their listeners later.
 * unbind nulls the activity's view fields and removes the listeners, and can succeed only once per
 * instance.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

public class GroupMemberInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled in unbind; a null value marks the bindings as already
     * cleared.
     */
    public GroupMemberInfoActivity activity;
    /**
     * These view fields exist only so unbind can remove the listeners. ll_back and ll_remarkName
     * have no field on the activity.
     */
    public View rightButtonView;
    public View avatarView;
    public View sendMsgView;
    public View addFriendView;
    public View backView;
    public View remarkNameView;

    @UiThread
    public GroupMemberInfoActivity_ViewBinding(GroupMemberInfoActivity target) {
        // Binds against the window's decor view. Each required lookup fails if its id is missing,
        // so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberInfoActivity_ViewBinding(final GroupMemberInfoActivity target,
                                               View source) {
        this.activity = target;

        View view;
        // The description string is used only in the error raised when the view or its type is
        // wrong.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup serves both the activity field and the click listener. castView checks the
        // view against ImageView.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        rightButtonView = view;
        // Clicks go through doClick. The debounce rule lives in DebouncingOnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'OnViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode, "field 'tvInviteCode'", TextView.class);
        target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        target.tvSetRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_setRemarkName, "field 'tvSetRemarkName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sendMsg, "field 'btnSendMsg' and method 'OnViewClicked'");
        target.btnSendMsg = Utils.castView(view, R.id.btn_sendMsg, "field 'btnSendMsg'", TextView.class);
        sendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_addFriend, "field 'btnAddFriend' and method 'OnViewClicked'");
        target.btnAddFriend = Utils.castView(view, R.id.btn_addFriend, "field 'btnAddFriend'", TextView.class);
        addFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // ll_back and ll_remarkName are bound only for clicks, and both go to the same
        // OnViewClicked dispatcher.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remarkName, "method 'OnViewClicked'");
        remarkNameView = view;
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
        GroupMemberInfoActivity target = this.activity;
        // A second call throws, because the first call already set activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // After this the activity's view fields are null, so any later access to them from the
        // activity finds null.
        target.tv_title = null;
        target.iv_right = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvInviteCode = null;
        target.llInvite = null;
        target.tvInvite = null;
        target.tvSetRemarkName = null;
        target.btnSendMsg = null;
        target.btnAddFriend = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into OnViewClicked.
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        addFriendView.setOnClickListener(null);
        addFriendView = null;
        backView.setOnClickListener(null);
        backView = null;
        remarkNameView.setOnClickListener(null);
        remarkNameView = null;
    }
}

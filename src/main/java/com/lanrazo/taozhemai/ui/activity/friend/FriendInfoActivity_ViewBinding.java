/*
 * Binds FriendInfoActivity's views from a root view and sends clicks on six views to the
 * activity's single OnViewClicked handler, which tells them apart by the view passed in. Each
 * lookup throws when its id is absent, so the activity's layout must already be set when the
 * constructor runs. A later unbind clears the activity's view fields and detaches every listener
 * attached here, and it may run only once.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.IconButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings were already cleared.
   */
  public FriendInfoActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; ll_back and ll_remarkName
   * have only these references and no field on the activity.
   */
  public View ivRightView;

  public View ivAvatarView;

  public View btnSendMsgView;

  public View btnAddFriendView;

  public View llBackView;

  public View llRemarkNameView;

  @UiThread
  public FriendInfoActivity_ViewBinding(FriendInfoActivity target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: the view is found once,
    // cast to the field type, kept for unbind, then given the listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'OnViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remarkName, "field 'tvRemarkName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode, "field 'tvInviteCode'", TextView.class);
    target.tvremind= Utils.findRequiredViewAsType(source,R.id.tv_remind,"field 'tvremind'",TextView.class);
    target.tvSetRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_setRemarkName, "field 'tvSetRemarkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sendMsg, "field 'btnSendMsg' and method 'OnViewClicked'");
    target.btnSendMsg = Utils.castView(view, R.id.btn_sendMsg, "field 'btnSendMsg'", IconButton.class);
    btnSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addFriend, "field 'btnAddFriend' and method 'OnViewClicked'");
    target.btnAddFriend = Utils.castView(view, R.id.btn_addFriend, "field 'btnAddFriend'", IconButton.class);
    btnAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Only a listener is attached here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remarkName, "method 'OnViewClicked'");
    llRemarkNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInfoActivity target = this.target;
    // A second unbind fails at once instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.tv_title = null;
    target.iv_right = null;
    target.ivAvatar = null;
    target.ivGender = null;
    target.tvRemarkName = null;
    target.tvNickName = null;
    target.tvInviteCode = null;
    target.tvremind=null;
    target.tvSetRemarkName = null;
    target.btnSendMsg = null;
    target.btnAddFriend = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    btnAddFriendView.setOnClickListener(null);
    btnAddFriendView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRemarkNameView.setOnClickListener(null);
    llRemarkNameView = null;
  }
}

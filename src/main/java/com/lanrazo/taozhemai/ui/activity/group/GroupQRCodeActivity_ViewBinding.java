/*
 * Binds GroupQRCodeActivity's annotated view fields to views in its layout and routes back-button
 * taps to OnViewClicked. unbind reverses both and may run only once per binding instance.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupQRCodeActivity_ViewBinding implements Unbinder {
  public GroupQRCodeActivity target;

  public View backView;

  @UiThread
  public GroupQRCodeActivity_ViewBinding(GroupQRCodeActivity target) {
    // The window's decor view is the lookup root, so setContentView must already have run when
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupQRCodeActivity_ViewBinding(final GroupQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_GroupAvatar, "field 'ivGroupAvatar'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQRCode'", ImageView.class);
    target.tvQRCodeNoShow = Utils.findRequiredViewAsType(source, R.id.tv_qrCodeNoShow, "field 'tvQRCodeNoShow'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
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
    GroupQRCodeActivity target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivGroupAvatar = null;
    target.tvGroupName = null;
    target.ivQRCode = null;
    target.tvQRCodeNoShow = null;
    target.tvRemind = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Connects UserQRCodeActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id, casts it and assigns it to the target. Clicks on
 * tv_right and ll_back are routed to OnViewClicked. unbind clears those fields and listeners
 * again.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserQRCodeActivity_ViewBinding implements Unbinder {
  public UserQRCodeActivity target;

  public View viewTvRight;

  public View viewLlBack;

  @UiThread
  public UserQRCodeActivity_ViewBinding(UserQRCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQRCodeActivity_ViewBinding(final UserQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once, cast for the field and
    // kept in viewTvRight so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener filters rapid repeat taps, so one burst of clicks triggers a single
    // OnViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.llQRCode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQRCode'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQrCode'", ImageView.class);
    // ll_back has no field in the activity, so only the view reference is kept, for clearing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewLlBack = view;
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
    UserQRCodeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvRight = null;
    target.llQRCode = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivQrCode = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}

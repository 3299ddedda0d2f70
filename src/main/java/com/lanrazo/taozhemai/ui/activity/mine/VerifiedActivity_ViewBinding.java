/*
 * Connects VerifiedActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id, casts it and stores it on the target. Clicks on
 * tv_right, btn_verified and ll_back are all routed to the single OnViewClicked method, which
 * tells them apart by id. unbind clears every field and listener and can run only once.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerifiedActivity_ViewBinding implements Unbinder {
  public VerifiedActivity target;

  public View viewTvRight;

  public View viewBtnVerified;

  public View viewLlBack;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    // tv_right serves as both a field and a click target, so one lookup feeds the cast field and
    // the listener, and the view is kept in viewTvRight for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // These views are fields only, with no click handling, so nothing besides the target field
    // refers to them.
    target.etActualName = Utils.findRequiredViewAsType(source, R.id.et_actualName, "field 'etActualName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    // btn_verified is bound the same way as tv_right. Its enabled state is managed by the
    // activity, and a disabled button ignores the click.
    view = Utils.findRequiredView(source, R.id.btn_verified, "field 'btnVerified' and method 'OnViewClicked'");
    target.btnVerified = Utils.castView(view, R.id.btn_verified, "field 'btnVerified'", Button.class);
    viewBtnVerified = view;
    // The debouncing listener filters rapid repeat taps before they reach OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // ll_back only takes clicks, so it gets a listener and a view reference but no target field.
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
    VerifiedActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.etActualName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.tvRemind = null;
    target.btnVerified = null;

    // Clearing the three listeners removes the views' references back to the activity held by the
    // anonymous listener classes.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtnVerified.setOnClickListener(null);
    viewBtnVerified = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}

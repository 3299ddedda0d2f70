/*
 * Connects SettingActivity to its layout. The constructor finds tv_title and nine clickable rows
 * in the source view, keeps each row in a field and sends every click to OnViewClicked through a
 * debouncing listener. unbind reverses this by removing each listener and clearing the references,
 * and it can succeed only once per binding.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  public SettingActivity target;

  /**
   * Each row view is kept so unbind can remove its click listener later.
   */
  public View viewBack;

  public View viewAccount;

  public View viewUserInfo;

  public View viewMsgNotice;

  public View viewPrivacySetting;

  public View viewUniversal;

  public View viewCancellation;

  public View viewLogout;

  public View viewChatBg;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit source, the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the source; the quoted text names the
    // field or method in the error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    // Each view gets its own DebouncingOnClickListener. doClick hands the clicked view to
    // OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'OnViewClicked'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userInfo, "method 'OnViewClicked'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msgNotice, "method 'OnViewClicked'");
    viewMsgNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacySetting, "method 'OnViewClicked'");
    viewPrivacySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_universal, "method 'OnViewClicked'");
    viewUniversal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The logout button goes to the same OnViewClicked, which opens the logout confirm dialog for
    // this id.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'OnViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancellation, "method 'OnViewClicked'");
    viewCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chatBg, "method 'OnViewClicked'");
    viewChatBg = view;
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
    SettingActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so the binding stops holding the activity.
    this.target = null;

    target.tv_title = null;

    // Removing the listener drops the anonymous class that captured target; nulling the field then
    // drops the view itself.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewMsgNotice.setOnClickListener(null);
    viewMsgNotice = null;
    viewPrivacySetting.setOnClickListener(null);
    viewPrivacySetting = null;
    viewUniversal.setOnClickListener(null);
    viewUniversal = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewCancellation.setOnClickListener(null);
    viewCancellation = null;
    viewChatBg.setOnClickListener(null);
    viewChatBg = null;
  }
}

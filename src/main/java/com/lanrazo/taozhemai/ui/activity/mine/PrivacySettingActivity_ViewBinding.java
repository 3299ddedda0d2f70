/*
 * Binds the title and six switches of a PrivacySettingActivity and sends clicks on those switches
 * and on the back and blacklist views to its single OnViewClicked handler, which tells them apart
 * by view id. The constructor looks each view up by id under a root view, stores the bound fields
 * on the target, keeps every clickable view in a field and attaches a debouncing listener. unbind
 * clears the target's fields, detaches all eight listeners and throws if it is called a second
 * time.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here marks the bindings as already
   * released.
   */
  public PrivacySettingActivity target;

  /**
   * One field per clickable view; the constructor sets all eight and unbind detaches and nulls
   * each of them.
   */
  public View viewSwitchPhone;

  public View viewSwitchQRCode;

  public View viewSwitchNeedVerify;

  public View viewSwitchGroupChat;

  public View viewSwitchJoinGroup;

  public View viewSwitchPush;

  public View viewBack;

  public View viewBlacklist;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // Uses the window's decor view as the root that every lookup below searches under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each switch is found once and used both for the typed field and the click listener, and the
    // message names both bindings so a missing id reports which one failed.
    view = Utils.findRequiredView(source, R.id.switch_phone, "field 'switchPhone' and method 'OnViewClicked'");
    target.switchPhone = Utils.castView(view, R.id.switch_phone, "field 'switchPhone'", Switch.class);
    viewSwitchPhone = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks; taps on other privacy
    // switches while a request waits are handled by the activity's own pendingSettingType check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_QRCode, "field 'switchQRCode' and method 'OnViewClicked'");
    target.switchQRCode = Utils.castView(view, R.id.switch_QRCode, "field 'switchQRCode'", Switch.class);
    viewSwitchQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_needVerify, "field 'switchNeedVerify' and method 'OnViewClicked'");
    target.switchNeedVerify = Utils.castView(view, R.id.switch_needVerify, "field 'switchNeedVerify'", Switch.class);
    viewSwitchNeedVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_groupChat, "field 'switchGroupChat' and method 'OnViewClicked'");
    target.switchGroupChat = Utils.castView(view, R.id.switch_groupChat, "field 'switchGroupChat'", Switch.class);
    viewSwitchGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_joinGroup, "field 'switchJoinGroup' and method 'OnViewClicked'");
    target.switchJoinGroup = Utils.castView(view, R.id.switch_joinGroup, "field 'switchJoinGroup'", Switch.class);
    viewSwitchJoinGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The push switch goes through the same handler, where it is exempt from the pending-request
    // check.
    view = Utils.findRequiredView(source, R.id.switch_push, "field 'switchPush' and method 'OnViewClicked'");
    target.switchPush = Utils.castView(view, R.id.switch_push, "field 'switchPush'", Switch.class);
    viewSwitchPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The back and blacklist views have no field on the activity and are kept here only so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blacklist, "method 'OnViewClicked'");
    viewBlacklist = view;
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
    PrivacySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    // Clears every view field the constructor set on the activity, so the activity no longer
    // references these views.
    target.tv_title = null;
    target.switchPhone = null;
    target.switchQRCode = null;
    target.switchNeedVerify = null;
    target.switchGroupChat = null;
    target.switchJoinGroup = null;
    target.switchPush = null;

    // Each listener is removed so no click reaches the activity's handler after unbinding.
    viewSwitchPhone.setOnClickListener(null);
    viewSwitchPhone = null;
    viewSwitchQRCode.setOnClickListener(null);
    viewSwitchQRCode = null;
    viewSwitchNeedVerify.setOnClickListener(null);
    viewSwitchNeedVerify = null;
    viewSwitchGroupChat.setOnClickListener(null);
    viewSwitchGroupChat = null;
    viewSwitchJoinGroup.setOnClickListener(null);
    viewSwitchJoinGroup = null;
    viewSwitchPush.setOnClickListener(null);
    viewSwitchPush = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBlacklist.setOnClickListener(null);
    viewBlacklist = null;
  }
}

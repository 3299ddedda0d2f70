/*
 * Binds the views of a MessageNoticeActivity to its fields and sends clicks on three views to its
 * single OnViewClicked handler, then undoes all of it in unbind. The constructor looks up each
 * view by id under a root view and stores the title and sound switch on the target. It keeps each
 * clickable view in a field of its own and attaches a debouncing listener to it. unbind may run
 * only once after construction, and a second call throws.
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

public class MessageNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here marks the bindings as already
   * released.
   */
  public MessageNoticeActivity target;

  public View viewSwitchSound;

  public View viewBack;

  public View viewSoundEffect;

  @UiThread
  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
    // Uses the window's decor view as the root that every lookup below searches under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The switch is both a bound field and a click source, so it is found once and then cast, and
    // the message names both bindings in case the id is missing.
    view = Utils.findRequiredView(source, R.id.switch_sound, "field 'switchSound' and method 'OnViewClicked'");
    target.switchSound = Utils.castView(view, R.id.switch_sound, "field 'switchSound'", Switch.class);
    viewSwitchSound = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The back view has no field on the activity and is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_soundEffect, "method 'OnViewClicked'");
    viewSoundEffect = view;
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
    MessageNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated unbind call fails at the check above.
    this.target = null;

    target.tv_title = null;
    target.switchSound = null;

    // Each listener is removed so the views no longer call into the activity after unbinding.
    viewSwitchSound.setOnClickListener(null);
    viewSwitchSound = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSoundEffect.setOnClickListener(null);
    viewSoundEffect = null;
  }
}

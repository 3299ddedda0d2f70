/*
 * Connects the settings activity's layout to its fields and its click handler. The constructor
 * looks up each required view in the source view, stores four of them in the activity's public
 * fields, and gives eight views a listener that forwards to OnViewClicked. unbind undoes this by
 * nulling the activity fields, removing each listener and dropping the kept views; a second call
 * throws.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the activity's views and sends every click to OnViewClicked. Each click goes through a
 * DebouncingOnClickListener, not a plain listener.
 */
public class FriendChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value marks the binding as already
   * cleared.
   */
  private FriendChatSettingActivity target;

  /**
   * Each view that gets a listener is kept in its own field so unbind can remove that listener
   * later.
   */
  private View noBotherView;

  private View toppingView;

  private View backView;

  private View clearChatView;

  private View complaintView;

  private View searchChatView;

  private View remarkNameView;

  private View chatBgView;

  @UiThread
  public FriendChatSettingActivity_ViewBinding(FriendChatSettingActivity target) {
    // Given only the activity, its window's decor view becomes the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendChatSettingActivity_ViewBinding(final FriendChatSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent from the layout; the description string names
    // the field or method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each switch is both stored in a field and clicked through OnViewClicked, so one lookup
    // serves both and the view is cast to Switch.
    view = Utils.findRequiredView(source, R.id.sw_noBother, "field 'swNoBother' and method 'OnViewClicked'");
    target.swNoBother = Utils.castView(view, R.id.sw_noBother, "field 'swNoBother'", Switch.class);
    noBotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_topping, "field 'swTopping' and method 'OnViewClicked'");
    target.swTopping = Utils.castView(view, R.id.sw_topping, "field 'swTopping'", Switch.class);
    toppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tvSetRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_setRemarkName, "field 'tvSetRemarkName'", TextView.class);
    // The remaining six rows only need a click listener, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearChat, "method 'OnViewClicked'");
    clearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint, "method 'OnViewClicked'");
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchChat, "method 'OnViewClicked'");
    searchChatView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_chatBg, "method 'OnViewClicked'");
    chatBgView = view;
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
    FriendChatSettingActivity target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from reaching the views after unbinding.
    target.tv_title = null;
    target.swNoBother = null;
    target.swTopping = null;
    target.tvSetRemarkName = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // back into the activity.
    noBotherView.setOnClickListener(null);
    noBotherView = null;
    toppingView.setOnClickListener(null);
    toppingView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearChatView.setOnClickListener(null);
    clearChatView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    searchChatView.setOnClickListener(null);
    searchChatView = null;
    remarkNameView.setOnClickListener(null);
    remarkNameView = null;
    chatBgView.setOnClickListener(null);
    chatBgView = null;
  }
}

/*
 * Connects ChangeGroupChatNameActivity's fields and click handling to its layout, and undoes that
 * in unbind. The constructor finds each required view by id and assigns it to the activity's
 * field. The clear icon, the complete button and the back row each get a debounced listener that
 * calls the same OnViewClicked, which tells them apart by view id. Those three views are kept so
 * unbind can remove their listeners and drop all view references.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeGroupChatNameActivity_ViewBinding implements Unbinder {
  public ChangeGroupChatNameActivity target;

  public View viewIvClearName;

  public View viewBtnComplete;

  public View viewLlBack;

  @UiThread
  public ChangeGroupChatNameActivity_ViewBinding(ChangeGroupChatNameActivity target) {
    // Binds against the window decor view, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeGroupChatNameActivity_ViewBinding(final ChangeGroupChatNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_titleContent, "field 'tvTitleContent'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_groupHead, "field 'ivGroupHead'", ImageView.class);
    // The clear icon is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_clearName, "field 'ivClearName' and method 'OnViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clearName, "field 'ivClearName'", ImageView.class);
    viewIvClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The complete button is looked up the same way; its enabled state, set by the text watcher,
    // controls whether taps reach the handler.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'OnViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The back row is only a click target, with no field on the activity.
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
    ChangeGroupChatNameActivity target = this.target;
    // A second unbind hits this guard, because the target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvTitleContent = null;
    target.etName = null;
    target.ivGroupHead = null;
    target.ivClearName = null;
    target.btnComplete = null;

    // Removing the listeners releases the views' references to the old activity.
    viewIvClearName.setOnClickListener(null);
    viewIvClearName = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}

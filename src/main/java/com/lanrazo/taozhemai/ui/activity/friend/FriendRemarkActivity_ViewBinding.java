/*
 * Binds FriendRemarkActivity's annotated fields to views in the layout and sends clicks on the
 * clear icon, back row and save button to its OnViewClicked through debouncing listeners. The
 * constructor does all lookups at once, failing on any missing view id. unbind reverses it by
 * clearing the fields and listeners, and it can run only once per binding.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendRemarkActivity_ViewBinding implements Unbinder {
  public FriendRemarkActivity target;

  public View viewRemarkNameDelete;

  public View viewBack;

  public View viewSave;

  @UiThread
  public FriendRemarkActivity_ViewBinding(FriendRemarkActivity target) {
    // With no root view given, lookups search the activity window's decor view, so setContentView
    // must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRemarkActivity_ViewBinding(final FriendRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etRemarkName = Utils.findRequiredViewAsType(source, R.id.et_remarkName, "field 'etRemarkName'", EditText.class);
    // This view is both stored in a field and given a click listener, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_remarkNameDelete, "field 'ivRemarkNameDelete' and method 'OnViewClicked'");
    target.ivRemarkNameDelete = Utils.castView(view, R.id.iv_remarkNameDelete, "field 'ivRemarkNameDelete'", ImageView.class);
    viewRemarkNameDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    // The back and save views get listeners only. They are kept in fields so unbind can detach
    // them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnViewClicked'");
    viewSave = view;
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
    FriendRemarkActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etRemarkName = null;
    target.ivRemarkNameDelete = null;
    target.etDescription = null;

    // Listeners are removed so the views no longer hold the activity through the click callbacks.
    viewRemarkNameDelete.setOnClickListener(null);
    viewRemarkNameDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}

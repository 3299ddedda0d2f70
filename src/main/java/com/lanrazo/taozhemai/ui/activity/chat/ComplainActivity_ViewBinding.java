/*
 * Binds the complaint screen's views and click handlers to a ComplainActivity. The constructor
 * looks up four required views by id, casts them into the activity's fields, then routes clicks on
 * the back and submit views to the activity's OnViewClicked. Those two views are kept in fields so
 * unbind can detach their listeners later.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  public ComplainActivity target;

  public View backView;

  public View submitView;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise each required lookup fails with the description string in its error.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", TempRefreshRecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // reach OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // Both views call the same OnViewClicked, and the view passed in tells which one was clicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnViewClicked'");
    submitView = view;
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
    // The target is cleared before any field is reset, so a second unbind throws
    // IllegalStateException instead of failing on null views.
    ComplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvPic = null;
    target.etContent = null;
    target.etPhone = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * ButterKnife binding for GroupNoticeActivity. The constructor fills the title, right button and
 * content fields from the root view. It routes clicks on the right button and on ll_back to
 * OnViewClicked through debouncing listeners, and unbind clears both the fields and the listeners.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class GroupNoticeActivity_ViewBinding implements Unbinder {
  public GroupNoticeActivity target;

  public View rightButtonView;

  public View backView;

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
    // The decor view of the activity's window is the root searched for all views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeActivity_ViewBinding(final GroupNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'OnViewClicked'");
    // The view found for the click binding is reused and cast to Button, failing with the field
    // name if its type differs.
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GroupNoticeActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_right = null;
    target.etContent = null;

    // Listeners are removed before the held views are dropped, so neither view keeps calling into
    // the activity.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

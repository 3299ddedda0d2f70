/*
 * Fills the title and web view fields of a GroupAssistantApiActivity from its layout and sends
 * clicks on the back view to OnViewClicked. unbind reverses this once and throws on a repeated
 * call.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class GroupAssistantApiActivity_ViewBinding implements Unbinder {
  public GroupAssistantApiActivity target;

  /**
   * Kept so that unbind can clear the listener on the back view.
   */
  public View viewBack;

  @UiThread
  public GroupAssistantApiActivity_ViewBinding(GroupAssistantApiActivity target) {
    // Uses the decor view as the search root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAssistantApiActivity_ViewBinding(final GroupAssistantApiActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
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
    GroupAssistantApiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.webView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

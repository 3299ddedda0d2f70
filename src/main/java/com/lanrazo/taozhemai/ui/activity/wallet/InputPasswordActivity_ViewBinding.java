/*
 * Connects InputPasswordActivity to its layout. The constructor looks up the title, reminder and
 * password views by id and assigns them to the activity's fields. It also routes taps on the back
 * area to OnViewClicked through a debouncing listener. unbind clears those fields and the
 * listener; each instance can unbind only once.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.PasswordText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InputPasswordActivity_ViewBinding implements Unbinder {
  public InputPasswordActivity target;

  public View viewBack;

  @UiThread
  public InputPasswordActivity_ViewBinding(InputPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPasswordActivity_ViewBinding(final InputPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_titleContent, "field 'tvTitleContent'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", PasswordText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    // The back area has no field in the activity, so this reference is what lets unbind detach its
    // listener.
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
    InputPasswordActivity target = this.target;
    // Because target is nulled just below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleContent = null;
    target.tvRemind = null;
    target.tvPwd = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

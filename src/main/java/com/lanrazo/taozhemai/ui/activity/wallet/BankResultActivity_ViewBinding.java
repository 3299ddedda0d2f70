/*
 * Connects the bank result screen's toolbar, result image and message text to fields of
 * BankResultActivity. Clicks on the back area and the confirm button go to OnViewClicked, which
 * closes the screen in both cases. Each lookup in the constructor throws if its view is absent or
 * has the wrong type. unbind clears those fields, detaches both listeners and throws if it is
 * called a second time.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class BankResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. When it is null, unbind has already run.
   */
  public BankResultActivity target;

  /**
   * These two views have no fields on the activity. They are kept here only so that unbind can
   * detach their click listeners.
   */
  public View backView;

  public View confirmView;

  @UiThread
  public BankResultActivity_ViewBinding(BankResultActivity target) {
    // Views are searched under the window's decor view, so the layout must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankResultActivity_ViewBinding(final BankResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    // The debounced listener drops a tap that quickly follows another, so the screen is not asked
    // to finish twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnViewClicked'");
    confirmView = view;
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
    BankResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so an exception later in this method still
    // leaves the binding marked as cleared.
    this.target = null;

    target.toolbar = null;
    target.ivPic = null;
    target.tvContent = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

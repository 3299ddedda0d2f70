/*
 * Connects BanAccountActivity to its layout. The constructor finds six display views by id and
 * stores them in the activity's fields, and it wires three clickable views to the activity's
 * OnViewClicked. The clickable views are kept in fields so that unbind can detach their listeners.
 * unbind clears all of these references once and refuses a second call.
 */
package com.lanrazo.taozhemai.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class BanAccountActivity_ViewBinding implements Unbinder{
  public BanAccountActivity target;

  public View view2131296778;

  public View view2131296674;

  public View view2131296719;

  @UiThread
  public BanAccountActivity_ViewBinding(BanAccountActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanAccountActivity_ViewBinding(final BanAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.mTvAccountStatus = Utils.findRequiredViewAsType(source, R.id.tv_accountStatus, "field 'mTvAccountStatus'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlQQ = Utils.findRequiredViewAsType(source, R.id.ll_QQ, "field 'mLlQQ'", LinearLayout.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view2131296778 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap runs OnViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_QQCopy, "method 'OnViewClicked'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phoneCopy, "method 'OnViewClicked'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BanAccountActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountStatus = null;
    target.mTvNum = null;
    target.mTvPhone = null;
    target.mTvRemark = null;
    target.mLlQQ = null;
    target.mLlPhone = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so these views
    // no longer keep it reachable.
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}

/*
 * Attaches AddBannedRedPacketActivity's view fields to views found under a root view and routes
 * clicks on the right-hand title text and on the back area to the activity's OnViewClicked. The
 * one-argument constructor uses the window's decor view as that root. unbind undoes every field
 * assignment and listener and may be called only once.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class AddBannedRedPacketActivity_ViewBinding implements Unbinder {
  public AddBannedRedPacketActivity target;

  /**
   * The views kept here are the ones given click listeners, so unbind can remove those listeners.
   */
  public View tvRightView;

  public View llBackView;

  @UiThread
  public AddBannedRedPacketActivity_ViewBinding(AddBannedRedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBannedRedPacketActivity_ViewBinding(final AddBannedRedPacketActivity d,
      View source) {
    this.target = d;

    d.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Butter Knife's findRequiredView fails when the id is absent, and the description string
    // names the field and method in that error.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
    d.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // Both clicks go through DebouncingOnClickListener.doClick into the same OnViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        d.OnViewClicked(v);
      }
    });
    d.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    d.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    d.btnChooseMember = Utils.findRequiredViewAsType(source, R.id.btn_chooseMember, "field 'btnChooseMember'", Button.class);
    // The back area gets only a click listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        d.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBannedRedPacketActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.etSearch = null;
    target.rvList = null;
    target.btnChooseMember = null;

    // Removing the listeners drops the closures that refer to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}

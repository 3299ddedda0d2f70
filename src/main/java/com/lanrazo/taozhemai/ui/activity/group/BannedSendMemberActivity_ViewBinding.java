/*
 * Connects BannedSendMemberActivity's view fields and its OnViewClicked handler to views found
 * under a given root. The constructor looks up four required views, assigns them to the activity,
 * and routes clicks on tv_right, ll_back and btn_chooseMember to OnViewClicked through debounced
 * listeners. The three clickable views are kept in fields so unbind can detach their listeners
 * later. unbind nulls every field and listener, and a second call throws because target is already
 * null.
 */
package com.lanrazo.taozhemai.ui.activity.group;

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

/**
 * desc   :已禁言的人
 */
public class BannedSendMemberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public BannedSendMemberActivity target;

  public View viewTvRight;

  public View viewLlBack;

  public View viewBtnChooseMember;

  @UiThread
  public BannedSendMemberActivity_ViewBinding(BannedSendMemberActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannedSendMemberActivity_ViewBinding(final BannedSendMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is needed both as a field and as a click source, so it is found once and then cast
    // and assigned separately.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chooseMember, "method 'OnViewClicked'");
    viewBtnChooseMember = view;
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
    BannedSendMemberActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.etSearch = null;
    target.rvList = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it after unbinding.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnChooseMember.setOnClickListener(null);
    viewBtnChooseMember = null;
  }
}

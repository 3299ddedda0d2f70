/*
 * Connects the views of a GroupAssistantActivity layout to that activity's fields and sends clicks
 * on five views into its OnViewClicked method. The constructor finds each view by id under a
 * source view. It stores six of them on the activity and keeps its own references to the five
 * clickable ones so unbind can later detach their listeners. unbind may run only once: it clears
 * the stored target first and throws if called again, then nulls the activity's view fields and
 * removes every click listener it attached.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class GroupAssistantActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, and that null also marks the binding
   * as already released.
   */
  public GroupAssistantActivity target;

  /**
   * Clickable views are held here, not on the activity, so that unbind can remove the listeners
   * installed on them.
   */
  public View viewBack;

  public View viewReset;

  public View viewCopy;

  public View viewSeeMore;

  public View viewInviteCode;

  @UiThread
  public GroupAssistantActivity_ViewBinding(GroupAssistantActivity target) {
    // Searches from the window's decor view, so the views are only found once the activity has set
    // its content view; before that the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAssistantActivity_ViewBinding(final GroupAssistantActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source. The typed variant also fails if the view is not the requested TextView
    // or ImageView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvGroupNo = Utils.findRequiredViewAsType(source, R.id.tv_groupNo, "field 'tvGroupNo'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode, "field 'tvInviteCode'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tvToken'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    // The debouncing listener drops a second click that arrives before its posted re-enable runs,
    // so a quick double tap on back reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'OnViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'OnViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seeMore, "method 'OnViewClicked'");
    viewSeeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_inviteCode, "method 'OnViewClicked'");
    viewInviteCode = view;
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
    GroupAssistantActivity target = this.target;
    // A second unbind finds target already null and fails here, before touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivPic = null;
    target.tvGroupNo = null;
    target.tvInviteCode = null;
    target.tvNickName = null;
    target.tvToken = null;

    // Removing each listener breaks the link from still-live views to the anonymous listeners that
    // hold the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewSeeMore.setOnClickListener(null);
    viewSeeMore = null;
    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
  }
}

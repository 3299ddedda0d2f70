/*
 * Binds the three views that BuildChatFragment marks with @BindView, looking each up by id in the
 * inflated layout, and clears them again in unbind.
 */
package com.lanrazo.taozhemai.ui.fragment.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.SideBar;

import butterknife.internal.Utils;

public class BuildChatFragment_ViewBinding implements Unbinder {
  public BuildChatFragment target;

  @UiThread
  public BuildChatFragment_ViewBinding(BuildChatFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or has another view type, and names the field in the message.
    target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvBookList'", TempRefreshRecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.ll_sideBar = Utils.findRequiredViewAsType(source, R.id.ll_sideBar, "field 'll_sideBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildChatFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBookList = null;
    target.sideBar = null;
    target.ll_sideBar = null;
  }
}

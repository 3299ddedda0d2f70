/*
 * Connects SearchGroupChatActivity to its layout: the search text, tab strip and pager are looked
 * up into the activity's fields. Both the search text and the back button forward clicks to
 * OnViewClicked, which tells them apart by view id. The views kept here exist only so unbind can
 * remove their listeners.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchGroupChatActivity_ViewBinding implements Unbinder {
  public SearchGroupChatActivity target;

  public View searchView;

  public View backView;

  @UiThread
  public SearchGroupChatActivity_ViewBinding(SearchGroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGroupChatActivity_ViewBinding(final SearchGroupChatActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the same view is cast to
    // TextView and also remembered as searchView.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    // The debouncing listener drops a repeat click that arrives before the next frame, so a quick
    // double tap does not launch the search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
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
    SearchGroupChatActivity target = this.target;
    // Calling unbind twice fails here rather than on a null view further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tabLayout = null;
    target.vpList = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

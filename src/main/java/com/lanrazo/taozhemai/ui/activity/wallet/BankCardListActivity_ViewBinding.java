/*
 * Connects the bank card list screen's views to fields of BankCardListActivity: the title, the
 * right-hand action, the reminder text, the add-card button and the refreshable list. Clicks on
 * the right-hand action, the add-card button and the back area all go to the activity's single
 * OnViewClicked, which tells them apart by view id. The constructor looks up each view under the
 * given root and fails if one is missing or has the wrong type. unbind undoes this by clearing the
 * activity's fields and detaching the three listeners, and it may run only once.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class BankCardListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and later treats null as the sign that the
   * bindings are already cleared.
   */
  public BankCardListActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners later.
   */
  public View rightView;

  public View addCardView;

  public View backView;

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    // The listener is debounced, so a second tap that arrives right after the first is dropped and
    // does not reach OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tvChooseRemind = Utils.findRequiredViewAsType(source, R.id.tv_chooseRemind, "field 'tvChooseRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addCard, "field 'tvAddCard' and method 'OnViewClicked'");
    target.tvAddCard = Utils.castView(view, R.id.tv_addCard, "field 'tvAddCard'", TextView.class);
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    // ll_back has no field on the activity, so only its click listener is bound and the view is
    // held only in backView.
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
    BankCardListActivity target = this.target;
    // A second call throws instead of doing nothing, because the fields it would clear are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.tvChooseRemind = null;
    target.tvAddCard = null;
    target.rvList = null;

    rightView.setOnClickListener(null);
    rightView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds GoodsChooseAddressActivity with ButterKnife. It fills the title and list fields from the
 * given root. It also sends clicks on the back and add-address views, through debounced listeners,
 * to the activity's OnViewClicked, which switches on the view id. The two clicked views are kept
 * so unbind can detach their listeners; unbind then clears the fields, and calling it a second
 * time throws.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class GoodsChooseAddressActivity_ViewBinding implements Unbinder {
  public GoodsChooseAddressActivity target;

  public View backView;

  public View addAddressView;

  @UiThread
  public GoodsChooseAddressActivity_ViewBinding(GoodsChooseAddressActivity target) {
    // The decor view is the root, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsChooseAddressActivity_ViewBinding(final GoodsChooseAddressActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    // ll_back has no field in the activity; it is looked up only to attach the listener.
    View view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_AddNewAddress, "method 'OnViewClicked'");
    addAddressView = view;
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
    GoodsChooseAddressActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvList = null;

    backView.setOnClickListener(null);
    backView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}

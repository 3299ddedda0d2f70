/*
 * Binds the goods detail screen's views to a GoodsDetailActivity, wires its clicks, and undoes
 * both on unbind. The constructor looks up the tab layout, the picture list and the collect text
 * by id in the source view and stores them on the activity. Seven views, including the collect
 * text, get debouncing click listeners that all forward to the activity's OnViewClicked. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener later.
 * unbind can succeed only once per binding.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempModule.flycoTabLayout.CommonTabLayout;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here means the bindings are already
   * gone.
   */
  public GoodsDetailActivity target;

  public View tvCollectView;

  public View ivBackView;

  public View ivSearchView;

  public View tvHomeView;

  public View tvServiceView;

  public View btnAddToBagView;

  public View btnBuyNowView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // With no source given, the whole window decor view is searched, so the ids must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tabGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tab_goodsDetail, "field 'tabGoodsDetail'", CommonTabLayout.class);
    target.rvGoodsPic = Utils.findRequiredViewAsType(source, R.id.rv_goodsPic, "field 'rvGoodsPic'", TempRefreshRecyclerView.class);
    // tv_collect is both a field and a click target, so it is looked up once untyped, cast to
    // TextView for the field, and reused for the listener. A missing id or wrong type throws with
    // the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'OnViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'OnViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'OnViewClicked'");
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'OnViewClicked'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addToBag, "method 'OnViewClicked'");
    btnAddToBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buyNow, "method 'OnViewClicked'");
    btnBuyNowView = view;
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
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a second call fails the check above instead of
    // touching fields that are already null.
    this.target = null;

    target.tabGoodsDetail = null;
    target.rvGoodsPic = null;
    target.tvCollect = null;

    // Dropping each listener removes the view's reference to the anonymous class that holds the
    // activity.
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    btnAddToBagView.setOnClickListener(null);
    btnAddToBagView = null;
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
  }
}

/*
 * Connects SoundEffectActivity to its layout. The constructor finds tv_title and rvList and sends
 * ll_back clicks to OnViewClicked through a debouncing listener. unbind clears those fields and
 * the listener, and it throws if the binding was already released.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundEffectActivity_ViewBinding implements Unbinder {
  public SoundEffectActivity target;

  public View viewBack;

  @UiThread
  public SoundEffectActivity_ViewBinding(SoundEffectActivity target) {
    // With no explicit source, the decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundEffectActivity_ViewBinding(final SoundEffectActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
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
    SoundEffectActivity target = this.target;
    // Fails on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

/*
 * Wires BindWxActivity's views and clicks. The constructor looks up each view by id in the source
 * view, stores the typed ones in the activity's fields, and attaches click listeners that all
 * forward to the activity's OnViewClicked. unbind later reverses all of this. The one-argument
 * constructor uses the window's decor view as the source. The view* fields keep every clickable
 * view, including btn_bind, which has no field in the activity, so their listeners can still be
 * removed.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class BindWxActivity_ViewBinding implements Unbinder {
  public BindWxActivity target;

  public View viewTvRight;

  public View viewIvChooseWeChat;

  public View viewBtnBind;

  @UiThread
  public BindWxActivity_ViewBinding(BindWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_right is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and kept in viewTvRight for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops repeat clicks arriving before
    // the previous one has been handled. All three listeners call the same OnViewClicked, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chooseWeChat, "field 'ivChooseWeChat' and method 'OnViewClicked'");
    target.ivChooseWeChat = Utils.castView(view, R.id.iv_chooseWeChat, "field 'ivChooseWeChat'", ImageView.class);
    viewIvChooseWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'OnViewClicked'");
    viewBtnBind = view;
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
    BindWxActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRight = null;
    target.ivChooseWeChat = null;
    target.tvDesc = null;

    // Listeners are removed through the stored views rather than the activity fields, since
    // btn_bind has no activity field.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvChooseWeChat.setOnClickListener(null);
    viewIvChooseWeChat = null;
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
  }
}

/*
 * Binds the TransferActivity layout by looking up each view by id and storing it in the matching
 * activity field. It also hooks the transfer and back buttons to OnViewClicked. unbind reverses
 * this, nulling the fields and removing both click listeners, and may run only once per binding.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferActivity_ViewBinding implements Unbinder {
  public TransferActivity target;

  public View transferBtnView;

  public View backBtnView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Binding from the decor view searches the whole activity window, so any id in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, so the layout
    // and field types must match.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'OnViewClicked'");
    target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
    // Kept so unbind can remove the listener later.
    transferBtnView = view;
    // Both the transfer and back buttons call OnViewClicked through DebouncingOnClickListener.
    // OnViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.etAmount = null;
    target.etRemark = null;
    target.btnTransfer = null;

    // Listeners are removed so the views no longer reference the activity.
    transferBtnView.setOnClickListener(null);
    transferBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

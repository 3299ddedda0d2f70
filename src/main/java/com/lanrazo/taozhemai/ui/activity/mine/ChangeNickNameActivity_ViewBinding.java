package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

/**
 * Binds six views of ChangeNickNameActivity and sends clicks on iv_clearName, btn_complete and
 * ll_back to OnViewClicked.
 */
public class ChangeNickNameActivity_ViewBinding implements Unbinder {
  public ChangeNickNameActivity target;

  public View viewIvClearName;

  public View viewBtnComplete;

  public View viewLlBack;

  @UiThread
  public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
    // The decor view is used as root, so the layout must already be set; required lookups throw
    // when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_titleContent, "field 'tvTitleContent'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_groupHead, "field 'ivGroupHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clearName, "field 'ivClearName' and method 'OnViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clearName, "field 'ivClearName'", ImageView.class);
    viewIvClearName = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap on
    // Complete sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'OnViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // ll_back has no field; its view is kept only so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewLlBack = view;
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
    ChangeNickNameActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvTitleContent = null;
    target.etName = null;
    target.ivGroupHead = null;
    target.ivClearName = null;
    target.btnComplete = null;

    // Listeners are cleared so the views stop holding a reference to the activity.
    viewIvClearName.setOnClickListener(null);
    viewIvClearName = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}

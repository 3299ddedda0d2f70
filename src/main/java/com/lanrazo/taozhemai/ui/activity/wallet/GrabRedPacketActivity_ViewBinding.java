/*
 * Connects the red packet screen's toolbar, header texts, avatar, icons, wallet link and receiver
 * list to fields of GrabRedPacketActivity. Clicks on the right-hand record action, the wallet link
 * and the back area all go to OnViewClicked, which chooses an action by view id. Each lookup in
 * the constructor throws if its view is missing or has the wrong type, so the layout must contain
 * every id used here. unbind clears all thirteen bound fields, detaches the three click listeners
 * and refuses a second call.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class GrabRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  public GrabRedPacketActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  public View rightView;

  public View goWalletView;

  public View backView;

  @UiThread
  public GrabRedPacketActivity_ViewBinding(GrabRedPacketActivity target) {
    // The decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabRedPacketActivity_ViewBinding(final GrabRedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'toolbar'", LinearLayout.class);
    // tv_right is found once and then used twice: it is cast into the tvRight field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    // Debounced, so a fast double tap on the record action starts WalletActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // iv_back only gets a field and has no listener. Back clicks are handled by ll_back further
    // down.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFight = Utils.findRequiredViewAsType(source, R.id.iv_fight, "field 'ivFight'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The wallet link is both stored on the activity and clickable, because bindData changes its
    // visibility and OnViewClicked opens the wallet from it.
    view = Utils.findRequiredView(source, R.id.tv_goWallet, "field 'tvGoWallet' and method 'OnViewClicked'");
    target.tvGoWallet = Utils.castView(view, R.id.tv_goWallet, "field 'tvGoWallet'", TextView.class);
    goWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    // ll_back has no field on the activity, so backView is the only reference to it.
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
    GrabRedPacketActivity target = this.target;
    // Calling unbind twice throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvRight = null;
    target.iv_back = null;
    target.tvRemark = null;
    target.tvAmount = null;
    target.tvYuan = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivFight = null;
    target.tvContent = null;
    target.tvGoWallet = null;
    target.tvTime = null;
    target.rvList = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from keeping
    // it reachable through these views.
    rightView.setOnClickListener(null);
    rightView = null;
    goWalletView.setOnClickListener(null);
    goWalletView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

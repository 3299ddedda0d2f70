/*
 * Wires a GroupInfoActivity to its layout. The constructor finds each required view by id under a
 * source view, assigns nineteen of them to activity fields, and attaches a debounced click
 * listener to eighteen views that all forward to the single OnViewClicked method. Eight views play
 * both roles, being stored on the activity and clickable; ten are clickable only and are reached
 * solely through this class's own fields. unbind can run once: it empties target, nulls the
 * nineteen activity fields, then detaches and forgets the eighteen listeners, throwing if target
 * was already cleared.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is the only guard against unbinding twice.
   */
  public GroupInfoActivity target;

  /**
   * Each of these view fields keeps the exact view a listener was put on, so unbind can remove it
   * even after the activity's own fields are nulled.
   */
  public View viewSeeMoreMember;

  public View viewQuitOrDisbandGroup;

  public View viewGroupManagement;

  public View viewGroupClearNow;

  public View viewDisturb;

  public View viewTopping;

  public View viewSetGrad;

  public View viewBanRedPacket;

  /**
   * From here down the fields hold views that are only clickable; the activity gets no field for
   * them, so this class holds the only reference used to detach them.
   */
  public View viewBack;

  public View viewGroupAvatar;

  public View viewGroupName;

  public View viewMyGroupNickname;

  public View viewGroupQRCode;

  public View viewGroupNotice;

  public View viewComplaint;

  public View viewClearChatHistory;

  public View viewSearchChat;

  public View viewChatBg;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Searches under the window's decor view, so this constructor needs the activity's content
    // view already set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is
    // missing, so a layout lacking any of these views fails at construction rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_groupNum, "field 'tvGroupNum'", TextView.class);
    // The typed lookup checks that the found view is a TempRefreshRecyclerView; a layout that uses
    // another class under this id fails here.
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", TempRefreshRecyclerView.class);
    // For views that are both fields and click targets, one untyped search serves both uses. The
    // description names both, so a missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.tv_seeMoreMember, "field 'tvSeeMoreMember' and method 'OnViewClicked'");
    // castView throws IllegalStateException naming the field when the view found is not a
    // TextView, so the activity never holds a wrongly typed view.
    target.tvSeeMoreMember = Utils.castView(view, R.id.tv_seeMoreMember, "field 'tvSeeMoreMember'", TextView.class);
    viewSeeMoreMember = view;
    // Every listener forwards to the same OnViewClicked, which has to tell the views apart by id.
    // The debounce flag is shared by these listeners, so a rapid second tap, even on another bound
    // view, is dropped until the reset posted by the first click runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_groupAvatar, "field 'ivGroupAvatar'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
    target.tvMyGroupNickname = Utils.findRequiredViewAsType(source, R.id.tv_myGroupNickname, "field 'tvMyGroupNickname'", TextView.class);
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_groupNotice, "field 'tvGroupNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_quitOrDisbandGroup, "field 'btnQuitOrDisbandGroup' and method 'OnViewClicked'");
    target.btnQuitOrDisbandGroup = Utils.castView(view, R.id.btn_quitOrDisbandGroup, "field 'btnQuitOrDisbandGroup'", Button.class);
    viewQuitOrDisbandGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupManagement, "field 'llGroupManagement' and method 'OnViewClicked'");
    target.llGroupManagement = Utils.castView(view, R.id.ll_groupManagement, "field 'llGroupManagement'", LinearLayout.class);
    viewGroupManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupClearNow, "field 'llGroupClearNow' and method 'OnViewClicked'");
    target.llGroupClearNow = Utils.castView(view, R.id.ll_groupClearNow, "field 'llGroupClearNow'", LinearLayout.class);
    viewGroupClearNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The switches get click listeners rather than checked-change listeners. OnViewClicked
    // therefore runs after a tap has already toggled the switch, and programmatic setChecked calls
    // never reach it.
    view = Utils.findRequiredView(source, R.id.sw_disturb, "field 'swDisturb' and method 'OnViewClicked'");
    target.swDisturb = Utils.castView(view, R.id.sw_disturb, "field 'swDisturb'", Switch.class);
    viewDisturb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_topping, "field 'swTopping' and method 'OnViewClicked'");
    target.swTopping = Utils.castView(view, R.id.sw_topping, "field 'swTopping'", Switch.class);
    viewTopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // This row is both stored on the activity and clickable, while the related setGrad views below
    // are stored only.
    view = Utils.findRequiredView(source, R.id.ll_setGrad, "field 'llSetGrad' and method 'OnViewClicked'");
    target.llSetGrad = Utils.castView(view, R.id.ll_setGrad, "field 'llSetGrad'", LinearLayout.class);
    viewSetGrad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // These four setGrad views are fields only with no listener, so they do not appear in the
    // listener list that unbind clears.
    target.tvSetGrad = Utils.findRequiredViewAsType(source, R.id.tv_setGrad, "field 'tvSetGrad'", TextView.class);
    target.rlSetGrad = Utils.findRequiredViewAsType(source, R.id.rl_setGrad, "field 'rlSetGrad'", RelativeLayout.class);
    target.flSetGrad = Utils.findRequiredViewAsType(source, R.id.fl_setGrad, "field 'flSetGrad'", FrameLayout.class);
    target.llSetGradOne = Utils.findRequiredViewAsType(source, R.id.ll_setGradOne, "field 'llSetGradOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sw_banRedPacket, "field 'swBanRedPacket' and method 'OnViewClicked'");
    target.swBanRedPacket = Utils.castView(view, R.id.sw_banRedPacket, "field 'swBanRedPacket'", Switch.class);
    viewBanRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The ten click-only views are looked up as plain View with no cast, so any view type under
    // these ids is accepted. A missing id produces an error that names only OnViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupAvatar, "method 'OnViewClicked'");
    viewGroupAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupName, "method 'OnViewClicked'");
    viewGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myGroupNickname, "method 'OnViewClicked'");
    viewMyGroupNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupQRCode, "method 'OnViewClicked'");
    viewGroupQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupNotice, "method 'OnViewClicked'");
    viewGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint, "method 'OnViewClicked'");
    viewComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // Although the id is a button's, it is bound only for clicks, and the activity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_clearChatHistory, "method 'OnViewClicked'");
    viewClearChatHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchChat, "method 'OnViewClicked'");
    viewSearchChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chatBg, "method 'OnViewClicked'");
    viewChatBg = view;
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
    GroupInfoActivity target = this.target;
    // A repeated unbind throws here instead of calling setOnClickListener on references that were
    // already nulled, which would otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads one of these nineteen fields gets null, so
    // view access must stop before unbind.
    target.tv_title = null;
    target.tvGroupNum = null;
    target.rvMember = null;
    target.tvSeeMoreMember = null;
    target.ivGroupAvatar = null;
    target.tvGroupName = null;
    target.tvMyGroupNickname = null;
    target.tvGroupNotice = null;
    target.btnQuitOrDisbandGroup = null;
    target.llGroupManagement = null;
    target.llGroupClearNow = null;
    target.swDisturb = null;
    target.swTopping = null;
    target.llSetGrad = null;
    target.tvSetGrad = null;
    target.rlSetGrad = null;
    target.flSetGrad = null;
    target.llSetGradOne = null;
    target.swBanRedPacket = null;

    // The listeners are removed without null checks. This relies on all eighteen being set, which
    // holds because a failed lookup throws before the binding object exists.
    viewSeeMoreMember.setOnClickListener(null);
    viewSeeMoreMember = null;
    viewQuitOrDisbandGroup.setOnClickListener(null);
    viewQuitOrDisbandGroup = null;
    viewGroupManagement.setOnClickListener(null);
    viewGroupManagement = null;
    viewGroupClearNow.setOnClickListener(null);
    viewGroupClearNow = null;
    viewDisturb.setOnClickListener(null);
    viewDisturb = null;
    viewTopping.setOnClickListener(null);
    viewTopping = null;
    viewSetGrad.setOnClickListener(null);
    viewSetGrad = null;
    viewBanRedPacket.setOnClickListener(null);
    viewBanRedPacket = null;
    // Clearing each click-only view's listener also drops that view's last path back to the
    // activity through the anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGroupAvatar.setOnClickListener(null);
    viewGroupAvatar = null;
    viewGroupName.setOnClickListener(null);
    viewGroupName = null;
    viewMyGroupNickname.setOnClickListener(null);
    viewMyGroupNickname = null;
    viewGroupQRCode.setOnClickListener(null);
    viewGroupQRCode = null;
    viewGroupNotice.setOnClickListener(null);
    viewGroupNotice = null;
    viewComplaint.setOnClickListener(null);
    viewComplaint = null;
    viewClearChatHistory.setOnClickListener(null);
    viewClearChatHistory = null;
    viewSearchChat.setOnClickListener(null);
    viewSearchChat = null;
    viewChatBg.setOnClickListener(null);
    viewChatBg = null;
  }
}

/*
 * Binds GroupManageActivity's views the way Butterknife does. The constructor looks up each
 * required view in the source tree, assigns it to the activity's field, and gives the clickable
 * rows listeners that forward to OnViewClicked. The clickable views are kept in this object's
 * fields so that unbind can later remove those listeners. unbind also nulls the activity's view
 * fields and can run only once.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it as the sign that bindings are still live.
   */
  public GroupManageActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. ll_back and the three
   * member-list rows have no field on the activity, so these are their only references here.
   */
  public View viewTransferGroupLeader;

  public View viewGroupAdmin;

  public View viewMemberScreenshot;

  public View viewUnfinishedRedPicker;

  public View viewBanReceiveRedPicker;

  public View viewGroupAssistant;

  public View viewBack;

  public View viewNonAuditMembers;

  public View viewInactiveMembers;

  public View viewOutgroupMember;

  public View viewBanSendMembers;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the id is absent or the view
    // has another type. The quoted text only names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The switches get no listener here; the activity attaches its own in initSwitchStates.
    target.sbInvitation = Utils.findRequiredViewAsType(source, R.id.sb_invitation, "field 'sbInvitation'", Switch.class);
    target.sbProtect = Utils.findRequiredViewAsType(source, R.id.sb_protect, "field 'sbProtect'", Switch.class);
    target.sbAllMemberNoSpeech = Utils.findRequiredViewAsType(source, R.id.sb_allMemberNoSpeech, "field 'sbAllMemberNoSpeech'", Switch.class);
    target.sbScreenshotNotification = Utils.findRequiredViewAsType(source, R.id.sb_screenshotNotification, "field 'sbScreenshotNotification'", Switch.class);
    target.sbStopAd = Utils.findRequiredViewAsType(source, R.id.sb_stopAd, "field 'sbStopAd'", Switch.class);
    // A row that is both a field and a click target is looked up once as a plain View. It is then
    // cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_transferGroupLeader, "field 'llTransferGroupLeader' and method 'OnViewClicked'");
    target.llTransferGroupLeader = Utils.castView(view, R.id.ll_transferGroupLeader, "field 'llTransferGroupLeader'", LinearLayout.class);
    viewTransferGroupLeader = view;
    // Each anonymous listener captures target. Clicks arrive through
    // DebouncingOnClickListener.doClick and are forwarded to OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupAdmin, "field 'llGroupAdmin' and method 'OnViewClicked'");
    target.llGroupAdmin = Utils.castView(view, R.id.ll_groupAdmin, "field 'llGroupAdmin'", LinearLayout.class);
    viewGroupAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_memberScreenshot, "field 'llMemberScreenshot' and method 'OnViewClicked'");
    target.llMemberScreenshot = Utils.castView(view, R.id.ll_memberScreenshot, "field 'llMemberScreenshot'", LinearLayout.class);
    viewMemberScreenshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unfinishedRedPicker, "field 'llUnfinishedRedPicker' and method 'OnViewClicked'");
    target.llUnfinishedRedPicker = Utils.castView(view, R.id.ll_unfinishedRedPicker, "field 'llUnfinishedRedPicker'", LinearLayout.class);
    viewUnfinishedRedPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banReceiveRedPicker, "field 'llBanReceiveRedPicker' and method 'OnViewClicked'");
    target.llBanReceiveRedPicker = Utils.castView(view, R.id.ll_banReceiveRedPicker, "field 'llBanReceiveRedPicker'", LinearLayout.class);
    viewBanReceiveRedPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupAssistant, "field 'llGroupAssistant' and method 'OnViewClicked'");
    target.llGroupAssistant = Utils.castView(view, R.id.ll_groupAssistant, "field 'llGroupAssistant'", LinearLayout.class);
    viewGroupAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // These four views are bound as fields only and take no clicks.
    target.llScreenshotNotification = Utils.findRequiredViewAsType(source, R.id.ll_screenshotNotification, "field 'llScreenshotNotification'", LinearLayout.class);
    target.tvScreenshotNotification = Utils.findRequiredViewAsType(source, R.id.tv_screenshotNotification, "field 'tvScreenshotNotification'", TextView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    // Click-only rows with no activity field, so only the listener and the held View are set.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nonAuditMembers, "method 'OnViewClicked'");
    viewNonAuditMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inactiveMembers, "method 'OnViewClicked'");
    viewInactiveMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_outgroupMember, "method 'OnViewClicked'");
    viewOutgroupMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banSendMembers, "method 'OnViewClicked'");
    viewBanSendMembers = view;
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
    // Reads target and then nulls it, so a second unbind call throws instead of clearing twice.
    GroupManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding these views after unbinding.
    target.tv_title = null;
    target.sbInvitation = null;
    target.sbProtect = null;
    target.sbAllMemberNoSpeech = null;
    target.sbScreenshotNotification = null;
    target.sbStopAd = null;
    target.llTransferGroupLeader = null;
    target.llGroupAdmin = null;
    target.llMemberScreenshot = null;
    target.llUnfinishedRedPicker = null;
    target.llBanReceiveRedPicker = null;
    target.llGroupAssistant = null;
    target.llScreenshotNotification = null;
    target.tvScreenshotNotification = null;
    target.llAd = null;
    target.tvAd = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer reference the activity. The view fields are then nulled.
    viewTransferGroupLeader.setOnClickListener(null);
    viewTransferGroupLeader = null;
    viewGroupAdmin.setOnClickListener(null);
    viewGroupAdmin = null;
    viewMemberScreenshot.setOnClickListener(null);
    viewMemberScreenshot = null;
    viewUnfinishedRedPicker.setOnClickListener(null);
    viewUnfinishedRedPicker = null;
    viewBanReceiveRedPicker.setOnClickListener(null);
    viewBanReceiveRedPicker = null;
    viewGroupAssistant.setOnClickListener(null);
    viewGroupAssistant = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNonAuditMembers.setOnClickListener(null);
    viewNonAuditMembers = null;
    viewInactiveMembers.setOnClickListener(null);
    viewInactiveMembers = null;
    viewOutgroupMember.setOnClickListener(null);
    viewOutgroupMember = null;
    viewBanSendMembers.setOnClickListener(null);
    viewBanSendMembers = null;
  }
}

/*
 * Runs the group management screen: it reads the group id, name, caller identity and a serialized
 * group detail from the launching intent, shows or hides some rows by identity, and seeds five
 * switches from the detail. Row taps open member-list and settings screens, passing the group id
 * and sometimes the identity, while back finishes every activity registered in ActivityStack.act.
 * A switch tap sends one setGroupBase request through GroupBasePresenter and records its option
 * code in pendingOption. The presenter's view callbacks then either negate the matching boolean
 * field or reset the switch from it. pendingOption blocks a second request until a callback clears
 * it.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;

import app.view.GroupBaseInfoView;

import base.BaseActivity;

import presenter.GroupBasePresenter;

import session.UserPreferences;

import stack.ActivityStack;

import java.util.LinkedList;

public class GroupManageActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.sb_invitation)
    public Switch sbInvitation;
    @BindView(R.id.sb_protect)
    public Switch sbProtect;
    @BindView(R.id.sb_allMemberNoSpeech)
    public Switch sbAllMemberNoSpeech;
    @BindView(R.id.sb_screenshotNotification)
    public Switch sbScreenshotNotification;
    @BindView(R.id.sb_stopAd)
    public Switch sbStopAd;
    @BindView(R.id.ll_transferGroupLeader)
    public LinearLayout llTransferGroupLeader;
    @BindView(R.id.ll_groupAdmin)
    public LinearLayout llGroupAdmin;
    @BindView(R.id.ll_memberScreenshot)
    public LinearLayout llMemberScreenshot;
    @BindView(R.id.ll_unfinishedRedPicker)
    public LinearLayout llUnfinishedRedPicker;
    @BindView(R.id.ll_banReceiveRedPicker)
    public LinearLayout llBanReceiveRedPicker;
    @BindView(R.id.ll_groupAssistant)
    public LinearLayout llGroupAssistant;
    @BindView(R.id.ll_screenshotNotification)
    public LinearLayout llScreenshotNotification;
    @BindView(R.id.tv_screenshotNotification)
    public TextView tvScreenshotNotification;
    @BindView(R.id.ll_ad)
    public LinearLayout llAd;
    @BindView(R.id.tv_ad)
    public TextView tvAd;
    /**
     * Taken from the user_identity extra and 0 when absent. Only the value 1 shows the rows hidden
     * in initViewVisibility and passes the ll_groupAdmin check.
     */
    public int userIdentity;
    /**
     * Each boolean mirrors one switch's accepted state. It is seeded from groupDetail in
     * initSwitchStates and changed only by negation in onSetGroupBaseInfo on code 0, so
     * restoreSwitch can reset a widget to it after a failure.
     */
    public boolean audit = false;
    public boolean memberProtect = false;
    public boolean banned = false;
    public boolean screenNotice = false;
    public boolean advertIntercept = false;
    public GroupDetailBean groupDetail;
    public String groupId, groupName;
    // option code of the request in flight; its switch is toggled when the request succeeds
    public int pendingOption;
    /**
     * Created in initRequest and called from onClick, so initRequest must run before any switch
     * tap.
     */
    public GroupBasePresenter groupBaseApi;

    @OnClick({R.id.ll_back, R.id.ll_nonAuditMembers, R.id.ll_inactiveMembers, R.id.ll_outgroupMember, R.id.ll_banSendMembers, R.id.ll_transferGroupLeader, R.id.ll_groupAdmin, R.id.ll_memberScreenshot, R.id.ll_unfinishedRedPicker, R.id.ll_banReceiveRedPicker, R.id.ll_groupAssistant})
    public void OnViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back:
                // Finishes every activity in the shared static list, including this one, which
                // initContent added.
                for (Activity a : ActivityStack.act) {
                    a.finish();
                }
                break;
            case R.id.ll_nonAuditMembers:
                intent = new Intent(this, NonAuditMembersActivity.class);
                intent.putExtra("group_id", groupId);
                startActivity(intent);
                break;
            case R.id.ll_inactiveMembers:
                intent = new Intent(this, InactiveMembersActivity.class);
                intent.putExtra("group_id", groupId);
                startActivity(intent);
                break;
            case R.id.ll_outgroupMember:
                intent = new Intent(this, MemberLeaveListActivity.class);
                intent.putExtra("group_id", groupId);
                startActivity(intent);
                break;
            case R.id.ll_banSendMembers:
                intent = new Intent(this, BannedSendMemberActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("user_identity", userIdentity);
                startActivity(intent);
                break;
            case R.id.ll_transferGroupLeader:
                intent = new Intent(this, TransferGroupLeaderActivity.class);
                intent.putExtra("group_id", groupId);
                startActivity(intent);
                break;
            case R.id.ll_groupAdmin:
                // The row is already hidden for identities other than 1, but this check still
                // stops the admin screen from opening for them and shows a message instead.
                if (userIdentity != 1) {
                    showMessage(getString(R.string.only_group_leader_can_do));
                    return;
                }
                intent = new Intent(this, GroupAdminActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name",groupName);
                startActivity(intent);
                break;
            case R.id.ll_memberScreenshot:
                intent = new Intent(this,GroupScreenshotActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("user_identity", userIdentity);
                startActivity(intent);
                break;
            case R.id.ll_unfinishedRedPicker:
                intent = new Intent(this, UnfinishedRedPickerActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("user_identity", userIdentity);
                startActivity(intent);
                break;
            case R.id.ll_banReceiveRedPicker:
                intent = new Intent(this, BannedRedPacketActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("user_identity", userIdentity);
                startActivity(intent);
                break;
            case R.id.ll_groupAssistant:
                intent = new Intent(this, GroupAssistantActivity.class);
                intent.putExtra("group_id", groupId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_group_manage);
        groupId = getIntent().getStringExtra("group_id");
        groupName=getIntent().getStringExtra("group_name");
        userIdentity = getIntent().getIntExtra("user_identity", 0);
        groupDetail = (GroupDetailBean) getIntent().getSerializableExtra("content");

        if (ActivityStack.act == null) {
            ActivityStack.act = new LinkedList<>();
        }
        ActivityStack.act.add(this);
    }

    @Override
    public void initSwitchStates() {

        audit = groupDetail.getData().isAudit();
        sbInvitation.setChecked(audit);
        sbInvitation.setOnClickListener(this);

        memberProtect = groupDetail.getData().isMemberProtect();
        sbProtect.setChecked(memberProtect);
        sbProtect.setOnClickListener(this);

        banned = groupDetail.getData().isBanned();
        sbAllMemberNoSpeech.setChecked(banned);
        sbAllMemberNoSpeech.setOnClickListener(this);

        screenNotice = groupDetail.getData().isScreenNotice();
        sbScreenshotNotification.setChecked(screenNotice);
        sbScreenshotNotification.setOnClickListener(this);

        advertIntercept = groupDetail.getData().isAdvertIntercept();
        sbStopAd.setChecked(advertIntercept);
        sbStopAd.setOnClickListener(this);
    }

    @Override
    public void initViewVisibility() {
        tv_title.setText(getString(R.string.group_management));
        if (userIdentity == 1) {
            llTransferGroupLeader.setVisibility(View.VISIBLE);
            llGroupAdmin.setVisibility(View.VISIBLE);
            llMemberScreenshot.setVisibility(View.VISIBLE);
            llGroupAssistant.setVisibility(View.VISIBLE);
            llScreenshotNotification.setVisibility(View.VISIBLE);
            tvScreenshotNotification.setVisibility(View.VISIBLE);
            llAd.setVisibility(View.VISIBLE);
            tvAd.setVisibility(View.VISIBLE);
        } else {
            llTransferGroupLeader.setVisibility(View.GONE);
            llGroupAdmin.setVisibility(View.GONE);
            llMemberScreenshot.setVisibility(View.GONE);
            llGroupAssistant.setVisibility(View.GONE);
            llScreenshotNotification.setVisibility(View.GONE);
            tvScreenshotNotification.setVisibility(View.GONE);
            llAd.setVisibility(View.GONE);
            tvAd.setVisibility(View.GONE);
        }
    }

    /**
     * onSetGroupBaseInfo handles responses, and the error callbacks restore the pending switch.
     * The other callbacks are empty, so progress produces no feedback on this screen.
     */
    @Override
    public void initRequest() {
        GroupBaseInfoView view = new GroupBaseInfoView() {
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String message) {

            }

            @Override
            public void onSetGroupBaseInfo(TempResponse data) {
                // Code 0 means success. Only then is the pending field negated; otherwise the
                // switch is re-enabled and set back to its field. A Switch has already flipped its own checked state when clicked, so
                // setChecked keeps the widget in step with the field. For example, audit false
                // plus a successful request gives audit true and a checked switch.
                if (data.getCode() == 0) {
                    if (pendingOption == 4) {
                        sbInvitation.setClickable(true);
                        sbInvitation.setEnabled(true);
                        audit = !audit;
                        sbInvitation.setChecked(audit);
                    }
                    else if (pendingOption == 5) {
                        sbAllMemberNoSpeech.setClickable(true);
                        sbAllMemberNoSpeech.setEnabled(true);
                        banned = !banned;
                        sbAllMemberNoSpeech.setChecked(banned);
                    }
                    else if (pendingOption == 6) {
                        sbProtect.setClickable(true);
                        sbProtect.setEnabled(true);
                        memberProtect = !memberProtect;
                        sbProtect.setChecked(memberProtect);
                    }
                    else if (pendingOption == 8) {
                        sbScreenshotNotification.setClickable(true);
                        sbScreenshotNotification.setEnabled(true);
                        screenNotice = !screenNotice;
                        sbScreenshotNotification.setChecked(screenNotice);
                    }
                    else if (pendingOption == 9) {
                        sbStopAd.setClickable(true);
                        sbStopAd.setEnabled(true);
                        advertIntercept = !advertIntercept;
                        sbStopAd.setChecked(advertIntercept);
                    }
                } else {
                    restoreSwitch(pendingOption);
                }
                // Clearing the code after either outcome lets the next switch tap through. The
                // server message is shown on success and on failure alike.
                pendingOption = 0;
                showMessage(data.getMsg());
            }

            @Override
            public void showConnectionError() {
                // A connection failure leaves the field unchanged, so restoreSwitch undoes the
                // widget's own flip. For example, pendingOption 9 with advertIntercept false
                // unchecks sbStopAd and re-enables it.
                restoreSwitch(pendingOption);
                pendingOption = 0;
            }

            @Override
            public void onError(TempErrorCode code, String errorMessage) {
                restoreSwitch(pendingOption);
                pendingOption = 0;
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }
        };

        // The presenter reports back through this view, so its callbacks act on this activity's
        // switches and fields.
        groupBaseApi = new GroupBasePresenter(view);
    }

    /**
     * Maps an option code to a switch and field, using the codes onClick sends: 4 invitation, 5
     * all-member no speech, 6 protect, 8 screenshot notification and 9 stop ad. It re-enables the
     * switch and sets it to the field, so option 6 with memberProtect true leaves sbProtect
     * checked. Any other code, such as 0 when nothing is pending, picks no switch and returns.
     */
    private void restoreSwitch(int option) {
        Switch sw = option == 4 ? sbInvitation : option == 5 ? sbAllMemberNoSpeech
                : option == 6 ? sbProtect : option == 8 ? sbScreenshotNotification
                : option == 9 ? sbStopAd : null;
        if (sw == null) {
            return;
        }
        // Reached only for codes 4, 5, 6, 8 or 9, so the last branch stands for 9.
        boolean state = option == 4 ? audit : option == 5 ? banned : option == 6 ? memberProtect
                : option == 8 ? screenNotice : advertIntercept;
        sw.setClickable(true);
        sw.setEnabled(true);
        sw.setChecked(state);
    }


    @Override
    public void onClick(View v) {
        // Identity 3 is refused for all five switches before the pending check.
        if (groupDetail.getData().getUserIdentity() == 3) {
            ((Switch) v).toggle();
            showMessage(getString(R.string.only_leader_or_admin_can_do));
            return;
        }
        // Only one request may be in flight; a tap meanwhile is undone.
        if (pendingOption != 0) {
            ((Switch) v).toggle();
            return;
        }
        // Every option sends the same value "1". The local state comes from negating the field
        // when the reply has code 0, not from the switch's position.
        switch (v.getId()) {
            case R.id.sb_invitation:
                pendingOption = 4;
                sbInvitation.setClickable(false);
                sbInvitation.setEnabled(false);
                groupBaseApi.setGroupBase(
                        UserPreferences.getAlias(),
                        UserPreferences.getToken(),
                        groupId, 4, "1");
                break;
            case R.id.sb_protect:
                pendingOption = 6;
                sbProtect.setClickable(false);
                sbProtect.setEnabled(false);
                groupBaseApi.setGroupBase(UserPreferences.getAlias(), UserPreferences.getToken(),
                        groupId, 6, "1");
                break;
            case R.id.sb_allMemberNoSpeech:
                pendingOption = 5;
                sbAllMemberNoSpeech.setClickable(false);
                sbAllMemberNoSpeech.setEnabled(false);
                groupBaseApi.setGroupBase(
                        UserPreferences.getAlias(),
                        UserPreferences.getToken(),
                        groupId, 5, "1");
                break;
            case R.id.sb_screenshotNotification:
                // An identity other than 1 or 3 passes the first check but stops here, because
                // this switch also requires identity 1.
                if (groupDetail.getData().getUserIdentity() != 1) {
                    ((Switch) v).toggle();
                    showMessage(getString(R.string.only_leader_can_do));
                    return;
                }
                pendingOption = 8;
                sbScreenshotNotification.setClickable(false);
                sbScreenshotNotification.setEnabled(false);
                groupBaseApi.setGroupBase(UserPreferences.getAlias(), UserPreferences.getToken(),
                        groupId, 8, "1");
                break;
            case R.id.sb_stopAd:
                pendingOption = 9;
                sbStopAd.setClickable(false);
                sbStopAd.setEnabled(false);
                groupBaseApi.setGroupBase(UserPreferences.getAlias(), UserPreferences.getToken(),
                        groupId, 9, "1");
                break;
        }
    }
}

/*
 * Drives the settings screen of one group chat: the member grid, group name, own nickname, notice,
 * avatar, do-not-disturb, pin-to-top, red-packet grab limits, clearing history, and quitting or
 * disbanding. initContentView reads group_id, group_name and window_id from the launching intent.
 * initPresenter wires GroupPresenterImpl to an anonymous GroupInfoView, and every server reply
 * comes back through that view's callbacks; initData relies on both having run, fills the lists
 * and asks for group detail and grab settings. Clicks go through OnViewClicked, and modifyType
 * records which field a setGroupBase request changes so that onSetGroupBaseInfo and onError know
 * how to apply or undo it. Confirmed changes are copied into RealmStore and JuApplication's
 * in-memory maps, and EventBus messages tell the chat list to refresh.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;
import utils.TimeUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ImageEventMessage;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.group.GradInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ComplainListActivity;
import com.lanrazo.taozhemai.ui.activity.chat.SetChatBgActivity;
import com.lanrazo.taozhemai.ui.activity.chat.SingleImagePreviewActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import db.RealmStore;

import presenter.GroupPresenterImpl;

import app.view.GroupInfoView;

import adapter.GroupMemberAdapter;

import chat.OssUtils;

import stack.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import recycler.OnItemClickListener;

import base.BaseActivity;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupInfoActivity extends BaseActivity
{
    /**
     * 设置抢红包时间显示控件
     */
    @BindView(R.id.ll_setGradOne)
    public LinearLayout llSetGradOne;

    /**
     * Shows either the "close" text or the formatted grab time and count; it is set from group
     * detail and again after a successful grab-limit change.
     */
    @BindView(R.id.tv_setGrad)
    public TextView tvSetGrad;

    /**
     * Kept unclickable from initData until group detail arrives, and again while a toggle request
     * is pending; onError checks this lock to know whether a rollback is due.
     */
    @BindView(R.id.sw_banRedPacket)
    public Switch swBanRedPacket;

    /**
     * Entry for clearing history on the server at once; onGetGroupDetail shows it only to the
     * owner (1) and admins (2).
     */
    @BindView(R.id.ll_groupClearNow)
    public LinearLayout llGroupClearNow;

    /**
     * Visible only for identities 1 and 2, like the other management entries.
     */
    @BindView(R.id.ll_groupManagement)
    public LinearLayout llGroupManagement;

    @BindView(R.id.ll_setGrad)
    public LinearLayout llSetGrad;

    /**
     * Laid out by initData as a 5-column grid and fed by memberAdapter over displayMembers.
     */
    @BindView(R.id.rv_member)
    public TempRefreshRecyclerView rvMember;
    /**
     * onGetGroupDetail labels it "disband" for the owner and "quit" for everyone else, and the
     * click handler picks confirm action 3 or 2 the same way.
     */
    @BindView(R.id.btn_quitOrDisbandGroup)
    public Button btnQuitOrDisbandGroup;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_groupNum)
    public TextView tvGroupNum;
    @BindView(R.id.tv_myGroupNickname)
    public TextView tvMyGroupNickname;
    @BindView(R.id.tv_groupNotice)
    public TextView tvGroupNotice;
    @BindView(R.id.tv_seeMoreMember)
    public TextView tvSeeMoreMember;
    @BindView(R.id.iv_groupAvatar)
    public ImageView ivGroupAvatar;
    @BindView(R.id.tv_groupName)
    public TextView tvGroupName;
    @BindView(R.id.sw_disturb)
    public Switch swDisturb;
    @BindView(R.id.sw_topping)
    public Switch swTopping;

    /**
     * Container the grab-limit picker draws itself into, because the picker is built with
     * isDialog(false).
     */
    @BindView(R.id.fl_setGrad)
    public FrameLayout flSetGrad;
    /**
     * Overlay made visible when the picker opens and hidden on every close path: cancel, confirm
     * and the dismiss listener.
     */
    @BindView(R.id.rl_setGrad)
    public RelativeLayout rlSetGrad;


    /**
     * 选择抢红包时间Dialog
     */
    public OptionsPickerView optionsPicker;
    /**
     * Choices for the first picker column (minutes). onGetGradInfo refills this same list object
     * in place, so the reference handed to the picker stays the one that gets updated.
     */
    public List<String> gradTimes;
    /**
     * Choices for the second picker column (packet count); filled in place together with
     * gradTimes.
     */
    public List<String> gradCounts;


    /**
     * Server id of the group from the launching intent; it is sent with almost every presenter
     * call and fills several resource templates.
     */
    public String groupId;
    public String groupName;
    public String groupNickname;
    public String notice;
    /**
     * Local chat window key, used for RealmStore rows and as the key into JuApplication's member
     * map.
     */
    public String windowId;
    /**
     * Current avatar URL from group detail; passed to the preview, rename and QR code screens.
     */
    public String groupAvatarUrl;

    //群创建者拥有权利，0普通群成员；1群主；2管理员
    public int userIdentity;
    /**
     * Copied from group detail; audit is passed to the QR code screen as isAudit.
     */
    public boolean audit;
    public boolean banned;
    public boolean memberProtect;

    /**
     * 红包防龙抢开关状态
     */
    public boolean redPacketBanned;

    /**
     * Full member list from the last successful group detail; the member count label is taken from
     * its size.
     */
    public List<MemberBaseBean> allMembers;
    /**
     * The grid's backing list: at most 8 real members followed by one empty placeholder bean (add)
     * for ordinary members or two (add, remove) for owner and admins. memberAdapter holds this
     * same object, so it is cleared and refilled, never replaced.
     */
    public List<MemberBaseBean> displayMembers;

    /**
     * Created once by setupMemberAdapter; later calls only update identity and refresh.
     */
    public GroupMemberAdapter memberAdapter;

    /**
     * Last do-not-disturb state the server confirmed; it changes only in onSetDisturb on success,
     * so a failed request can restore the switch from it.
     */
    public boolean disturb;

    // 0:群昵称，1：群头像，2：群名称,10:红包防龙抢
    public int modifyType;

    //添加的图片地址
    public String newAvatarUrl;
    /**
     * Set after chat history is cleared; returned to the caller as is_refresh when this screen
     * closes via the back button or back key.
     */
    public boolean refreshNeeded;

    /**
     * Created in initContentView and released in onDestroy before super is called.
     */
    public RealmStore chatDao;

    /**
     * The single confirm dialog currently shown; showConfirmDialog and showClearChatDialog replace
     * it, and dismissDialog closes it and sets it to null.
     */
    public CenterItemDialog dialog;

    public GroupPresenterImpl presenter;
    /**
     * Reused for every navigation and for the result intent returned on back.
     */
    public Intent navIntent;
    /**
     * Applied to groupNickname or groupName when a modifyType 0 or 2 change succeeds, then reset
     * to an empty string after any successful base change.
     */
    public String editText;

    /**
     * Request codes for the rename, nickname and notice screens; onActivityResult matches on them
     * next to the literal code 1006 used by the member add and remove screen.
     */
    public final int groupNameRequestCode = 10001;
    public final int nickNameRequestCode = 10002;
    public final int noticeRequestCode = 10003;
    /**
     * Pin state of this chat, 1 pinned and 0 not; read from the cached member entry in initData
     * and flipped locally by the pin switch.
     */
    public int toppingState;

    /**
     * Null until the first successful detail reply; the "see more" click and the red-packet
     * rollback in onError both wait for it.
     */
    public GroupDetailBean groupDetail;
    /**
     * Built in initData from a resource template and groupId; uploadAvatar appends the current
     * millis and the file extension to form the object key.
     */
    public String avatarUploadPrefix;

    // oss 相关数据对象
    public String stsAccessKey;
    /**
     * STS credentials from onGetSTSInfo; they are used only to build the oss client there.
     */
    public String stsAccessSecret;
    public String securityToken;
    public String stsExpiration;
    /**
     * Rebuilt on each successful STS reply, so every avatar upload uses freshly issued
     * credentials.
     */
    public OSS oss;
    public String bucketName;
    public String endPoint;

    /**
     * Handles the server-side "clear now" dialog. Confirm only sends the request; the local rows
     * are deleted later in onClearMessageRightAway, and only if the server reports code 0.
     */
    private void onClearDialogClick(CenterItemDialog centerDialog, View v)
    {
        int id = v.getId();
        if (id == R.id.tv_cancel)
        {
            dismissDialog();
        } else if (id == R.id.tv_confirm)
        {
            presenter.getClearMessageRightAway(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
            dismissDialog();
        }
    }

    /**
     * Callback of the picker: options1 indexes gradTimes and option2 indexes gradCounts, while the
     * third index is unused because no third column is given. E.g. options1=2, option2=0 sends
     * gradTimes.get(2) and gradCounts.get(0). If either list is still empty, for example before
     * onGetGradInfo has arrived, nothing is sent.
     */
    private void onGradTimePicked(int options1, int option2, int options3, View v)
    {
        if (gradCounts.isEmpty() || gradTimes.isEmpty())
        {
            return;
        }
        String grad_red_packet_count = gradCounts.get(option2);
        String grad_red_packet_time = gradTimes.get(options1);
        presenter.setGradTimeForGroup(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, grad_red_packet_count, grad_red_packet_time);
    }

    /**
     * Cancel closes the picker without calling returnData, so no selection reaches
     * onGradTimePicked and no request is made.
     */
    private void onGradCancelClick(View v)
    {
        optionsPicker.dismissImmediately();
        rlSetGrad.setVisibility(View.INVISIBLE);
    }

    /**
     * returnData hands the currently selected indices to the select listener, onGradTimePicked,
     * which sends the request; the picker and overlay are then closed.
     */
    private void onGradConfirmClick(View v)
    {
        optionsPicker.returnData();
        optionsPicker.dismissImmediately();
        rlSetGrad.setVisibility(View.INVISIBLE);

    }

    /**
     * Custom layout callback for the picker: sets the title and the two column captions (minutes,
     * packet count), and routes the layout's own confirm and cancel views to the handlers above.
     */
    private void initGradPickerLayout(View v)
    {
        TextView title = v.findViewById(R.id.tv_title);
        TextView tvContent1 = v.findViewById(R.id.tv_content1);
        TextView tvContent2 = v.findViewById(R.id.tv_content2);
        TextView tvConfirm = v.findViewById(R.id.confirm);
        TextView tvCancel = v.findViewById(R.id.cancel);
        title.setText(getString(R.string.grad_red_packet_limit));
        tvContent1.setText(getString(R.string.minute));
        tvContent2.setText(getString(R.string.red_packet_count_));
        tvCancel.setOnClickListener(v1 -> GroupInfoActivity.this.onGradCancelClick(v1));
        tvConfirm.setOnClickListener(v12 -> GroupInfoActivity.this.onGradConfirmClick(v12));
    }

    /**
     * Any dismissal hides the overlay, so the overlay never stays up without a picker.
     */
    private void onGradPickerDismiss(Object o)
    {
        rlSetGrad.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles the shared confirm dialog for the action chosen in showConfirmDialog: 1 clears
     * history on this device, 2 quits, 3 disbands. Actions 2 and 3 only send the request; their
     * results arrive in onExitGroupByGroupId and onDeleteGroup.
     */
    private void onGroupActionDialogClick(int action, CenterItemDialog centerDialog, View v)
    {
        int id = v.getId();
        if (id == R.id.tv_cancel)
        {
            dismissDialog();
        } else if (id == R.id.tv_confirm)
        {
            // Local-only clear: chat and message rows are deleted without a server call. A failure
            // in either delete shows the failure toast, but the chat list refresh event is still
            // posted and refreshNeeded is still set.
            if (action == 1)
            {
                try
                {
                    chatDao.deleteChatByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                    chatDao.deleteGroupMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                    showToast(getString(R.string.delete_group_chat_record_success));
                } catch (Exception e)
                {
                    showToast(getString(R.string.delete_group_chat_record_fail));
                }
                // Type 1 is the same chat-list refresh message posted after disturb and avatar
                // changes.
                ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                chatFragmentEventMessage.setType(1);
                EventBus.getDefault().post(chatFragmentEventMessage);
                refreshNeeded = true;
            } else if (action == 2)
            {
                //退出群聊
                presenter.exitGroupByGroupId(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
            } else if (action == 3)
            {
                //解散群聊
                presenter.delGroup(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
            }
            // Confirm closes the dialog whichever action ran; cancel closes it too.
            dismissDialog();
        }
    }

    /**
     * 消失
     */
    public final void dismissDialog()
    {
        // Setting the field to null makes repeated calls from onPause, onDestroy and the dialog
        // handlers do nothing after the first.
        if (dialog != null)
        {
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public final void setupMemberAdapter(int curUserIdentity)
    {
        // First call creates the adapter over displayMembers and attaches it to rvMember; every
        // later call only updates identity and notifies, relying on displayMembers having been
        // refilled in place.
        if (memberAdapter == null)
        {
            memberAdapter = new GroupMemberAdapter(this, R.layout.item_group_member, displayMembers);
            memberAdapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>()
            {
                @Override
                public void onItemClick(ViewGroup parent, View view, MemberBaseBean memberBaseBean, int position)
                {
                    // Reads the field userIdentity at click time rather than curUserIdentity. For
                    // owner and admins the last two positions are placeholders: with 3 members
                    // displayMembers has size 5, so position 3 opens add and position 4 opens
                    // remove.
                    if (userIdentity == 1 || userIdentity == 2)
                    {
                        if (position == displayMembers.size() - 2)
                        {
                            //增加群成员
                            navIntent = new Intent(GroupInfoActivity.this, GroupMemberDelOrAddActivity.class);
                            // Type 1 asks the member screen to add members, type 2 to remove; both
                            // use request code 1006, which onActivityResult answers by reloading
                            // group detail when is_refresh comes back true.
                            navIntent.putExtra("type", 1);
                            navIntent.putExtra("group_id", groupId);
                            navIntent.putExtra("group_name", groupName);
                            startActivityForResult(navIntent, 1006);
                        } else if (position == displayMembers.size() - 1)
                        {
                            //移除群成员
                            navIntent = new Intent(GroupInfoActivity.this, GroupMemberDelOrAddActivity.class);
                            navIntent.putExtra("type", 2);
                            navIntent.putExtra("group_id", groupId);
                            navIntent.putExtra("group_name", groupName);
                            startActivityForResult(navIntent, 1006);
                        } else
                        {
                            // Tapping your own cell only shows a toast; any other member triggers
                            // queryMemberInfo, whose reply opens the profile in OnMemberInfo.
                            if (CommonUtils.equals(UserPreferences.getAlias(), memberBaseBean.getUserId()))
                            {
                                showToast(getString(R.string.can_not_see_self));
                                return;
                            }
                            presenter.queryMemberInfo(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, memberBaseBean.getUserId());

                        }
                    } else
                    {
                        // Ordinary members have a single placeholder, so only the last position
                        // opens the add screen and there is no remove cell.
                        if (position == displayMembers.size() - 1)
                        {
                            //增加群成员
                            navIntent = new Intent(GroupInfoActivity.this, GroupMemberDelOrAddActivity.class);
                            navIntent.putExtra("type", 1);
                            navIntent.putExtra("group_id", groupId);
                            navIntent.putExtra("group_name", groupName);
                            startActivityForResult(navIntent, 1006);
                        } else
                        {
                            if (CommonUtils.equals(UserPreferences.getAlias(), memberBaseBean.getUserId()))
                            {
                                showToast(getString(R.string.can_not_see_self));
                                return;
                            }
                            presenter.queryMemberInfo(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, memberBaseBean.getUserId());
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MemberBaseBean memberBaseBean, int position)
                {
                    // Long presses are not consumed.
                    return false;
                }
            });
            memberAdapter.setUserIdentity(curUserIdentity);
            rvMember.setAdapter(memberAdapter);
            return;
        }
        memberAdapter.setUserIdentity(curUserIdentity);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * 选择抢红包时间
     */
    public final void showGradPicker()
    {
        // Builds the picker lazily on first use and reuses it afterwards. It renders inside
        // flSetGrad, ignores outside taps and the back key, so only the layout's confirm and
        // cancel views close it. The column lists are handed over once at creation, with null for
        // the third column.
        if (optionsPicker == null)
        {
            rlSetGrad.setVisibility(View.VISIBLE);
            optionsPicker = new OptionsPickerBuilder(GroupInfoActivity.this, (options1, option2, options3, v) -> GroupInfoActivity.this.onGradTimePicked(options1, option2, options3, v))
                    .setLayoutRes(R.layout.dialog_set_grad_time, v -> GroupInfoActivity.this.initGradPickerLayout(v))
                    .isDialog(false)
                    .setOutSideCancelable(false)
                    .setDecorView(flSetGrad)
                    .setOutSideColor(getResources().getColor(R.color.color_dialog_out_bg))
                    .setBgColor(getResources().getColor(R.color.color_bg_white))
                    .setTextColorOut(getResources().getColor(R.color.color_text_content_color))
                    .setTextColorCenter(getResources().getColor(R.color.color_text_color))//设置选中文本的颜色值
                    .build()
                    .setOnDismissListener(o -> GroupInfoActivity.this.onGradPickerDismiss(o));
            optionsPicker.setKeyBackCancelable(false);//返回按钮是否可以取消显示
            optionsPicker.setNPicker(gradTimes, gradCounts, null);
            // Showing is skipped if the picker is already visible, so repeated taps do not stack
            // it.
            if (!optionsPicker.isShowing())
            {
                optionsPicker.show();
            }

        } else
        {
            rlSetGrad.setVisibility(View.VISIBLE);
            if (!optionsPicker.isShowing())
            {
                optionsPicker.show();
            }
        }
    }

    public final void showConfirmDialog(int action)
    {
        // Any dialog still referenced in the field is replaced without being dismissed; the action
        // value is captured by the listener so the confirm click knows what to do.
        dialog = new CenterItemDialog(GroupInfoActivity.this, R.layout.dialog_default_text, new int[]{R.id.tv_cancel, R.id.tv_confirm});
        dialog.setOnCenterItemClickListener((centerDialog, v) -> GroupInfoActivity.this.onGroupActionDialogClick(action, centerDialog, v));
        dialog.show();
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        tvConfirm.setText(getString(R.string.confirm));

        // The content text is picked by the same action codes the click handler uses: 1 clear
        // history, 2 quit, 3 disband.
        if (action == 1)
        {
            tvContent.setText(getString(R.string.confirm_delete_group_chat_record));
        } else if (action == 2)
        {
            tvContent.setText(getString(R.string.confirm_exit_group));
        } else if (action == 3)
        {
            tvContent.setText(getString(R.string.confirm_delete_group));
        }
    }

    /**
     * 上传头像
     *
     * @param localUrl 文件地址
     */
    public final void uploadAvatar(Uri localUrl)
    {
        // Set before uploading so that the later onSetGroupBaseInfo or onError reply is handled as
        // an avatar change.
        modifyType = 1;
        // The extension is the last dot-separated part of the local path; e.g. a path ending
        // "photo.png" gives "png", and the key becomes avatarUploadPrefix + current millis +
        // ".png". The content type sent is image/jpeg whatever the extension.
        String[] split = localUrl.getPath().split("\\.");
        PutObjectRequest put = OssUtils.initPut(bucketName, CommonUtils.append(avatarUploadPrefix
                , CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", split[split.length - 1]),
                localUrl, "image/jpeg");

        // On success the public URL is a fixed base joined with the object key, and that URL is
        // sent to the server as the new group picture. On failure only a toast is shown and no
        // group change is requested.
        if (OssUtils.isUpload(oss, put))
        {
            newAvatarUrl = CommonUtils.append("https://oss.files.example/", put.getObjectKey());
            presenter.setGroupBase(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, modifyType, newAvatarUrl);

        } else
        {
            showToast(getString(R.string.upload_fail));
        }
    }

    /**
     * ButterKnife routes each listed view id here; each case either opens another screen or starts
     * a presenter request.
     */
    @OnClick({R.id.btn_clearChatHistory, R.id.btn_quitOrDisbandGroup, R.id.ll_back, R.id.ll_chatBg, R.id.ll_complaint,
            R.id.ll_groupAvatar, R.id.ll_groupClearNow, R.id.ll_groupManagement, R.id.ll_groupName, R.id.ll_groupNotice,
            R.id.ll_groupQRCode, R.id.ll_myGroupNickname, R.id.ll_searchChat, R.id.ll_setGrad, R.id.sw_banRedPacket,
            R.id.sw_disturb, R.id.sw_topping, R.id.tv_seeMoreMember})
    public void OnViewClicked(View v)
    {
        switch (v.getId())
        {
            // Action 1 clears history on this device only, unlike ll_groupClearNow, which asks the
            // server.
            case R.id.btn_clearChatHistory:
                //清空聊天记录
                showConfirmDialog(1);
                break;
            case R.id.btn_quitOrDisbandGroup:
                // Owner (1) gets the disband confirmation; admins and ordinary members get quit.
                if (userIdentity == 1)
                {
                    showConfirmDialog(3);
                } else
                {
                    showConfirmDialog(2);
                }
                break;
            case R.id.ll_back:
                // Same result as the back key in onKeyDown: RESULT_OK with is_refresh telling the
                // caller whether history was cleared.
                navIntent = new Intent();
                navIntent.putExtra("is_refresh", refreshNeeded);
                setResult(RESULT_OK, navIntent);
                finish();
                break;
            case R.id.ll_chatBg:
                //设置群聊背景
                navIntent = new Intent(this, SetChatBgActivity.class);
                navIntent.putExtra("type", 1);
                navIntent.putExtra("id", groupId);
                startActivity(navIntent);
                break;
            case R.id.ll_complaint:
                //投诉
                navIntent = new Intent(this, ComplainListActivity.class);
                navIntent.putExtra("group_id", groupId);
                startActivity(navIntent);
                break;
            case R.id.ll_groupAvatar:
                //预览群头像
                navIntent = new Intent(this, SingleImagePreviewActivity.class);
                navIntent.putExtra("avatarUrl", groupAvatarUrl);
                navIntent.putExtra("isDeal", true);
                navIntent.putExtra("content", getString(R.string.group_avatar));
                startActivity(navIntent);
                break;
            case R.id.ll_groupClearNow:
                showClearChatDialog();

                break;
            case R.id.ll_groupManagement:
                //群管理
                navIntent = new Intent(this, GroupManageActivity.class);
                navIntent.putExtra("group_id", groupId);
                navIntent.putExtra("group_name", groupName);
                navIntent.putExtra("user_identity", userIdentity);
                // The whole detail reply is forwarded so the management screen can show its
                // settings without another request.
                navIntent.putExtra("content", groupDetail);
                startActivity(navIntent);
                break;
            case R.id.ll_groupName:
                //修改群名称
                navIntent = new Intent(GroupInfoActivity.this, ChangeGroupChatNameActivity.class);
                // Type 2 edits the group name and type 0 (below) the own nickname, matching the
                // modifyType codes; the new text comes back through onActivityResult.
                navIntent.putExtra("type", 2);
                navIntent.putExtra("group_name", groupName);
                navIntent.putExtra("group_avatar", groupAvatarUrl);
                navIntent.putExtra("group_id", groupId);
                startActivityForResult(navIntent, groupNameRequestCode);
                break;
            case R.id.ll_groupNotice:
                //查看或发布群公告
                navIntent = new Intent(GroupInfoActivity.this, GroupNoticeActivity.class);
                navIntent.putExtra("user_identity", userIdentity);
                navIntent.putExtra("content", notice);
                navIntent.putExtra("group_id", groupId);
                startActivityForResult(navIntent, noticeRequestCode);
                break;
            case R.id.ll_groupQRCode:
                navIntent = new Intent(GroupInfoActivity.this, GroupQRCodeActivity.class);
                navIntent.putExtra("group_name", groupName);
                navIntent.putExtra("group_avatar", groupAvatarUrl);
                navIntent.putExtra("group_id", groupId);
                navIntent.putExtra("isAudit", audit);
                startActivity(navIntent);
                break;
            case R.id.ll_myGroupNickname:
                //修改我的群昵称
                navIntent = new Intent(GroupInfoActivity.this, ChangeGroupChatNameActivity.class);
                navIntent.putExtra("type", 0);
                navIntent.putExtra("group_name", groupNickname);
                navIntent.putExtra("group_id", groupId);
                startActivityForResult(navIntent, nickNameRequestCode);
                break;
            case R.id.ll_searchChat:
                //查找聊天记录
                navIntent = new Intent(this, SearchGroupChatActivity.class);
                navIntent.putExtra("group_id", groupId);
                navIntent.putExtra("is_group", true);
                navIntent.putExtra("id", userIdentity);
                startActivity(navIntent);
                break;
            case R.id.ll_setGrad:
                //防龙抢设置
                showGradPicker();
                break;
            case R.id.sw_banRedPacket:
                //开启红包防龙抢
                swBanRedPacket.setClickable(false);
                redPacketBanned = !redPacketBanned;
                modifyType = 10;
                presenter.setGroupBase(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, modifyType, "1");
                break;
            case R.id.sw_disturb:
                //修改群免打扰设置
                swDisturb.setEnabled(false);
                swDisturb.setClickable(false);
                presenter.setDisturb(UserPreferences.getAlias(), UserPreferences.getToken(), "", groupId);
                break;
            case R.id.sw_topping:
                //置顶聊天
                swTopping.setClickable(false);
                swTopping.setEnabled(false);
                toppingState = toppingState == 1 ? 0 : 1;
                try
                {
                    chatDao.updateIsTopping(UserPreferences.getAlias(), windowId, toppingState);
                    MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(windowId);
                    if (memberBeanRealm != null)
                    {
                        memberBeanRealm.setIsTopping(toppingState);
                    } else
                    {
                        // A cached member entry is created for this group when none exists, so
                        // later toggles and initData can find it in the member map and in Realm.
                        MemberBeanRealm newMemberBeanRealm = new MemberBeanRealm();
                        newMemberBeanRealm.setAccountId(UserPreferences.getAlias());
                        newMemberBeanRealm.setIsTopping(toppingState);
                        newMemberBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
                        newMemberBeanRealm.setGroupId(CommonUtils.toLong(groupId));
                        newMemberBeanRealm.setGroupName(groupName);
                        newMemberBeanRealm.setGroupPic(groupAvatarUrl);
                        newMemberBeanRealm.setStatus(true);
                        newMemberBeanRealm.setIsGroup(true);
                        newMemberBeanRealm.setWindowId(windowId);
                        JuApplication.getInstance().getMemberMap().put(windowId, newMemberBeanRealm);
                        chatDao.insertOrUpdateMemberAsync(newMemberBeanRealm);
                    }
                    chatDao.updateIsToppingByWindowId(UserPreferences.getAlias(), windowId, toppingState);
                    // The message-list map is keyed by the group_chat_window_id template formatted
                    // with groupId, not by windowId directly.
                    MessageBeanRealm messageBeanRealm = JuApplication.getInstance().getMessageListMap().get(getString(R.string.group_chat_window_id, groupId));
                    if (messageBeanRealm != null)
                    {
                        messageBeanRealm.setIsTopping(toppingState);
                    }
                    if (toppingState == 1)
                    {
                        JuApplication.getInstance().setTopMessageCount(JuApplication.getInstance().getTopMessageCount() + 1);
                    } else
                    {
                        // Math.max keeps the pinned count from going negative; e.g. unpinning when
                        // the count is already 0 leaves it at 0.
                        JuApplication.getInstance().setTopMessageCount(Math.max(JuApplication.getInstance().getTopMessageCount() - 1, 0));
                    }
                    showToast(getString(R.string.change_success));
                    ChatEventMessage message = new ChatEventMessage();
                    message.setType(4);
                    message.setWindowId(windowId);
                    EventBus.getDefault().post(message);
                } catch (Exception e)
                {
                    showToast(getString(R.string.change_fail));
                }
                swTopping.setClickable(true);
                swTopping.setEnabled(true);
                break;
            case R.id.tv_seeMoreMember:
                // Nothing happens until group detail has loaded at least once.
                if (groupDetail == null)
                {
                    return;
                }
                navIntent = new Intent(this, GroupMemberListActivity.class);
                navIntent.putExtra("group_id", groupId);
                navIntent.putExtra("id", userIdentity);
                startActivity(navIntent);
                break;

        }
    }

    @Override
    public void initData()
    {
        // Paired with the unregister in onDestroy; it lets onEvent receive avatar pick events.
        EventBus.getDefault().register(this);
        // The lists are created only when null, so displayMembers is never replaced after
        // memberAdapter is bound to it. displayMembers starts with capacity 2, enough for the
        // placeholders.
        if (allMembers == null)
        {
            allMembers = new ArrayList<>();
        }
        if (displayMembers == null)
        {
            displayMembers = new ArrayList<>(2);
        }
        if (gradCounts == null)
        {
            gradCounts = new ArrayList<>();
        }
        if (gradTimes == null)
        {
            gradTimes = new ArrayList<>();
        }
        // Initial switch states come from the cached member entry for this window; with no entry
        // the switches keep their layout defaults until the user changes them.
        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(windowId);
        if (memberBeanRealm != null)
        {
            swDisturb.setEnabled(true);
            swDisturb.setClickable(true);
            disturb = memberBeanRealm.getDisturb();
            swDisturb.setChecked(disturb);
            toppingState = memberBeanRealm.getIsTopping();
            swTopping.setChecked(toppingState == 1);
        }

        // Locked until onGetGroupDetail supplies the real red-packet state.
        swBanRedPacket.setClickable(false);


        avatarUploadPrefix = getString(R.string.AVATAR_PIC_URL, groupId);

        rvMember.setLayoutManager(new GridLayoutManager(this, 5));

        // Binds an empty grid first; onGetGroupDetail fills displayMembers and calls this again to
        // refresh it.
        setupMemberAdapter(userIdentity);
        //获取群信息
        presenter.getGroupDetail(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        //获取抢红包时间、数量设置信息
        presenter.getGradInfo(UserPreferences.getAlias(), UserPreferences.getToken());
    }

    @Override
    public void initTitle()
    {
        tv_title.setText(getString(R.string.group_setting));
    }

    @Override
    public void initContentView(Bundle savedInstanceState)
    {
        // Reads the launching extras before anything else uses them. This instance is added to
        // ActivityStack.groupAct, created on first use, so a successful quit or disband can finish
        // every screen registered there.
        setContentView(R.layout.a_group_info);
        chatDao = new RealmStore();
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
        windowId = getIntent().getStringExtra("window_id");
        if (ActivityStack.groupAct == null)
        {
            ActivityStack.groupAct = new LinkedList<>();
        }
        ActivityStack.groupAct.add(this);
    }

    @Override
    public void initPresenter()
    {
        // All server replies for this screen arrive in the view callbacks below, which update the
        // fields and widgets declared above.
        presenter = new GroupPresenterImpl(new GroupInfoView()
        {
            @Override
            public void OnMemberInfo(GroupMemberInfoBean bean)
            {
                // Code 0 opens the member profile with the inviter details from the reply; any
                // other code shows the server message.
                if (bean.getCode() == 0)
                {
                    navIntent = new Intent(GroupInfoActivity.this, GroupMemberInfoActivity.class);
                    navIntent.putExtra("nickName", bean.getData().getNickName());
                    navIntent.putExtra("friendId", bean.getData().getUserId());
                    navIntent.putExtra("name", bean.getData().getInvitedInfo());
                    navIntent.putExtra("id", bean.getData().getInviteId());
                    navIntent.putExtra("group_id", groupId);
                    navIntent.putExtra("avatarUrl", bean.getData().getAvatarUrl());
                    navIntent.putExtra("where_from", "chat_activity");
                    startActivityForResult(navIntent, 1019);
                } else
                {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onClearMessageRightAway(TempResponse response)
            {
                // Runs after the "clear now" request. On success the chat row is deleted inside
                // the try, which decides the toast; the message rows are deleted after it, and
                // refreshNeeded is set so the caller reloads.
                if (response.getCode() == 0)
                {
                    try
                    {
                        chatDao.deleteChatByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                        showToast(getString(R.string.delete_group_chat_record_success));
                    } catch (Exception e)
                    {
                        showToast(getString(R.string.delete_group_chat_record_fail));
                    }
                    chatDao.deleteGroupMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                    refreshNeeded = true;
                } else
                {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onDeleteGroup(TempResponse response)
            {
                // On success the local chat and messages for windowId are removed and every
                // activity in groupAct, this one included, is finished. A non-zero code produces
                // no message here.
                if (response.getCode() == 0)
                {
                    //至该FragMent找对应chat，清除记录，关闭界面
                    chatDao.deleteChatByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                    chatDao.deleteMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                    if (ActivityStack.groupAct != null)
                    {
                        for (Activity activity : ActivityStack.groupAct)
                        {
                            activity.finish();
                        }
                    }
                    showToast(getString(R.string.delete_group_success));
                }
            }

            @Override
            public void onExitGroupByGroupId(TempResponse response)
            {
                if (response.getCode() == 0)
                {
                    chatDao.deleteChatByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                    // The chat row is deleted by windowId, but messages are deleted by the
                    // group_chat_window_id template formatted with groupId.
                    chatDao.deleteMessageByAliasAndWindowId(UserPreferences.getAlias(), getString(R.string.group_chat_window_id, groupId));
                    if (ActivityStack.groupAct != null)
                    {
                        for (Activity activity : ActivityStack.groupAct)
                        {
                            activity.finish();
                        }
                    }
                    showToast(getString(R.string.exit_group_success));
                    //至该FragMent找对应chat，清除记录，关闭界面
                }
            }

            @Override
            public void onGetGradInfo(GradInfoBean bean)
            {
                // Replaces the picker choices in place; a non-zero code is ignored and the
                // previous choices remain.
                if (bean.getCode() == 0)
                {
                    gradCounts.clear();
                    gradTimes.clear();
                    gradCounts.addAll(bean.getData().getCount());
                    gradTimes.addAll(bean.getData().getTime());
                }
            }

            @Override
            public void onGetGroupDetail(GroupDetailBean bean)
            {
                if (bean.getCode() == 0)
                {
                    // Both lists are cleared before refilling so repeated loads (onResume, the
                    // member screen result) do not duplicate members or placeholders.
                    groupDetail = bean;
                    allMembers.clear();
                    displayMembers.clear();
                    allMembers.addAll(bean.getData().getMembers());
                    // With more than 8 members only the first 8 (indices 0 to 7) are shown and
                    // "see more" appears; e.g. 12 members show 8, while exactly 8 take the else
                    // branch and all appear with "see more" hidden.
                    if (allMembers.size() > 8)
                    {
                        tvSeeMoreMember.setVisibility(View.VISIBLE);
                        for (int i = 0; i < allMembers.size() && i <= 7; i++)
                        {
                            MemberBaseBean memberBaseBean = allMembers.get(i);
                            // If the member is cached locally as a friend, that entry's remark,
                            // avatar and nickname overwrite the bean's. These beans are the same
                            // objects held in allMembers and in the reply's member list.
                            MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, memberBaseBean.getUserId()));
                            if (memberBeanRealm != null)
                            {
                                memberBaseBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                                memberBaseBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                                memberBaseBean.setNickName(memberBeanRealm.getNickName());
                            }
                            displayMembers.add(memberBaseBean);
                        }
                    } else
                    {
                        tvSeeMoreMember.setVisibility(View.GONE);
                        for (int i = 0; i < allMembers.size(); i++)
                        {
                            MemberBaseBean memberBaseBean = allMembers.get(i);
                            MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, memberBaseBean.getUserId()));
                            if (memberBeanRealm != null)
                            {
                                memberBaseBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                                memberBaseBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                                memberBaseBean.setNickName(memberBeanRealm.getNickName());
                            }
                            displayMembers.add(memberBaseBean);
                        }
                    }

                    groupName = bean.getData().getName();
                    groupNickname = bean.getData().getUserGroupRemark();
                    notice = bean.getData().getNotice();
                    groupAvatarUrl = bean.getData().getPic();
                    userIdentity = bean.getData().getUserIdentity();
                    audit = bean.getData().isAudit();
                    banned = bean.getData().isBanned();
                    memberProtect = bean.getData().isMemberProtect();
                    redPacketBanned = bean.getData().isGradAll();
                    // The grab label shows "close" when either the count or the time is 0;
                    // otherwise the template gets the time first, then the count, e.g. time 5 and
                    // count 3.
                    if (bean.getData().getGradCount() == 0 || bean.getData().getGradTime() == 0)
                    {
                        tvSetGrad.setText(getString(R.string.close));
                    } else
                    {
                        tvSetGrad.setText(getString(R.string.grad_red_packet_count_and_ime, CommonUtils.toString(bean.getData().getGradTime()), CommonUtils.toString(bean.getData().getGradCount())));
                    }

                    ImageLoader.setCircleHeadImg(groupAvatarUrl, ivGroupAvatar);
                    tvGroupNum.setText(getString(R.string.group_member_number, CommonUtils.toString(allMembers.size())));
                    tvGroupName.setText(groupName);
                    tvMyGroupNickname.setText(groupNickname);
                    tvGroupNotice.setText(getString(CommonUtils.isEmpty(notice) ? R.string.group_notice_no_set : R.string.group_notice_is_set));
                    swBanRedPacket.setChecked(redPacketBanned);
                    // The red-packet switch becomes usable only after its real state is known.
                    swBanRedPacket.setClickable(true);


                    //群创建者拥有权利，0普通群成员；1群主；2管理员
                    if (userIdentity == 1)
                    {
                        btnQuitOrDisbandGroup.setText(getString(R.string.disband_group));
                    } else
                    {
                        btnQuitOrDisbandGroup.setText(getString(R.string.quit_group));
                    }
                    //群主或管理员显示群管理等入口并多一个移除成员格子，其他成员隐藏这些入口
                    if (userIdentity == 1 || userIdentity == 2)
                    {
                        llGroupManagement.setVisibility(View.VISIBLE);
                        llGroupClearNow.setVisibility(View.VISIBLE);
                        llSetGrad.setVisibility(View.VISIBLE);
                        llSetGradOne.setVisibility(View.VISIBLE);
                        // Extra empty bean for owner and admins; together with the one added for
                        // everyone below, the grid ends with add then remove, matching the size-2
                        // and size-1 positions in the click handler.
                        displayMembers.add(new MemberBaseBean());
                    } else
                    {
                        llGroupManagement.setVisibility(View.GONE);
                        llGroupClearNow.setVisibility(View.GONE);
                        llSetGrad.setVisibility(View.GONE);
                        llSetGradOne.setVisibility(View.GONE);
                    }
                    // Every identity gets at least this placeholder cell, which is the add cell
                    // for ordinary members.
                    displayMembers.add(new MemberBaseBean());
                    // Called after the placeholders are in place so the adapter's identity and
                    // item count agree.
                    setupMemberAdapter(userIdentity);
                    // Shares the full member list app-wide; onDestroy sets it back to null.
                    JuApplication.getInstance().setGroupMembers(bean.getData().getMembers());
                } else
                {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onGetSTSInfo(UpdateFileBean bean, Uri localUrl)
            {
                // On success the credentials are stored, a new OSS client is built and the image
                // that came with the request is uploaded at once. On failure only the server
                // message is shown.
                if (bean.getCode() == 0)
                {
                    stsAccessKey = bean.getData().getKey();
                    stsAccessSecret = bean.getData().getSecret();
                    securityToken = bean.getData().getToken();
                    stsExpiration = bean.getData().getExpiration();
                    bucketName = bean.getData().getBucketName();
                    endPoint = bean.getData().getEndPoint();
                    oss = OssUtils.initOSS(getApplicationContext(), stsAccessKey, stsAccessSecret, securityToken, endPoint);
                    uploadAvatar(localUrl);
                } else
                {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onSetDisturb(TempResponse response)
            {
                // Success flips disturb and unlocks the switch. The change is then copied to the
                // cached member entry (created if missing), the Realm member and message rows, and
                // the message-list entry keyed by windowId, and the chat list is told to refresh.
                if (response.getCode() == 0)
                {
                    disturb = !disturb;
                    swDisturb.setChecked(disturb);
                    swDisturb.setClickable(true);
                    swDisturb.setEnabled(true);
                    showToast(getString(R.string.change_success));
                    MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(windowId);
                    if (memberBeanRealm == null)
                    {
                        memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setAccountId(UserPreferences.getAlias());
                        memberBeanRealm.setDisturb(disturb);
                        memberBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
                        memberBeanRealm.setGroupId(CommonUtils.toLong(groupId));
                        memberBeanRealm.setGroupName(groupName);
                        memberBeanRealm.setGroupPic(groupAvatarUrl);
                        memberBeanRealm.setStatus(true);
                        memberBeanRealm.setIsGroup(true);
                        memberBeanRealm.setWindowId(windowId);
                        JuApplication.getInstance().getMemberMap().put(windowId, memberBeanRealm);
                        chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                    } else
                    {
                        memberBeanRealm.setDisturb(disturb);
                    }
                    chatDao.updateMemberDisturb(UserPreferences.getAlias(), windowId, disturb);   // 修改数据库中的属性
                    chatDao.updateMessageByWindowIdAndIsDisturb(UserPreferences.getAlias(), windowId, disturb);
                    MessageBeanRealm messageBeanRealm = JuApplication.getInstance().getMessageListMap().get(windowId);
                    if (messageBeanRealm != null)
                    {
                        messageBeanRealm.setDisturb(disturb);
                    }
                    ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                    chatFragmentEventMessage.setType(1);
                    EventBus.getDefault().post(chatFragmentEventMessage);
                } else
                {
                    // Failure puts the switch back to the unchanged disturb value and unlocks it.
                    swDisturb.setChecked(disturb);
                    swDisturb.setClickable(true);
                    swDisturb.setEnabled(true);
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onSetGradTimeForGroup(TempResponse response, String grad_red_packet_count, String grad_red_packet_time)
            {
                // Uses the same label rule as group detail, with the picked strings converted to
                // int: either value 0 shows "close". The server message is shown whatever the
                // code.
                if (response.getCode() == 0)
                {
                    if (CommonUtils.toInt(grad_red_packet_count) == 0 || CommonUtils.toInt(grad_red_packet_time) == 0)
                    {
                        tvSetGrad.setText(getString(R.string.close));
                    } else
                    {
                        tvSetGrad.setText(getString(R.string.grad_red_packet_count_and_ime, grad_red_packet_time, grad_red_packet_count));
                    }
                }
                showToast(response.getMsg());
            }

            @Override
            public void onSetGroupBaseInfo(TempResponse response)
            {
                // Applies a confirmed base change by modifyType: 0 nickname, 1 avatar (image,
                // Realm message avatars, an ImageEventMessage of type 2 and a chat list refresh),
                // 2 group name (text and Realm), 10 red-packet switch unlock. The flag was already
                // flipped when the switch was tapped, so success leaves it as is.
                if (response.getCode() == 0)
                {

                    showToast(getString(R.string.change_success));
                    if (modifyType == 0)
                    {
                        groupNickname = editText;
                        tvMyGroupNickname.setText(groupNickname);
                    } else if (modifyType == 1)
                    {
                        ImageLoader.setCircleHeadImg(newAvatarUrl, ivGroupAvatar);
                        chatDao.updateMessageAvatarByWindowId(windowId, newAvatarUrl);
                        ImageEventMessage imageEventMessage = new ImageEventMessage();
                        imageEventMessage.setType(2);
                        imageEventMessage.setAvatar(newAvatarUrl);
                        EventBus.getDefault().post(imageEventMessage);
                        ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                        chatFragmentEventMessage.setType(1);
                        EventBus.getDefault().post(chatFragmentEventMessage);
                    } else if (modifyType == 2)
                    {
                        groupName = editText;
                        tvGroupName.setText(groupName);
                        chatDao.updateGroupNameByWindowId(UserPreferences.getAlias(), windowId, groupName);
                    }else if (modifyType==10){
                        swBanRedPacket.setClickable(redPacketBanned);
                        swBanRedPacket.setClickable(true);
                    }
                    // Cleared after any successful change so a stale value cannot be applied to a
                    // later reply.
                    editText = "";
                } else
                {
                    showToast(response.getMsg());
                    // On failure only the red-packet change is rolled back: the flag flips back,
                    // the switch shows it again and is unlocked.
                    if (modifyType == 10)
                    {
                        redPacketBanned = !redPacketBanned;
                        swBanRedPacket.setChecked(redPacketBanned);
                        swBanRedPacket.setClickable(true);
                    }
                }
            }

            // These view hooks do nothing; progress and toasts are handled by the callbacks above,
            // and checkNetWork returns null.
            @Override
            public void setTitle(String title)
            {

            }

            @Override
            public void showPro()
            {

            }

            @Override
            public void dismissPro()
            {

            }

            @Override
            public void showConnectionError()
            {
                // A connection failure is reported through onError so the same switch rollbacks
                // apply.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public TempNetType checkNetWork()
            {
                return null;
            }

            @Override
            public void toast(String msg)
            {

            }

            @Override
            public void onError(TempErrorCode errorCode, String message)
            {
                // A locked disturb switch means a request is pending, so it is reset to disturb
                // and unlocked. The red-packet flag is flipped back only while that switch is
                // still locked, which keeps an unrelated later error from flipping it again after
                // modifyType is left at 10.
                showToast(message);
                if (!swDisturb.isClickable())
                {
                    swDisturb.setChecked(disturb);
                    swDisturb.setClickable(true);
                    swDisturb.setEnabled(true);
                }
                if (modifyType == 10 && groupDetail != null && !swBanRedPacket.isClickable())
                {
                    redPacketBanned = !redPacketBanned;
                    swBanRedPacket.setChecked(redPacketBanned);
                    swBanRedPacket.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // Only RESULT_OK results are handled. For the rename and nickname screens only the
        // TextViews change; the groupName and groupNickname fields keep their values until the
        // next detail load.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 1006)
            {
                if (data.getBooleanExtra("is_refresh", false))
                {
                    presenter.getGroupDetail(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
                }
            } else if (requestCode == groupNameRequestCode)
            {
                tvGroupName.setText(data.getStringExtra("group_name"));
            } else if (requestCode == nickNameRequestCode)
            {
                tvMyGroupNickname.setText(data.getStringExtra("group_name"));
            } else if (requestCode == noticeRequestCode)
            {
                // The notice label only says whether a notice is set, judged by whether the
                // returned content is empty.
                tvGroupNotice.setText(getString(CommonUtils.isEmpty(data.getStringExtra("content")) ? R.string.group_notice_no_set : R.string.group_notice_is_set));
            }
        }
    }


    @Override
    public void onDestroy()
    {
        // The database helper is released before super.onDestroy; the dialog is closed, the shared
        // member list cleared and the EventBus registration from initData removed.
        if (chatDao != null)
        {
            chatDao.destroyUtil();
        }
        super.onDestroy();
        dismissDialog();
        JuApplication.getInstance().setGroupMembers(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * BACKGROUND mode delivers the event off the main thread when it is posted from the main
     * thread. Type 1 carries the picked local image and starts the chain STS request, then
     * onGetSTSInfo, then uploadAvatar, then setGroupBase.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ImageEventMessage imageEventMessage)
    {
        if (imageEventMessage.getType() == 1)
        {
            //请求OSS服务
            presenter.getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken(), imageEventMessage.getUrl());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The first back press (repeat count 0) returns is_refresh and finishes, like the ll_back
        // click; held-key repeats are ignored. The method returns false for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (event.getRepeatCount() == 0)
            {
                navIntent = new Intent();
                navIntent.putExtra("is_refresh", refreshNeeded);
                setResult(RESULT_OK, navIntent);
                finish();
            }
        }
        return false;
    }

    @Override
    public void onPause()
    {
        // Closes any open confirm dialog when the screen leaves the foreground, so it cannot
        // outlive the activity's visible state.
        super.onPause();
        dismissDialog();
    }

    @Override
    public void onResume()
    {
        // Group detail is requested again on every resume, so changes made in child screens
        // (management, notice, members) show up when returning; the presenter check skips this if
        // initPresenter has not run.
        super.onResume();
        if (presenter != null)
        {
            presenter.getGroupDetail(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        }
    }

    /**
     * Uses the same layout as showConfirmDialog, but confirm here asks the server to clear history
     * at once through onClearDialogClick instead of deleting only local rows.
     */
    public final void showClearChatDialog()
    {
        dialog = new CenterItemDialog(this, R.layout.dialog_default_text, new int[]{R.id.tv_cancel, R.id.tv_confirm});
        dialog.setOnCenterItemClickListener((centerDialog, v) -> GroupInfoActivity.this.onClearDialogClick(centerDialog, v));
        dialog.show();
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        tvContent.setText(getString(R.string.confirm_delete_group_chat_record));
        tvConfirm.setText(getString(R.string.confirm));
    }

}

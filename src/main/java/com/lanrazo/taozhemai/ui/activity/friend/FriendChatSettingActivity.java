/*
 * Shows the settings screen for a one-to-one chat and writes each change to three places: the
 * Realm store through chatDao, the member and message maps held by JuApplication, and other
 * screens through EventBus posts. initViews reads the friend's identifiers from the launching
 * intent and registers for events. initPresenter wires the mute switch to DisturbPresenter, and
 * loadSettings fills the switches and remark from stored member rows. The mute flag changes only
 * after the server answers, while pinning is written locally at once. Leaving by the back row or
 * the back key returns resultCode with an is_refresh extra to the caller.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.TimeUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChangeNameEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ComplainListActivity;
import com.lanrazo.taozhemai.ui.activity.chat.SetChatBgActivity;
import com.lanrazo.taozhemai.ui.activity.group.SearchGroupChatActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import db.RealmStore;

import presenter.DisturbPresenter;

import app.view.DisturbSettingView;

import session.UserPreferences;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友聊天设置
 */
public class FriendChatSettingActivity extends BaseActivity {

    /**
     * The four view fields are assigned by FriendChatSettingActivity_ViewBinding and set back to
     * null by its unbind, so they stay public and must keep these names.
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.sw_noBother)
    public Switch swNoBother;
    @BindView(R.id.sw_topping)
    public Switch swTopping;
    @BindView(R.id.tv_setRemarkName)
    public TextView tvSetRemarkName;


    /**
     * Shared by every navigation branch and by the result sent back on exit; each use creates a
     * new Intent before filling it.
     */
    private Intent intent;

    // 是否消息免打扰
    private boolean disturb;
    // 聊天置顶（0不置顶1置顶）
    private int toppingState;
    // 返回给上一页的结果码，清空聊天成功后为 RESULT_OK
    private int resultCode;

    /**
     * Created in initViews and released with destroyUtil in onDestroy; every Realm read and write
     * on this screen goes through it.
     */
    private RealmStore chatDao;
    /**
     * Starts from the launching intent, may be replaced by the stored member row in loadSettings,
     * and is replaced again by the reply from FriendRemarkActivity.
     */
    private String friendRemark;
    private String friendId;
    /**
     * Window id passed in by the caller; some lookups and updates key on it, others on the key
     * built from friend_chat_window_id and friendId.
     */
    private String windowId;
    private String nickName;
    private String avatarUrl;
    /**
     * Holds the clear-chat confirmation only while it is open; dismissDialog sets it back to null.
     */
    private CenterItemDialog dialog;
    private DisturbPresenter disturbService;
    /**
     * Looked up once in initViews and forwarded as the type extra when opening the remark editor.
     */
    private boolean isFriend;

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.setting));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_friend_chat_setting);
        chatDao = new RealmStore();
        // Any of these extras may be missing, in which case getStringExtra gives null and isFriend
        // is queried with that null id.
        friendId = getIntent().getStringExtra("friendId");
        windowId = getIntent().getStringExtra("window_id");
        nickName = getIntent().getStringExtra("nickName");
        friendRemark = getIntent().getStringExtra("friendRemark");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        isFriend = chatDao.queryMemberIsFriend(friendId);
    }

    @Override
    public void initPresenter() {
        // Only showConnectionError and onSetDisturb do anything; the other callbacks are empty, so
        // progress, generic errors and plain toasts show nothing here.
        DisturbSettingView disturbSettingView = new DisturbSettingView() {
            @Override
            public void dismissPro() {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void showConnectionError() {
                // A failed connection leaves disturb unchanged, so the switch is put back to the
                // stored state and re-enabled after the tap disabled it.
                swNoBother.setChecked(disturb);
                swNoBother.setClickable(true);
                swNoBother.setEnabled(true);
                showToast(getString(R.string.change_fail));
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode errorCode, String msg) {

            }

            @Override
            public void setTitle(String msg) {

            }

            @Override
            public void toast(String msg2) {

            }

            // Runs when the server answers a mute request. The request carries no target state, so
            // on success the local flag is flipped instead of being read from the response. Only
            // the success branch changes the flag. On a non-zero code, the switch is reset to the
            // current flag and re-enabled, and the server message is shown.
            @Override
            public void onSetDisturb(TempResponse response) {
                if (response.getCode() == 0) {
                    disturb = !disturb;
                    swNoBother.setChecked(disturb);
                    swNoBother.setClickable(true);
                    swNoBother.setEnabled(true);
                    showToast(getString(R.string.change_success));
                    // The member map is keyed by the friend_chat_window_id string built from
                    // friendId; with no entry a new member row is built, cached and saved
                    // asynchronously, otherwise only the cached entry's flag changes.
                    if (null == JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendId))) {
                        MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setAccountId(UserPreferences.getAlias());
                        memberBeanRealm.setFriendRemark(friendRemark);
                        memberBeanRealm.setAvatarUrl(avatarUrl);
                        memberBeanRealm.setDisturb(disturb);
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setNickName(nickName);
                        memberBeanRealm.setIsFriend(true);
                        memberBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        memberBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
                        JuApplication.getInstance().getMemberMap().put(getString(R.string.friend_chat_window_id, friendId), memberBeanRealm);
                        chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                    } else {
                        JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendId)).setDisturb(disturb);
                    }
                    // Both branches then write the flag to the stored member row and to this
                    // window's stored messages, and the cached message entry is updated if
                    // present.
                    chatDao.updateMemberDisturb(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId), disturb);
                    chatDao.updateMessageByWindowIdAndIsDisturb(UserPreferences.getAlias(), windowId, disturb);
                    MessageBeanRealm messageBeanRealm = JuApplication.getInstance().getMessageListMap().get(windowId);
                    if (null != messageBeanRealm) {
                        messageBeanRealm.setDisturb(disturb);
                    }
                    // Posted only on success, with type 1, so listening screens can pick up the
                    // new mute state.
                    ChatEventMessage chatEventMessage = new ChatEventMessage();
                    chatEventMessage.setType(1);
                    EventBus.getDefault().post(chatEventMessage);
                } else {
                    swNoBother.setChecked(disturb);
                    swNoBother.setClickable(true);
                    swNoBother.setEnabled(true);
                    showToast(response.getMsg());
                }
            }
        };
        disturbService = new DisturbPresenter(disturbSettingView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1000 is handled; a cancelled remark edit changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // An OK reply without data clears the remark to null, which is then shown and
                // written to both the chat rows and the member row.
                if (data != null) {
                    friendRemark = data.getStringExtra("friendRemark");
                } else {
                    friendRemark = null;
                }
                tvSetRemarkName.setText(friendRemark);
                chatDao.updateChatFriendRemarkByFrom(UserPreferences.getAlias(), friendId, friendRemark);
                chatDao.updateFriendRemarkByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId), friendRemark);
            }
        }
    }

    @Override
    public void loadSettings() {
        // Each matching row is applied in turn, so with several rows the last one wins; with no
        // rows the switches keep their layout state and friendRemark keeps the intent value.
        List<MemberBeanRealm> realmResults = chatDao.queryMemberByFriendAlias(UserPreferences.getAlias(), friendId);
        for (MemberBeanRealm memberBeanRealm : realmResults) {
            disturb = memberBeanRealm.getDisturb();
            swNoBother.setChecked(disturb);
            swNoBother.setClickable(true);
            swNoBother.setEnabled(true);
            toppingState = memberBeanRealm.getIsTopping();
            swTopping.setChecked(toppingState == 1);
            friendRemark = memberBeanRealm.getFriendRemark();
        }
        // An empty remark leaves the label as it is rather than blanking it.
        if (CommonUtils.isNotEmpty(friendRemark)) {
            tvSetRemarkName.setText(friendRemark);
        }
    }

    @Override
    public void onDestroy() {
        // The bus is unregistered and the store closed before super.onDestroy, and the dialog is
        // dismissed after it.
        EventBus.getDefault().unregister(this);
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause means the confirmation does not outlive leaving the screen; the user
        // has to tap clear again.
        dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ChangeNameEventMessage changeNameEventMessage) {
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_back, R.id.tv_clearChat, R.id.ll_complaint, R.id.ll_searchChat, R.id.ll_remarkName, R.id.ll_chatBg, R.id.sw_noBother, R.id.sw_topping})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            // Sends resultCode, which is 0 (RESULT_CANCELED) unless a chat clear succeeded,
            // together with is_refresh true.
            case R.id.ll_back:
                intent = new Intent();
                intent.putExtra("is_refresh", true);
                setResult(resultCode, intent);
                FriendChatSettingActivity.this.finish();
                break;
            case R.id.tv_clearChat:
                // Without a friend id no confirmation is offered, only a failure toast.
                if (CommonUtils.isEmpty(friendId)) {
                    showToast(getString(R.string.get_chat_List_fail));
                } else {
                    showClearChatDialog();
                }
                break;

            case R.id.ll_complaint:
                intent = new Intent(this, ComplainListActivity.class);
                intent.putExtra("friendId", friendId);
                startActivity(intent);
                break;
            case R.id.ll_searchChat:
                // The friend id travels in the group_id extra, with is_group false to mark a
                // one-to-one chat.
                intent = new Intent(this, SearchGroupChatActivity.class);
                intent.putExtra("group_id", friendId);
                intent.putExtra("is_group", false);
                startActivity(intent);
                break;
            case R.id.ll_remarkName:
                intent = new Intent(this, FriendRemarkActivity.class);
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("nickName", nickName);
                intent.putExtra("friendId", friendId);
                intent.putExtra("friendRemark", friendRemark);
                intent.putExtra("type", isFriend);
                // Request code 1000 is what onActivityResult matches to take back the new remark.
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_chatBg:
                intent = new Intent(this, SetChatBgActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("id", friendId);
                startActivity(intent);
                break;
            case R.id.sw_noBother:
                // Disabled until the request is answered, so further taps cannot send another
                // toggle while a request is pending.
                swNoBother.setClickable(false);
                swNoBother.setEnabled(false);
                // Sends the friend id with an empty string; the answer arrives in onSetDisturb or
                // showConnectionError, and both re-enable the switch.
                disturbService.setDisturb(UserPreferences.getAlias(), UserPreferences.getToken(), friendId, "");
                break;
            case R.id.sw_topping:
                swTopping.setClickable(false);
                swTopping.setEnabled(false);
                // Flipped before the writes: 0 becomes 1 to pin, 1 becomes 0 to unpin.
                toppingState = (toppingState == 1 ? 0 : 1);
                try {
                    chatDao.updateIsTopping(UserPreferences.getAlias(), windowId, toppingState);
                    // The cached member is looked up by windowId; if found, its flag, its stored
                    // row and the cached message entry are updated, otherwise a new member row is
                    // built, cached under the friend_chat_window_id key and saved asynchronously.
                    MemberBeanRealm memberBeanRealm2 = JuApplication.getInstance().getMemberMap().get(windowId);
                    if (null != memberBeanRealm2) {
                        memberBeanRealm2.setIsTopping(toppingState);
                        chatDao.updateIsToppingByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId), toppingState);
                        MessageBeanRealm messageBeanRealm = JuApplication.getInstance().getMessageListMap().get(getString(R.string.friend_chat_window_id, friendId));
                        if (messageBeanRealm != null) {
                            messageBeanRealm.setIsTopping(toppingState);
                        }
                    } else {
                        MemberBeanRealm beanRealm = new MemberBeanRealm();
                        beanRealm.setAccountId(UserPreferences.getAlias());
                        beanRealm.setFriendRemark(friendRemark);
                        beanRealm.setAvatarUrl(avatarUrl);
                        beanRealm.setIsTopping(toppingState);
                        beanRealm.setFriendId(friendId);
                        beanRealm.setNickName(nickName);
                        beanRealm.setIsFriend(true);
                        beanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        beanRealm.setCreateTime(TimeUtils.getNowTimeString());
                        JuApplication.getInstance().getMemberMap().put(getString(R.string.friend_chat_window_id, friendId), beanRealm);
                        chatDao.insertOrUpdateMemberAsync(beanRealm);
                    }
                    // The app-wide pinned count goes up by one on pin and down by one on unpin,
                    // clamped at zero, so unpinning with a count of 0 leaves 0 rather than -1.
                    if (toppingState == 1) {
                        JuApplication.getInstance().setTopMessageCount(JuApplication.getInstance().getTopMessageCount() + 1);
                    } else {
                        JuApplication.getInstance().setTopMessageCount(Math.max(JuApplication.getInstance().getTopMessageCount() - 1, 0));
                    }
                    showToast(getString(R.string.change_success));
                    // Reached only if none of the writes above threw; type 4 carries the window
                    // key so listeners know which chat changed.
                    ChatEventMessage chatEventMessage = new ChatEventMessage();
                    chatEventMessage.setType(4);
                    chatEventMessage.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                    EventBus.getDefault().post(chatEventMessage);
                } catch (Exception e) {
                    showToast(getString(R.string.change_fail));
                }
                swTopping.setClickable(true);
                swTopping.setEnabled(true);
                break;
        }
    }

    public final void showClearChatDialog() {
        // The cancel and confirm ids are the dialog's clickable items, and both are routed to
        // onDialogClick.
        dialog = new CenterItemDialog(this, R.layout.dialog_default_text, new int[]{R.id.tv_cancel, R.id.tv_confirm});
        dialog.setOnCenterItemClickListener((centerDialog, view) -> onDialogClick(centerDialog, view));
        dialog.show();
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_content.setText(getString(R.string.delete_chat_confirm));
        tv_confirm.setText(getString(R.string.confirm));
        tv_cancel.setText(getString(R.string.cancel));
    }

    private void onDialogClick(CenterItemDialog centerDialog, View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                try {
                    // resultCode becomes RESULT_OK only if deleting the chat did not throw; the
                    // window's messages are still deleted, the type 1 event posted and the dialog
                    // closed either way.
                    chatDao.deleteChatByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                    showToast(getResources().getString(R.string.delete_chat_success));
                    resultCode = RESULT_OK;
                } catch (Exception e) {
                    showToast(getResources().getString(R.string.delete_chat_fail));
                }
                chatDao.deleteGroupMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                chatFragmentEventMessage.setType(1);
                EventBus.getDefault().post(chatFragmentEventMessage);
                dismissDialog();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }

    /**
     * Can be called any number of times: after the first call dialog is null and later calls do
     * nothing.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the back row, setting the result with is_refresh and finishing, then
        // returns false instead of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent = new Intent();
            intent.putExtra("is_refresh", true);
            setResult(resultCode, intent);
            FriendChatSettingActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

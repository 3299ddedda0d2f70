/*
 * Keeps the signed-in user's contact data in step with the server and handles sign-out. One shared
 * instance wraps ContactPresenterImpl with an anonymous view whose callbacks chain the requests:
 * all members, then groups, then the friend list, which finally starts the socket service or calls
 * stopClient(false) on the running one. refreshAllMemberInfo runs the same chain through the
 * ToRefresh calls, also rewriting names and avatars on stored chat records. Each step writes to
 * the database and to the application-wide member map keyed by window id.
 */
package chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import stack.AppConstants;

import cn.jpush.android.api.JPushInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.UpdateUserMemberInfoEventMessage;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.GroupBaseBean;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.ui.activity.login.LoginWithPwdActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import db.RealmStore;
import presenter.ContactPresenterImpl;
import app.view.FriendListView;
import session.UserPreferences;
import utils.CommonUtils;

import java.util.List;

/**
 * Each step of a chain continues only when the server answers with code 0; any other code ends the
 * chain at that step, since onError does nothing.
 */
public class SessionManager {
    /**
     * Built once in the constructor; the view callbacks also use it to request the next step of
     * each chain.
     */
    public ContactPresenterImpl mImpl;
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile SessionManager instance;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public SessionManager() {
        // The application object serves as context, so string lookups and service starts here do
        // not depend on any activity.
        Context context = JuApplication.getInstance();
        // Only the callbacks that handle data do work; the progress, toast, title and error hooks
        // are left empty.
        FriendListView mView = new FriendListView() {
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
            public void showConnectionError() {

            }

            @Override
            public void onGetPrivacySetting(PrivacySettingBean bean) {
                // Stores only the notice-sound flag from the privacy settings, and only on code 0.
                if (bean.getCode() == 0) {
                    UserPreferences.saveMessageNotice(bean.getData().isNoticeSoundsTip());
                }
            }

            @Override
            public void onSetDisturb(TempResponse bean) {

            }

            @Override
            public void onError(TempErrorCode code, String errorMessage) {
            }

            @Override
            public void onLogout(TempResponse bean, String msg) {
                if (bean.getCode() == 0) {
                    // The socket client is stopped and its service stopped only when the service
                    // reports that it is running.
                    if (JuApplication.getInstance().isSocketServiceWork()) {
                        WebSocketClientService.getService().stopClient(true);
                        JuApplication.getInstance().stopService(new Intent(context, WebSocketClientService.class));
                    }
                    // Must come before saveAlias("") below, which empties the alias this deletion
                    // reads.
                    RealmStore store = new RealmStore();
                    store.deleteAccount(UserPreferences.getAlias());
                    UserPreferences.saveAvatar("");
                    UserPreferences.saveNickName("");
                    UserPreferences.saveToken("");
                    UserPreferences.saveAlias("");
                    UserPreferences.saveIsLogin(false);
                    UserPreferences.saveIsHavePayPassword(false);
                    UserPreferences.saveRealName("");
                    UserPreferences.saveIdCard("");
                    UserPreferences.saveIsOpenAccount(false);
                    UserPreferences.saveIsHaveALi(false);
                    UserPreferences.saveALiName("");
                    // Push delivery is stopped and the cached message lists are cleared for the
                    // signed-out account.
                    JPushInterface.stopPush(context);
                    JuApplication.getInstance().getMessageListMap().clear();
                    // Uses the message passed to logout when it is non-empty, otherwise the
                    // login_overdue string.
                    showLogoutDialog(!CommonUtils.isEmpty(msg) ? msg : context.getString(R.string.login_overdue));
                }
            }

            @Override
            public void onAllUserMember(FriendListBean bean) {
                if (bean.getCode() == 0) {
                    // The database work runs as a task on MAIN_EXECUTOR rather than inside the
                    // callback, as do the group and friend steps of this chain.
                    JuApplication.MAIN_EXECUTOR.submit(() -> {
                        RealmStore realm = new RealmStore();
                        for (FriendInfoBaseBean data : bean.getData().getList()) {
                            // 跳过自己
                            if (CommonUtils.equals(UserPreferences.getAlias(), data.getUserId())) {
                                // The user's own entry is skipped, so no chat window is stored for
                                // the signed-in account.
                                continue;
                            }
                            // The window id is friend_chat_window_id formatted with the user id;
                            // it is the key both in the store and in the member map.
                            List<MemberBeanRealm> list = realm.queryMemberByWindowId(UserPreferences.getAlias(),
                                    context.getString(R.string.friend_chat_window_id, data.getUserId()));
                            // A new member is inserted with all profile fields. An existing one
                            // only has its disturb flag changed in memory, while disturb and
                            // remark are written through the two updates below.
                            if (CommonUtils.isListEmpty(list)) {
                                MemberBeanRealm member = new MemberBeanRealm();
                                member.setAccountId(UserPreferences.getAlias());
                                member.setFriendRemark(data.getFriendRemark());
                                member.setAvatarUrl(data.getAvatarUrl());
                                member.setFriendId(data.getUserId());
                                member.setNickName(data.getNickName());
                                member.setWindowId(context.getString(R.string.friend_chat_window_id, data.getUserId()));
                                member.setDisturb(data.isDisturb());
                                realm.insertOrUpdateMember(member);
                                JuApplication.getInstance().getMemberMap().put(member.getWindowId(), member);
                                continue;
                            }
                            for (MemberBeanRealm ber : list) {
                                ber.setDisturb(data.isDisturb());
                                JuApplication.getInstance().getMemberMap().put(ber.getWindowId(), ber);
                            }
                            realm.updateMemberDisturb(UserPreferences.getAlias(), context.getString(
                                    R.string.friend_chat_window_id, data.getUserId()), data.isDisturb());
                            // The final false here differs from the friend-list pass, which passes
                            // true.
                            realm.updateFriendInfoByFriendId(UserPreferences.getAlias(), context.getString(
                                    R.string.friend_chat_window_id, data.getUserId()), data.getFriendRemark(), false);
                        }
                        // Next step of the load chain; it is requested before this store is closed
                        // on the following line.
                        mImpl.getGroupList(UserPreferences.getAlias(), UserPreferences.getToken(), "");
                        realm.destroyUtil();
                    });
                }
            }

            @Override
            public void onAllUserMemberToRefresh(FriendListBean bean) {
                if (bean.getCode() == 0) {
                    // Unlike onAllUserMember, this refresh step runs directly in the callback
                    // without the executor.
                    RealmStore realm = new RealmStore();
                    for (FriendInfoBaseBean data : bean.getData().getList()) {
                        // 跳过自己
                        if (CommonUtils.equals(UserPreferences.getAlias(), data.getUserId())) {
                            continue;
                        }
                        List<MemberBeanRealm> list = realm.queryMemberByWindowId(UserPreferences.getAlias(),
                                context.getString(R.string.friend_chat_window_id, data.getUserId()));
                        if (CommonUtils.isListEmpty(list)) {
                            MemberBeanRealm member = new MemberBeanRealm();
                            member.setAccountId(UserPreferences.getAlias());
                            member.setFriendRemark(data.getFriendRemark());
                            member.setAvatarUrl(data.getAvatarUrl());
                            member.setFriendId(data.getUserId());
                            member.setNickName(data.getNickName());
                            member.setWindowId(context.getString(R.string.friend_chat_window_id, data.getUserId()));
                            member.setDisturb(data.isDisturb());
                            realm.insertOrUpdateMember(member);
                            JuApplication.getInstance().getMemberMap().put(member.getWindowId(), member);
                        } else {
                            for (MemberBeanRealm ber : list) {
                                ber.setDisturb(data.isDisturb());
                                JuApplication.getInstance().getMemberMap().put(ber.getWindowId(), ber);
                            }
                        }
                        // Beyond the member rows, the refresh pass rewrites nickname, avatar and
                        // remark on chat records and on the message window of this friend.
                        realm.updateChatFriendInfoByFromOrTo(data.getUserId(), data.getNickName(), data.getAvatarUrl(), data.getFriendRemark());
                        realm.updateMessageBaseInfoByWindowId(context.getString(R.string.friend_chat_window_id, data.getUserId()), data.getNickName(),
                                data.getAvatarUrl(), data.getFriendRemark());
                        realm.updateMemberDisturb(UserPreferences.getAlias(), context.getString(
                                R.string.friend_chat_window_id, data.getUserId()), data.isDisturb());
                        realm.updateFriendInfoByFriendId(UserPreferences.getAlias(), context.getString(
                                R.string.friend_chat_window_id, data.getUserId()), data.getFriendRemark(), false);
                    }
                    // Next step of the refresh chain.
                    mImpl.getGroupListToRefresh(UserPreferences.getAlias(), UserPreferences.getToken(), "");
                    realm.destroyUtil();
                }
            }

            @Override
            public void onGetGroupList(GroupListBean bean) {
                if (bean.getCode() == 0) {
                    JuApplication.MAIN_EXECUTOR.submit(() -> {
                        RealmStore realm = new RealmStore();
                        for (GroupBaseBean gpBase : bean.getData().getList()) {
                            // Group window ids come from group_chat_window_id formatted with the
                            // group id converted to a string.
                            List<MemberBeanRealm> list = realm.queryMemberByWindowId(UserPreferences.getAlias(), context.getString(R.string.group_chat_window_id, CommonUtils.toString(gpBase.getId())));
                            // New groups are inserted. Existing rows get every group field copied
                            // from the server entry and are saved through updateMemberGroupInfo,
                            // one call per row.
                            if (CommonUtils.isListEmpty(list)) {
                                MemberBeanRealm member = new MemberBeanRealm();
                                member.setAccountId(UserPreferences.getAlias());
                                member.setDisturb(gpBase.isDisturb());
                                member.setCreateTime(gpBase.getCreateTime());
                                member.setGroupId(gpBase.getId());
                                member.setGroupName(gpBase.getName());
                                member.setGroupPic(gpBase.getPic());
                                member.setStatus(gpBase.isStatus());
                                member.setUserId(gpBase.getUserId());
                                member.setWindowId(context.getString(R.string.group_chat_window_id, CommonUtils.toString(gpBase.getId())));
                                member.setIsGroup(true);
                                realm.insertOrUpdateMember(member);
                                JuApplication.getInstance().getMemberMap().put(member.getWindowId(), member);
                            } else {
                                for (MemberBeanRealm ber : list) {
                                    ber.setDisturb(gpBase.isDisturb());
                                    ber.setCreateTime(gpBase.getCreateTime());
                                    ber.setGroupId(gpBase.getId());
                                    ber.setGroupName(gpBase.getName());
                                    ber.setGroupPic(gpBase.getPic());
                                    ber.setStatus(gpBase.isStatus());
                                    ber.setUserId(gpBase.getUserId());
                                    ber.setIsGroup(true);
                                    ber.setWindowId(context.getString(R.string.group_chat_window_id, CommonUtils.toString(gpBase.getId())));
                                    realm.updateMemberGroupInfo(ber.getWindowId(), ber);
                                    JuApplication.getInstance().getMemberMap().put(ber.getWindowId(), ber);
                                }
                            }
                        }
                        // Last request of the load chain; its answer arrives in onFriendList.
                        mImpl.getFriendList(UserPreferences.getAlias(), UserPreferences.getToken(), "");
                        realm.destroyUtil();
                    });
                }
            }

            @Override
            public void onGetGroupListToRefresh(GroupListBean bean) {
                if (bean.getCode() == 0) {
                    RealmStore realm = new RealmStore();
                    for (GroupBaseBean gpBase : bean.getData().getList()) {
                        List<MemberBeanRealm> list = realm.queryMemberByWindowId(UserPreferences.getAlias(), context.getString(R.string.group_chat_window_id, CommonUtils.toString(gpBase.getId())));
                        if (CommonUtils.isListEmpty(list)) {
                            MemberBeanRealm member = new MemberBeanRealm();
                            member.setAccountId(UserPreferences.getAlias());
                            member.setDisturb(gpBase.isDisturb());
                            member.setCreateTime(gpBase.getCreateTime());
                            member.setGroupId(gpBase.getId());
                            member.setGroupName(gpBase.getName());
                            member.setGroupPic(gpBase.getPic());
                            member.setStatus(gpBase.isStatus());
                            member.setUserId(gpBase.getUserId());
                            member.setWindowId(context.getString(R.string.group_chat_window_id, CommonUtils.toString(gpBase.getId())));
                            member.setIsGroup(true);
                            realm.insertOrUpdateMember(member);
                            JuApplication.getInstance().getMemberMap().put(member.getWindowId(), member);
                        } else {
                            for (MemberBeanRealm ber : list) {
                                ber.setDisturb(gpBase.isDisturb());
                                ber.setCreateTime(gpBase.getCreateTime());
                                ber.setGroupId(gpBase.getId());
                                ber.setGroupName(gpBase.getName());
                                ber.setGroupPic(gpBase.getPic());
                                ber.setStatus(gpBase.isStatus());
                                ber.setUserId(gpBase.getUserId());
                                ber.setIsGroup(true);
                                ber.setWindowId(context.getString(R.string.group_chat_window_id, CommonUtils.toString(gpBase.getId())));
                                realm.updateMemberGroupInfo(ber.getWindowId(), ber);
                                JuApplication.getInstance().getMemberMap().put(ber.getWindowId(), ber);
                            }
                        }
                    }
                    // Last request of the refresh chain; its answer arrives in
                    // onFriendListToRefresh.
                    mImpl.getFriendListToRefresh(UserPreferences.getAlias(), UserPreferences.getToken(), "");
                    realm.destroyUtil();
                }
            }

            @Override
            public void onFriendList(FriendListBean bean) {
                if (bean.getCode() == 0) {
                    JuApplication.MAIN_EXECUTOR.submit(() -> {
                        RealmStore realm = new RealmStore();
                        for (FriendInfoBaseBean data : bean.getData().getList()) {
                            // Friend-list entries are keyed by getFriendId, while the all-member
                            // pass used getUserId.
                            List<MemberBeanRealm> list = realm.queryMemberByWindowId(UserPreferences.getAlias(),
                                    context.getString(R.string.friend_chat_window_id, data.getFriendId()));
                            if (CommonUtils.isListEmpty(list)) {
                                MemberBeanRealm member = new MemberBeanRealm();
                                member.setAccountId(UserPreferences.getAlias());
                                member.setFriendRemark(data.getFriendRemark());
                                member.setAvatarUrl(data.getAvatarUrl());
                                member.setNickName(data.getNickName());
                                // Marks the window as a friend; the all-member pass never sets
                                // this flag on the rows it creates.
                                member.setIsFriend(true);
                                member.setWindowId(context.getString(R.string.friend_chat_window_id, data.getFriendId()));
                                member.setDisturb(data.isDisturb());
                                member.setFriendId(data.getFriendId());
                                realm.insertOrUpdateMember(member);
                                JuApplication.getInstance().getMemberMap().put(member.getWindowId(), member);
                            } else {
                                for (MemberBeanRealm ber : list) {
                                    ber.setDisturb(data.isDisturb());
                                    ber.setFriendRemark(data.getFriendRemark());
                                    ber.setIsFriend(true);
                                    JuApplication.getInstance().getMemberMap().put(ber.getWindowId(), ber);
                                }
                                realm.updateMemberDisturb(UserPreferences.getAlias(), context.getString(
                                        R.string.friend_chat_window_id, data.getFriendId()), data.isDisturb());
                                realm.updateFriendInfoByFriendId(UserPreferences.getAlias(), context.getString(
                                        R.string.friend_chat_window_id, data.getFriendId()), data.getFriendRemark(), true);
                            }
                        }
                        // The store is closed before the socket step that ends the load chain.
                        realm.destroyUtil();
                        // If the socket service is not running it is started. If it is,
                        // stopClient(false) is called on the running instance, but only when
                        // getService returns one.
                        if (!JuApplication.getInstance().isSocketServiceWork()) {
                            Intent intent = new Intent(context.getApplicationContext(), WebSocketClientService.class);
                            context.getApplicationContext().startService(intent);
                        } else {
                            if (WebSocketClientService.getService() != null) {
                                WebSocketClientService.getService().stopClient(false);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFriendListToRefresh(FriendListBean bean) {
                // Same storage as onFriendList, but run in the callback thread, with chat-record
                // updates and a completion event added.
                if (bean.getCode() == 0) {
                    RealmStore realm = new RealmStore();
                    for (FriendInfoBaseBean data : bean.getData().getList()) {
                        List<MemberBeanRealm> list = realm.queryMemberByWindowId(UserPreferences.getAlias(),
                                context.getString(R.string.friend_chat_window_id, data.getFriendId()));
                        if (CommonUtils.isListEmpty(list)) {
                            MemberBeanRealm member = new MemberBeanRealm();
                            member.setAccountId(UserPreferences.getAlias());
                            member.setFriendRemark(data.getFriendRemark());
                            member.setAvatarUrl(data.getAvatarUrl());
                            member.setNickName(data.getNickName());
                            member.setIsFriend(true);
                            member.setWindowId(context.getString(R.string.friend_chat_window_id, data.getFriendId()));
                            member.setDisturb(data.isDisturb());
                            member.setFriendId(data.getFriendId());
                            realm.insertOrUpdateMember(member);
                            JuApplication.getInstance().getMemberMap().put(member.getWindowId(), member);
                        } else {
                            for (MemberBeanRealm ber : list) {
                                ber.setDisturb(data.isDisturb());
                                ber.setFriendRemark(data.getFriendRemark());
                                ber.setIsFriend(true);
                                JuApplication.getInstance().getMemberMap().put(ber.getWindowId(), ber);
                            }
                        }
                        realm.updateChatFriendInfoByFromOrTo(data.getFriendId(), data.getNickName(), data.getAvatarUrl(), data.getFriendRemark());
                        realm.updateMessageBaseInfoByWindowId(context.getString(R.string.friend_chat_window_id, data.getFriendId()), data.getNickName(),
                                data.getAvatarUrl(), data.getFriendRemark());
                        realm.updateMemberDisturb(UserPreferences.getAlias(), context.getString(
                                R.string.friend_chat_window_id, data.getFriendId()), data.isDisturb());
                        realm.updateFriendInfoByFriendId(UserPreferences.getAlias(), context.getString(
                                R.string.friend_chat_window_id, data.getFriendId()), data.getFriendRemark(), true);
                    }
                    realm.destroyUtil();

                    // Posted after the store is closed, with value 1 on the
                    // update_user_member_info channel, so observers learn the refresh chain has
                    // finished.
                    LiveEventBus.get("update_user_member_info", UpdateUserMemberInfoEventMessage.class)
                            .post(new UpdateUserMemberInfoEventMessage(1));

                    if (!JuApplication.getInstance().isSocketServiceWork()) {
                        Intent intent = new Intent(context.getApplicationContext(), WebSocketClientService.class);
                        context.getApplicationContext().startService(intent);
                    } else {
                        if (WebSocketClientService.getService() != null) {
                            WebSocketClientService.getService().stopClient(false);
                        }
                    }
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }
        };
        // The presenter keeps this view and calls it back as each request returns.
        mImpl = new ContactPresenterImpl(mView);
    }

    /**
     * Does nothing unless the user is signed in.
     */
    public void loadData() {
        if (UserPreferences.getIsLogin()) {
            AppConstants.isMemberLoad = true;
            // Cleared first, so after the chain the map holds only windows from this load's
            // responses plus any added elsewhere.
            JuApplication.getInstance().getMemberMap().clear();
            // The privacy request is sent alongside the member request and is not part of the
            // chain.
            mImpl.getPrivacySetting(UserPreferences.getAlias(), UserPreferences.getToken());
            mImpl.getUserAllMember(UserPreferences.getAlias(), UserPreferences.getToken());
        }
    }

    public void refreshAllMemberInfo() {
        if (UserPreferences.getIsLogin()) {
            RealmStore store = new RealmStore();
            // Stored member info is removed before refetching, and this store is closed again at
            // once.
            store.deleteAllUserMemberInfo();
            store.destroyUtil();
            AppConstants.isMemberLoad = true;
            JuApplication.getInstance().getMemberMap().clear();
            // Starts the refresh chain; the remaining steps follow from the ToRefresh callbacks.
            mImpl.getUserAllMemberToRefresh(UserPreferences.getAlias(), UserPreferences.getToken());
        }
    }

    /**
     * Nothing is cleared here; sign-out work happens in onLogout once the server answers with code
     * 0.
     */
    public void logout(String errorMessage) {
        mImpl.logout(UserPreferences.getAlias(), UserPreferences.getToken(), errorMessage);
    }

    private void showLogoutDialog(String errorMessage) {
        showDialog(errorMessage);
    }

    public final void showDialog(String errorMessage) {
        // The dialog attaches to whichever activity the application reports as current.
        Activity activity = JuApplication.getInstance().getCurActivity();
        CenterItemDialog itemDialog = new CenterItemDialog(activity, R.layout.dialog_default_text,
                new int[]{R.id.tv_confirm, R.id.tv_cancel});
        // Confirm opens the password login screen in a new task. Cancel opens MainActivity,
        // clearing activities above it. Both then dismiss the dialog.
        itemDialog.setOnCenterItemClickListener((dialog, v) -> {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    Intent intent = new Intent(activity, LoginWithPwdActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    itemDialog.dismiss();
                    break;
                case R.id.tv_cancel:
                    Intent i = new Intent(activity, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                    itemDialog.dismiss();
                    break;
            }
        });
        itemDialog.show();
        // Touches outside the dialog do not close it, so one of the two buttons has to be chosen.
        itemDialog.setCanceledOnTouchOutside(false);
        // The text views are looked up after show(), and their text is set there.
        TextView title = itemDialog.findViewById(R.id.tv_title);
        TextView content = itemDialog.findViewById(R.id.tv_content);
        TextView confirm = itemDialog.findViewById(R.id.tv_confirm);
        TextView cancel = itemDialog.findViewById(R.id.tv_cancel);
        // An empty message falls back to the logout_other_phone_login string.
        if (CommonUtils.isEmpty(errorMessage)) {
            content.setText(activity.getResources().getString(R.string.logout_other_phone_login));
        } else {
            content.setText(errorMessage);
        }
        confirm.setText(activity.getResources().getString(R.string.confirm));
        cancel.setText(activity.getResources().getString(R.string.cancel));
    }
}

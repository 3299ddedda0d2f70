/*
 * Shows the settings screen for one contact. It loads the user's blacklist to set a switch, lets
 * the user toggle blacklisting, and deletes the contact. The contact's id, name, avatar and friend
 * flag come from intent extras in initData. initPresenter builds the callback object that
 * FriendPresenter2 reports results to, and setupViews uses that presenter to start the blacklist
 * request. The switch stays disabled while a blacklist request is pending, and the matching
 * callback enables it again. A successful delete updates the local Realm store, the application's
 * member map and the event bus, and makes both back paths return RESULT_OK.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.view.FriendBlacklistView;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.FriendEventMessage;
import com.lanrazo.taozhemai.model.im.friend.BlacklistBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import db.RealmStore;

import base.BaseActivity;

import presenter.FriendPresenter2;

import session.UserPreferences;

import utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendInfoSettingActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.sb_blacklist)
    public Switch sbBlacklist;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    public FriendPresenter2 friendApi;
    public String friendId;
    public RealmStore dbHelper;
    /**
     * isBlacklisted starts false and changes only when the blacklist scan sets it or a successful
     * toggle flips it; resultChanged becomes true only after a successful delete.
     */
    public boolean isBlacklisted, resultChanged;
    /**
     * Mirrors isBlacklisted, holding 2 when the contact is listed and 1 when not, and is sent
     * unchanged to friendBlack on the next toggle.
     */
    public int blacklistMode;
    public boolean isFriend;
    public String avatarUrl, nickName;

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.setting));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_friend_info_setting);
        dbHelper = new RealmStore();
        friendId = getIntent().getStringExtra("friendId");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        nickName = getIntent().getStringExtra("nickName");
        isFriend = getIntent().getBooleanExtra("is_friend", false);
    }

    @Override
    public void initPresenter() {
        FriendBlacklistView friendBlacklistView = new FriendBlacklistView() {
            @Override
            public void onFriendBlackList(BlacklistBean friendBlacklistBean) {
                // On a non-zero code nothing here enables the switch, so it stays disabled as
                // setupViews left it.
                if (friendBlacklistBean.getCode() == 0) {
                    List<FriendInfoBaseBean> friends = friendBlacklistBean.getData().getList();
                    // Scans the list linearly, comparing ids with CommonUtils.equals, and stops at
                    // the first match.
                    for (FriendInfoBaseBean friendInfoBaseBean : friends) {
                        if (CommonUtils.equals(friendInfoBaseBean.getFriendId(), friendId)) {
                            isBlacklisted = true;
                            break;
                        }
                    }
                    if (isBlacklisted) {
                        blacklistMode = 2;
                    } else {
                        blacklistMode = 1;
                    }
                    sbBlacklist.setClickable(true);
                    sbBlacklist.setEnabled(true);
                    sbBlacklist.setChecked(isBlacklisted);
                }
            }

            @Override
            public void onFriendBlack(TempResponse response) {
                if (response.getCode() == 0) {
                    // Only a successful response flips the stored state; for example, listed
                    // (true, mode 2) becomes unlisted (false, mode 1).
                    isBlacklisted = !isBlacklisted;
                    sbBlacklist.setChecked(isBlacklisted);
                    blacklistMode = isBlacklisted ? 2 : 1;
                }
                // The Switch toggles its own checked state before the click listener runs, so on
                // failure this restores the stored state; on success it repeats the value just
                // set.
                sbBlacklist.setChecked(isBlacklisted);
                showToast(response.getMsg());
                sbBlacklist.setClickable(true);
                sbBlacklist.setEnabled(true);
            }

            @Override
            public void onDeleteFriend(TempResponse response) {
                if (response.getCode() == 0) {
                    showToast(getString(R.string.delete_success));
                    btnDelete.setVisibility(View.GONE);
                    // Makes both back paths return RESULT_OK.
                    resultChanged = true;
                    // The open contacts list drops the friend (FriendListActivity, type 3).
                    FriendEventMessage friendEventMessage = new FriendEventMessage();
                    friendEventMessage.setType(3);
                    friendEventMessage.setId(friendId);
                    EventBus.getDefault().post(friendEventMessage);
                    List<MemberBeanRealm> memberBeanRealm = dbHelper.queryMemberByFriendAlias(UserPreferences.getAlias(), friendId);
                    // Marks the contact's chat window, found by the formatted window id, as read
                    // for code 11.
                    dbHelper.updateChatIsReadByWindowIdAndCode(getString(R.string.friend_chat_window_id, friendId), 11, true);
                    // If a local member row exists for this account and contact, it is updated;
                    // otherwise a new row is built from the intent's nickname and avatar, stored,
                    // and cached in the application's member map under its window id.
                    if (CommonUtils.isListNotEmpty(memberBeanRealm)) {
                        dbHelper.updateIsFriendByFriendId(UserPreferences.getAlias(), friendId, false);
                    } else {
                        MemberBeanRealm Bean = new MemberBeanRealm();
                        Bean.setAccountId(UserPreferences.getAlias());
                        Bean.setNickName(nickName);
                        Bean.setAvatarUrl(avatarUrl);
                        Bean.setFriendId(friendId);
                        Bean.setIsFriend(false);
                        Bean.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        dbHelper.insertOrUpdateMemberAsync(Bean);
                        JuApplication.getInstance().getMemberMap().put(Bean.getWindowId(), Bean);
                    }
                    // Whichever branch ran, the cached entry for this window id, if present, is
                    // marked as not a friend and refreshed with the intent's nickname and avatar.
                    MemberBeanRealm memberBeanRealm1 = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendId));
                    if (memberBeanRealm1 != null) {
                        memberBeanRealm1.setIsFriend(false);
                        memberBeanRealm1.setNickName(nickName);
                        memberBeanRealm1.setAvatarUrl(avatarUrl);
                        JuApplication.getInstance().getMemberMap().put(memberBeanRealm1.getWindowId(), memberBeanRealm1);
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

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
            public void toast(String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                // Returns null, and the view callbacks around it do nothing.
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onError(TempErrorCode code, String errorMsg) {

            }
        };
        friendApi = new FriendPresenter2(friendBlacklistView);
    }

    @Override
    public void setupViews() {
        // The delete button appears only for current friends, and the switch stays disabled until
        // onFriendBlackList reports the current state; friendApi must already be set by
        // initPresenter.
        btnDelete.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        sbBlacklist.setClickable(false);
        sbBlacklist.setEnabled(false);
        friendApi.friendBlacklist(UserPreferences.getAlias(), UserPreferences.getToken());
        // A plain listener rather than @OnClick, so the binding class does not wire this switch.
        sbBlacklist.setOnClickListener(this::onBlacklistSwitchClicked);
    }

    private void onBlacklistSwitchClicked(View v) {
        // Disabling the switch first blocks a second request until onFriendBlack answers and
        // enables it again.
        sbBlacklist.setClickable(false);
        sbBlacklist.setEnabled(false);
        friendApi.friendBlack(UserPreferences.getAlias(), UserPreferences.getToken(), friendId, blacklistMode);
    }

    @OnClick({R.id.ll_back, R.id.btn_delete})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:

                // Checked again because the button stays bound even while hidden for non-friends.
                if (isFriend)
                    friendApi.deleteFriend(UserPreferences.getAlias(), UserPreferences.getToken(), friendId);
                break;
            case R.id.ll_back:
                // Returns RESULT_OK only if a delete succeeded during this visit.
                setResult(resultChanged ? RESULT_OK : RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (dbHelper != null)
            dbHelper.destroyUtil();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Sets the result without consuming the key, so super.onKeyDown still handles
                // back; other keys pass straight through.
                setResult(resultChanged ? RESULT_OK : RESULT_CANCELED);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}

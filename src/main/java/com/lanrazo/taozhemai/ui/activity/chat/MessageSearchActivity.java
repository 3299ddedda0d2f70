/*
 * Shows a search screen that filters the signed-in user's stored conversations by typed keyword
 * and opens the one tapped. initContent registers with EventBus and sets the layout, and initViews
 * attaches the text watcher and builds the adapter over the messages list. Each text change
 * re-queries RealmStore and refreshes the adapter. A tap on a row chooses a target screen from the
 * row's code, posts a ChatFragmentEventMessage, starts that screen and closes this one. The
 * presenter's onSetDisturb callback flips a conversation's do-not-disturb flag in the in-memory
 * maps, the store and the visible row.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.TimeUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import app.adapter.MessageListAdapter;
import app.view.GroupApplyView2;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import db.RealmStore;
import listener.ChatItemListener;
import com.lxj.xpopup.XPopup;
import presenter.GroupApplyPresenter;
import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class MessageSearchActivity extends BaseActivity implements TextWatcher {
    public Intent chatIntent;

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public MessageListAdapter adapter;
    public GroupApplyPresenter presenter;
    /**
     * Search results handed to the adapter; onTextChanged clears and refills it, and onSetDisturb
     * edits entries in place.
     */
    public List<MessageBeanRealm> messages;

    @BindView(R.id.list_msg)
    public TempRefreshRecyclerView rvList;


    @OnClick({R.id.iv_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initViews() {

        // A one-span vertical staggered grid lays the rows out as a single column.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        etSearch.addTextChangedListener(this);
        // Must be created before initAdapter, because the adapter is constructed with this list.
        messages = new ArrayList<>();
        initAdapter();
    }

    @Override
    public void initTitle() {
        tvTitle.setText(getString(R.string.message));
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; the empty onEvent gives this class the
        // @Subscribe method EventBus needs before register will accept it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_message_search);
    }

    @Override
    public void initPresenter() {
        // Only onSetDisturb does any work; the other callbacks are left empty.
        GroupApplyView2 appView = new GroupApplyView2() {
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void toast(String msg) {
            }

            @Override
            public void onAddGroupApply(AddGroupApplyBean data) {

            }

            @Override
            public void onError(TempErrorCode errCode, String log) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onGetApplyStatus(GroupStatusApplyBean data) {

            }

            @Override
            public void onSetDisturb(TempResponse response, MessageBeanRealm message) {
                // Code 0 counts as success; any other code just shows the server message and
                // changes nothing.
                if (response.getCode() == 0) {
                    RealmStore store = new RealmStore();
                    showToast(getString(R.string.change_success));
                    // The new state is the inverse of the row's current flag, e.g. a row with
                    // disturb false becomes true everywhere below.
                    boolean disturb = !message.getDisturb();
                    // If no cached member exists for this window, one is built from the message,
                    // put in the map and saved asynchronously; otherwise only its flag is changed.
                    MemberBeanRealm member = JuApplication.getInstance().getMemberMap().get(message.getWindowId());
                    if (member == null) {
                        member = new MemberBeanRealm();
                        member.setAccountId(UserPreferences.getAlias());
                        member.setDisturb(disturb);
                        member.setCreateTime(TimeUtils.getNowTimeString());
                        // An empty group id marks a one-to-one chat, so friend fields are copied;
                        // otherwise group fields are copied and the member is flagged as a group.
                        if (CommonUtils.isEmpty(message.getGroupId())) {
                            member.setFriendRemark(message.getFriendRemark());
                            member.setAvatarUrl(message.getAvatarUrl());
                            member.setNickName(message.getNickName());
                        } else {
                            member.setGroupId(CommonUtils.toLong(message.getGroupId()));
                            member.setGroupName(message.getGroupName());
                            member.setGroupPic(message.getGroupPic());
                            member.setStatus(true);
                            member.setIsGroup(true);
                        }
                        JuApplication.getInstance().getMemberMap().put(message.getWindowId(), member);
                        store.insertOrUpdateMemberAsync(member);
                    } else {
                        member.setDisturb(disturb);
                    }
                    // Persists the flag for both the member and every message of this window under
                    // the current alias.
                    store.updateMemberDisturb(UserPreferences.getAlias(), message.getWindowId(), disturb);
                    store.updateMessageByWindowIdAndIsDisturb(UserPreferences.getAlias(), message.getWindowId(), disturb);
                    // Keeps the cached conversation-list entry for the same window in step, when
                    // one exists.
                    MessageBeanRealm str = JuApplication.getInstance().getMessageListMap().get(message.getWindowId());
                    if (str != null) {
                        str.setDisturb(disturb);
                    }
                    // The row is found by indexOf, which relies on equals, and the same index is
                    // then redrawn.
                    messages.get(messages.indexOf(message)).setDisturb(disturb);
                    adapter.notifyItemChanged(messages.indexOf(message));
                    // Each handler opens its own RealmStore and must release it when done.
                    store.destroyUtil();
                } else {
                    showToast(response.getMsg());
                }
            }
        };
        presenter = new GroupApplyPresenter(appView);
    }

    @Override
    public void onDestroy() {
        // Runs before unregistering and before super so no dialog outlives the activity.
        dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ChatFragmentEventMessage message) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text clears the results without touching the store; otherwise the trimmed text is
        // the query keyword.
        if (CommonUtils.isEmpty(s.toString())) {
            messages.clear();
        } else {
            RealmStore store = new RealmStore();
            messages.clear();
            messages.addAll(store.queryMemberByAliasAndKeyword(UserPreferences.getAlias(), s.toString().trim()));
            store.destroyUtil();
        }
        // Runs on both branches so the list redraws after clearing as well as after a fresh query.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Safe to call repeatedly: it dismisses only a showing dialog, then drops the reference, so
     * later calls do nothing.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public CenterItemDialog dialog;

    /**
     * Builds and attaches the adapter once; on later calls it only refreshes the existing one.
     */
    public final void initAdapter() {
        if (adapter == null) {
            adapter = new MessageListAdapter(this,
                    R.layout.item_chat_fragment, messages);
            adapter.setListener(new ChatItemListener() {
                @Override
                public void onItemClickListener(MessageBeanRealm chat, int position) {
                    RealmStore store = new RealmStore();
                    // Code 500 opens SystemNoticeActivity with ids from queryChatIds; codes 503
                    // and 13 only show a toast and open nothing; every other code opens
                    // ChatActivity.
                    if (chat.getCode() == 500) {
                        chatIntent = new Intent(MessageSearchActivity.this, SystemNoticeActivity.class);
                        chatIntent.putExtra("window_id", chat.getWindowId());
                        chatIntent.putExtra("id", store.queryChatIds(UserPreferences.getAlias(), 500, false));
                    } else if (chat.getCode() == 503) {
                        showToast(getString(R.string.group_is_ban));
                        // The store is released here because the early return skips the shared
                        // destroyUtil below.
                        store.destroyUtil();
                        return;
                    } else if (chat.getCode() == 13) {
                        showToast(chat.getData());
                        store.destroyUtil();
                        return;
                    } else {
                        chatIntent = new Intent(MessageSearchActivity.this, ChatActivity.class);
                        chatIntent.putExtra("group_id", chat.getGroupId());
                        // The count comes from queryChatCountByWindowIdAndIsRead with isRead false
                        // for this window.
                        chatIntent.putExtra("count", store.queryChatCountByWindowIdAndIsRead(UserPreferences.getAlias(), chat.getWindowId(), false));
                        chatIntent.putExtra("window_id", chat.getWindowId());
                        chatIntent.putExtra("is_group", chat.getIsGroup());
                        chatIntent.putExtra("friendId", chat.getFrom());
                        chatIntent.putExtra("content", chat.getDraftContent());
                        // For groups the avatar falls back to getGroupPic when getGroupAvatarUrl
                        // is empty; one-to-one chats use the user name and avatar.
                        if (chat.getIsGroup()) {
                            chatIntent.putExtra("nickName", chat.getGroupName());
                            chatIntent.putExtra("avatarUrl",
                                    CommonUtils.isEmpty(chat.getGroupAvatarUrl()) ? chat.getGroupPic()
                                            : chat.getGroupAvatarUrl());
                        } else {
                            chatIntent.putExtra("nickName", chat.getUserName());
                            chatIntent.putExtra("avatarUrl", chat.getAvatarUrl());
                        }
                    }
                    store.destroyUtil();

                    // Posted before the new screen starts, carrying type 500 with the tapped
                    // window id and list position.
                    ChatFragmentEventMessage msg = new ChatFragmentEventMessage();
                    msg.setType(500);
                    msg.setWindowId(chat.getWindowId());
                    msg.setPosition(position);
                    EventBus.getDefault().post(msg);

                    startActivity(chatIntent);
                    // Closing the search screen keeps Back from the opened chat from returning to
                    // it.
                    finish();
                }

                @Override
                public void onItemLongClickListener(MessageBeanRealm item, int position, XPopup.Builder builder) {
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * A text watcher reruns a search over the stored chats on every edit. The results are keyed on the
 * window id built from the intent's group_id and is_group. initView registers with EventBus, opens
 * the RealmStore and reads the extras. initData creates the result list and its adapter, and
 * initTitle then attaches the watcher. A result tap reads the unread count and the message's index
 * from the store, marks the window read in both the store and the app's in-memory message map,
 * opens ChatActivity and posts the index. onDestroy unregisters and releases the store.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.SearchChatEventMessage;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import recycler.ChatItemProvider;

import base.BaseActivity;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.ChatMessageAdapter;

/**
 * Searches the stored chats of one group or friend window as the user types. Tapping a result
 * opens that chat, marks it read and posts the result's index.
 */
public class SearchAllChatActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    /**
     * Backing list of the adapter; searches change it only through chatAdapter.clear and addAll.
     */
    public List<ChatBeanRealm> chatList;

    public ChatMessageAdapter chatAdapter;

    /**
     * Opened in initView and released in onDestroy; every search and read-state update goes
     * through it.
     */
    public RealmStore chatDatabase;

    /**
     * A group id when isGroup is true; otherwise it is used as the friend id.
     */
    public String groupId;

    public boolean isGroup;

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        chatList = new ArrayList<>();

        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        setupAdapter();
    }

    @Override
    public void initTitle() {
        // The watcher needs chatAdapter, which initData creates.
        etSearch.addTextChangedListener(this);
        showSoftInputFromWindow(this, etSearch);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.a_search_all_group_chat);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        chatDatabase = new RealmStore();

        groupId = getIntent().getStringExtra("group_id");
        // Defaults to false, so when the extra is missing the search uses the friend window id
        // format.
        isGroup = getIntent().getBooleanExtra("is_group", false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        // Unregisters before the store is released and super runs.
        EventBus.getDefault().unregister(this);

        if (chatDatabase != null) {
            chatDatabase.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text clears the results and skips the query. Otherwise each edit queries the full
        // current text again, synchronously, between showProgress and hideProgress.
        if(CommonUtils.isNotEmpty(s.toString())) {
            showProgress(false, getString(R.string.searching));
            chatAdapter.clear();
            chatAdapter.addAll(chatDatabase.queryChatDescByWindowIdAndKey(
                    UserPreferences.getAlias(),
                    getString(isGroup ? R.string.group_chat_window_id : R.string.friend_chat_window_id, groupId),
                    s.toString()));
            hideProgress();
        } else {
            chatAdapter.clear();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Point position) {

    }

    /**
     * setup chat message adapter
     */
    public final void setupAdapter() {
        ChatItemProvider provider = new ChatItemProvider<ChatBeanRealm>() {
            @Override
            public int getLayoutId(int type) {
                if(type == 1) {
                    return R.layout.item_send_text;
                } else if(type == 2) {
                    return R.layout.item_send_photo;
                } else if(type == 3 || type == 6) {
                    return R.layout.item_send_red_packet;
                } else if(type == 100) {
                    return R.layout.item_send_audio;
                } else if(type == 101) {
                    return R.layout.item_send_card;
                } else if(type == 102) {
                    return R.layout.item_send_goods;
                } else if(type == 1001) {
                    return R.layout.item_receive_text;
                } else if(type == 1002) {
                    return R.layout.item_receive_photo;
                } else if(type == 1003 || type == 1006) {
                    return R.layout.item_receive_red_packet;
                } else if(type == 1100) {
                    return R.layout.item_receive_audio;
                } else if (type == 1101) {
                    return R.layout.item_receive_card;
                } else if (type == 1102) {
                    return R.layout.item_receive_goods;
                } else if (type == 30) {
                    return R.layout.item_receive_join_group;
                } else {
                    return R.layout.item_chat_system_msg;
                }
            }

            @Override
            public int getItemViewType(int position, ChatBeanRealm message) {
                // A message counts as sent when its sender equals the logged-in alias. Code 30 is
                // recognised only on the received side; a sent code 30 becomes 1500.
                if (CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                    if (1 == message.getCode()) {
                        return 1;
                    } else if (2 == message.getCode()) {
                        return 2;
                    } else if (3 == message.getCode()) {
                        return 3;
                    } else if (5 == message.getCode()) {
                        return 5;
                    } else if (6 == message.getCode()) {
                        return 6;
                    } else if (100 == message.getCode()) {
                        return 100;
                    } else if (101 == message.getCode()) {
                        return 101;
                    } else if (102 == message.getCode()) {
                        return 102;
                    } else if (103 == message.getCode()) {
                        return 103;
                    }  else {
                        return 1500;
                    }
                } else {
                    if (1 == message.getCode()) {
                        return 1001;
                    } else if (2 == message.getCode()) {
                        return 1002;
                    } else if (3 == message.getCode()) {
                        return 1003;
                    } else if (5 == message.getCode()) {
                        return 1005;
                    } else if (6 == message.getCode()) {
                        return 1006;
                    } else if (100 == message.getCode()) {
                        return 1100;
                    } else if (101 == message.getCode()) {
                        return 1101;
                    } else if (102 == message.getCode()) {
                        return 1102;
                    } else if (103 == message.getCode()) {
                        return 1103;
                    }  else if (30 == message.getCode()) {
                        return 30;
                    } else {
                        return 1500;
                    }
                }
            }
        };

        chatAdapter = new ChatMessageAdapter(this, chatList, provider, true);

        chatAdapter.setListener(new ChatMessageAdapter.ChatItemListener() {
            @Override
            public void OnAvatarClickListener(View view, ChatBeanRealm message, int position) {
            }

            @Override
            public void OnResendClickListener(View view, ChatBeanRealm message, int position) {

            }

            @Override
            public void OnContentClickListener(View view, ChatBeanRealm message, int position) {
                Intent intent = new Intent(SearchAllChatActivity.this, ChatActivity.class);
                intent.putExtra("group_id", message.getGroupId());

                // Counted before markWindowRead below, so ChatActivity receives the number of
                // messages that were unread before the tap.
                int count = chatDatabase.queryChatCountByWindowIdAndIsRead(
                        UserPreferences.getAlias(),
                        message.getWindowId(),
                        false);

                intent.putExtra("count", count);

                // The name and picture come from the tapped message's group fields.
                intent.putExtra("nickName", message.getGroupName());
                intent.putExtra("avatarUrl", message.getGroupPic());
                intent.putExtra("is_group", isGroup);
                // The window id is built from this screen's groupId (a friend id when isGroup is
                // false), not from the message.
                intent.putExtra("window_id", getString(isGroup ? R.string.group_chat_window_id : R.string.friend_chat_window_id, groupId));
                // Set to null for a group window and to the screen's id for a friend window.
                intent.putExtra("friendId", isGroup ? null : groupId);

                // Index of the tapped message within its window; the same query runs again below
                // for the posted event.
                intent.putExtra("scroll_position",
                        chatDatabase.queryChatIndexByWindowId(
                            UserPreferences.getAlias(),
                            message.getWindowId(),
                            message));

                // Marks the window read before ChatActivity starts.
                markWindowRead(message.getWindowId());

                startActivity(intent);

                SearchChatEventMessage chatEventMessage = new SearchChatEventMessage();
                // Posted after startActivity and carries the tapped message's index in its window.
                chatEventMessage.setType(1001);
                chatEventMessage.setPosition(
                    chatDatabase.queryChatIndexByWindowId(
                        UserPreferences.getAlias(),
                        message.getWindowId(),
                        message));
                EventBus.getDefault().post(chatEventMessage);
            }

            @Override
            public void OnContentLongClickListener(View view, ChatBeanRealm message, int position, com.lxj.xpopup.XPopup.Builder popupBuilder) {
            }

            @Override
            public void OnAvatarLongClickListener(View view, ChatBeanRealm message, int position) {

            }

        });

        rvList.setAdapter(chatAdapter);
    }

    /**
     * Clears the window's unread state in three places, in order: the stored message record, the
     * cached in-memory message entry and the stored chat rows. It then posts a ChatEventMessage of
     * type 1 with the window id.
     */
    public final void markWindowRead(String windowId) {
        //窗口记录系列变成已读并去掉@符号
        chatDatabase.updateMessageInfo(UserPreferences.getAlias(), windowId,false,
                    true, 0);

        MessageBeanRealm beanRealm = JuApplication.getInstance().getMessageListMap().get(windowId);
        if(null != beanRealm) {
            // A cached entry is updated in place with the read, seen-at and zero-unread values.
            beanRealm.setIsSeeAt(true);
            beanRealm.setIsRead(true);
            beanRealm.setUnreadCount(0);
        } else {
            // With no cached entry, the record is loaded from the store after the update above and
            // then cached.
            JuApplication.getInstance().getMessageListMap().put(windowId,
                    chatDatabase.queryOneMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId));
        }


        // Marks the window's stored chat rows as read, after the message record above.
        chatDatabase.updateChatIsReadByWindowId(UserPreferences.getAlias(), windowId, false,true);

        ChatEventMessage chatEventMessage = new ChatEventMessage();
        chatEventMessage.setType(1);
        chatEventMessage.setWindowId(windowId);

        // Posted last, once the store and the in-memory map have both been updated.
        EventBus.getDefault().post(chatEventMessage);
    }
}

/*
 * Shows the stored messages of one chat window in a list and, when a message is tapped, opens the
 * full chat scrolled to it. The factory methods fill the query fields and copy them into the
 * arguments bundle. initView reads that bundle back, builds the adapter and runs loadChats on
 * JuApplication.MAIN_EXECUTOR; loadChats hands its result to messageHandler, which replaces
 * allChats and shownChats. The adapter renders shownChats, so the initial load, pull-to-refresh
 * and search each refill that list and then notify the adapter. Tapping a message marks its window
 * read in the database and in the application's message map, then posts EventBus events.
 */
package com.lanrazo.taozhemai.ui.fragment.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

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
import recycler.HeaderCreator;

import java.util.ArrayList;
import java.util.List;

import session.UserPreferences;

import base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.ChatMessageAdapter;

public class GroupChatFragment extends BaseFragment {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Point point) {

    }

    /**
     * Selects the query: 1 filters by both codeFrom and codeTo, while 2 and 3 filter by codeFrom
     * only. Type 2 also gets the search header, and any other value loads nothing.
     */
    public int chatType;
    public int codeFrom;
    /**
     * Read only when chatType is 1; the three-argument factory leaves it at 0.
     */
    public int codeTo;
    public String groupId;
    /** false when groupId holds a friend id: the one-to-one window is searched. */
    public boolean isGroup = true;

    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    /**
     * The fragment's own store, used for refresh, read-status and tap queries; it is created in
     * initView and destroyed in onDestroy.
     */
    public RealmStore chatUtil;

    public List<ChatBeanRealm> allChats;   // 缓存的聊天信息
    public List<ChatBeanRealm> shownChats; // 展示的聊天信息（部分或全部）

    public ChatMessageAdapter chatAdapter;

    public static GroupChatFragment getGroupChatFragment(int chatType, int codeFrom, int codeTo, String groupId) {
        GroupChatFragment groupChatFragment = new GroupChatFragment();
        groupChatFragment.chatType = chatType;
        groupChatFragment.codeFrom = codeFrom;
        groupChatFragment.codeTo = codeTo;
        groupChatFragment.groupId = groupId;
        // Plain fields are lost when the system recreates the fragment through its empty
        // constructor, so they are also copied into the arguments that initView reads back.
        // isGroup is not stored here; onSaveInstanceState keeps it instead.
        saveArguments(groupChatFragment);
        return groupChatFragment;
    }

    /**
     * Leaves codeTo at its int default of 0, which only matters for chatType 1.
     */
    public static GroupChatFragment getGroupChatFragment(int chatType, int codeFrom, String groupId) {
        GroupChatFragment groupChatFragment = new GroupChatFragment();
        groupChatFragment.chatType = chatType;
        groupChatFragment.codeFrom = codeFrom;
        groupChatFragment.groupId = groupId;
        saveArguments(groupChatFragment);
        return groupChatFragment;
    }

    private static void saveArguments(GroupChatFragment fragment) {
        Bundle args = new Bundle();
        args.putInt("chatType", fragment.chatType);
        args.putInt("codeFrom", fragment.codeFrom);
        args.putInt("codeTo", fragment.codeTo);
        args.putString("groupId", fragment.groupId);
        fragment.setArguments(args);
    }

    /**
     * The string resource is chosen by isGroup and formatted with groupId. Changing isGroup
     * therefore changes the window used by every query and by the tap intent.
     */
    private String windowId() {
        return getString(isGroup ? R.string.group_chat_window_id : R.string.friend_chat_window_id, groupId);
    }

    /**
     * 读取聊天记录
     */
    private void loadChats() {
        // Opens and destroys its own store within this call instead of sharing chatUtil, because
        // this method runs as an executor task.
        RealmStore realmStore = new RealmStore();
        Message message = new Message();
        List<ChatBeanRealm> loaded = new ArrayList<>();
        if(chatType == 1) {
            loaded.addAll(realmStore.queryChatByWindowIdAndCode(UserPreferences.getAlias(), windowId(), codeFrom, codeTo));
        }
        else if(chatType == 2 || chatType == 3) {
            loaded.addAll(realmStore.queryChatByAliasAndWindowIdCode(UserPreferences.getAlias(), windowId(), codeFrom));
        }
        realmStore.destroyUtil();
        message.obj = loaded;
        // Using chatType as what makes the handler accept only 1 to 3; for any other type the
        // empty list is sent and ignored, so the lists keep their contents.
        message.what = chatType;
        messageHandler.sendMessage(message);
    }

    /**
     * Runs synchronously with chatUtil on the refresh callback and uses the same query rules as
     * loadChats, then stops the refresh indicator.
     */
    private void refreshChats() {
        allChats.clear();
        shownChats.clear();
        if(chatType == 1) {
            allChats.addAll(chatUtil.queryChatByWindowIdAndCode(UserPreferences.getAlias(), windowId(), codeFrom, codeTo));
        }
        else if(chatType == 2 || chatType == 3) {
            allChats.addAll(chatUtil.queryChatByAliasAndWindowIdCode(UserPreferences.getAlias(), windowId(), codeFrom));
        }
        shownChats.addAll(allChats);
        chatAdapter.notifyDataSetChanged();
        rvList.setRefreshing(false);
    }

    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                    allChats.clear();
                    // The cast holds because loadChats is the only sender and always puts its
                    // ArrayList in obj.
                    allChats.addAll((List<ChatBeanRealm>) msg.obj);
                    shownChats.clear();
                    shownChats.addAll(allChats);
                    chatAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isGroup is not part of the arguments bundle, so it is restored from saved state here;
        // without saved state it keeps its current value, true by default.
        if(savedInstanceState != null) isGroup = savedInstanceState.getBoolean("isGroup", isGroup);
        return inflater.inflate(R.layout.fragment_group_chat, null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isGroup", isGroup);
    }

    @Override
    public void initView() {
        // initView can run again on the same instance, and registering an already registered
        // subscriber makes EventBus throw, hence the check.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if(args != null) {
            chatType = args.getInt("chatType");
            codeFrom = args.getInt("codeFrom");
            codeTo = args.getInt("codeTo");
            groupId = args.getString("groupId");
        }
        chatUtil = new RealmStore();
        // The lists are created once per instance, so a rebuilt view shows the cached messages
        // until the reload replaces them.
        if(allChats == null) allChats = new ArrayList<>();
        if(shownChats == null) shownChats = new ArrayList<>();
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initAdapter();
        // The query runs off the calling path, and its result comes back through messageHandler.
        JuApplication.MAIN_EXECUTOR.execute(() -> loadChats());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView; chatUtil is released here because it lives as
        // long as the fragment.
        EventBus.getDefault().unregister(this);
        if(chatUtil != null) chatUtil.destroyUtil();
        super.onDestroy();
    }

    public final void initAdapter() {
        // Maps each message to a view type: own messages keep their code (for example, 2 gives 2),
        // while other people's messages get code plus 1000 (for example, 100 gives 1100 and then
        // item_receive_audio).
        ChatItemProvider chatItemProvider = new ChatItemProvider<ChatBeanRealm>() {
            @Override
            public int getItemViewType(int position, ChatBeanRealm data) {
                // 自己发的消息
                if(CommonUtils.equals(UserPreferences.getAlias(), data.getFrom())) {
                    if(1 == data.getCode()) {
                        return 1;
                    }
                    else if(2 == data.getCode()) {
                        return 2;
                    }
                    else if(3 == data.getCode()) {
                        return 3;
                    }
                    else if(5 == data.getCode()) {
                        return 5;
                    }
                    else if(6 == data.getCode()) {
                        return 6;
                    }
                    else if(100 == data.getCode()) {
                        return 100;
                    }
                    else if(101 == data.getCode()) {
                        return 101;
                    }
                    else {
                        // Any other own code, including 30, falls to 1500 and is drawn as a system
                        // message.
                        return 1500;
                    }
                }
                // 别人发的消息
                else {
                    if(1 == data.getCode()) {
                        return 1001;
                    }
                    else if(2 == data.getCode()) {
                        return 1002;
                    }
                    else if(3 == data.getCode()) {
                        return 1003;
                    }
                    else if(5 == data.getCode()) {
                        return 1005;
                    }
                    else if(6 == data.getCode()) {
                        return 1006;
                    }
                    else if(100 == data.getCode()) {
                        return 1100;
                    }
                    else if(101 == data.getCode()) {
                        return 1101;
                    }
                    else if(30 == data.getCode()) {
                        // Join-group notices (code 30) are recognised only for messages from
                        // others.
                        return 30;
                    }
                    else {
                        return 1500;
                    }
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if(viewType == 1) {
                    return R.layout.item_send_text;
                }
                else if(viewType == 2) {
                    return R.layout.item_send_photo;
                }
                else if(viewType == 3) {
                    return R.layout.item_send_red_packet;
                }
                else if(viewType == 6) {
                    return R.layout.item_send_red_packet;
                }
                else if(viewType == 100) {
                    return R.layout.item_send_audio;
                }
                else if(viewType == 101) {
                    return R.layout.item_send_card;
                }
                else if(viewType == 1001) {
                    return R.layout.item_receive_text;
                }
                else if(viewType == 1002) {
                    return R.layout.item_receive_photo;
                }
                else if(viewType == 1003) {
                    return R.layout.item_receive_red_packet;
                }
                else if(viewType == 1006) {
                    return R.layout.item_receive_red_packet;
                }
                else if(viewType == 1100) {
                    return R.layout.item_receive_audio;
                }
                else if(viewType == 1101) {
                    return R.layout.item_receive_card;
                }
                else if(viewType == 30) {
                    return R.layout.item_receive_join_group;
                }
                else {
                    return R.layout.item_chat_system_msg;
                }
            }
        };
        // The adapter is given shownChats itself, so refilling that list and notifying is how the
        // display changes.
        chatAdapter = new ChatMessageAdapter(getContext(), shownChats, chatItemProvider, true);
        chatAdapter.setListener(new ChatMessageAdapter.ChatItemListener() {
            @Override
            public void OnContentClickListener(View view, ChatBeanRealm chatBeanRealm, int position) {
                // Opens the group's or friend's chat scrolled to the tapped message.
                Intent toChatIntent = new Intent(getActivity(), ChatActivity.class);
                toChatIntent.putExtra("group_id", chatBeanRealm.getGroupId());
                // The unread count is queried before updateReadStatus runs further down, so the
                // extra carries the count from before the window is marked read.
                toChatIntent.putExtra("count", GroupChatFragment.this.chatUtil.queryChatCountByWindowIdAndIsRead(UserPreferences.getAlias(), chatBeanRealm.getWindowId(), false));
                toChatIntent.putExtra("nickName", chatBeanRealm.getGroupName());
                toChatIntent.putExtra("avatarUrl", chatBeanRealm.getGroupPic());
                // This is the tapped message's index within its window; the same query runs again
                // for the event posted below.
                toChatIntent.putExtra("scroll_position", chatUtil.queryChatIndexByWindowId(UserPreferences.getAlias(), chatBeanRealm.getWindowId(), chatBeanRealm));
                toChatIntent.putExtra("is_group", isGroup);
                toChatIntent.putExtra("window_id", windowId());
                // Group windows pass no friend id.
                toChatIntent.putExtra("friendId", isGroup ? null : groupId);
                // Runs after the extras are built and before the activity starts, so the new
                // screen finds the window already marked read.
                updateReadStatus(chatBeanRealm.getWindowId());
                startActivity(toChatIntent);
                SearchChatEventMessage searchChatEventMessage = new SearchChatEventMessage();
                // Type 1001 with the tapped message's index tells EventBus subscribers where the
                // search result sits.
                searchChatEventMessage.setType(1001);
                searchChatEventMessage.setPosition(chatUtil.queryChatIndexByWindowId(UserPreferences.getAlias(), chatBeanRealm.getWindowId(), chatBeanRealm));
                EventBus.getDefault().post(searchChatEventMessage);
            }

            @Override
            public void OnResendClickListener(View view, ChatBeanRealm chatBeanRealm, int position) {

            }

            @Override
            public void OnAvatarClickListener(View view, ChatBeanRealm chatBeanRealm, int position) {

            }

            @Override
            public void OnAvatarLongClickListener(View view, ChatBeanRealm chatBeanRealm, int position) {

            }

            @Override
            public void OnContentLongClickListener(View view, ChatBeanRealm chatBeanRealm, int position, com.lxj.xpopup.XPopup.Builder popupBuilder) {

            }
        });
        // Only chat type 2 gets the search box; types 1 and 3 show the list without it.
        if(this.chatType == 2) {
            chatAdapter.addHeader(new HeaderCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    @SuppressLint("InflateParams") View headerView = getLayoutInflater().inflate(R.layout.header_search, null);
                    EditText etSearch = headerView.findViewById(R.id.et_search);
                    etSearch.addTextChangedListener(searchWatcher);
                    return headerView;
                }

                @Override
                public void bindItemValues(View view) {

                }
            });
        }
        // Pull-to-refresh queries the database again on the callback instead of using the executor
        // path.
        rvList.setRefreshListener(() -> refreshChats());
        rvList.setAdapter(chatAdapter);
    }

    /**
     * 将该会话未读信息改为已读
     */
    public final void updateReadStatus(String windowId) {
        // 将该会话数据库未读消息改为已读
        chatUtil.updateMessageInfo(UserPreferences.getAlias(), windowId, false, true, 0);
        // 更新内存中该会话的未读消息情况
        MessageBeanRealm messageBeanRealm = JuApplication.getInstance().getMessageListMap().get(windowId);
        // An existing in-memory entry is updated in place. Otherwise the entry is loaded from the
        // database, which the line above has already marked read.
        if(messageBeanRealm != null) {
            messageBeanRealm.setIsSeeAt(true);
            messageBeanRealm.setIsRead(true);
            messageBeanRealm.setUnreadCount(0);
        }
        else {
            JuApplication.getInstance().getMessageListMap().put(windowId, chatUtil.queryOneMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId));
        }
        // Marks the window's chat rows read, separately from its message summary.
        this.chatUtil.updateChatIsReadByWindowId(UserPreferences.getAlias(), windowId, false, true);
        ChatEventMessage message = new ChatEventMessage();
        message.setType(1);
        message.setWindowId(windowId);
        // Type 1 with the window id lets other EventBus subscribers refresh that conversation's
        // unread state.
        EventBus.getDefault().post(message);
    }

    /**
     * Filters allChats by whether each message's data contains the trimmed query. A blank query
     * shows everything. The adapter, which displays shownChats, is cleared before shownChats is refilled.
     */
    public final TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            shownChats.clear();
            chatAdapter.clear();
            // The query is trimmed before matching, so typing "  hi " filters by "hi" and a query
            // of only spaces shows everything.
            if(CommonUtils.isNotEmpty(s.toString().trim())) {
                for(ChatBeanRealm chatBeanRealm : allChats) {
                    if(CommonUtils.contains(chatBeanRealm.getData(), s.toString().trim())) {
                        shownChats.add(chatBeanRealm);
                    }
                }
            }
            else {
                shownChats.addAll(allChats);
            }
            chatAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}

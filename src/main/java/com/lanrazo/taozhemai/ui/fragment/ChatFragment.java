/*
 * Shows the signed-in account's conversation list. It loads the rows from the local store on
 * `JuApplication.MAIN_EXECUTOR` and passes them back through a `Handler` before binding them to a
 * `MessageListAdapter`. Taps open the right screen for a row, and long-presses offer pin, mute and
 * delete. Each of those updates the store and the application-wide member and message-list caches
 * held by `JuApplication`. `ChatFragmentEventMessage` events from elsewhere in the app reload,
 * redraw, reorder or mark rows read. The pinned-conversation count kept in `JuApplication` decides
 * where unpinned rows are inserted.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.TimeUtils;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.pop.core.BubbleAttachPopupView;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.chat.MessageSearchActivity;
import com.lanrazo.taozhemai.ui.activity.chat.SystemNoticeActivity;
import com.lanrazo.taozhemai.ui.activity.friend.AddFriendActivity;
import com.lanrazo.taozhemai.ui.activity.friend.FriendListActivity;
import com.lanrazo.taozhemai.ui.activity.group.BuildGroupActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import listener.ChatItemListener;

import db.RealmStore;

import presenter.GroupApplyPresenter;

import stack.AppConstants;

import java.util.ArrayList;
import java.util.List;

import session.UserPreferences;

import base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import app.adapter.MessageListAdapter;

import org.greenrobot.eventbus.EventBus;

import utils.ScreenUtils;

import com.lxj.xpopup.XPopup;

import utils.DensityUtils;

import app.view.GroupApplyView2;

/**
 * Implements `PopupWindow.OnDismissListener` only through the empty `onDismiss` at the end, so
 * dismiss callbacks have no effect.
 */
public class ChatFragment extends BaseFragment implements PopupWindow.OnDismissListener {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.view_friend)
    public View viewFriend;

    @BindView(R.id.rv_chatList)
    public TempRefreshRecyclerView rvChatList;
    @BindView(R.id.cl_chat)
    public ConstraintLayout clChat;

    @BindView(R.id.view)
    public View view;

    /**
     * Created in `initPresenter` and never replaced: the first call to `initChatAdapter` builds
     * it, and later calls only notify it of changes.
     */
    public MessageListAdapter chatAdapter;
    /**
     * Handed to the adapter when it is constructed. The code changes this list in place (clear,
     * addAll, set fields) and then notifies the adapter, so the list object itself must not be
     * replaced.
     */
    public List<MessageBeanRealm> messageList;
    public Intent intent;
    /**
     * Store used on the calling thread by clicks, menus and events; it is closed in `onDestroy`.
     * Background work (`loadMessages`, `markMessageRead`) and the delete confirmation each open
     * and close their own `RealmStore` instead.
     */
    public RealmStore dbHelper;
    public CenterItemDialog dialog;
    public GroupApplyPresenter presenter;
    /**
     * True when the list last came to rest with its first row fully visible; an event of type 4
     * uses it to decide whether to scroll back to the top after a row moves.
     */
    public boolean atTop;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not applied against the
        // container.
        return inflater.inflate(R.layout.fragment_chat, null);
    }

    @Override
    public void initView() {
        // Gives the title a top margin equal to the status bar height, so the title sits below the
        // status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusBarHeight(getActivity()),0,0);
        tvTitle.setLayoutParams(params);
        // Unregistered in `onDestroy`; events are delivered on the main thread through `onEvent`.
        EventBus.getDefault().register(this);


        dbHelper = new RealmStore();
        // An existing list is kept if the view is rebuilt, because the adapter created earlier may
        // still refer to it.
        if (messageList == null) {
            messageList = new ArrayList<>();
        }

        // 加载会话
        showLoading(false,getString(R.string.loading));

        // Runs the query on the executor and leaves the current thread free; the loading state
        // started above ends only when `handleMessage` receives the result.
        JuApplication.MAIN_EXECUTOR.execute(this::loadMessages);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        rvChatList.setLayoutManager(manager);

        // The list starts at its first row, so it counts as being at the top until the first
        // scroll ends.
        atTop = true;
        rvChatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only settled positions are recorded. `findFirstCompletelyVisibleItemPosition`
                // returns -1 when no row is fully visible, which also leaves `atTop` false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动时记录列表是否在顶部
                    int firstPosition = manager.findFirstCompletelyVisibleItemPosition();
                    atTop = (firstPosition == 0);

                }
            }
        });

    }

    @Override
    public void initPresenter() {
        // Callbacks for `GroupApplyPresenter`. Only the three result callbacks act: add-group
        // apply, apply status and mute. The remaining view methods do nothing, and `checkNetWork`
        // returns null.
        GroupApplyView2 view2 = new GroupApplyView2() {
            @Override
            public void onAddGroupApply(AddGroupApplyBean bean) {
                // A code of 0 means success; the server's data string is then shown as the
                // message, otherwise its msg.
                if (bean.getCode() == 0) {
                    showToast(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onGetApplyStatus(GroupStatusApplyBean bean) {
                if (bean.getCode() == 0) {
                    // The status flag picks which version of the "more" popup is built. No popup
                    // appears when the request fails.
                    buildMoreMenu(bean.isData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onSetDisturb(TempResponse response, MessageBeanRealm messageBeanRealm) {
                if (response.getCode() == 0) {
                    // 成功
                    showToast(getString(R.string.change_success));

                    // The new mute value is the inverse of the row's current flag. The row passed
                    // here is the same bean given to `presenter.setDisturb` from the long-press
                    // menu. For example, a row with disturb false becomes true.
                    boolean isDisturb = !messageBeanRealm.getDisturb();
                    // The member cache is keyed by window id. When there is no entry, a member
                    // record is built from the row and cached. It is built as a group record if
                    // the row has a non-empty group id, otherwise as a friend record using from as
                    // the friend id. The record is then saved asynchronously.
                    MemberBeanRealm member = JuApplication.getInstance().getMemberMap().get(messageBeanRealm.getWindowId());
                    if (member == null) {
                        member = new MemberBeanRealm();
                        member.setAccountId(UserPreferences.getAlias());
                        member.setDisturb(isDisturb);
                        member.setCreateTime(TimeUtils.getNowTimeString());
                        member.setWindowId(messageBeanRealm.getWindowId());
                        if (CommonUtils.isEmpty(messageBeanRealm.getGroupId())) {
                            member.setFriendId(messageBeanRealm.getFrom());
                            member.setFriendRemark(messageBeanRealm.getFriendRemark());
                            member.setAvatarUrl(messageBeanRealm.getAvatarUrl());
                            member.setNickName(messageBeanRealm.getNickName());
                        } else {
                            member.setGroupId(CommonUtils.toLong(messageBeanRealm.getGroupId()));
                            member.setGroupName(messageBeanRealm.getGroupName());
                            member.setGroupPic(messageBeanRealm.getGroupPic());
                            member.setStatus(true);
                            member.setIsGroup(true);
                        }

                        JuApplication.getInstance().getMemberMap().put(messageBeanRealm.getWindowId(), member);
                        dbHelper.insertOrUpdateMemberAsync(member);
                    } else {
                        member.setDisturb(isDisturb);
                    }
                    // Both the member table and the message table get the new flag, so a later
                    // reload from storage shows the same state as the in-memory row.
                    dbHelper.updateMemberDisturb(UserPreferences.getAlias(), messageBeanRealm.getWindowId(), isDisturb);
                    dbHelper.updateMessageByWindowIdAndIsDisturb(UserPreferences.getAlias(), messageBeanRealm.getWindowId(), isDisturb);
                    // The application message-list cache is kept in step as well, because other
                    // code reads rows from it (for example, event type 4 reinserts the cached
                    // bean).
                    MessageBeanRealm bean = JuApplication.getInstance().getMessageListMap().get(messageBeanRealm.getWindowId());
                    if (bean != null) {
                        bean.setDisturb(isDisturb);
                    }
                    // The row is found by equality in `messageList`, updated, and then redrawn at
                    // that same index.
                    messageList.get(messageList.indexOf(messageBeanRealm)).setDisturb(isDisturb);
                    chatAdapter.notifyItemChanged(messageList.indexOf(messageBeanRealm));
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onError(TempErrorCode code, String errorMsg) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void toast(String s) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }
        };
        presenter = new GroupApplyPresenter(view2);
    }

    /**
     * 加载会话（窗口）
     */
    private void loadMessages() {
        // A separate `RealmStore` is opened because this runs on the executor, not on the thread
        // that uses `dbHelper`. It is destroyed before the result is posted.
        RealmStore db = new RealmStore();
        db.checkMessageList(UserPreferences.getAlias());
        // An empty keyword is passed, so the query is not narrowed by keyword. The results are
        // copied into a new `ArrayList`, and only that copy crosses threads.
        List<MessageBeanRealm> loaded = new ArrayList<>(db.queryMemberByAliasAndKeyword(UserPreferences.getAlias(),""));
        db.destroyUtil();
        Message msg = handler.obtainMessage();
        // What code 1 is the only one `handleMessage` acts on.
        msg.what = 1;
        msg.obj = loaded;
        handler.sendMessage(msg);
    }

    /**
     * Runs on the handler's thread. It replaces the list contents, builds the adapter or refreshes
     * it, and ends the loading state. It returns true so the message counts as handled.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            messageList.clear();
            // The cast holds because `loadMessages` is the only sender of what code 1 and always
            // puts a `List<MessageBeanRealm>` in obj.
            messageList.addAll((List<MessageBeanRealm>) msg.obj);
            initChatAdapter();
            dismissLoading();
        }
        return true;
    }

    /**
     * Created when the fragment is constructed, so it uses the constructing thread's Looper; this
     * is the thread `handleMessage` runs on.
     */
    public final Handler handler = new Handler(this::handleMessage);

    /**
     * 将会话标记为已读
     */
    public static void markMessageRead(String windowId) {
        RealmStore db = new RealmStore();
        db.updateMessageInfo(UserPreferences.getAlias(), windowId, false, true, 0);
        MessageBeanRealm bean = JuApplication.getInstance().getMessageListMap().get(windowId);
        if (bean != null) {
            bean.setIsSeeAt(true);
            bean.setIsRead(true);
            bean.setToMembers("");
            bean.setUnreadCount(0);
        } else {
            JuApplication.getInstance().getMessageListMap()
                    .put(windowId, db.queryOneMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId));
        }
        db.updateChatIsReadByWindowId(UserPreferences.getAlias(), windowId, false, true);
        db.destroyUtil();
    }

    /**
     * 加载会话
     */
    public final void initChatAdapter() {
        if (chatAdapter == null) {
            chatAdapter = new MessageListAdapter(getActivity(), R.layout.item_chat_fragment, messageList);
            chatAdapter.setListener(new ChatItemListener() {
                @Override
                public void onItemClickListener(MessageBeanRealm bean, int position) {
                    // Row codes choose the action. Code 500 opens the system notice screen with
                    // ids from `queryChatIds`. Code 503 only shows the group-ban message, and code
                    // 13 shows the row's data text. Both of these return early, with no event and
                    // no navigation. Any other code opens `ChatActivity`.
                    if (bean.getCode() == 500) {
                        intent = new Intent(getActivity(), SystemNoticeActivity.class);
                        intent.putExtra("window_id", bean.getWindowId());
                        intent.putExtra("id", dbHelper.queryChatIds(UserPreferences.getAlias(), 500, false));
                    } else if (bean.getCode() == 503) {
                        showToast(getString(R.string.group_is_ban));
                        return;
                    } else if (bean.getCode() == 13) {
                        showToast(bean.getData());
                        return;
                    } else {
                        intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("group_id", bean.getGroupId());
                        // The count is read before the type-500 event below marks the window read,
                        // so `ChatActivity` receives the value from before the conversation was
                        // opened.
                        intent.putExtra("count", dbHelper.queryChatCountByWindowIdAndIsRead(UserPreferences.getAlias(), bean.getWindowId(), false));
                        intent.putExtra("window_id", bean.getWindowId());
                        intent.putExtra("is_group", bean.getIsGroup());
                        intent.putExtra("friendId", bean.getFrom());
                        intent.putExtra("content" , bean.getDraftContent());
                        if (bean.getIsGroup()) {
                            intent.putExtra("nickName", bean.getGroupName());
                            // A group's avatar falls back to its group picture when the group
                            // avatar URL is empty.
                            intent.putExtra("avatarUrl", CommonUtils.isEmpty(bean.getGroupAvatarUrl()) ? bean.getGroupPic() : bean.getGroupAvatarUrl());
                        } else {
                            intent.putExtra("nickName", bean.getUserName());
                            intent.putExtra("avatarUrl", bean.getAvatarUrl());
                        }
                    }
                    // Type 500 is delivered on the main thread and handled by `onEvent`, which
                    // locates the row by window id and marks it read. Posting it before
                    // `startActivity` clears the badge before the chat screen opens.
                    ChatFragmentEventMessage message = new ChatFragmentEventMessage();
                    message.setType(500);
                    message.setWindowId(bean.getWindowId());
                    message.setPosition(position);
                    EventBus.getDefault().post(message);
                    startActivity(intent);
                }

                @Override
                public void onItemLongClickListener(MessageBeanRealm bean, int position, XPopup.Builder builder) {
                    // Code 500 rows get no long-press menu.
                    if (bean.getCode() == 500) {
                        return;
                    }
                    // The label order must match the switch indices below: 0 pin, 1 mute, 2
                    // delete. Each label shows the action that would toggle the current state.
                    String[] sArr = new String[3];
                    sArr[0] = bean.getIsTopping() == 1 ? "取消置顶" : "置顶";
                    sArr[1] = bean.getDisturb() ? "取消免打扰" :"免打扰";
                    sArr[2] = "删除";
                    builder.isDarkTheme(true).asAttachList(sArr, null, (i, s) -> {
                        switch (i) {
                            case 0: // 置顶
                                // Pinning is a 1/0 toggle; a row at 1 becomes 0 and any other
                                // value becomes 1.
                                int topping = bean.getIsTopping() == 1 ? 0 : 1;
                                // This store update runs before the try, so a failure here is not
                                // turned into the failure toast.
                                dbHelper.updateIsTopping(UserPreferences.getAlias(), bean.getWindowId(), topping);
                                try {
                                    // When the window already has a cached member, that member and
                                    // the cached message row get the new value. Otherwise a member
                                    // is built from the row and saved. The group or friend choice
                                    // here follows `getIsGroup`, while the mute path decides by
                                    // whether `groupId` is empty.
                                    MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(bean.getWindowId());
                                    if (memberBeanRealm != null) {
                                        memberBeanRealm.setIsTopping(topping);
                                        dbHelper.updateIsToppingByWindowId(UserPreferences.getAlias(),bean.getWindowId(),topping);
                                        MessageBeanRealm messageList = JuApplication.getInstance().getMessageListMap().get(bean.getWindowId());
                                        if (messageList != null) messageList.setIsTopping(topping);
                                    } else {
                                        memberBeanRealm = new MemberBeanRealm();
                                        memberBeanRealm.setAccountId(UserPreferences.getAlias());
                                        memberBeanRealm.setIsTopping(topping);
                                        memberBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
                                        memberBeanRealm.setWindowId(bean.getWindowId());
                                        if (!bean.getIsGroup()) {
                                            memberBeanRealm.setFriendRemark(bean.getFriendRemark());
                                            memberBeanRealm.setAvatarUrl(bean.getAvatarUrl());
                                            memberBeanRealm.setFriendId(bean.getFrom());
                                            memberBeanRealm.setNickName(bean.getNickName());
                                            memberBeanRealm.setIsFriend(true);
                                        } else {
                                            memberBeanRealm.setGroupId(CommonUtils.toLong(bean.getGroupId()));
                                            memberBeanRealm.setGroupName(bean.getGroupName());
                                            memberBeanRealm.setGroupPic(bean.getGroupPic());
                                            memberBeanRealm.setStatus(true);
                                            memberBeanRealm.setIsGroup(true);
                                        }
                                        JuApplication.getInstance().getMemberMap().put(bean.getWindowId(), memberBeanRealm);
                                        dbHelper.insertOrUpdateMember(memberBeanRealm);
                                    }
                                    // 更新置顶聊天数量
                                    if (topping == 1) {
                                        // The pinned count is the index at which unpinned rows are
                                        // inserted by event type 4, so it grows by one when a row
                                        // is pinned.
                                        JuApplication.getInstance().setTopMessageCount(JuApplication.getInstance().getTopMessageCount() + 1);
                                    } else {
                                        // Unpinning lowers the count but never below zero; for
                                        // example, a count of 0 stays 0.
                                        JuApplication.getInstance().setTopMessageCount(Math.max(JuApplication.getInstance().getTopMessageCount() -1, 0));
                                    }
                                    showToast(getString(R.string.change_success));
                                    ChatEventMessage message = new ChatEventMessage();
                                    message.setType(4);
                                    message.setWindowId(bean.getWindowId());
                                    EventBus.getDefault().post(message);
                                } catch (Exception e) {
                                    showToast(getString(R.string.change_fail));
                                }
                                break;
                            // Mute is toggled on the server first; the local update happens in
                            // `onSetDisturb` once the response comes back.
                            case 1: // 请求接口
                                // A single chat sends the friend id taken as the second segment of
                                // the window id split on "_". For example, "a_b" gives "b". An
                                // empty window id is rejected with a failure message before the
                                // request.
                                if (!bean.getIsGroup()) {
                                    if (CommonUtils.isEmpty(bean.getWindowId())) {
                                        showToast(getString(R.string.change_fail));
                                        return;
                                    }
                                    presenter.setDisturb(bean.getWindowId().split("_")[1],"", bean);
                                } else {
                                    presenter.setDisturb("",bean.getGroupId(),bean);
                                }
                                break;
                            case 2: // 删除
                                // Deletion only happens after the user confirms in the dialog.
                                showDeleteConfirm(bean.getWindowId(), position);
                                break;
                        }
                    }).show();
                }
            });
            rvChatList.setAdapter(chatAdapter);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 16061 are handled. Permissions are checked again, and the
        // scanner starts with request code 1001 only if they are now granted; otherwise a failure
        // message is shown.
        if (requestCode == 16061) {
            boolean hasPermissions = EasyPermissions.hasPermissions(getContext(), AppConstants.SCAN_PERMISSION_LIST);
            // startScan为启动Scan Kit界面的方法。
            if (hasPermissions) {
                ScanUtil.startScan(getActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
            } else {
                showToast(getString(R.string.request_permissions_fail));

            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event reaches this fragment after the store below is
        // closed.
        EventBus.getDefault().unregister(this);
        // 关闭数据库
        if (dbHelper != null) dbHelper.destroyUtil();
        // The dialog is closed after the superclass teardown; `dismissDialog` is a no-op when no
        // dialog is held.
        super.onDestroy();
        dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatFragmentEventMessage message) {
        // Event types: 1 reloads everything, 2 redraws one row, 3 updates a remark, 4 reorders one
        // conversation, 11 toggles the friend badge, 500 marks the window's row read.
        switch (message.getType()) {
            case 1: // 刷新聊天
                rvChatList.showRecycler();
                messageList.clear();
                // Reloads synchronously with `dbHelper` on the main thread, unlike the background
                // load in `initView`.
                messageList.addAll(dbHelper.queryMemberByAliasAndKeyword(UserPreferences.getAlias(), ""));
                if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
                break;
            case 2: // 刷新单个item
                // The sender's position is used directly as an index into this list. This case
                // assumes the adapter has already been built.
                chatAdapter.notifyItemChanged(message.getPosition());
                break;
            case 3: // 修改备注
                // Every row with the window id is updated, not just the first one.
                for (int i = 0; i < messageList.size(); i++) {
                    if (CommonUtils.equals(messageList.get(i).getWindowId(), message.getWindowId())) {
                        messageList.get(i).setFriendRemark(message.getFriendRemark());
                        chatAdapter.notifyItemChanged(i);
                    }
                }
                // The cached bean gets the remark too, since event type 4 reinserts cached beans.
                MessageBeanRealm remarked = JuApplication.getInstance().getMessageListMap().get(message.getWindowId());
                if (remarked != null) {
                    remarked.setFriendRemark(message.getFriendRemark());
                }

                break;
            case 4:
                rvChatList.showRecycler();
                // If the conversation is not cached or the adapter is not built yet, the whole
                // list is reloaded from storage instead of moving one row.
                MessageBeanRealm messageBeanRealm = JuApplication.getInstance().getMessageListMap().get(message.getWindowId());
                // The cached bean is what gets reinserted, so without it the list falls back to a
                // full reload.
                if (messageBeanRealm == null || chatAdapter == null) {
                    messageList.clear();
                    messageList.addAll(dbHelper.queryMemberByAliasAndKeyword(UserPreferences.getAlias(), ""));
                    if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
                    return;
                }

                // An empty adapter simply receives the row at the top, whatever its pin state.
                if (chatAdapter.getCount() == 0) {
                    chatAdapter.addToTop(messageBeanRealm);
                    return;
                }
                MessageBeanRealm bean = null;
                // The existing row is found by window id in `messageList` and read from the
                // adapter's data at the same index. This relies on both holding rows in the same
                // order.
                for (int i = 0; i < messageList.size(); i++) {
                    if (CommonUtils.equals(messageList.get(i).getWindowId(), message.getWindowId())) {
                        bean = chatAdapter.getData().get(i);
                        break;
                    }
                }
                // A conversation not yet in the list goes to the top if pinned. Otherwise it goes
                // right after the pinned block: with 2 pinned rows, it is inserted at index 2.
                if (bean == null) {
                    if (messageBeanRealm.getIsTopping() == 1) {
                        chatAdapter.addToTop(messageBeanRealm);
                    } else {
                        chatAdapter.addToIndex(messageBeanRealm, JuApplication.getInstance().getTopMessageCount());
                    }
                } else {
                    // 如果已经存在，就先删除，再排序
                    chatAdapter.remove(bean);
                    // The old row has been removed, so reinserting moves the conversation to the
                    // head of its block. The list scrolls to the top only if the user was already
                    // there when scrolling last stopped.
                    if (messageBeanRealm.getIsTopping() == 1) {
                        chatAdapter.addToTop(messageBeanRealm);
                    } else {
                        chatAdapter.addToIndex(messageBeanRealm, JuApplication.getInstance().getTopMessageCount());
                    }
                    if (atTop) {
                        rvChatList.scrollToPosition(0);
                    }
                }
                break;
            case 11: // 控制viewFriend
                // For this type, position carries a count; any value above 0 shows the friend
                // badge.
                viewFriend.setVisibility(message.getPosition() > 0 ? View.VISIBLE : View.GONE);
                break;
            case 500:
                // The sender's position may index another list (the search results), so the row
                // is found by its window.
                for (int i = 0; i < messageList.size(); i++) {
                    if (CommonUtils.equals(messageList.get(i).getWindowId(), message.getWindowId())) {
                        // Each matching row is marked read by the index it has in this fragment's
                        // own list.
                        refreshItem(message.getWindowId(), i);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The row is marked read in memory and redrawn at once, and the store is updated on the
     * executor. `position` must be a valid index into `messageList`.
     */
    public final void refreshItem(String windowId, int position) {
        JuApplication.MAIN_EXECUTOR.submit(() -> markMessageRead(windowId));
        messageList.get(position).setUnreadCount(0);
        messageList.get(position).setIsSeeAt(true);
        messageList.get(position).setIsRead(true);
        messageList.get(position).setToMembers("");
        chatAdapter.notifyItemChanged(position);
    }

    /**
     * The dialog is kept in `dialog` so `dismissDialog` can close it from the buttons, `onPause`
     * or `onDestroy`. Each call replaces any previously held dialog.
     */
    public final void showDeleteConfirm(String windowId, int position) {
        // 显示弹窗
        dialog = new CenterItemDialog(getActivity(), R.layout.dialog_default_text, new int[]{R.id.tv_cancel, R.id.tv_confirm});
        dialog.setOnCenterItemClickListener((aDialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case R.id.tv_confirm:
                    // 确定
                    RealmStore db = new RealmStore();
                    // Confirm removes the window's chat and message rows from storage, drops the
                    // cache entry and removes the adapter row at the position captured when the
                    // menu opened. It then posts a `ChatEventMessage` of type 1000. Any exception
                    // shows the failure message instead. The store opened for this is always
                    // closed, and the dialog closes in both outcomes.
                    try {
                        db.deleteChatByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                        db.deleteMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                        JuApplication.getInstance().getMessageListMap().remove(windowId);
                        chatAdapter.remove(position);
                        ChatEventMessage message = new ChatEventMessage();
                        message.setType(1000);
                        message.setWindowId(windowId);
                        EventBus.getDefault().post(message);
                        showToast(getResources().getString(R.string.delete_chat_success));
                    } catch (Exception e) {
                        showToast(getResources().getString(R.string.delete_chat_fail));
                    } finally {
                        db.destroyUtil();
                    }
                    dismissDialog();
                    break;
            }
        });
        dialog.show();
        // The dialog's text views are looked up after `show()`; the content and the button labels
        // are then filled in.
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_content.setText(getString(R.string.delete_chat_confirm));
        tv_confirm.setText(getString(R.string.confirm));
        tv_cancel.setText(getString(R.string.cancel));
    }

    // 关闭弹窗
    public final void dismissDialog() {
        // Safe to call repeatedly: the field is cleared, so later calls do nothing.
        if (dialog != null) {
            if (dialog.isShowing())  dialog.dismiss();
            dialog = null;
        }
    }

    @OnClick({R.id.iv_more, R.id.iv_friend, R.id.tv_search})
    public void OnViewClicked(View view) {
        // The friend badge is hidden as the friend list opens. The "more" button only asks the
        // presenter for the apply status; the popup itself is built in `onGetApplyStatus`.
        if (view.getId() == R.id.iv_friend) {
            viewFriend.setVisibility(View.GONE);
            startActivity(new Intent(getActivity(), FriendListActivity.class));
        } else if (view.getId() == R.id.iv_more) {
            // 点击加号，判断是否开启过加起群申请
            presenter.getApplyStatus();
        } else if (view.getId() == R.id.tv_search) {
            startActivity(new Intent(getActivity(), MessageSearchActivity.class));
        }
    }

    public final void buildMoreMenu(boolean isAddGroup) {
        // The popup width is 35% of the root `view` width; for example, a width of 1080 px gives
        // 378.
        int width = CommonUtils.toInt(view.getWidth() * 0.35);
        // Anchored to the "more" icon and offset 6 dp downward; the popup is destroyed on dismiss,
        // so each click builds a new one.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .atView(ivMore)
                .hasShadowBg(true)
                .offsetY(DensityUtils.dp2px(getContext(),6))
                .popupWidth(width)
                .asCustom(new BubbleAttachPopupView(getActivity()) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.popwindow_chat_more;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        LinearLayout llAddFriend = findViewById(R.id.ll_addFriend);
                        LinearLayout llAddGroupChat = findViewById(R.id.ll_addGroupChat);
                        TextView tvGroup = findViewById(R.id.tv_group);
                        LinearLayout llScan = findViewById(R.id.ll_scan);
                        // The flag sets both the group entry's label and what it does when tapped
                        // (see `onGroupClick`).
                        if (isAddGroup) {
                            tvGroup.setText(ChatFragment.this.getString(R.string.add_group_chat));
                        } else {
                            tvGroup.setText(ChatFragment.this.getString(R.string.apply_promotion));
                        }
                        llAddFriend.setOnClickListener(view -> {
                            onAddFriendClick(view);
                        });
                        llAddGroupChat.setOnClickListener(view -> {
                            onGroupClick(isAddGroup, view);
                        });
                        llScan.setOnClickListener(view -> {
                            onScanClick(view);
                        });
                    }

                    // Starts the scanner with request code 1001 when the scan permissions are
                    // held. Otherwise it requests them with the same code. The popup is dismissed
                    // in both cases.
                    private void onScanClick(View view) {
                        // 动态申请相机权限
                        // 检测是否有相机权限
                        boolean hasPermissions = EasyPermissions.hasPermissions(ChatFragment.this.getActivity(), AppConstants.SCAN_PERMISSION_LIST);
                        // startScan为启动Scan Kit界面的方法。
                        if (hasPermissions) {
                            ScanUtil.startScan(ChatFragment.this.getActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
                        } else {
                            EasyPermissions.requestPermissions(ChatFragment.this, ChatFragment.this.getString(R.string.rationale_camera),
                                    1001, AppConstants.SCAN_PERMISSION_LIST);
                        }
                        dismiss();
                    }

                    private void onGroupClick(boolean isGroupUp, View view) {
                        // With the flag set, tapping opens group creation. Otherwise it sends an
                        // add-group apply request, whose result is shown by `onAddGroupApply`.
                        if (isGroupUp) {
                            // 开启群申请了
                            ChatFragment.this.startActivity(new Intent(ChatFragment.this.getActivity(), BuildGroupActivity.class));
                        } else {
                            presenter.addGroupApply();
                        }
                        dismiss();
                    }

                    private void onAddFriendClick(View view) {
                        ChatFragment.this.startActivity(new Intent(ChatFragment.this.getActivity(), AddFriendActivity.class));
                        dismiss();
                    }
                })
                .show();
    }

    /**
     * Closes any delete dialog when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
    }

    /**
     * No action is needed when a popup is dismissed.
     */
    @Override
    public void onDismiss() {
    }
}

/*
 * Lists the locally stored chat messages for one group and friend and opens the group chat at a
 * tapped message. initParams registers with EventBus, reads the group_id and friendId extras and
 * creates the store. initData queries the matching messages and shows each with its sender, time
 * and a one-line summary chosen by the message code. A tap marks that message's window as read in
 * the database and the in-memory message map, opens ChatActivity with the message's index, and
 * posts events for other screens. onDestroy unregisters from EventBus and releases the store.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.SearchChatEventMessage;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;

import db.RealmStore;

import session.UserPreferences;

import org.greenrobot.eventbus.EventBus;

import recycler.OnItemClickListener;
import recycler.ViewHolder;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberChatActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public RealmStore memberDbUtil;

    @Override
    public void initData() {
        // addAll appends, so a second initData call on the same instance would list the messages
        // twice.
        if (chatList == null) {
            chatList = new ArrayList<>();
        }
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The query returns its list directly, so loading is shown and dismissed around that
        // single call.
        showLoading(false, getString(R.string.searching));
        chatList.addAll(memberDbUtil.queryChatByAliasAndGroupIdFriendId(UserPreferences.getAlias(), groupId, friendId));
        dismissLoading();
        BaseRecyclerAdapter<ChatBeanRealm> baseRecyclerAdapter = new BaseRecyclerAdapter<ChatBeanRealm>(MemberChatActivity.this, R.layout.item_member_chat, chatList) {
            @Override
            public void bindItemValues(ViewHolder holder, ChatBeanRealm bean) {
                // The account avatar wins when set; the record's avatarUrl is the fallback.
                String avatarUrl = CommonUtils.isEmpty(bean.getAccountAvatar()) ? bean.getAvatarUrl() : bean.getAccountAvatar();
                ImageLoader.setCircleHeadImg(avatarUrl, (ImageView) holder.getView(R.id.iv_avatarUrl));
                // A friend remark, when set, replaces the sender's user name.
                String remark = CommonUtils.isEmpty(bean.getFriendRemark()) ? bean.getUserName() : bean.getFriendRemark();
                holder.setText(R.id.tv_nickName, remark);
                holder.setVisible(R.id.tv_date, true);
                holder.setText(R.id.tv_date, bean.getCreateTime());
                // Each listed code picks its own summary: codes 3 and 6 add the amount through
                // recharge_amount_yuan, code 4 shows the remark, and any code not listed shows the
                // raw data.
                if (bean.getCode() == 2) {
                    holder.setText(R.id.tv_content, getString(R.string.pic_));
                } else if (bean.getCode() == 3) {
                    holder.setText(R.id.tv_content, CommonUtils.append(getString(R.string.red_packet_), " ",
                            getString(R.string.recharge_amount_yuan, bean.getAmount())));
                } else if (bean.getCode() == 6) {
                    holder.setText(R.id.tv_content, CommonUtils.append(getString(R.string.transfer_), " ",
                            getString(R.string.recharge_amount_yuan, bean.getAmount())));
                } else if (bean.getCode() == 4) {
                    holder.setText(R.id.tv_content, bean.getRemark());
                } else if (bean.getCode() == 7) {
                    holder.setText(R.id.tv_content, getString(R.string.transfer_success));
                } else if (bean.getCode() == 8) {
                    holder.setText(R.id.tv_content, getString(R.string.transfer_return));
                } else if (bean.getCode() == 100) {
                    holder.setText(R.id.tv_content, getString(R.string.audio));
                } else if (bean.getCode() == 101) {
                    holder.setText(R.id.tv_content, getString(R.string.card_));
                } else if (bean.getCode() == 1) {
                    // The red prefix is added only when the current alias is in toMembers and the
                    // message is both unread and not yet seen as a mention; otherwise the plain
                    // data is shown.
                    boolean hasAt = CommonUtils.contains(bean.getToMembers(), UserPreferences.getAlias());
                    if (hasAt && !bean.getIsRead() && !bean.getIsSeeAt()) {
                        TextView content = (TextView) holder.getView(R.id.tv_content);
                        content.setText(Html.fromHtml(CommonUtils.append("<font color='#ff0000'>[有人@我]</font>", bean.getData())));
                    } else {
                        holder.setText(R.id.tv_content, bean.getData());
                    }
                } else {
                    holder.setText(R.id.tv_content, bean.getData());
                }
            }
        };
        baseRecyclerAdapter.setOnItemClickListener(new OnItemClickListener<ChatBeanRealm>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ChatBeanRealm chatBword, int position) {
                Intent intent = new Intent(MemberChatActivity.this, ChatActivity.class);
                intent.putExtra("group_id", chatBword.getGroupId());
                // The chat opens with the number of unread messages in the tapped message's
                // window, counted before the window is marked read below.
                intent.putExtra("count", memberDbUtil.queryChatCountByWindowIdAndIsRead(UserPreferences.getAlias(), chatBword.getWindowId(), false));
                intent.putExtra("nickName", chatBword.getGroupName());
                intent.putExtra("avatarUrl", chatBword.getGroupPic());
                // The message's index in its window is passed so the chat can scroll to it; the
                // same index is queried again for the event below.
                intent.putExtra("scroll_position", memberDbUtil.queryChatIndexByWindowId(UserPreferences.getAlias(), chatBword.getWindowId(), chatBword));
                intent.putExtra("is_group", true);
                intent.putExtra("window_id", getString(R.string.group_chat_window_id, groupId));
                // The window is marked read before the chat starts, so the count extra above still
                // holds the earlier unread number.
                updateWindowRead(chatBword.getWindowId());
                startActivity(intent);
                // A type 1001 search event carries the message index to any subscriber, including
                // this activity's empty handler.
                SearchChatEventMessage searchChatEventMessage = new SearchChatEventMessage();
                searchChatEventMessage.setType(1001);
                searchChatEventMessage.setPosition(memberDbUtil.queryChatIndexByWindowId(UserPreferences.getAlias(), chatBword.getWindowId(), chatBword));
                EventBus.getDefault().post(searchChatEventMessage);
            }

            @Override
            public boolean onItemLongClick(final ViewGroup parent, View view, final ChatBeanRealm chatBword, int position) {
                return false;
            }
        });
        rvList.setAdapter(baseRecyclerAdapter);

    }

    /**
     * Marks every message in a window read, both in the database and in the in-memory message map,
     * then posts a type 1 ChatEventMessage with the window id. A cached map entry has its flags
     * and unread count changed in place; with no entry, the window's message is loaded from the
     * store and cached instead.
     */
    public final void updateWindowRead(String windowId) {
        memberDbUtil.updateMessageInfo(UserPreferences.getAlias(), windowId, false, true, 0);
        MessageBeanRealm message = JuApplication.getInstance().getMessageListMap().get(windowId);
        if (message != null) {
            message.setIsSeeAt(true);
            message.setIsRead(true);
            message.setUnreadCount(0);
        } else {
            JuApplication.getInstance().getMessageListMap().put(windowId, memberDbUtil.queryOneMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId));
        }
        memberDbUtil.updateChatIsReadByWindowId(UserPreferences.getAlias(), windowId, false, true);
        ChatEventMessage eventMessage = new ChatEventMessage();
        eventMessage.setType(1);
        eventMessage.setWindowId(windowId);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.search_chat_from_member));

    }

    public String groupId, friendId;
    public List<ChatBeanRealm> chatList;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.a_member_chat);
        // Registered here and unregistered in onDestroy; EventBus only accepts a class that has at
        // least one @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
        memberDbUtil = new RealmStore();
        groupId = getIntent().getStringExtra("group_id");
        friendId = getIntent().getStringExtra("friendId");
    }

    @Override
    public void initListeners() {

    }

    /**
     * Has no body, so this screen does nothing with search events, including the one it posts
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchChatEventMessage eventMessage) {
    }


    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before the store is released stops later events from reaching this
        // finished screen.
        EventBus.getDefault().unregister(this);
        if (memberDbUtil != null) {
            memberDbUtil.destroyUtil();
        }
        super.onDestroy();
    }
}

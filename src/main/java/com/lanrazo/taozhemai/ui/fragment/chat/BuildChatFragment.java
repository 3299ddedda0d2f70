/*
 * Shows the user's friends (with a letter side bar and a search box) or groups in one recycler
 * list, lets the user pick one, and forwards the item held in chatBean to that target. Forwarding
 * posts a CollectionEventMessage on the default EventBus and then finishes every activity in
 * ActivityStack.forwardAct. The lists start empty: initViews builds the adapter and asks
 * ContactPresenter for data, and the callbacks in the ChatListView built by initNetwork refill the
 * shared lists. Text and card items are posted straight from the confirm dialog. An image is
 * downloaded first, and the chosen target is kept in the pending fields until onDownloadImage
 * posts it.
 */
package com.lanrazo.taozhemai.ui.fragment.chat;

import com.squareup.okhttp.ResponseBody;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.adapter.GroupListAdapter;
import app.view.ChatListView;

import butterknife.BindView;

import chat.adapter.UserListAdapter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.CollectionEventMessage;
import com.lanrazo.taozhemai.model.im.chat.UserListBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.GroupBaseBean;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.SingleImagePreviewActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;
import com.lanrazo.taozhemai.views.SideBar;

import recycler.HeaderCreator;
import recycler.OnItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ContactPresenter;

import org.greenrobot.eventbus.EventBus;

import session.UserPreferences;

import stack.ActivityStack;

import utils.CommonUtils;
import utils.ImageLoader;

/**
 * Lets the user pick a friend or group to forward a chat item to.
 */
public class BuildChatFragment extends BaseFragment {

    @BindView(R.id.ll_sideBar)
    public LinearLayout ll_sideBar;


    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvBookList;

    @BindView(R.id.sideBar)
    public SideBar sideBar;

    /**
     * Assigned only in initNetwork, but initViews calls it to request the list, so initNetwork
     * must have run first or that request throws a NullPointerException.
     */
    public ContactPresenter chatNet;
    /**
     * Complete sorted friend list from the last successful load; the search filter always reads
     * from here, never from the filtered list.
     */
    public List<UserListBean> allFriends;

    /**
     * Group rows given to the group adapter; replaced wholesale on each successful group load.
     */
    public List<GroupBaseBean> groups;
    /**
     * Friends currently on screen; handed to the friend adapter's constructor and rebuilt in place
     * by each load and each search keystroke before the adapter is notified.
     */
    public List<UserListBean> filteredFriends;

    public GroupListAdapter groupAdapter;
    public UserListAdapter friendAdapter;
    /**
     * Open confirm dialog, or null once dismissSendDialog has run.
     */
    public CenterItemDialog sendDialog;
    // 1 好友 2群聊
    public int listType;

    /**
     * Item being forwarded; getCode() picks the kind: 1 shows getData() as text, 2 treats
     * getData() as an image address, 101 is a card named by getRemark(). For any other code the
     * confirm button does nothing.
     */
    public ChatBeanRealm chatBean;
    public Intent previewIntent;

    public CollectionEventMessage collectionMessage;

    /**
     * Target chosen for an image forward, saved at confirm time and read back in onDownloadImage
     * once the download returns; a second confirm before then overwrites them.
     */
    public String pendingId;
    public String pendingName;
    public String pendingRemark;
    public String pendingAvatar;
    public boolean pendingIsGroup;

    public BuildChatFragment() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionEventMessage msg) {
    }

    /**
     * Both values live only in fields, not in the argument Bundle, so a fragment re-created by the
     * system through the empty constructor has listType 0 and a null chatBean.
     */
    public static BuildChatFragment getBuildChatFragment(int list, ChatBeanRealm chatBean) {
        BuildChatFragment chatFragment = new BuildChatFragment();
        chatFragment.listType = list;
        chatFragment.chatBean = chatBean;
        return chatFragment;
    }


    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so layout parameters on the XML root are not applied here.
        View view = inflater.inflate(R.layout.fragment_build_chat, null);
        return view;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Created before the adapters, which are built around filteredFriends and groups.
        allFriends = new ArrayList<>();
        filteredFriends = new ArrayList<>();
        groups = new ArrayList<>();

        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The first show call passes null only to build the empty adapter; the rows arrive when
        // the presenter callback calls it again with data.
        if (listType == 1) {
            ll_sideBar.setVisibility(View.VISIBLE);
            showFriendList(null);
            chatNet.getFriendList(UserPreferences.getAlias(), UserPreferences.getToken(), "");
        } else if (listType == 2) {
            ll_sideBar.setVisibility(View.GONE);
            showGroupList(null);
            chatNet.getGroupList(UserPreferences.getAlias(), UserPreferences.getToken(), "");
        }

        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            // Scans the filtered list, so after a search only names that matched can be reached; a
            // letter with no match leaves the scroll position unchanged.
            for (int i = 0; i < filteredFriends.size(); i++) {
                //判断当点击的字母与哪个名字相同 则跳转当相应位置
                if (selectStr.equalsIgnoreCase(filteredFriends.get(i).getFirstLetter())) {
                    // Position 0 is the search header, so row i of filteredFriends sits at i + 1.
                    // For example, if the first name under B is at index 3, the list scrolls to 4.
                    rvBookList.scrollToPosition(i + 1);
                    return;
                }
            }
        });
        sideBar.setScaleItemCount(0);
    }


    /**
     * Nulls the field after dismissing, so repeat calls from cancel, confirm and onPause do
     * nothing.
     */
    public final void dismissSendDialog() {
        if (sendDialog != null) {
            if (sendDialog.isShowing()) {
                sendDialog.dismiss();
            }
            sendDialog = null;
        }
    }

    @Override
    public void initNetwork() {
        // Receives ContactPresenter's results; only the list, image and loading callbacks act, the
        // rest are empty, and checkNetWork returns null.
        ChatListView chatList = new ChatListView() {
            @Override
            public void toast(String s) {

            }

            @Override
            public void onGetGroupList(GroupListBean groupListBean) {
                // A non-zero code is ignored, which leaves the previous list, possibly still
                // empty.
                if (groupListBean.getCode() == 0) {
                    showGroupList(groupListBean);
                }
            }

            @Override
            public void onFriendList(FriendListBean friendListBean) {
                if (friendListBean.getCode() == 0) {
                    if (friendListBean.getCode() == 0) {
                        // Replaces the server nickname, avatar and remark with the cached member
                        // entry keyed by the friend window id, before the beans become
                        // UserListBean rows. Friends with no cache entry keep the server values.
                        for (FriendInfoBaseBean bean : friendListBean.getData().getList()) {
                            String id = getString(R.string.friend_chat_window_id, bean.getFriendId());
                            MemberBeanRealm memberBean = JuApplication.getInstance().getMemberMap().get(id);
                            if (memberBean != null) {
                                bean.setNickName(memberBean.getNickName());
                                bean.setAvatarUrl(memberBean.getAvatarUrl());
                                bean.setFriendRemark(memberBean.getFriendRemark());
                            }
                        }
                        showFriendList(friendListBean);
                    }
                }
            }

            @Override
            public void showPro() {
                showLoading(false);
            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showConnectionError() {
                // Hides the loading indicator when the request cannot connect.
                dismissLoading();
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }

            @Override
            public void onDownloadImage(ResponseBody bean, String s, int msgId, MessageBeanRealm message) {
                try {
                    // decodeStream returns null when the bytes are not a decodable image, and that
                    // null goes into the message unchanged.
                    Bitmap mBitmap = BitmapFactory.decodeStream(bean.byteStream());
                    dismissLoading();
                    collectionMessage = new CollectionEventMessage();
                    collectionMessage.setCode(10);
                    // The type is chatBean's code, which is 2 here because only the image branch
                    // of the confirm dialog requests the download.
                    collectionMessage.setType(chatBean.getCode());
                    collectionMessage.setId(pendingId);
                    collectionMessage.setName(pendingName);
                    collectionMessage.setFriendRemark(pendingRemark);
                    collectionMessage.setAvatar(pendingAvatar);
                    collectionMessage.setGroup(pendingIsGroup);
                    collectionMessage.setContent(chatBean.getData());
                    collectionMessage.setBitmap(mBitmap);
                    // Picks the group or friend window-id template by the pending flag, the same
                    // way the confirm branches build it.
                    collectionMessage.setWindowId(getString(pendingIsGroup ? R.string.group_chat_window_id : R.string.friend_chat_window_id, pendingId));
                    EventBus.getDefault().post(collectionMessage);
                    // Closes every activity in the forward chain after posting, which ends the
                    // forward flow.
                    if (ActivityStack.forwardAct != null) {
                        for (Activity act : ActivityStack.forwardAct) {
                            act.finish();
                        }
                    }
                } catch (IOException mE) {
                    // A read failure only hides the loading: nothing is posted and the pending
                    // target stays set.
                    dismissLoading();
                    mE.printStackTrace();
                }
            }
        };

        chatNet = new ContactPresenter(chatList);
    }

    /**
     * While no adapter exists, this builds it over filteredFriends with a search header and
     * ignores the argument, which may be null. Later calls rebuild allFriends from the response,
     * sort it by UserListBean's natural order and copy it into filteredFriends. A non-null
     * response arriving before the adapter exists would be dropped, so the null call from
     * initViews has to come first.
     */
    public final void showFriendList(FriendListBean friendListBean) {
        if (friendAdapter == null) {
            friendAdapter = new UserListAdapter(getActivity(), R.layout.item_friend, filteredFriends);
            friendAdapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, UserListBean userListBean, final int position) {
                    // Name and remark both use the remark when one is set and the nickname
                    // otherwise; the friend id becomes the target id, and false marks a one-to-one
                    // chat.
                    showSendDialog(CommonUtils.isEmpty(userListBean.getFriendRemark()) ? userListBean.getNickName() : userListBean.getFriendRemark(), CommonUtils.isEmpty(userListBean.getFriendRemark()) ? userListBean.getNickName() : userListBean.getFriendRemark(), userListBean.getAvatarUrl(), userListBean.getFriendId(), false);
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, UserListBean userListBean, int position) {
                    return false;
                }
            });
            friendAdapter.addHeader(new HeaderCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.header_group_member_fragment, null);
                    EditText etSearch = view.findViewById(R.id.et_search);
                    // The header owns the search box, and its watcher filters filteredFriends.
                    etSearch.addTextChangedListener(searchWatcher);
                    return view;
                }

                @Override
                public void bindItemValues(View view) {

                }
            });
            rvBookList.setAdapter(friendAdapter);
        } else {
            allFriends.clear();
            // Search text typed before a reload is not reapplied, because filteredFriends is reset
            // to the full sorted list.
            filteredFriends.clear();
            for (FriendInfoBaseBean friendInfoBaseBean : friendListBean.getData().getList()) {
                UserListBean bean = new UserListBean(friendInfoBaseBean.getId(), friendInfoBaseBean.getUserId(), friendInfoBaseBean.getFriendId(), friendInfoBaseBean.getFriendRemark(), friendInfoBaseBean.getFriendDesc(), friendInfoBaseBean.getNickName(), friendInfoBaseBean.getAvatarUrl(), friendInfoBaseBean.getGender());
                allFriends.add(bean);
            }
            //将数据进行排序
            java.util.Collections.sort(allFriends);
            friendAdapter.clear();
            filteredFriends.addAll(allFriends);

            //通知数据改变
            friendAdapter.notifyDataSetChanged();
            // Stops any pull-to-refresh spinner on the list.
            rvBookList.setRefreshing(false);
        }
        rvBookList.showRecycler();
    }

    /**
     * Each change rebuilds filteredFriends from allFriends: non-empty text keeps the rows that
     * pass matchesKeyword, and empty text restores all rows.
     */
    public final TextWatcher searchWatcher = new TextWatcher() {
        /**
         * 文本变化前
         *
         * @param s    输入的文本
         * @param i    开始位置
         * @param i1   被改变的文本长度
         * @param i2   改变后的长度
         */
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        /**
         * 数据变化中
         * @param s  输入的文本
         * @param start  开始位置
         * @param before 变换前的文本长度
         * @param count  变化的长度
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            filteredFriends.clear();
            if (CommonUtils.isNotEmpty(s.toString())) {
                for (UserListBean bean : allFriends) {
                    if (matchesKeyword(bean, s.toString())) {
                        filteredFriends.add(bean);
                    }
                }
            } else {
                filteredFriends.addAll(allFriends);
            }
            friendAdapter.notifyDataSetChanged();
        }

        /**
         * 文本变化后
         *
         * @param s 输入的文本
         */
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Case-sensitive substring test on remark, nickname or pinyin that skips empty fields. For
     * example, keyword "an" matches nickname "Wang", but "AN" does not.
     */
    public final boolean matchesKeyword(UserListBean bean, String keyword) {
        return (CommonUtils.isNotEmpty(bean.getFriendRemark()) && bean.getFriendRemark().contains(keyword)) || (CommonUtils.isNotEmpty(bean.getNickName()) && bean.getNickName().contains(keyword)) || (CommonUtils.isNotEmpty(bean.getPinyin()) && bean.getPinyin().contains(keyword));
    }

    /**
     * Same two-phase pattern as showFriendList: the first call builds the adapter over groups and
     * ignores its argument, and later calls replace groups from the response.
     */
    public final void showGroupList(GroupListBean groupListBean) {
        if (groupAdapter == null) {
            groupAdapter = new GroupListAdapter(getContext(), R.layout.item_group_list, groups);
            groupAdapter.setOnItemClickListener(new OnItemClickListener<GroupBaseBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, GroupBaseBean groupBaseBean, final int position) {
                    // The group name fills both name slots, the numeric group id becomes a string
                    // target id, and true selects the group window template.
                    showSendDialog(groupBaseBean.getName(), groupBaseBean.getName(), groupBaseBean.getPic(), CommonUtils.toString(groupBaseBean.getId()), true);
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, GroupBaseBean groupBaseBean, int position) {
                    return false;
                }
            });
            rvBookList.setAdapter(groupAdapter);
        } else {
            groups.clear();
            groups.addAll(groupListBean.getData().getList());
            groupAdapter.notifyDataSetChanged();
        }
        rvBookList.showRecycler();
    }

    /**
     * Parameters are display name, remark, avatar, target id and whether the target is a group.
     * Each call builds a fresh dialog that overwrites sendDialog, wires its three clickable views,
     * then fills in the avatar, the name and a preview of chatBean chosen by its code.
     */
    public final void showSendDialog(String s, String s1, String pic, String id, boolean b) {
        sendDialog = new CenterItemDialog(getContext(), R.layout.dialog_send_collection, new int[]{R.id.tv_cancel, R.id.tv_confirm, R.id.iv_pic});
        sendDialog.setOnCenterItemClickListener((dlg, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel: {
                    dismissSendDialog();
                }
                break;
                case R.id.tv_confirm:
                    // Text (code 1) and card (code 101) are posted at once; an image (code 2) is
                    // downloaded first and posted from onDownloadImage.
                    if (chatBean.getCode() == 1) {
                        collectionMessage = new CollectionEventMessage();
                        collectionMessage.setCode(10);
                        collectionMessage.setType(1);
                        collectionMessage.setId(id);
                        collectionMessage.setName(s);
                        collectionMessage.setFriendRemark(s1);
                        collectionMessage.setAvatar(pic);
                        collectionMessage.setGroup(b);
                        collectionMessage.setContent(chatBean.getData());
                        collectionMessage.setWindowId(getString(b ? R.string.group_chat_window_id : R.string.friend_chat_window_id, id));
                        EventBus.getDefault().post(collectionMessage);
                        dismissSendDialog();
                        if (ActivityStack.forwardAct != null) {
                            for (Activity act : ActivityStack.forwardAct) {
                                act.finish();
                            }
                        }
                    } else if (chatBean.getCode() == 2) {
                        // The loading indicator stays until onDownloadImage hides it.
                        showLoading(false);
                        this.pendingId = id;
                        pendingName = s;
                        pendingRemark = s1;
                        pendingAvatar = pic;
                        pendingIsGroup = b;
                        chatNet.getImage(chatBean.getData(), 2, null);
                        dismissSendDialog();
                    } else if (chatBean.getCode() == 101) {
                        collectionMessage = new CollectionEventMessage();
                        collectionMessage.setCode(10);
                        collectionMessage.setType(101);
                        collectionMessage.setId(id);
                        collectionMessage.setName(s);
                        collectionMessage.setFriendRemark(s1);
                        collectionMessage.setAvatar(pic);
                        collectionMessage.setGroup(b);
                        // Card fields come from chatBean: content and card id both use
                        // getShowType, the card avatar uses getStatus and the card name uses
                        // getRemark.
                        collectionMessage.setContent(chatBean.getShowType());
                        collectionMessage.setCardAvatar(chatBean.getStatus());
                        collectionMessage.setCardName(chatBean.getRemark());
                        collectionMessage.setCardID(chatBean.getShowType());
                        collectionMessage.setWindowId(getString(b ? R.string.group_chat_window_id : R.string.friend_chat_window_id, id));
                        EventBus.getDefault().post(collectionMessage);
                        dismissSendDialog();
                        if (ActivityStack.forwardAct != null) {
                            for (Activity act : ActivityStack.forwardAct) {
                                act.finish();
                            }
                        }
                    }
                    break;
                case R.id.iv_pic:
                    // Opens a preview of chatBean.getData() as an image; iv_pic is visible only
                    // for code 2, so only image items reach this.
                    previewIntent = new Intent(getContext(), SingleImagePreviewActivity.class);
                    previewIntent.putExtra("avatarUrl", chatBean.getData());
                    previewIntent.putExtra("isDeal", false);
                    previewIntent.putExtra("content", getString(R.string.pic));
                    startActivity(previewIntent);
                    break;
            }
        });
        sendDialog.show();
        ImageView ivAvatar = sendDialog.findViewById(R.id.iv_avatar);
        TextView tvName = sendDialog.findViewById(R.id.tv_name);
        ImageView ivPic = sendDialog.findViewById(R.id.iv_pic);
        TextView tvContent = sendDialog.findViewById(R.id.tv_content);
        ImageLoader.setCircleHeadImg(pic, ivAvatar);
        tvName.setText(s);
        // Shows the text for code 1 and the image for code 2; for other codes both views keep
        // their layout defaults.
        if (chatBean.getCode() == 1) {
            ivPic.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(chatBean.getData());
        } else if (chatBean.getCode() == 2) {
            ivPic.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            ImageLoader.setCenterInsideImg(chatBean.getData(), ivPic);
        } else if (chatBean.getCode() == 101) {
            ivPic.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            // Shows the card_ label joined with the card name, taken from remark as on send.
            tvContent.setText(CommonUtils.append(getString(R.string.card_), chatBean.getRemark()));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the confirm dialog on pause, so the user has to pick the target again.
        dismissSendDialog();
    }
}

/*
 * Shows the friend list for the current alias with a search header, a count footer and a letter
 * side bar, and keeps it in step with the server, the local Realm store and bus events. The
 * presenter fetches friends. Its callback marks local member records, overlays locally stored
 * names and avatars, and rebuilds the sorted lists on JuApplication.MAIN_EXECUTOR. It then posts a
 * message to handler, which refreshes the count and the adapter. allFriends holds every friend and
 * is the search source, while displayList is what the adapter shows and is rebuilt from allFriends
 * on each keystroke. EventBus events edit rows, remove or add a friend, or trigger a refetch, and
 * a toolbar popup offers adding friends, group actions and a code scan.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import stack.AppConstants;

import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.eventBus.FriendEventMessage;
import com.lanrazo.taozhemai.model.eventBus.UpdateUserMemberInfoEventMessage;
import com.lanrazo.taozhemai.model.im.chat.UserListBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.group.BuildGroupActivity;
import com.lanrazo.taozhemai.ui.activity.group.GroupListActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;
import com.lanrazo.taozhemai.views.SideBar;

import db.RealmStore;

import presenter.FriendListPresenter;

import app.view.GroupApplyView;

import chat.SessionManager;

import recycler.HeaderCreator;

import recycler.OnItemClickListener;

import chat.adapter.UserListAdapter;

import session.UserPreferences;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class FriendListActivity extends BaseActivity implements PopupWindow.OnDismissListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.ll_right)
    public LinearLayout llRight;
    @BindView(R.id.toolbar)
    public LinearLayout toolbar;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;
    @BindView(R.id.sideBar)
    public SideBar sideBar;

    /**
     * Built once in setupAdapter over displayList. Other code changes that list and then calls
     * notifyDataSetChanged or notifyItemChanged. Adapter positions include the header rows, hence
     * the getHeaderCount offsets.
     */
    public UserListAdapter friendAdapter;
    public FriendListPresenter friendPresenter;
    /**
     * Rows now shown: all of allFriends when the search box is empty, otherwise the sorted
     * matches.
     */
    public List<UserListBean> displayList;
    /**
     * Scratch list for one search pass, cleared on every keystroke.
     */
    public List<UserListBean> searchResults;
    /**
     * Every friend, sorted. It holds the same UserListBean objects as displayList, so an edit to a
     * shown row also changes the entry kept here.
     */
    public List<UserListBean> allFriends;

    /**
     * Unread badge in the header, set only once the adapter creates the header view;
     * setUnreadBadge writes to it.
     */
    public TextView tvAddFriend;
    /**
     * Set in setupAdapter from the footer view inflated there; handler and the friend events write
     * the count into it.
     */
    public TextView tvFriendCount;

    /**
     * Replaced each time showMorePopup runs; the popup click handlers dismiss whichever one is
     * current.
     */
    public PopupWindow popupWindow;
    /**
     * Reload dialog from openUpdateDialog; dismissDialog sets it back to null.
     */
    public CenterItemDialog dialog;

    /**
     * Trimmed search text, passed as the third argument of every getFriendList call; starts empty.
     */
    public String searchKeyword = "";

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.a_friend_list);
        // 订阅事件
        EventBus.getDefault().register(this);
    }

    /**
     * The lists must exist before setupAdapter, because the adapter is built over displayList.
     * friendPresenter must already be set by initPresenter when the request at the end is sent.
     */
    @Override
    public void initData() {
        displayList = new ArrayList<>();
        searchResults = new ArrayList<>();
        allFriends = new ArrayList<>();

        // A single-column vertical staggered grid lays the rows out as a plain list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        setupAdapter();

        // A letter tap on the side bar scrolls to the first shown friend with that first letter.
        sideBar.setOnStrSelectCallBack((index, selectStr) -> scrollToLetter(index, selectStr));
        sideBar.setScaleItemCount(0);

        friendPresenter.getFriendList(UserPreferences.getAlias(), UserPreferences.getToken(), searchKeyword);
    }

    @Override
    public void initTitle() {
        // The right icon is made visible here; tapping it asks the presenter for the apply status
        // before the popup opens.
        tvTitle.setText(R.string.address_book);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(this.getDrawable(R.drawable.ic_msg_more));
    }

    @Override
    public void initPresenter() {

        // Observed with this activity as lifecycle owner, so updates reach onUserMemberInfoUpdate
        // only while the activity is active, and the observer goes away on destroy.
        LiveEventBus.get("update_user_member_info", UpdateUserMemberInfoEventMessage.class).observe(this, eventMessage -> {
            this.onUserMemberInfoUpdate(eventMessage);
        });
        friendPresenter = new FriendListPresenter(new GroupApplyView() {
            @Override
            public void onAddGroupApply(AddGroupApplyBean bean) {
                // Code 0 means success, and the toast shows the data payload; any other code shows
                // the server message.
                if (bean.getCode() == 0) {
                    showToast(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFriendList(FriendListBean bean) {
                // The refresh spinner stops for every reply, including failures and replies
                // skipped below.
                rvList.setRefreshing(false);
                if (bean.getCode() == 0) {
                    // While the application's isLoad flag is true, the reply is dropped and the
                    // lists stay as they were.
                    if (JuApplication.getInstance().isLoad) {
                        return;
                    }
                    // The Realm work and list rebuild run on JuApplication.MAIN_EXECUTOR, and the
                    // view update comes back through handler.
                    JuApplication.MAIN_EXECUTOR.execute(() -> loadFriendsToLists(bean));

                }
            }

            @Override
            public void onGetApplyStatus(GroupStatusApplyBean bean) {
                // isData picks the popup's group entry: true shows add group chat, false shows
                // apply promotion.
                if (bean.getCode() == 0) {
                    showMorePopup(bean.isData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            // Syncs the reply into Realm and lets the in-memory member data override the server's
            // names and avatars. It then rebuilds both lists and posts message 1 to handler.
            private void loadFriendsToLists(FriendListBean bean) {
                RealmStore atom = new RealmStore();
                // Every member of this alias is first marked not-a-friend. The loop then marks
                // back only those in the reply, so friends missing from the reply stay unmarked.
                atom.updateIsFriend(UserPreferences.getAlias(), false);
                for (FriendInfoBaseBean item : bean.getData().getList()) {
                    // isLoad is checked per friend, so if it turns true mid-loop the remaining
                    // store writes are skipped, though the overlay below still runs.
                    if (!JuApplication.getInstance().isLoad) {
                        List<MemberBeanRealm> members = atom.queryMemberByFriendAlias(UserPreferences.getAlias(), item.getFriendId());

                        // With no local record, a new one is stored as a friend and also put into
                        // the member map under its window id, so the overlay below finds it at
                        // once.
                        if (CommonUtils.isListEmpty(members)) {
                            MemberBeanRealm temp = new MemberBeanRealm();
                            temp.setAccountId(UserPreferences.getAlias());
                            temp.setFriendRemark(item.getFriendRemark());
                            temp.setAvatarUrl(item.getAvatarUrl());
                            temp.setFriendId(item.getFriendId());
                            temp.setNickName(item.getNickName());
                            temp.setIsFriend(true);
                            // The window id comes from the friend id through the
                            // friend_chat_window_id format string. The same key is used for the
                            // member map and for the chat extras.
                            temp.setWindowId(getString(R.string.friend_chat_window_id, item.getFriendId()));
                            atom.insertOrUpdateMember(temp);
                            JuApplication.getInstance().getMemberMap().put(temp.getWindowId(), temp);
                        } else {
                            atom.updateIsFriendByFriendId(UserPreferences.getAlias(), item.getFriendId(), true);
                        }
                    }
                    // When the member map has this window id, its remark, nickname and avatar
                    // replace the server values on the reply item before the rows are built.
                    MemberBeanRealm localMember = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, item.getFriendId()));
                    if (localMember != null) {
                        item.setFriendRemark(localMember.getFriendRemark());
                        item.setNickName(localMember.getNickName());
                        item.setAvatarUrl(localMember.getAvatarUrl());
                    }
                }
                // Closes the store opened above; it is not used after this point.
                atom.destroyUtil();

                displayList.clear();
                allFriends.clear();
                for (FriendInfoBaseBean item : bean.getData().getList()) {
                    UserListBean temp = new UserListBean(item.getId(), item.getUserId(), item.getFriendId(), item.getFriendRemark(), item.getFriendDesc(), item.getNickName(), item.getAvatarUrl(), item.getGender());
                    displayList.add(temp);
                    allFriends.add(temp);
                }
                displayList.clear();
                allFriends.clear();
                for (FriendInfoBaseBean item : bean.getData().getList()) {
                    UserListBean temp = new UserListBean(item.getId(), item.getUserId(), item.getFriendId(), item.getFriendRemark(), item.getFriendDesc(), item.getNickName(), item.getAvatarUrl(), item.getGender());
                    displayList.add(temp);
                }
                // UserListBean is sorted with its own ordering. Both lists end up in that order,
                // because allFriends is filled from the sorted displayList.
                Collections.sort(displayList);
                allFriends.addAll(displayList);
                Message message = new Message();
                // what = 1 is the only code handler acts on.
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public TempNetType checkNetWork() {
                // This and the empty view hooks below mean the presenter's progress, title and
                // toast calls show nothing on this screen.
                return null;
            }

            @Override
            public void setTitle(String s) {
            }

            @Override
            public void dismissPro() {
            }

            @Override
            public void showPro() {
            }

            @Override
            public void toast(String s) {
            }

            @Override
            public void showConnectionError() {
                // Connection failures also stop the refresh spinner and show the network error
                // toast.
                rvList.setRefreshing(false);
                showToast(getString(R.string.network_connection_fail));
            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String url) {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The count comes from the adapter and uses tvFriendCount from the footer, which
                // setupAdapter makes before the first request, so an early answer finds it.
                tvFriendCount.setText(FriendListActivity.this.getString(R.string.friend_count_, CommonUtils.toString(friendAdapter.getCount())));
                // Both lists are sorted again before the adapter redraws.
                Collections.sort(displayList);
                Collections.sort(allFriends);
                friendAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        // 取消订阅事件
        EventBus.getDefault().unregister(this);
        // Closes the reload dialog before the activity is torn down.
        dismissDialog();
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.iv_right})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.iv_right) {
            // The popup opens only after the apply-status reply arrives in onGetApplyStatus.
            friendPresenter.getApplyStatus();
        }
    }

    /**
     * The first call builds the adapter with its click handling, header, footer and refresh hook;
     * later calls only redraw.
     */
    public final void setupAdapter() {
        if (friendAdapter == null) {
            friendAdapter = new UserListAdapter(this,
                    R.layout.item_friend_list, displayList);
            // 设置点击监听
            friendAdapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view,
                                        UserListBean data, int position) {
                    Intent intent;
                    // One fixed friend id opens the chat screen directly. Every other friend opens
                    // FriendInfoActivity with where_from set.
                    if (CommonUtils.equals(data.getFriendId(), "3LNWXU")) {
                        RealmStore store = new RealmStore();
                        intent = new Intent(FriendListActivity.this, ChatActivity.class);
                        // count is the number of unread chats in this friend's window, read from a
                        // store that is closed right after.
                        intent.putExtra("count", store.queryChatCountByWindowIdAndIsRead(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, data.getFriendId()), false));
                        store.destroyUtil();
                        intent.putExtra("window_id", getString(R.string.friend_chat_window_id, data.getFriendId()));
                        intent.putExtra("is_group", false);
                        MemberBeanRealm localMember = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, data.getFriendId()));
                        if (localMember != null) {
                            // The display name is the remark when set, else the nickname; the
                            // member map's values win over the row's own.
                            intent.putExtra("nickName", CommonUtils.isEmpty(localMember.getFriendRemark()) ? localMember.getNickName() : localMember.getFriendRemark());
                            intent.putExtra("avatarUrl", localMember.getAvatarUrl());
                        } else {
                            intent.putExtra("nickName", CommonUtils.isEmpty(data.getFriendRemark()) ? data.getNickName() : data.getFriendRemark());
                            intent.putExtra("avatarUrl", data.getAvatarUrl());
                        }
                    } else {
                        intent = new Intent(FriendListActivity.this, FriendInfoActivity.class);
                        intent.putExtra("where_from", "bookFragment");
                    }
                    // friendId is added for both target screens.
                    intent.putExtra("friendId", data.getFriendId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent,
                                               View view, UserListBean data, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
            // 添加头部
            friendAdapter.addHeader(new HeaderCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // The header is inflated inside onCreateView, so tvAddFriend points at
                    // whichever header the adapter last created.
                    View view = getLayoutInflater().inflate(
                            R.layout.header_friend_list, null);
                    EditText etSearch = view.findViewById(R.id.et_search);
                    LinearLayout llNewFriend = view.findViewById(R.id.ll_newFriend);
                    LinearLayout llGroupChat = view.findViewById(R.id.ll_groupChat);
                    tvAddFriend = view.findViewById(R.id.tv_addFriend);
                    etSearch.addTextChangedListener(searchWatcher);
                    llNewFriend.setOnClickListener(clickListener);
                    llGroupChat.setOnClickListener(clickListener);
                    RealmStore store = new RealmStore();
                    // The count of unread chats for this alias with code 11 sets the badge as the
                    // header appears.
                    int unReadCount = store.queryChatByAliasAndCodeIsRead(UserPreferences.getAlias(), 11, false);
                    setUnreadBadge(unReadCount);
                    store.destroyUtil();
                    return view;
                }

                @Override
                public void bindItemValues(View view) {
                }
            });
            // 添加尾部
            View footer = getLayoutInflater().inflate(
                    R.layout.footer_friend_list, null);
            tvFriendCount = footer.findViewById(R.id.tv_friendCount);
            friendAdapter.addFooter(new HeaderCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // A long press on the count opens the reload dialog; returning false leaves
                    // the press unconsumed.
                    tvFriendCount.setOnLongClickListener(view1 -> onFooterLongClick(view1));
                    return footer;
                }

                private boolean onFooterLongClick(View view) {
                    FriendListActivity.this.openUpdateDialog();
                    return false;
                }

                @Override
                public void bindItemValues(View view) {
                }
            });
            // Pulling down reloads through loadFriendList, which checks the network first.
            rvList.setRefreshListener(
                    () -> FriendListActivity.this.loadFriendList());
            rvList.setAdapter(friendAdapter);
        } else {
            friendAdapter.notifyDataSetChanged();
        }
    }

    public final View.OnClickListener clickListener = view -> FriendListActivity.this.onHeaderClick(view);

    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence,
                                  int i, int i1, int i2) {
            // Each keystroke rebuilds displayList from allFriends, which itself is never filtered.
            // Example: typing " li " trims to "li" and keeps friends whose remark, nickname or
            // pinyin contains "li"; clearing the box restores every friend.
            searchResults.clear();
            searchKeyword = charSequence.toString().trim();
            displayList.clear();
            if (CommonUtils.isNotEmpty(searchKeyword)) {
                for (UserListBean item : allFriends) {
                    if (matchesKeyword(item, searchKeyword)) {
                        searchResults.add(item);
                    }
                }
                Collections.sort(searchResults);
                displayList.addAll(searchResults);
            } else {
                displayList.addAll(allFriends);
            }
            // A full redraw, since any row position may have changed.
            friendAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * A case-sensitive contains on remark, nickname or pinyin; each field takes part only when
     * isNotEmpty accepts it.
     */
    public final boolean matchesKeyword(UserListBean item, String key) {
        return (CommonUtils.isNotEmpty(item.getFriendRemark()) && item.getFriendRemark().contains(key)) || (CommonUtils.isNotEmpty(item.getNickName()) && item.getNickName().contains(key)) || (CommonUtils.isNotEmpty(item.getPinyin()) && item.getPinyin().contains(key));
    }

    /**
     * Finds the first shown row whose first letter equals the tapped one, ignoring case, and
     * offsets it by the header rows. Example: with one header and the first B friend at index 3,
     * the list scrolls to position 4. With no match the list stays put; index is not used.
     */
    private void scrollToLetter(int index, String letter) {
        for (int i = 0; i < displayList.size(); i++) {
            if (letter.equalsIgnoreCase(displayList.get(i).getFirstLetter())) {
                rvList.scrollToPosition(friendAdapter.getHeaderCount() + i);
                break;
            }
        }
    }

    private void loadFriendList() {
        // Offline, only a toast is shown and no request is made.
        if (NetworkUtil.isNetworkAvailable(this)) {
            friendPresenter.getFriendList(UserPreferences.getAlias(), UserPreferences.getToken(), searchKeyword);
        } else {
            showToast(getString(R.string.network_connection_fail));
        }
    }

    private void onHeaderClick(View view) {
        switch (view.getId()) {
            case R.id.ll_newFriend:
                // Opening new friends clears the badge and posts a ChatEventMessage of type -1
                // before NewFriendActivity starts.
                setUnreadBadge(0);
                ChatEventMessage chatEventMessage = new ChatEventMessage();
                chatEventMessage.setType(-1);
                EventBus.getDefault().post(chatEventMessage);
                startActivity(new Intent(this, NewFriendActivity.class));
                break;
            case R.id.ll_groupChat:
                startActivity(new Intent(this, GroupListActivity.class));
                break;
            default:
                break;
        }
    }

    public final void setUnreadBadge(int count) {
        // 1 to 99 shows the number, and 100 or more shows 99+; for example, 150 shows 99+. Zero or
        // below hides the badge but keeps its space (INVISIBLE).
        if (count > 0 && count < 100) {
            tvAddFriend.setVisibility(View.VISIBLE);
            tvAddFriend.setText(CommonUtils.toString(count));
        } else if (count >= 100) {
            tvAddFriend.setVisibility(View.VISIBLE);
            tvAddFriend.setText("99+");
        } else {
            tvAddFriend.setVisibility(View.INVISIBLE);
        }
    }

    public final void showMorePopup(final boolean isAdd) {
        View contentView = this.getLayoutInflater().inflate(
                R.layout.popwindow_chat_more, null);
        // The width starts as the right toolbar area's width and is replaced below.
        this.popupWindow = new PopupWindow(contentView, this.llRight.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout llAddFriend = contentView
                .findViewById(R.id.ll_addFriend);
        LinearLayout llAddGroup = contentView
                .findViewById(R.id.ll_addGroupChat);
        TextView tvGroup = contentView.findViewById(R.id.tv_group);
        LinearLayout llScan = contentView.findViewById(R.id.ll_scan);

        if (isAdd) {
            tvGroup.setText(this.getString(R.string.add_group_chat));
        } else {
            tvGroup.setText(this.getString(R.string.apply_promotion));
        }

        llAddFriend.setOnClickListener(this::onAddFriendClick);
        // isAdd is captured so that the group entry does what its label says.
        llAddGroup.setOnClickListener(view -> onAddGroupClick(isAdd, view));
        llScan.setOnClickListener(this::onScanClick);

        this.popupWindow.setOutsideTouchable(false);
        // The final width is 40% of the toolbar, so a 1080 px toolbar gives 432.
        this.popupWindow.setWidth(CommonUtils.toInt(this.toolbar.getWidth() * 0.4));
        //设置允许在外点击消失
        this.popupWindow.setFocusable(true);
        // Any dismissal calls onDismiss, which undoes the dimming set just below.
        this.popupWindow.setOnDismissListener(this);
        this.popupWindow.showAsDropDown(this.llRight);
        this.backgroundAlpha(0.5f);
    }

    private void onAddFriendClick(View view) {
        startActivity(new Intent(FriendListActivity.this, AddFriendActivity.class));
        // Each popup entry closes the popup after starting its action.
        popupWindow.dismiss();
    }

    private void onAddGroupClick(boolean isAdd, View view) {
        // With isAdd the user builds a group. Otherwise the presenter sends a group application,
        // and its answer arrives in onAddGroupApply.
        if (isAdd) {
            startActivity(new Intent(FriendListActivity.this, BuildGroupActivity.class));
        } else {
            friendPresenter.addGroupApply();
        }
        popupWindow.dismiss();
    }

    private void onScanClick(View view) {
        // The scan and the permission request share code 1001; after a permission request, no scan
        // starts from here.
        if (EasyPermissions.hasPermissions(this, AppConstants.SCAN_PERMISSION_LIST)) {
            ScanUtil.startScan(
                    this,
                    1001,
                    new HmsScanAnalyzerOptions.Creator().create());
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    this.getString(R.string.rationale_camera),
                    1001,
                    AppConstants.SCAN_PERMISSION_LIST);
        }
        popupWindow.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan started above: its invitation opens as it does from the chats tab.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // Only a successful result that carries data is passed on; other results go only to
            // super.
            MainActivity.openInvitation(this, data);
        }
    }

    @Override
    public void onDismiss() {
        // Restores full window opacity when the popup closes.
        this.backgroundAlpha(1f);
    }

    /**
     * Sets the alpha of the whole window and turns on FLAG_DIM_BEHIND; 0.5 dims the window while
     * the popup shows, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        // 0.0-1.0
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void onUserMemberInfoUpdate(UpdateUserMemberInfoEventMessage eventMessage) {
        // A type 1 ChatFragmentEventMessage goes out on EventBus before this screen refreshes its
        // own data.
        ChatFragmentEventMessage message = new ChatFragmentEventMessage();
        message.setType(1);
        EventBus.getDefault().post(message);
        refreshData();
        // the refresh started by the reload dialog ends here, so its loading dialog closes
        dismissLoading();
    }

    /**
     * Delivered on the main thread. Type 1 edits matching rows, 2 refetches, 3 removes a friend
     * and 4 adds one; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendEvent(FriendEventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case 1:
                // Every row with the event's friend id gets the new avatar, nickname and remark,
                // and is redrawn at its adapter position past the header.
                for (int i = 0; i < displayList.size(); i++) {
                    if (CommonUtils.equals(displayList.get(i).getFriendId(), eventMessage.getId())) {
                        displayList.get(i).setAvatarUrl(eventMessage.getAvatar());
                        displayList.get(i).setNickName(eventMessage.getNickName());
                        displayList.get(i).setFriendRemark(eventMessage.getRemarkName());
                        friendAdapter.notifyItemChanged(friendAdapter.getHeaderCount() + i);
                    }
                }
                break;
            case 2:
                // Offline, the refetch is skipped with no message.
                if (NetworkUtil.isNetworkAvailable(this)) {
                    friendPresenter.getFriendList(UserPreferences.getAlias(), UserPreferences.getToken(), searchKeyword);
                }
                break;
            case 3: {
                UserListBean newFriend = null;
                // Keeps the last row with that id; if there is none, nothing changes.
                for (int i = 0; i < displayList.size(); i++) {
                    if (CommonUtils.equals(displayList.get(i).getFriendId(), eventMessage.getId())) {
                        newFriend = displayList.get(i);
                    }
                }
                if (newFriend != null) {
                    // Removed from the adapter and from allFriends, so a later search does not
                    // bring it back; the count is then read from the adapter.
                    friendAdapter.remove(newFriend);
                    allFriends.remove(newFriend);
                    tvFriendCount.setText(getString(R.string.friend_count_, CommonUtils.toString(friendAdapter.getCount())));
                }
            }
            break;
            case 4: {
                // A row built from the event alone: empty id, the event id used as both user and
                // friend id, and gender 0.
                UserListBean newFriend = new UserListBean("", eventMessage.getId(), eventMessage.getId(), eventMessage.getRemarkName(), "", eventMessage.getNickName(), eventMessage.getAvatar(), 0);
                // The same object goes into both lists, each re-sorted; the null checks let this
                // run before initData.
                if (this.displayList != null) {
                    this.displayList.add(newFriend);
                    Collections.sort(displayList);
                }
                if (this.allFriends != null) {
                    this.allFriends.add(newFriend);
                    Collections.sort(allFriends);
                }
                if (this.friendAdapter != null) {
                    friendAdapter.notifyDataSetChanged();
                    tvFriendCount.setText(getString(R.string.friend_count_, CommonUtils.toString(friendAdapter.getCount())));
                }
            }
            break;
            default:
                break;
        }
    }

    public final void openUpdateDialog() {
        // Each call makes a new dialog and drops the reference to any earlier one.
        this.dialog = new CenterItemDialog(this, R.layout.dialog_default_text, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        this.dialog.show();
        this.dialog.setOnCenterItemClickListener((dialog, view) -> FriendListActivity.this.onDialogButtonClick(dialog, view));
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvContent.setText(getString(R.string.update_member_and_group_info_remind));
        tvConfirm.setText(this.getString(R.string.confirm));
        tvCancel.setText(this.getString(R.string.cancel));
    }

    private void onDialogButtonClick(CenterItemDialog dialog, View view) {
        // Confirm closes the dialog and shows loading. It stops the socket client and its service
        // if they are running, then has SessionManager refresh all member info and redraws the
        // list.
        if (view.getId() == R.id.tv_confirm) {
            FriendListActivity.this.dismissDialog();
            showLoading(false);
            if (JuApplication.getInstance().isSocketServiceWork()) {
                WebSocketClientService.getService().stopClient(true);
                stopService(new Intent(getTempContext(), WebSocketClientService.class));
            }
            SessionManager.getInstance().refreshAllMemberInfo();
            if (FriendListActivity.this.friendAdapter != null) {
                FriendListActivity.this.friendAdapter.notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.tv_cancel) {
            FriendListActivity.this.dismissDialog();
        }
    }

    /**
     * Dismisses only when the dialog is showing and always clears the field, so a second call does
     * nothing.
     */
    public final void dismissDialog() {
        if (FriendListActivity.this.dialog != null) {
            if (FriendListActivity.this.dialog.isShowing()) {
                FriendListActivity.this.dialog.dismiss();
            }
            FriendListActivity.this.dialog = null;
        }
    }
}

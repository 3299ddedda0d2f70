/*
 * Lets the user tick friends in a sorted, searchable list and creates a group chat with them.
 * setupContent adds the activity to the static ActivityStack.buildGroupAct list. initPresenter
 * builds the presenter with a view callback, and initData must run after it because it calls
 * presenter.getFriendList; onFriendList then hands the reply to loadFriends, which fills
 * allFriends and displayList. Each change to the search text rebuilds displayList from allFriends,
 * while row taps add to or remove from selectedMembers. The confirm button joins the selected
 * friend ids and asks the presenter to build the group; on success the group is cached and saved,
 * every registered instance is finished and the chat screen opens.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.TimeUtils;

import stack.ActivityStack;
import stack.AppConstants;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.chat.UserListBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.views.SideBar;

import db.RealmStore;

import presenter.GroupBuildPresenter;

import session.UserPreferences;

import app.view.BuildGroupView;

import recycler.OnItemClickListener;

import adapters.SelectableUserAdapter;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BuildGroupActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_bookList)
    public TempRefreshRecyclerView rvBookList;
    @BindView(R.id.sideBar)
    public SideBar sideBar;

    /**
     * Built with displayList and selectedMembers; the code changes those same lists and then calls
     * notifyDataSetChanged to refresh the rows.
     */
    public SelectableUserAdapter adapter;
    public GroupBuildPresenter presenter;
    /**
     * Rows on screen: either every friend or the sorted search hits.
     */
    public List<UserListBean> displayList;
    /**
     * Scratch list that onTextChanged clears and refills on every change.
     */
    public List<UserListBean> searchResults;
    /**
     * The full sorted friend list from the last load, the only source the search filters.
     */
    public List<UserListBean> allFriends;
    /**
     * Selected friend ids joined with "," between them, rebuilt on each confirm tap.
     */
    public String memberIds;
    public RealmStore memberDb;
    public Intent chatIntent;
    /**
     * Friends the user has ticked, in tap order; its size drives the confirm label and an empty
     * list blocks the build.
     */
    public List<UserListBean> selectedMembers;
    /**
     * Trimmed search text; it stays null until the user types.
     */
    public String keyword;


    @Override
    public void initData() {
        // Lists are only created when null, so running initData again keeps the data they already
        // hold.
        if (displayList == null) {
            displayList = new ArrayList<UserListBean>();
        }
        if (searchResults == null) {
            searchResults = new ArrayList<UserListBean>();
        }
        if (allFriends == null) {
            allFriends = new ArrayList<UserListBean>();
        }
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<UserListBean>();
        }
        // A staggered grid with one span behaves as a plain vertical list.
        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter, its click listener and setAdapter are set up only once, on the first run.
        if (adapter == null) {
            adapter = new SelectableUserAdapter(this, R.layout.item_build_group, displayList, selectedMembers);
            adapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, UserListBean data, int position) {
                    // The row root of item_build_group must be a ConstraintLayout or this cast
                    // throws ClassCastException.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    CheckBox checkBox = layout.findViewById(R.id.cb_choose);
                    // The checkbox and the list membership flip together so they stay in step;
                    // remove matches the row through UserListBean.equals.
                    if (checkBox.isChecked() == true) {
                        checkBox.setChecked(false);
                        selectedMembers.remove(data);
                    } else {
                        checkBox.setChecked(true);
                        selectedMembers.add(data);
                    }
                    // With nothing ticked the button reads plain confirm in the content color;
                    // with three ticked it shows confirm_build_group filled with "3" in the select
                    // color.
                    if (selectedMembers.size() == 0) {
                        tv_right.setText(getString(R.string.confirm));
                        tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
                    } else {
                        tv_right.setText(getString(R.string.confirm_build_group, CommonUtils.toString(selectedMembers.size())));
                        tv_right.setTextColor(getResources().getColor(R.color.color_select_color));
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, UserListBean data, int position) {
                    return false;
                }
            });
            rvBookList.setAdapter(adapter);
        }
        // Pull-to-refresh reloads the friends with the current keyword.
        rvBookList.setRefreshListener(() -> {
            requestFriendList();
        });

        // A letter tap on the side bar scrolls to the first row with that first letter.
        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            scrollToLetter(index, selectStr);
        });
        sideBar.setScaleItemCount(0);
        etSearch.addTextChangedListener(this);
        // The first load sends "" rather than null when there is no keyword yet.
        presenter.getFriendList(CommonUtils.isEmpty(keyword) ? "" : keyword);
    }

    private void requestFriendList() {
        // Unlike the first load, keyword is passed as it stands and is null if nothing has been
        // typed.
        presenter.getFriendList(keyword);
    }

    // scroll to the letter index  滚动到字母
    private void scrollToLetter(int index, String selectStr) {
        // Linear scan of displayList, ignoring case, stopping at the first match; during a search
        // it only looks at the filtered rows, and a letter with no rows leaves the scroll position
        // alone.
        for (int i = 0; i < displayList.size(); i++) {
            if (selectStr.equalsIgnoreCase(displayList.get(i).getFirstLetter())) {
                rvBookList.scrollToPosition(i);
                return;
            }
        }
    }

    @Override
    public void initViews() {
        tv_title.setText(R.string.build_group_chat);
        // The right button starts as a neutral confirm; the row click handler updates it as
        // friends are ticked.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.confirm));
        tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_build_group);
        // The Realm helper is created here and released in onDestroy.
        memberDb = new RealmStore();

        // The static list holds every open instance so a successful build can finish all of them.
        if (ActivityStack.buildGroupAct == null) {
            ActivityStack.buildGroupAct = new LinkedList<>();
        }
        ActivityStack.buildGroupAct.add(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_right})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                if (selectedMembers.size() == 0) {
                    showToast(getString(R.string.choose_contact_person));
                    return;
                }
                // Index 0 starts the string afresh, so ids from an earlier tap are dropped;
                // friends with ids A, B and C give the three ids joined with "," between them.
                for (int i = 0; i < selectedMembers.size(); i++) {
                    if (i == 0) {
                        memberIds = CommonUtils.append(selectedMembers.get(i).getFriendId());
                    } else {
                        memberIds = CommonUtils.append(memberIds, ",", selectedMembers.get(i).getFriendId());
                    }
                }
                final String nickName = getString(R.string.group_chat);
                // The new group is always named with the group_chat string; alias and token come
                // from the stored session.
                presenter.buildGroup(UserPreferences.getAlias(), UserPreferences.getToken(), memberIds, nickName);
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Only onError, dismissPro, showConnectionError, onFriendList and onBuildGroup do any
        // work; the rest are empty.
        BuildGroupView buildGroupView = new BuildGroupView() {
            @Override
            public void toast(String msg) {

            }

            @Override
            public void onError(TempErrorCode errcode, String msg) {
                showToast(msg);
            }

            @Override
            public void setTitle(String msg) {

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
                // Stops the pull-to-refresh spinner once a request ends.
                rvBookList.setRefreshing(false);
            }

            @Override
            public void showConnectionError() {
                // Network failures are shown through onError as a network_error toast.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public void onFriendList(FriendListBean data) {
                // A non-zero code is dropped without a message, and the current list stays as it
                // is.
                if (data.getCode() == 0) {
                    loadFriends(data);
                }
            }

            @Override
            public void onBuildGroup(AddGroupBean data) {
                // On success data.getData() carries the new group id as a string; it is turned
                // into a long for groupId and used as it stands in the window id.
                if (data.getCode() == 0) {

                    MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                    memberBeanRealm.setAccountId(UserPreferences.getAlias());
                    memberBeanRealm.setDisturb(false);
                    memberBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
                    memberBeanRealm.setGroupId(CommonUtils.toLong(data.getData()));
                    memberBeanRealm.setGroupName(getString(R.string.group_chat));
                    memberBeanRealm.setGroupPic(AppConstants.DEFAULT_AVATAR_URL);
                    memberBeanRealm.setStatus(true);
                    memberBeanRealm.setIsGroup(true);
                    memberBeanRealm.setWindowId(getString(R.string.group_chat_window_id, data.getData()));
                    // The record is cached in the application member map under its window id and
                    // written to Realm asynchronously.
                    JuApplication.getInstance().getMemberMap().put(getString(R.string.group_chat_window_id, data.getData()), memberBeanRealm);
                    memberDb.insertOrUpdateMemberAsync(memberBeanRealm);

                    // Every instance in the static list, this one included, is finished before the
                    // chat screen starts.
                    if (ActivityStack.buildGroupAct != null) {
                        for (Activity act : ActivityStack.buildGroupAct) {
                            act.finish();
                        }
                    }

                    chatIntent = new Intent(BuildGroupActivity.this, ChatActivity.class);
                    chatIntent.putExtra("group_id", data.getData());
                    chatIntent.putExtra("avatarUrl", memberBeanRealm.getAvatarUrl());
                    chatIntent.putExtra("nickName", memberBeanRealm.getGroupName());
                    chatIntent.putExtra("is_group", true);
                    // The window id is rebuilt from the stored long groupId, which gives the same
                    // key as above for a plain numeric id.
                    chatIntent.putExtra("window_id", getString(R.string.group_chat_window_id, CommonUtils.toString(memberBeanRealm.getGroupId())));
                    startActivity(chatIntent);
                } else {
                    // On a failed build the server message is shown and the screen stays open.
                    showToast(data.getMsg());
                }
            }
        };
        presenter = new GroupBuildPresenter(buildGroupView);
    }

    @Override
    public void onDestroy() {
        // The Realm helper is released before super.onDestroy; the null check covers the case
        // where setupContent never created it.
        if (null != memberDb) {
            memberDb.destroyUtil();
        }
        super.onDestroy();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on each edit. Typing "li" keeps friends whose remark, remark pinyin, nickname or
        // nickname pinyin contains "li", sorted; empty text restores the already sorted full list.
        // selectedMembers is not touched, so ticks survive filtering.
        searchResults.clear();
        keyword = s.toString().trim();
        displayList.clear();
        if (CommonUtils.isNotEmpty(keyword)) {
            for (UserListBean user : allFriends) {
                if (matchesKeyword(user, keyword)) {
                    searchResults.add(user);
                }
            }
            Collections.sort(searchResults);
            displayList.addAll(searchResults);
        } else {
            displayList.addAll(allFriends);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Rebuilds both lists from the server reply; each UserListBean goes into both, so a row ticked
     * while filtering is the same object as in allFriends.
     */
    public final void loadFriends(FriendListBean data) {
        displayList.clear();
        allFriends.clear();
        for (FriendInfoBaseBean friendBean : data.getData().getList()) {
            //过滤掉该好友
            if (CommonUtils.equals(friendBean.getFriendId(),"3LNWXU")) {
                // The friend whose id matches that fixed value never appears in either list.
                continue;
            }
            UserListBean userListBean = new UserListBean(
                    friendBean.getId(), friendBean.getUserId(), friendBean.getFriendId(), friendBean.getFriendRemark(),
                    friendBean.getFriendDesc(), friendBean.getNickName(), friendBean.getAvatarUrl(), friendBean.getGender());
            displayList.add(userListBean);
            allFriends.add(userListBean);
        }
        //排序
        Collections.sort(displayList);
        // allFriends is sorted too so that clearing the search restores the same order as the
        // first load.
        Collections.sort(allFriends);
        //更新界面
        adapter.notifyDataSetChanged();
        // Also ends the refresh spinner after a successful load.
        rvBookList.setRefreshing(false);
    }

    public final boolean matchesKeyword(UserListBean user, String keyword) {
        // True when any one of the four name fields contains the keyword, checked in this order.
        return CommonUtils.contains(user.getFriendRemark(), keyword) ||
                CommonUtils.contains(user.getFriendRemarkPinyin(), keyword) ||
                CommonUtils.contains(user.getNickName(), keyword) ||
                CommonUtils.contains(user.getNickNamePinyin(), keyword);
    }
}

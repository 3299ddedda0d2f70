/*
 * Lists the user's friends so one can be picked, with live text filtering and a side bar that
 * jumps to a letter. initListener creates the presenter, and initView later uses it to request the
 * list; the presenter's callback passes results to handleFriendList. That method rebuilds
 * allFriends and then reapplies the current keyword through onTextChanged, which fills
 * displayList, the list the adapter holds. In mode 1 a tap returns the friend's ID, nickname and
 * avatar URL with RESULT_OK.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.chat.UserListBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.views.SideBar;

import app.view.FriendListView2;

import recycler.OnItemClickListener;

import presenter.FriendListPresenter2;

import chat.adapter.UserListAdapter;

import session.UserPreferences;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseFriendCardActivity extends BaseActivity implements TextWatcher {

    // 数据
    public List<UserListBean> searchResults;//搜索结果
    /**
     * The adapter holds this exact list, so it is changed in place and never reassigned.
     */
    public List<UserListBean> displayList;//显示列表
    /**
     * The sorted list of every loaded friend; filtering always starts from this list.
     */
    public List<UserListBean> allFriends;//所有好友
    public String searchKeyword = "";//搜索关键词
    /**
     * Read from the "friendId" extra; handleFriendList skips the friend with this ID.
     */
    public String excludeFriendId;//排除的好友ID
    public int mode;//模式，为1时点击返回所选好友
    public FriendListPresenter2 friendPresenter;
    public UserListAdapter adapter;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_bookList)
    public TempRefreshRecyclerView rvBookList;
    @BindView(R.id.sideBar)
    public SideBar sideBar;
    @BindView(R.id.tv_title)
    public TextView tv_title;


    @OnClick({R.id.ll_back})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_build_group);
        // A missing "type" extra gives mode 0, in which taps on items do nothing.
        excludeFriendId = getIntent().getStringExtra("friendId");
        mode = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        // Lists are created only when absent, so the adapter built below keeps pointing at the
        // same displayList.
        if (displayList == null) {
            displayList = new ArrayList<>();
        }
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        if (allFriends == null) {
            allFriends = new ArrayList<>();
        }
        // A staggered grid with one vertical span lays out as a plain vertical list.
        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        if (adapter == null) {
            adapter = new UserListAdapter(this, R.layout.item_choose_member, displayList);
            adapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, UserListBean t, int position) {
                    if (mode == 1) {//单选
                        // The result carries the friend ID under "alias", along with the nickname
                        // and avatar URL.
                        Intent intent = new Intent();
                        intent.putExtra("alias", t.getFriendId());
                        intent.putExtra("nickName", t.getNickName());
                        intent.putExtra("avatarUrl", t.getAvatarUrl());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, UserListBean t, int position) {
                    return false;
                }
            });
            rvBookList.setAdapter(adapter);
        }
        // Pull-to-refresh reloads with an empty keyword, while the first load below passes
        // searchKeyword, which is still "" at that point.
        rvBookList.setRefreshListener(() -> {
            loadFriends();
        });
        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            scrollToLetter(index, selectStr);
        });
        sideBar.setScaleItemCount(0);
        etSearch.addTextChangedListener(this);
        friendPresenter.getFriendList(searchKeyword);
    }

    private void scrollToLetter(int index, String selectStr) {
        // The list scrolls to the first item whose first letter matches, ignoring case; with no
        // match it does not move.
        for (int i = 0; i < displayList.size(); i++) {
            if (selectStr.equalsIgnoreCase(displayList.get(i).getFirstLetter())) {
                rvBookList.scrollToPosition(i);
                return;
            }
        }
    }

    private void loadFriends(){
        friendPresenter.getFriendList("");
    }

    @Override
    public void initTitle() {
        tv_title.setText(R.string.choose_contact_person);
    }

    @Override
    public void initListener() {
        FriendListView2 friendListView = new FriendListView2() {
            @Override
            public void onFriendList(FriendListBean bean) {
                // Only code 0 updates the list; other codes leave the list and end the refresh.
                if (bean.getCode() == 0) {
                    handleFriendList(bean);
                } else {
                    rvBookList.setRefreshing(false);
                }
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
            public void setTitle(String title) {
            }

            @Override
            public void onError(TempErrorCode errorCode, String msg) {
                // Errors end the refresh indicator and show the message only when it is non-empty.
                rvBookList.setRefreshing(false);
                if (CommonUtils.isNotEmpty(msg)) {
                    Toast.makeText(ChooseFriendCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {
                rvBookList.setRefreshing(false);
            }
        };
        // initView calls friendPresenter, so it depends on this assignment having run first.
        friendPresenter = new FriendListPresenter2(friendListView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke rebuilds displayList from allFriends: a trimmed, non-empty keyword shows
        // the sorted matches, and an empty one shows everyone.
        searchResults.clear();
        searchKeyword = s.toString().trim();
        displayList.clear();
        if (CommonUtils.isNotEmpty(searchKeyword)) {
            for (UserListBean bookBean : allFriends) {
                if (matchesKeyword(bookBean, searchKeyword)) {
                    searchResults.add(bookBean);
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

    public final void handleFriendList(FriendListBean bean) {
        // Both lists are emptied so that a reload replaces the old entries instead of adding to
        // them.
        displayList.clear();
        allFriends.clear();
        for (FriendInfoBaseBean friendInfoBaseBean : bean.getData().getList()) {
            // The excluded friend and one fixed friend ID are left out of the list.
            if (CommonUtils.equals(friendInfoBaseBean.getFriendId(), excludeFriendId)||CommonUtils.equals("3LNWXU",friendInfoBaseBean.getFriendId()))
                continue;
            // The cached member is looked up by the friend's chat-window ID; when found, its
            // remark, avatar and nickname replace the server values, except on the current user's
            // own entry.
            MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendInfoBaseBean.getFriendId()));
            if (memberBeanRealm != null) {
                if (CommonUtils.equals(UserPreferences.getAlias(), friendInfoBaseBean.getFriendId())) {
                    //获取自己，不覆盖自己本来的信息

                } else {
                    friendInfoBaseBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                    friendInfoBaseBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                    friendInfoBaseBean.setNickName(memberBeanRealm.getNickName());
                }
            }
            UserListBean userListBean = new UserListBean(friendInfoBaseBean.getId(),
                    friendInfoBaseBean.getUserId(),
                    friendInfoBaseBean.getFriendId(),
                    friendInfoBaseBean.getFriendRemark(),
                    friendInfoBaseBean.getFriendDesc(),
                    friendInfoBaseBean.getNickName(),
                    friendInfoBaseBean.getAvatarUrl(),
                    friendInfoBaseBean.getGender());
            displayList.add(userListBean);
            allFriends.add(userListBean);
        }
        // Both lists use UserListBean's natural order, which scrollToLetter relies on to find the
        // first entry for a letter.
        Collections.sort(displayList);
        Collections.sort(allFriends);
        // The active keyword is reapplied, so a refresh keeps the current search; this clears
        // displayList and fills it again from allFriends.
        onTextChanged(searchKeyword, 0, 0, searchKeyword.length());
        // The refresh indicator stops only after the list has been rebuilt.
        rvBookList.setRefreshing(false);
    }

    /**
     * Remark, nickname and pinyin are checked in that order with case-sensitive contains, and the
     * first field that contains the keyword is a match.
     */
    public final boolean matchesKeyword(UserListBean userListBean, String keyword) {
        // 检查是否有备注包含关键字
        if (CommonUtils.isNotEmpty(userListBean.getFriendRemark()) && userListBean.getFriendRemark().contains(keyword)) {
            return true;
        }
        // 检查昵称是否包含关键字
        if (CommonUtils.isNotEmpty(userListBean.getNickName()) && userListBean.getNickName().contains(keyword)) {
            return true;
        }
        // 检查拼音是否包含关键字
        if (CommonUtils.isNotEmpty(userListBean.getPinyin()) && userListBean.getPinyin().contains(keyword)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

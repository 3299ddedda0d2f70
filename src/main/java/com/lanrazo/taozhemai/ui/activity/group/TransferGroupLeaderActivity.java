/*
 * Lists the members of one group and makes the tapped member its new leader. Members come from
 * GroupManagePresenter, are merged with locally cached profiles, sorted, and stored twice:
 * allMembers keeps the full set while displayList is what the adapter shows. Typing in the search
 * box refilters allMembers into displayList, and the side bar jumps to the first member under a
 * letter. A successful transfer finishes every activity registered in ActivityStack.act, this one
 * included.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.friend.MemberInfoListBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.views.SideBar;

import presenter.GroupManagePresenter;

import app.view.GroupMemberManageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import recycler.MemberAdapter;

import recycler.OnItemClickListener;

import stack.ActivityStack;

import session.UserPreferences;

import base.BaseActivity;

public class TransferGroupLeaderActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_bookList)
    public TempRefreshRecyclerView rvList;
    @BindView(R.id.sideBar)
    public SideBar sideBar;
    /**
     * Comes from the group_id extra and is sent with both the member request and the transfer.
     */
    public String groupId;
    public GroupManagePresenter presenter;
    /**
     * The adapter is built with this list instance, so the code clears and refills it in place
     * rather than reassigning it.
     */
    public List<MemberInfoListBean> displayList;
    public List<MemberInfoListBean> searchResults;
    /**
     * Full sorted member set from the last successful response. Searches always filter from here.
     */
    public List<MemberInfoListBean> allMembers;
    /**
     * Last trimmed search text, null until the user types. It is also sent with every member
     * request, including pull-to-refresh.
     */
    public String keyword;
    public MemberAdapter adapter;
    @OnClick({R.id.ll_back})
    public void OnViewClicked(View v) {
        if (v.getId() == R.id.ll_back)
            finish();

    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.transfer_group));
    }

    @Override
    public void initData() {
        // Lists are created only when null, so a repeated initData keeps the instances the adapter
        // already holds.
        if (displayList == null) {
            displayList = new ArrayList<>();
        }
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        if (allMembers == null) {
            allMembers = new ArrayList<>();
        }
        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            scrollToLetter(index, selectStr);
        });
        sideBar.setScaleItemCount(0);
        etSearch.addTextChangedListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        setupAdapter();
        // loadMembers uses presenter, which initListener creates, so that must have run before
        // this point.
        loadMembers();
    }

    /**
     * Scans displayList from the top and scrolls to the first member whose first letter equals the
     * picked one, ignoring case. For example, picking "b" lands on the first "B" entry. If nothing
     * matches, the list does not move.
     */
    private void scrollToLetter(int index, String letter) {
        for (int i = 0; i < displayList.size(); i++) {
            String firstLetter = displayList.get(i).getFirstLetter();
            if (letter.equalsIgnoreCase(firstLetter)) {
                rvList.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_build_group);
        groupId = getIntent().getStringExtra("group_id");
        // The shared stack is created on first use. This screen adds itself so a successful
        // transfer can finish it together with the other registered screens.
        if (ActivityStack.act == null) {
            ActivityStack.act = new LinkedList<>();
        }
        ActivityStack.act.add(this);
    }

    @Override
    public void initListener() {

        GroupMemberManageView view = new GroupMemberManageView() {
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void onError(TempErrorCode code, String message) {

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
            public void onGetCurrentGroupMembers(GroupMemberListBean bean) {
                // Only code 0 replaces the lists. Any other code shows the server message and
                // leaves the current lists untouched.
                if (bean.getCode() == 0) {
                    displayList.clear();
                    allMembers.clear();
                    List<MemberBaseBean> list = bean.getData().getList();
                    for (MemberBaseBean memberBaseBean : list) {
                        // The cache key is the friend_chat_window_id string formatted with the
                        // user id. A cached profile overrides the server's nickname, avatar and
                        // friend remark.
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, memberBaseBean.getUserId()));
                        if (memberBeanRealm != null) {
                            memberBaseBean.setNickName(memberBeanRealm.getNickName());
                            memberBaseBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            memberBaseBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                        }
                        // The same bean goes into both lists, so search results share objects with
                        // allMembers.
                        MemberInfoListBean memberChat = new MemberInfoListBean(memberBaseBean.getUserId(), memberBaseBean.getAvatarUrl(), groupId, memberBaseBean.getGender(), memberBaseBean.getNickName(), memberBaseBean.getUserIdentity(), memberBaseBean.getFriendRemark(), memberBaseBean.getUserGroupRemark(), memberBaseBean.getFriendId());
                        displayList.add(memberChat);

                        allMembers.add(memberChat);
                    }
                    // Both lists are sorted, so filtering the sorted allMembers keeps results in
                    // this order. Because the keyword travels with the request, the server's list
                    // fills displayList directly, with no local refilter.
                    Collections.sort(displayList);
                    Collections.sort(allMembers);
                    // The adapter already exists by now, so this only notifies it.
                    setupAdapter();
                } else {
                    showMessage(bean.getMsg());
                }
            }

            @Override
            public void onTurnGroup(TempResponse response) {
                // On success every registered activity is finished, including this one. The server
                // message is shown either way.
                if (response.getCode() == 0) {
                    // Close every activity of the group management flow
                    for (Activity activity : ActivityStack.act) {
                        activity.finish();
                    }
                }
                showMessage(response.getMsg());
            }

            @Override
            public void showConnectionError() {

            }
        };
        presenter = new GroupManagePresenter(view);
    }

    private void loadMembers() {
        presenter.getCurrentGroupMembers(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, keyword);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change rebuilds displayList from allMembers. A blank or space-only query restores
        // everyone; otherwise only members matching the trimmed text are kept, so " li " is
        // searched as "li".
        searchResults.clear();
        keyword = s.toString().trim();
        displayList.clear();
        if (CommonUtils.isNotEmpty(keyword)) {
            for (MemberInfoListBean item : allMembers) {
                if (matchesMember(item, keyword)) {
                    searchResults.add(item);
                }
            }
            displayList.addAll(searchResults);
        } else {
            displayList.addAll(allMembers);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds the adapter once over displayList, wiring item taps to the transfer request and
     * pull-to-refresh to loadMembers. Later calls only notify it of changes.
     */
    public final void setupAdapter() {
        if (adapter == null) {
            adapter = new MemberAdapter(this, R.layout.item_transfer_group_leader, displayList);
            adapter.setOnItemClickListener(new OnItemClickListener<MemberInfoListBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, MemberInfoListBean MemberInfoListBean, int position) {
                    // Tapping any row requests the transfer to that member at once, with no
                    // confirmation step here.
                    presenter.turnGroup(UserPreferences.getAlias(), UserPreferences.getToken(), MemberInfoListBean.getUserId(), groupId);
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, MemberInfoListBean MemberInfoListBean, int position) {
                    return false;
                }
            });
            rvList.setAdapter(adapter);
            rvList.setRefreshListener(() -> {
                loadMembers();
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * A member matches when the keyword occurs in the remark name, the friend remark pinyin, the
     * nickname or the nickname pinyin. The first hit ends the check.
     */
    public final boolean matchesMember(MemberInfoListBean item, String keyword) {
        return CommonUtils.contains(item.getRemarkName(), keyword)
                || CommonUtils.contains(item.getFriendRemarkPinyin(), keyword)
                || CommonUtils.contains(item.getNickName(), keyword)
                || CommonUtils.contains(item.getNickNamePinyin(), keyword);
    }
}

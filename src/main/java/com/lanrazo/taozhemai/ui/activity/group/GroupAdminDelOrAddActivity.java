/*
 * Lets the user pick group members to make admins (type 1) or to remove as admins (type 2), then
 * sends the chosen ids to the presenter. initLayout reads the type and group id from the intent.
 * initPresenter wires the response callbacks, and initView builds the list and starts the first
 * load. bindMembers fills two parallel lists, allMembers and displayList, from the response.
 * Search, the side letter bar and the row checkboxes all work on displayList, while
 * selectedMembers is kept across reloads and filtering. A successful set or undo returns RESULT_OK
 * with "is_refresh" and closes the screen.
 */
package com.lanrazo.taozhemai.ui.activity.group;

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

import adapter.GroupMemberAdapter;
import base.BaseActivity;
import butterknife.BindView;
import butterknife.OnClick;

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

import recycler.OnItemClickListener;
import presenter.GroupManagerPresenter;
import session.UserPreferences;
import utils.CommonUtils;
import app.view.GroupManagerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设置群管理或取消群管理
 */
public class GroupAdminDelOrAddActivity extends BaseActivity implements TextWatcher {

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

    public String groupId;
    public GroupManagerPresenter presenter;
    public GroupMemberAdapter adapter;
    public Intent resultIntent;
    /**
     * Read from the "type" extra, defaulting to -1. Any value other than 1 or 2 leaves the title
     * text unset, requests no list and makes the complete button send nothing.
     */
    public int type;
    public boolean isRefresh;
    /**
     * Last trimmed search text. It is also passed to every getManagerList call, so a
     * pull-to-refresh after typing sends the current search text.
     */
    public String keyword;
    /**
     * Rebuilt from scratch on each complete click, because its first element is assigned rather
     * than appended.
     */
    public String memberIds;
    public List<MemberInfoListBean> displayList;   // 显示的集合

    /**
     * Unfiltered members, sorted. It holds the same bean instances as displayList, so search only
     * changes which beans are shown, never the beans themselves.
     */
    public List<MemberInfoListBean> allMembers; // 所有成员
    /**
     * Shared with the adapter and never cleared on reload or search, so a selection survives
     * filtering and refreshes.
     */
    public List<MemberInfoListBean> selectedMembers; // 选中的集合
    public List<MemberInfoListBean> searchResults;


    @Override
    public void initTitle() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.complete));

        if (type == 1) {
            tv_title.setText(CommonUtils.append(getString(R.string.add), getString(R.string.admin)));
        } else if (type == 2) {
            tv_title.setText(CommonUtils.append(getString(R.string.remove), getString(R.string.admin)));
        }

        // Starts in the grey state that matches zero selections; the item click handler switches
        // the colour and label as the count changes.
        tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_build_group);

        type = getIntent().getIntExtra("type", -1);
        groupId = getIntent().getStringExtra("group_id");

    }

    @Override
    public void initPresenter() {
        GroupManagerView groupMemberView = new GroupManagerView() {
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
            public void toast(String msg) {

            }

            // Stops the refresh indicator, so a failed pull-to-refresh does not keep spinning.
            @Override
            public void onError(TempErrorCode errorCode, String s) {
                rvBookList.setRefreshing(false);
                showToast(s);
            }

            @Override
            public void showConnectionError() {
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void onGetManagerList(GroupMemberListBean data) {
                // Code 0 means success; any other code keeps the current list and shows the server
                // message.
                if (data.getCode() == 0) {
                    bindMembers(data);
                } else {
                    rvBookList.setRefreshing(false);
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onSetGroupManager(TempResponse data) {
                // On success the caller receives "is_refresh" = true so it can reload its admin
                // list. The toast is shown whether the call succeeded or not.
                if (data.getCode() == 0) {
                    isRefresh = true;

                    resultIntent = new Intent();
                    resultIntent.putExtra("is_refresh", isRefresh);
                    setResult(RESULT_OK, resultIntent);

                    finish();
                }
                showToast(data.getMsg());
            }

            @Override
            public void onUndoGroupManager(TempResponse data) {
                if (data.getCode() == 0) {
                    isRefresh = true;

                    resultIntent = new Intent();
                    resultIntent.putExtra("is_refresh", isRefresh);
                    setResult(RESULT_OK, resultIntent);

                    finish();
                }
                showToast(data.getMsg());
            }
        };
        presenter = new GroupManagerPresenter(groupMemberView);
    }

    @Override
    public void initView() {
        // Null checks let a repeated initView reuse the existing lists and adapter, since the
        // adapter holds references to displayList and selectedMembers.
        if (displayList == null) {
            displayList = new ArrayList<>();
        }

        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }

        if (allMembers == null) {
            allMembers = new ArrayList<>();
        }

        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }

        // A one-column staggered grid behaves as a plain vertical list.
        StaggeredGridLayoutManager  mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        rvBookList.setLayoutManager(mLayoutManager);


        if (adapter == null) {
            adapter = new GroupMemberAdapter(this, R.layout.item_group_member_del_or_add, displayList, selectedMembers);

            adapter.setOnItemClickListener(new OnItemClickListener<MemberInfoListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, MemberInfoListBean temp, int position) {
                    // Assumes the row root is a ConstraintLayout that contains cb_choose;
                    // otherwise the cast fails.
                    ConstraintLayout itemLayout = (ConstraintLayout) view;
                    CheckBox cbChoose = itemLayout.findViewById(R.id.cb_choose);
                    // Disables direct checkbox taps, so only the row click toggles it and the box
                    // always matches selectedMembers.
                    cbChoose.setClickable(false);

                    // Toggles on the box's current state. remove(temp) uses the bean's equals,
                    // which works here because the same instance was added.
                    if (cbChoose.isChecked()) {
                        cbChoose.setChecked(false);
                        selectedMembers.remove(temp);
                    } else {
                        cbChoose.setChecked(true);
                        selectedMembers.add(temp);
                    }

                    adapter.setChooseData(selectedMembers);

                    // Example: with three members selected, the label becomes complete_ formatted
                    // with "3" in the highlight colour; dropping back to zero restores the plain
                    // grey label.
                    if (selectedMembers.size() == 0) {
                        tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
                        tv_right.setText(getString(R.string.complete));
                    } else {
                        tv_right.setTextColor(getResources().getColor(R.color.color_select_color));
                        tv_right.setText(getString(R.string.complete_, CommonUtils.toString(selectedMembers.size())));
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MemberInfoListBean temp, int position) {
                    return false;
                }
            });

            rvBookList.setAdapter(adapter);
        }

        // A refresh repeats the type-dependent request, including the current keyword.
        rvBookList.setRefreshListener(() -> loadManagerList());
        sideBar.setOnStrSelectCallBack((index, selectStr) -> scrollToLetter(index, selectStr));
        sideBar.setScaleItemCount(0);

        etSearch.addTextChangedListener(this);

        // Initial load: type 1 sends 3 as the last argument and type 2 sends 2.
        if (type == 1) {
            presenter.getManagerList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, keyword, 3);
        } else if (type == 2) {
            presenter.getManagerList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, keyword, 2);
        }
    }

    private void loadManagerList() {
        if (type == 1) {
            presenter.getManagerList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, keyword, 3);
        } else if (type == 2) {
            presenter.getManagerList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, keyword, 2);
        }
    }

    /**
     * Rebuilds both lists from the response and then sorts them. It does not reapply the search
     * filter, so after a reload displayList shows every returned member.
     */
    public final void bindMembers(GroupMemberListBean data) {
        displayList.clear();
        allMembers.clear();
        for (MemberBaseBean memberInfoBean : data.getData().getList()) {

            // Looks up the locally stored member under a key formatted from the user id.
            MemberBeanRealm user = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, memberInfoBean.getUserId()));
            // When a local record exists, its remark, avatar and nickname replace the server
            // values before the list bean is built.
            if (user != null) {
                memberInfoBean.setFriendRemark(user.getFriendRemark());
                memberInfoBean.setAvatarUrl(user.getAvatarUrl());
                memberInfoBean.setNickName(user.getNickName());
            }
            MemberInfoListBean bookBookListBean = new MemberInfoListBean(memberInfoBean.getUserId(), memberInfoBean.getAvatarUrl(),
                    groupId, memberInfoBean.getGender(), memberInfoBean.getNickName(), memberInfoBean.getUserIdentity(), memberInfoBean.getFriendRemark(), memberInfoBean.getUserGroupRemark(),
                    memberInfoBean.getFriendId());
            displayList.add(bookBookListBean);
            allMembers.add(bookBookListBean);
        }

        // Collections.sort requires MemberInfoListBean to be Comparable. Because allMembers is
        // kept sorted, clearing the search can restore it without sorting again.
        Collections.sort(displayList);
        Collections.sort(allMembers);

        notifyAdapter();
        rvBookList.setRefreshing(false);
    }

    public final void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 字母列表回调事件
     *
     * @param index      下标
     * @param letterName 字母名称
     */
    private void scrollToLetter(int index, String letterName) {
        // Linear scan for the first member whose first letter matches, ignoring case. If no member
        // matches, the list does not move.
        for (int i = 0; i < displayList.size(); i++) {
            if (letterName.equalsIgnoreCase(displayList.get(i).getFirstLetter())) {
                rvBookList.scrollToPosition(i);
                break;
            }
        }
    }

    @OnClick({
            R.id.ll_back,
            R.id.tv_right
    })
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                // An empty selection only shows a prompt; no request is sent.
                if (selectedMembers.size() == 0) {
                    showToast(getString(R.string.choose_group_admin));
                } else {
                    if (type == 1) { // 设置管理员
                        // Joins the selected user ids with commas in selection order, so ids 7, 9
                        // and 12 are sent as "7,9,12".
                        for (int i = 0; i < selectedMembers.size(); i++) {
                            if (i == 0) {
                                memberIds = CommonUtils.append(selectedMembers.get(i).getUserId());
                            } else {
                                memberIds = CommonUtils.append(memberIds, ",", selectedMembers.get(i).getUserId());
                            }
                        }

                        presenter.setGroupManager(UserPreferences.getAlias(), UserPreferences.getToken(),groupId, memberIds);
                    } else if (type == 2) { // 撤销管理员
                        for (int i = 0; i < selectedMembers.size(); i++) {
                            if (i == 0) {
                                memberIds = CommonUtils.append(selectedMembers.get(i).getUserId());
                            } else {
                                memberIds = CommonUtils.append(memberIds, ",", selectedMembers.get(i).getUserId());
                            }
                        }

                        presenter.undoGroupManager(UserPreferences.getAlias(), UserPreferences.getToken(),groupId, memberIds);
                    }
                }
                break;
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Refilters the local copy on every keystroke without a network call. Both target lists
        // are cleared first, so results never pile up across keystrokes.
        searchResults.clear();
        keyword = s.toString().trim();
        displayList.clear();
        if (CommonUtils.isNotEmpty(keyword)) {
            for (MemberInfoListBean member : allMembers) {
                if (matchesKeyword(member, keyword)) {
                    searchResults.add(member);
                }
            }
            // Kept sorted like allMembers, so search results appear in the same order as the full
            // list.
            Collections.sort(searchResults);
            displayList.addAll(searchResults);
        } else {
           // Empty or whitespace-only input restores the full member list.
           displayList.addAll(allMembers);
        }
        notifyAdapter();
    }

    public final boolean matchesKeyword(MemberInfoListBean member, String keyword) {
        // Matches on the group remark, the friend-remark pinyin, the nickname or the nickname
        // pinyin; any single hit includes the member.
        return CommonUtils.contains(member.getRemarkName(), keyword)
                || CommonUtils.contains(member.getFriendRemarkPinyin(), keyword)
                || CommonUtils.contains(member.getNickName(), keyword)
                || CommonUtils.contains(member.getNickNamePinyin(), keyword);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

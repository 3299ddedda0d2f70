/*
 * Lets the user pick members of a group chat either to invite (type 1) or to remove (type 2), then
 * sends the picked ids and hands a refresh flag back to the caller. initData reads the intent
 * extras, initPresenter builds the view callbacks, and initView sets up the list and starts the
 * first fetch, so initView relies on the other two having run first. The fetch callbacks fill
 * allMembers and displayList; the search box filters displayList and the side bar scrolls it.
 * selectedMembers is shared with the adapter and drives both the right button's label and the id
 * string that is sent.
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

import adapter.GroupMemberAdapter;
import base.BaseActivity;
import butterknife.BindView;
import butterknife.OnClick;
import recycler.OnItemClickListener;
import presenter.GroupMemberPresenter3;
import session.UserPreferences;
import stack.ActivityStack;
import utils.CommonUtils;
import app.view.GroupMemberView2;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Also serves as the search box's TextWatcher, so every edit to etSearch re-filters the list.
 */
public class GroupMemberDelOrAddActivity extends BaseActivity implements TextWatcher {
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
    public GroupMemberPresenter3 presenter;
    /**
     * 1 means invite and 2 means remove; it is -1 when the "type" extra is missing, and any value
     * other than 1 or 2 makes fetching and submitting do nothing.
     */
    public int groupType;
    public String groupId;
    public String groupName;
    /**
     * The list the adapter renders; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    public List<MemberInfoListBean> displayList;
    public List<MemberInfoListBean> filteredList;     //搜索结果
    /**
     * Full sorted result of the last fetch; search always filters from this, never from
     * displayList.
     */
    public List<MemberInfoListBean> allMembers;
    /**
     * Passed to the adapter by reference and toggled by row clicks; its size sets the button
     * label.
     */
    public List<MemberInfoListBean> selectedMembers;
    public GroupMemberAdapter adapter;
    public Intent resultIntent;
    /**
     * Rebuilt from scratch on each submit as a comma-separated id string.
     */
    public String memberIds;
    public boolean refreshFlag;

    @OnClick({R.id.ll_back, R.id.tv_right})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // With nothing selected no request is sent, only a toast.
                if (selectedMembers.size() == 0) {
                    showToast(getString(R.string.choose_contact_person));
                } else {
                    // Blocks repeated submits while the request is in flight; dismissPro turns
                    // clicking back on.
                    tv_right.setClickable(false);
                    // Invites send friend ids. With three picks a, b, c, i=0 sets "a", then each
                    // later pass appends "," and the next id, giving "a,b,c".
                    if (groupType == 1) {
                        for (int i = 0; i < selectedMembers.size(); i++) {
                            if (i == 0) {
                                memberIds = CommonUtils.append(selectedMembers.get(i).getFriendId());
                            } else {
                                memberIds = CommonUtils.append(memberIds, ",", selectedMembers.get(i).getFriendId());
                            }
                        }
                        presenter.addGroupMember(UserPreferences.getAlias(), UserPreferences.getToken(), GroupMemberDelOrAddActivity.this.groupId, memberIds);
                    } else if (groupType == 2) {
                        // Removals send user ids rather than friend ids, joined the same way.
                        for (int i = 0; i < selectedMembers.size(); i++) {
                            if (i == 0) {
                                memberIds = CommonUtils.append(selectedMembers.get(i).getUserId());
                            } else {
                                memberIds = CommonUtils.append(memberIds, ",", selectedMembers.get(i).getUserId());
                            }
                        }
                        presenter.delMemberByMemberId(UserPreferences.getAlias(), UserPreferences.getToken(), GroupMemberDelOrAddActivity.this.groupId, memberIds);
                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // Lists are created only when null, so a repeat of initView keeps the instances the
        // adapter already holds.
        if (displayList == null) {
            displayList = new ArrayList<>();
        }
        if (filteredList == null) {
            filteredList = new ArrayList<>();
        }
        if (allMembers == null) {
            allMembers = new ArrayList<>();
        }
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }

        //单列垂直列表
        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is built once and wraps displayList and selectedMembers directly, so later
        // in-place changes only need a notify.
        if (adapter == null) {
            adapter = new GroupMemberAdapter(this, R.layout.item_group_member_del_or_add, displayList, selectedMembers);
            adapter.setOnItemClickListener(new OnItemClickListener<MemberInfoListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, MemberInfoListBean data, int position) {
                    // Assumes each row's root is a ConstraintLayout holding cb_choose; another row
                    // layout would fail this cast.
                    ConstraintLayout cl = (ConstraintLayout) view;
                    CheckBox cb = cl.findViewById(R.id.cb_choose);
                    // With the box not clickable, taps land on the row handler, so the check state
                    // and selectedMembers change together.
                    cb.setClickable(false);
                    if (cb.isChecked()) {
                        cb.setChecked(false);
                        selectedMembers.remove(data);
                    } else {
                        cb.setChecked(true);
                        selectedMembers.add(data);
                    }
                    adapter.setChooseData(selectedMembers);
                    // The label tracks the count, e.g. three picks while inviting show the add_
                    // string formatted with "3"; an empty selection restores the plain label.
                    if (selectedMembers.size() == 0) {
                        tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
                        if (groupType == 1) {
                            tv_right.setText(getString(R.string.add));
                        } else if (groupType == 2) {
                            tv_right.setText(getString(R.string.delete));
                        }
                    } else {
                        tv_right.setTextColor(getResources().getColor(R.color.color_select_color));
                        if (groupType == 1) {
                            tv_right.setText(getString(R.string.add_, CommonUtils.toString(selectedMembers.size())));
                        } else if (groupType == 2) {
                            tv_right.setText(getString(R.string.delete_, CommonUtils.toString(selectedMembers.size())));
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MemberInfoListBean data, int position) {
                    return false;
                }
            });
            rvBookList.setAdapter(adapter);
        }
        // Pull-to-refresh re-runs the same fetch as the first load.
        rvBookList.setRefreshListener(() -> loadCandidateList());

        sideBar.setOnStrSelectCallBack((index, selectStr) -> scrollToLetter(index, selectStr));
        sideBar.setScaleItemCount(0);
        etSearch.addTextChangedListener(this);
        // First fetch; its result arrives in onGetCanInviteList or onGetCanDeleteList.
        if (groupType == 1) {
            presenter.getCanInviteList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        } else if (groupType == 2) {
            presenter.getCanDeleteList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        }
    }

    @Override
    public void initTitle() {
        tv_title.setText(groupName);
        tv_right.setVisibility(View.VISIBLE);
        if (groupType == 1) {
            tv_right.setText(getString(R.string.add));
        } else if (groupType == 2) {
            tv_right.setText(getString(R.string.delete));
        }
        // Starts in the subtitle colour; once the selection changes it switches to the content or
        // select colour.
        tv_right.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_build_group);
        // Extras: type (1 add, 2 remove), group id, and the group name shown as the title.
        groupType = getIntent().getIntExtra("type", -1);   //1添加群成员，2踢除群成员
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
        // The shared list is created on first use and every launch appends this instance.
        if (ActivityStack.buildGroupAct == null) {
            ActivityStack.buildGroupAct = new LinkedList<>();
        }
        ActivityStack.buildGroupAct.add(this);
    }

    @Override
    public void initPresenter() {
        // Only dismissPro and the four result callbacks act; the other hooks are empty and
        // checkNetWork returns null.
        GroupMemberView2 groupMemberView = new GroupMemberView2() {
            @Override
            public void dismissPro() {
                tv_right.setClickable(true);
            }

            @Override
            public void setTitle(String title) {
            }

            @Override
            public void toast(String message) {
            }

            @Override
            public void showConnectionError() {
            }

            @Override
            public void showPro() {
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode errorCode, String message) {
            }

            @Override
            public void onGetCanDeleteList(GroupMemberListBean groupMemberListBean) {
                // Code 0 means success; on any other code only the refresh spinner stops and the
                // lists stay as they were.
                if (groupMemberListBean.getCode() == 0) {
                    fillMemberLists(groupMemberListBean);
                } else {
                    rvBookList.setRefreshing(false);
                }
            }

            @Override
            public void onGetCanInviteList(GroupMemberListBean groupMemberListBean) {
                if (groupMemberListBean.getCode() == 0) {
                    fillMemberLists(groupMemberListBean);
                } else {
                    rvBookList.setRefreshing(false);
                }
            }

            @Override
            public void onDeleteMemberByMemberId(TempResponse response) {
                if (response.getCode() == 0) {
                    // On success the selection is cleared and the caller gets RESULT_OK with
                    // is_refresh set to true; a failure shows the server message and stays on
                    // screen.
                    selectedMembers.clear();
                    refreshFlag = true;
                    resultIntent = new Intent();
                    resultIntent.putExtra("is_refresh", refreshFlag);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onAddGroupMember(TempResponse response) {
                // Same success path as removal, but without clearing the selection.
                if (response.getCode() == 0) {
                    refreshFlag = true;
                    resultIntent = new Intent();
                    resultIntent.putExtra("is_refresh", refreshFlag);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    showToast(response.getMsg());
                }
            }
        };
        presenter = new GroupMemberPresenter3(groupMemberView);
    }

    /**
     * 搜索框回调
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 搜索框回调
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both lists are emptied first. A keyword that trims to empty restores every member;
        // otherwise only matches are shown, e.g. "li" keeps members whose remark, nickname or
        // either pinyin form contains it.
        filteredList.clear();
        String keyword = s.toString().trim();
        displayList.clear();

        if (CommonUtils.isNotEmpty(keyword)) {
            for (MemberInfoListBean member : allMembers) {
                if (matchesKeyword(member, keyword)) {
                    filteredList.add(member);
                }
            }
            // Sorting uses MemberInfoListBean's own natural order, as Collections.sort requires a
            // Comparable.
            Collections.sort(filteredList);
            displayList.addAll(filteredList);
        } else {
            displayList.addAll(allMembers);
        }
        refreshAdapter();
    }

    /**
     * 搜索回调
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 将接口返回的成员列表转换后显示
     */
    public final void fillMemberLists(GroupMemberListBean groupMemberListBean) {
        // A new fetch replaces both lists completely.
        displayList.clear();
        allMembers.clear();

        List<MemberBaseBean> rawList = groupMemberListBean.getData().getList();
        for (MemberBaseBean member : rawList) {
            // Entries with neither a nickname nor a friend remark are skipped.
            if (CommonUtils.isEmpty(member.getNickName()) && CommonUtils.isEmpty(member.getFriendRemark())) {
                continue;
            }
            //本地有缓存的成员，优先使用本地的昵称、头像和备注
            if (groupType == 1) {
                // The local cache key is the friend_chat_window_id string formatted with the
                // friend id for invites or the user id for removals; a hit overwrites the
                // nickname, avatar and remark before conversion.
                MemberBeanRealm temp = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, member.getFriendId()));
                if (temp != null) {
                    member.setNickName(temp.getNickName());
                    member.setAvatarUrl(temp.getAvatarUrl());
                    member.setFriendRemark(temp.getFriendRemark());
                }
            } else if (groupType == 2) {
                MemberBeanRealm temp = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, member.getUserId()));
                if (temp != null) {
                    member.setNickName(temp.getNickName());
                    member.setAvatarUrl(temp.getAvatarUrl());
                    member.setFriendRemark(temp.getFriendRemark());
                }
            }
            // Each converted bean is added to both lists, so they start with the same objects.
            MemberInfoListBean m = new MemberInfoListBean (member.getUserId(), member.getAvatarUrl(), groupId, member.getGender(), member.getNickName(), member.getUserIdentity(), member.getFriendRemark(), member.getUserGroupRemark(), member.getFriendId());
            displayList.add(m);
            allMembers.add(m);
        }

        // Both lists are sorted so the shown list and the search source keep the same order.
        Collections.sort(displayList);
        Collections.sort(allMembers);
        refreshAdapter();  // 统一刷新UI
        // Stops the pull-to-refresh spinner after a successful load.
        rvBookList.setRefreshing(false);
    }

    /**
     * 检查 member 是否匹配关键词 keyword
     *
     * @return true:匹配
     */
    public final boolean matchesKeyword(MemberInfoListBean member, String keyword) {
        // True if any of the four fields contains the keyword; the first hit decides the result.
        return CommonUtils.contains(member.getRemarkName(), keyword) ||  // 备注
                CommonUtils.contains(member.getFriendRemarkPinyin(), keyword) ||  // 备注拼音
                CommonUtils.contains(member.getNickName(), keyword) ||  // 用户昵称
                CommonUtils.contains(member.getNickNamePinyin(), keyword);   // 昵称拼音
    }

    /**
     * 刷新列表
     */
    public final void refreshAdapter() {
        // Redraws the whole list, since filtering and loading replace all rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * 滑动到指定的字母索引位置
     *
     * @param index          字母索引
     * @param letterSelected 被选中的字母
     */
    private void scrollToLetter(int index, String letterSelected) {
        // Scrolls to the first row whose first letter equals the chosen one, ignoring case; while
        // a search is active only filtered rows are checked, and with no match nothing moves.
        for (int i = 0; i < displayList.size(); i++) {
            if (letterSelected.equalsIgnoreCase(displayList.get(i).getFirstLetter())) {
                rvBookList.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * 获取可邀请或可删除的成员列表
     */
    private void loadCandidateList() {
        // Uses the same branching as the first load in initView.
        if (groupType == 1) {
            presenter.getCanInviteList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        } else if (groupType == 2) {
            presenter.getCanDeleteList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        }
    }
}

/*
 * Shows a group's members in a searchable, letter-indexed list and turns a tap into an outcome
 * chosen by the type extra: it either starts a transfer screen or hands a chosen member back to
 * the caller as an activity result. initParams reads the group id, type and user identity from the
 * launching intent. initPresenter builds a presenter whose callback fills the list, and initView
 * then asks that presenter for the members. Loaded members are kept in allMembers, while
 * filteredMembers is the list the adapter draws; the search box and the side bar both work over
 * filteredMembers, and setupAdapter builds the adapter once and afterwards only refreshes it.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.friend.MemberInfoListBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.ui.activity.wallet.TransferActivity;
import com.lanrazo.taozhemai.views.SideBar;

import app.view.GroupMemberDisplayView;

import recycler.HeaderCreator;
import recycler.OnItemClickListener;
import recycler.ViewHolder;

import base.BaseActivity;

import presenter.GroupMembersPresenter;

import session.UserPreferences;

import utils.CommonUtils;
import utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseMemberActivity extends BaseActivity implements TextWatcher {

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
     * Every member from the loads so far, kept whole so that clearing the search can copy it back
     * into filteredMembers.
     */
    public List<MemberInfoListBean> allMembers;
    /**
     * The list the adapter draws and scrollToSection searches; loading and searching refill it in
     * place with clear and addAll, and it is never replaced after initView creates it.
     */
    public List<MemberInfoListBean> filteredMembers;
    public List<MemberInfoListBean> cachedMembers;
    /**
     * Scratch list reused by onTextChanged to collect and sort matches before they are copied into
     * filteredMembers.
     */
    public List<MemberInfoListBean> searchResults;
    public BaseRecyclerAdapter<MemberInfoListBean> adapter;
    public GroupMembersPresenter presenter;
    public String groupId;
    /**
     * Read from the type extra, 0 when absent; 1011, 1012 and 1016 each pick a different tap
     * outcome, and 1016 together with userIdentity decides whether the header row is added.
     */
    public int type;
    /**
     * Read from the user_identity extra, 0 when absent; only 1 or 2 combined with type 1016 adds
     * the header row.
     */
    public int userIdentity;

    @OnClick(R.id.ll_back)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

        }
    }

    /**
     * Creates each list only while it is still null, wires the side bar and search box, and then
     * starts the member request; presenter is used here without a null check, so initPresenter
     * must already have run.
     */
    @Override
    public void initView() {
        if (null == filteredMembers) {
            filteredMembers = new ArrayList<>();
        }
        if (null == allMembers) {
            allMembers = new ArrayList<>();
        }

        if (null == searchResults) {
            searchResults = new ArrayList<>();
        }

        if (null == cachedMembers) {
            cachedMembers = new ArrayList<>();
        }

        // The side bar reports an index and a letter, but scrollToSection finds its target from
        // the letter alone.
        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            scrollToSection(index, selectStr);

        });

        sideBar.setScaleItemCount(0);

        etSearch.addTextChangedListener(this);

        // One column in vertical orientation, so members appear as a single vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // The reply arrives in onGetCurrentGroupMembers, which fills the lists and builds the
        // adapter; until then adapter is null.
        presenter.getCurrentGroupMembers(UserPreferences.getAlias(),
                UserPreferences.getToken(),
                groupId,
                "");

    }


    /**
     * 跳到指定字母的位置
     */
    private void scrollToSection(int index, String selectStr) {
        // Scrolls to the first member whose first letter equals the selected one, ignoring case,
        // and adds the header count to skip the header row; for example, with one header and the
        // first B at index 2 it scrolls to position 3. When nothing matches, the list stays where
        // it is.
        for (int i = 0; i < filteredMembers.size(); i++) {
            if (selectStr.equalsIgnoreCase(filteredMembers.get(i).getFirstLetter())) {
                rvList.scrollToPosition(i + adapter.getHeaderCount());
                return;
            }
        }
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.choose_member));
    }

    @Override
    public void initParams(@Nullable Bundle bundle) {
        // The layout is set before the extras are read so that the bound views exist; a missing
        // type extra gives 0, which matches none of the branches in the item click handler.
        setContentView(R.layout.a_choose_member);

        groupId = getIntent().getStringExtra("group_id");
        type = getIntent().getIntExtra("type", 0);
        userIdentity=getIntent().getIntExtra("user_identity",0);

    }

    @Override
    public void initPresenter() {
        // Only onGetCurrentGroupMembers does any work; the other callbacks are empty, so errors,
        // progress and toasts from the presenter show nothing on this screen.
        GroupMemberDisplayView view = new GroupMemberDisplayView() {
            @Override
            public void setTitle(String str) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onError(TempErrorCode errorCode, String message) {

            }

            @Override
            public void toast(String message) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onGetCurrentGroupMembers(GroupMemberListBean bean) {
                // Any non-zero code is ignored and leaves the current list as it is.
                if (bean.getCode() == 0) {

                    filteredMembers.clear();

                    for (MemberBaseBean info : bean.getData().getList()) {

                        // Looks up a locally stored record keyed by the friend_chat_window_id
                        // string formatted with the user id; when one is found, its remark, avatar
                        // and nickname replace the server values before the list entry is built.
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, info.getUserId()));

                        if (null != memberBeanRealm) {
                            info.setFriendRemark(memberBeanRealm.getFriendRemark());
                            info.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            info.setNickName(memberBeanRealm.getNickName());
                        }

                        MemberInfoListBean memberInfoListBean = new MemberInfoListBean(info.getUserId(),
                                info.getAvatarUrl(),
                                groupId,
                                info.getGender(),
                                info.getNickName(),
                                info.getUserIdentity(),
                                info.getFriendRemark(),
                                info.getUserGroupRemark(),
                                info.getFriendId());

                        filteredMembers.add(memberInfoListBean);
                    }

                    // Sorts by MemberInfoListBean's own ordering; the section labels and the
                    // side-bar scrolling expect members that share a first letter to sit next to
                    // each other.
                    Collections.sort(filteredMembers);

                    // Appends the sorted members to allMembers, the source that every later search
                    // filters from.
                    allMembers.addAll(filteredMembers);

                    setupAdapter();
                }

            }
        };
        presenter = new GroupMembersPresenter(view);
    }

    /**
     * 根据索引相对应的首字母的汉语拼音,去查找该字母第一次出现的位置
     *
     * @param SectionOrIndex 索引,也可以是相对应的首字母
     * @param numberList     数据源,这边的实体是setFirstLetter()的,因为排序了所以可以查找第一次出现的位置
     */
    public int getPositionForSection(String SectionOrIndex, List<MemberInfoListBean> numberList) {
        // A linear scan that returns the first index whose first letter equals SectionOrIndex
        // ignoring case, or -1 when none does; for example, for letters [A, A, B] and "b" it
        // returns 2.
        int pos = -1;
        for (int i = 0; i < numberList.size(); i++) {
            String sortStr = numberList.get(i).getFirstLetter();
            if (SectionOrIndex.equalsIgnoreCase(sortStr)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every edit. The trimmed keyword filters allMembers through matchesSearch into
     * searchResults, which is sorted and copied into filteredMembers; when CommonUtils.isNotEmpty
     * rejects the keyword, the whole of allMembers is restored instead. For example, " li " is
     * trimmed to "li" before matching.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchResults.clear();
        String keyword = s.toString().trim();
        filteredMembers.clear();

        if (CommonUtils.isNotEmpty(keyword)) {
            for (MemberInfoListBean info : allMembers) {
                if (!matchesSearch(info, keyword)) continue;

                searchResults.add(info);
            }

            Collections.sort(searchResults);
            filteredMembers.addAll(searchResults);
        } else {
            filteredMembers.addAll(allMembers);
        }

        notifyAdapterChanged();
    }

    /**
     * 设置适配器
     */
    public final void setupAdapter() {
        if (null == adapter) {
            // The adapter is handed filteredMembers, the same list that loading and searching
            // refill in place before they call notifyDataSetChanged.
            adapter = new BaseRecyclerAdapter<MemberInfoListBean>(this, R.layout.item_choose_member, filteredMembers) {

                @Override
                public void bindItemValues(ViewHolder holder, MemberInfoListBean item) {
                    ImageLoader.setCircleHeadImg(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                    holder.setText(R.id.tv_nickName, item.getNickName());

                    // The remark line is hidden when the member has no remark name, so such rows
                    // show only the nickname.
                    if (CommonUtils.isEmpty(item.getRemarkName())) {
                        holder.setVisible(R.id.tv_remark, false);
                    } else {
                        holder.setVisible(R.id.tv_remark, true);
                        holder.setText(R.id.tv_remark, item.getRemarkName());
                    }


                    //该首字母在列表中第一次出现的位置
                    int section = getPositionForSection(item.getFirstLetter(), filteredMembers);
                    //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
                    if (holder.getLayoutPosition() - adapter.getHeaderCount() == section) {
                        // Shows the upper-cased letter label only on the first row of each letter.
                        // For example, with one header row and letters [A, A, B], layout position
                        // 3 maps to index 2, which is the first B, so that row shows "B", while
                        // position 2 maps to index 1, which is not the first A, so it shows no
                        // label.
                        holder.setVisible(R.id.tv_catalog, true);
                        holder.setText(R.id.tv_catalog, item.getFirstLetter().toUpperCase());
                    } else {
                        holder.setVisible(R.id.tv_catalog, false);
                    }
                }

            };

            // The header row is added only for a user identity of 1 or 2 together with type 1016,
            // and only when the adapter is first built.
            if ((userIdentity == 1 || userIdentity == 2) && type == 1016) {
                adapter.addHeader(new HeaderCreator() {

                    @Override
                    public View onCreateView(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.header_at_member, null);

                        ((LinearLayout) view.findViewById(R.id.ll_atMember)).setOnClickListener(this::onAtMemberClick);
                        return view;

                    }

                    // Returns the fixed id below, with the all_members string as nickName, instead
                    // of a single member, and then closes the screen.
                    private void onAtMemberClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("id", "3268F0F6C8EE40A4A8CFCEEBB79A1B50");
                        intent.putExtra("nickName", getString(R.string.all_members));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void bindItemValues(View headerView) {

                    }
                });

            }


            adapter.setOnItemClickListener(new OnItemClickListener<MemberInfoListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View itemView, MemberInfoListBean item, int position) {

                    // Type 1012 opens TransferActivity for the tapped member, types 1011 and 1016
                    // return the member as the result, and any other type sets no result; every
                    // branch ends at the finish call below.
                    if (type == 1012) {

                        Intent intent = new Intent(ChooseMemberActivity.this,
                                TransferActivity.class);
                        intent.putExtra("type", 1012);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("id",item.getUserId());
                        intent.putExtra("avatarUrl", item.getAvatarUrl());

                        intent.putExtra("nickName", item.getNickName());

                        // The remark name goes into friendRemark when there is one and the
                        // nickname otherwise, so the caller always receives that extra.
                        if (CommonUtils.isEmpty(item.getRemarkName())) {
                            intent.putExtra("friendRemark", CommonUtils.isEmpty(item.getRemarkName()) ? item.getNickName() : item.getRemarkName());
                        } else {
                            intent.putExtra("friendRemark", item.getRemarkName());
                        }

                        startActivity(intent);

                    } else if (type == 1011) {
                        Intent intent = new Intent();
                        intent.putExtra("id", item.getUserId());
                        intent.putExtra("avatarUrl", item.getAvatarUrl());
                        intent.putExtra("nickName", item.getNickName());

                        if (CommonUtils.isEmpty(item.getRemarkName())) {
                            intent.putExtra("friendRemark", CommonUtils.isEmpty(item.getRemarkName()) ? item.getNickName() : item.getRemarkName());
                        } else {
                            intent.putExtra("friendRemark", item.getRemarkName());
                        }

                        setResult(Activity.RESULT_OK, intent);
                    } else if (type == 1016) {
                        // Type 1016 returns only the id and nickname, without avatar or remark.
                        Intent intent = new Intent();
                        intent.putExtra("id", item.getUserId());
                        intent.putExtra("nickName", item.getNickName());
                        setResult(Activity.RESULT_OK, intent);
                    }


                    // Closes the screen after every tap; for type 1012 the transfer screen has
                    // already been started, and for an unmatched type the caller gets Activity's
                    // default cancelled result.
                    finish();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View itemView, MemberInfoListBean item, int position) {
                    return false;
                }
            });

            // The adapter is attached only on the first call; later calls take the else branch and
            // just refresh it.
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A member matches when CommonUtils.contains accepts the keyword against its remark name,
     * friend remark pinyin, nickname or nickname pinyin; the checks stop at the first hit.
     */
    public final boolean matchesSearch(MemberInfoListBean info, String keyword) {
        return CommonUtils.contains(info.getRemarkName(), keyword) ||
                CommonUtils.contains(info.getFriendRemarkPinyin(), keyword) ||
                CommonUtils.contains(info.getNickName(), keyword) ||
                CommonUtils.contains(info.getNickNamePinyin(), keyword);
    }

    /**
     * Called after every search edit; typing before the list arrives still refills
     * filteredMembers, but nothing is redrawn.
     */
    public final void notifyAdapterChanged() {
        // the adapter only exists once the member list has been loaded
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}

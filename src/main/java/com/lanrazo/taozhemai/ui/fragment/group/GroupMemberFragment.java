/*
 * Lists a group's members alphabetically with letter headings, a search box and a side letter bar,
 * and opens a member chat on tap. initView fills allMembers from the application's cached member
 * list. When that list is empty, it shows an empty adapter and asks detailPresenter for the group
 * detail, whose callback fills the same lists. Both paths overlay names, avatars and remarks from
 * the application's member map, sort allMembers and copy it into shownMembers, which the adapter
 * renders. Search and the side bar then work on shownMembers.
 */
package com.lanrazo.taozhemai.ui.fragment.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import utils.ImageLoader;
import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.chat.UserListBean;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.ui.activity.group.MemberChatActivity;
import com.lanrazo.taozhemai.views.SideBar;

import presenter.GroupDetailPresenter2;

import recycler.ViewHolder;
import recycler.OnItemClickListener;
import recycler.HeaderCreator;

import app.view.GroupDetailBriefView;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import session.UserPreferences;

public class GroupMemberFragment extends BaseFragment {
    /**
     * Used in the group-detail request and passed with every member chat intent.
     */
    public String groupId;
    /**
     * allMembers holds every member in sorted order, while shownMembers is the filtered list that
     * the adapter holds and draws.
     */
    public List<UserListBean> allMembers;
    public List<UserListBean> shownMembers;

    @BindView(R.id.sideBar)
    public SideBar sideBar;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    public BaseRecyclerAdapter<UserListBean> memberAdapter;

    public static GroupMemberFragment getGroupMemberFragment(String groupId) {
        GroupMemberFragment groupMemberFragment = new GroupMemberFragment();
        groupMemberFragment.groupId = groupId;
        Bundle args = new Bundle();
        // Stored in the arguments so it survives recreation; initView reads it back and keeps the
        // current value when the key is absent.
        args.putString("groupId", groupId);
        groupMemberFragment.setArguments(args);
        return groupMemberFragment;
    }

    /**
     * Created in initPresenter; initView calls it when the cache is empty, so initPresenter must
     * have run before initView.
     */
    public GroupDetailPresenter2 detailPresenter;

    /**
     * Scrolls to the first shown member whose first letter matches, ignoring case; with
     * shownMembers Amy and Bob, "b" matches index 1 and scrolls to 2. If no member matches, the
     * list does not move.
     */
    private void scrollToLetter(int index, String letter) {
        for(int i = 0; i < shownMembers.size(); i++) {
            if(letter.equalsIgnoreCase(shownMembers.get(i).getFirstLetter())) {
                // The offset of one skips the search header at adapter position 0.
                rvList.scrollToPosition(i + 1);
                break;
            }
        }
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_member, null);
    }

    @Override
    public void initView() {
        if(getArguments() != null) groupId = getArguments().getString("groupId", groupId);
        if(allMembers == null) allMembers = new ArrayList<>();
        if(shownMembers == null) shownMembers = new ArrayList<>();
        // The member list is taken from the application cache, not looked up by groupId.
        List<MemberBaseBean> members = JuApplication.getInstance().getGroupMembers();
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // 没有缓存的成员时从服务器获取
        if(!CommonUtils.isListNotEmpty(members)) {
            // The adapter is created empty first, so the presenter callback's updateAdapter only
            // has to notify.
            updateAdapter();
            detailPresenter.getGroupDetail(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        } else {
            allMembers.clear();
            shownMembers.clear();
            for (MemberBaseBean friendBean : members) {
                // Members found in the map, keyed by the friend window id formatted with userId,
                // have their nickname, avatar and remark overwritten on the bean itself before it
                // is copied.
                MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendBean.getUserId()));
                if(memberBeanRealm != null) {
                    friendBean.setNickName(memberBeanRealm.getNickName());
                    friendBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                    friendBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                }
                UserListBean user = new UserListBean(friendBean.getId(), friendBean.getUserId(), friendBean.getFriendId(), friendBean.getFriendRemark(),
                        friendBean.getFriendDesc(), friendBean.getNickName(), friendBean.getAvatarUrl(), friendBean.getGender());
                allMembers.add(user);
            }
            // Sorting uses UserListBean's own ordering, which the letter headings and the side bar
            // depend on.
            Collections.sort(allMembers);
            shownMembers.addAll(allMembers);
            updateAdapter();
        }
        sideBar.setOnStrSelectCallBack((index, selectStr) -> scrollToLetter(index, selectStr));
        sideBar.setScaleItemCount(0);
    }

    @Override
    public void initPresenter() {
        detailPresenter = new GroupDetailPresenter2(new GroupDetailBriefView() {
            @Override
            public void onGetGroupDetail(GroupDetailBean bean) {
                // Only code 0 is handled; any other response leaves both lists and the adapter as
                // they were.
                if(bean.getCode() == 0) {
                    allMembers.clear();
                    shownMembers.clear();
                    for (MemberBaseBean friendBean : bean.getData().getMembers()) {
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendBean.getUserId()));
                        if(memberBeanRealm != null) {
                            friendBean.setNickName(memberBeanRealm.getNickName());
                            friendBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            friendBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                        }
                        UserListBean user = new UserListBean(friendBean.getId(), friendBean.getUserId(), friendBean.getFriendId(), friendBean.getFriendRemark(),
                                friendBean.getFriendDesc(), friendBean.getNickName(), friendBean.getAvatarUrl(), friendBean.getGender());
                        allMembers.add(user);
                    }
                    Collections.sort(allMembers);
                    shownMembers.addAll(allMembers);
                    updateAdapter();
                }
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
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void toast(String content) {

            }
        });
    }

    /**
     * Returns the first index in the adapter's data whose first letter matches, ignoring case, or
     * -1 if none matches.
     */
    public int getPositionForSection(String catalog) {// 根据分类的首字母获取其第一次出现该首字母的位置
        for (int i = 0; i < memberAdapter.getCount(); i++) {
            String sortStr = memberAdapter.getData().get(i).getFirstLetter();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }

    public final void updateAdapter() {
        // The adapter is built once around shownMembers, so later calls only need to notify it
        // after that list changes.
        if(memberAdapter == null) {
            memberAdapter = new BaseRecyclerAdapter<UserListBean>(getActivity(), R.layout.item_group_member_fragment, shownMembers) {
                @Override
                public void bindItemValues(ViewHolder holder, UserListBean item) {
                    ImageLoader.setCircleHeadImg(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                    // A non-empty friend remark is shown in place of the nickname.
                    holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark());
                    // One is subtracted for the header to get the data index. With Alice, Amy and
                    // Bob at 0, 1 and 2, only Alice (heading A) and Bob (heading B) show a catalog
                    // heading.
                    int position = holder.getLayoutPosition() - 1;
                    if (position == getPositionForSection(item.getFirstLetter())) {
                        holder.setVisible(R.id.tv_catalog, true);
                        holder.setText(R.id.tv_catalog, item.getFirstLetter().toUpperCase());
                    } else {
                        holder.setVisible(R.id.tv_catalog, false);
                    }
                }
            };
            memberAdapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, UserListBean item, int position) {
                    Intent intent = new Intent(getActivity(), MemberChatActivity.class);
                    intent.putExtra("group_id", groupId);
                    // The member's userId is passed as the friend to chat with inside this group.
                    intent.putExtra("friendId", item.getUserId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, UserListBean item, int position) {
                    return false;
                }
            });
            // This header takes adapter position 0, which is why the scroll and heading code
            // offset by one.
            memberAdapter.addHeader(new HeaderCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    @SuppressLint("InflateParams") View headerView = getLayoutInflater().inflate(R.layout.header_group_member_fragment, null);
                    EditText etSearch = headerView.findViewById(R.id.et_search);
                    etSearch.addTextChangedListener(searchWatcher);
                    return headerView;
                }

                @Override
                public void bindItemValues(View view) {

                }
            });
            rvList.setAdapter(memberAdapter);
        }
        else {
            memberAdapter.notifyDataSetChanged();
        }
    }

    public final TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The keyword is trimmed. Matches are sorted again so the letter headings stay
            // grouped, and a blank keyword restores the full list.
            shownMembers.clear();
            if(CommonUtils.isNotEmpty(s.toString().trim())) {
                for(UserListBean user : allMembers) {
                    if(matchesKeyword(user, s.toString().trim())) {
                        shownMembers.add(user);
                    }
                }
                Collections.sort(shownMembers);
            }
            else {
                shownMembers.addAll(allMembers);
            }
            memberAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Uses case-sensitive String.contains on the remark, nickname and pinyin, and skips empty
     * fields. For example, "zh" matches a member whose pinyin is "zhangsan", but "ZH" does not.
     */
    public final boolean matchesKeyword(UserListBean user, String keyword) {
        return (CommonUtils.isNotEmpty(user.getFriendRemark()) && user.getFriendRemark().contains(keyword))
                || (CommonUtils.isNotEmpty(user.getNickName()) && user.getNickName().contains(keyword))
                || (CommonUtils.isNotEmpty(user.getPinyin()) && user.getPinyin().contains(keyword));
    }
}

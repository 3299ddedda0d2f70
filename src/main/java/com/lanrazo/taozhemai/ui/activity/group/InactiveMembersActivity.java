/*
 * Shows a group's inactive members in three tabs, each backed by its own InactiveMembersFragment.
 * All three tabs are fed from one presenter response that carries primary, general and serious
 * lists. loadData creates the lists, builds the tabs and fragments, then issues the request, so it
 * needs presenter from initPresenter and groupId from initContent. On success every bucket is
 * rebuilt, and each member is enriched from the app-wide member map before its list is handed to
 * the matching fragment.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import base.BaseActivity;

import adapter.TabPagerAdapter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.group.MemberInactiveListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.ui.fragment.group.InactiveMembersFragment;

import app.view.GroupMemberInactiveView;

import presenter.GroupMemberPresenterImpl;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class InactiveMembersActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public TempSideSlipViewPager viewPager;

    /**
     * tabTitles and fragments are filled in the same order, so title i labels page i.
     */
    public List<String> tabTitles;
    public List<Fragment> fragments;
    public String groupId;

    /**
     * primary feeds the three-day tab, general the seven-day tab, and serious the one-month tab.
     */
    public List<MemberBaseBean> primaryMembers;
    public List<MemberBaseBean> generalMembers;
    public List<MemberBaseBean> seriousMembers;

    public GroupMemberPresenterImpl presenter;
    public InactiveMembersFragment threeDayFragment;
    public InactiveMembersFragment sevenDayFragment;
    public InactiveMembersFragment oneMonthFragment;

    @Override
    public void loadData() {
        if (tabTitles == null) tabTitles = new ArrayList<>();
        if (fragments == null) fragments = new ArrayList<>();
        if (primaryMembers == null) primaryMembers = new ArrayList<>();
        if (generalMembers == null) generalMembers = new ArrayList<>();
        if (seriousMembers == null) seriousMembers = new ArrayList<>();

        // initTabs must come before the request so the three fragment fields are set before the
        // callback writes into them.
        initTabs();
        presenter.getInactiveList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
    }

    @Override
    public void initPresenter() {

        GroupMemberInactiveView view = new GroupMemberInactiveView() {
            @Override
            public void onGetInactiveList(MemberInactiveListBean bean) {
                // A non-zero code leaves all three lists and fragments unchanged.
                if (0 == bean.getCode()) {
                    // Clearing before refilling keeps a repeated response from duplicating
                    // members.
                    primaryMembers.clear();
                    generalMembers.clear();
                    seriousMembers.clear();

                    for (MemberBaseBean primaryBean : bean.getData().getPrimary()) {
                        // The lookup key is the friend_chat_window_id string formatted with the
                        // user id. Members with no entry keep the server's nickname, avatar and
                        // remark.
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, primaryBean.getUserId()));
                        if (null != memberBeanRealm) {
                            primaryBean.setNickName(memberBeanRealm.getNickName());
                            primaryBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            primaryBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                        }
                        primaryMembers.add(primaryBean);
                    }

                    for (MemberBaseBean generalBean : bean.getData().getGeneral()) {
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, generalBean.getUserId()));
                        if (null != memberBeanRealm) {
                            generalBean.setNickName(memberBeanRealm.getNickName());
                            generalBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            generalBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                        }
                        generalMembers.add(generalBean);
                    }

                    for (MemberBaseBean seriousBean : bean.getData().getSerious()) {
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, seriousBean.getUserId()));
                        if (null != memberBeanRealm) {
                            seriousBean.setNickName(memberBeanRealm.getNickName());
                            seriousBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            seriousBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                        }
                        seriousMembers.add(seriousBean);
                    }

                    // Each fragment receives the same list object held in this activity, so the
                    // pairing with the tab order stays fixed.
                    threeDayFragment.setmData(primaryMembers);
                    sevenDayFragment.setmData(generalMembers);
                    oneMonthFragment.setmData(seriousMembers);
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void dismissPro() {}

            @Override
            public void onAddGroupMember(TempResponse response) {}

            @Override
            public void onError(TempErrorCode code, String s) {}

            @Override
            public void setTitle(String s) {}

            @Override
            public void showConnectionError() {}

            @Override
            public void showPro() {}

            @Override
            public void toast(String s) {}
        };
        presenter = new GroupMemberPresenterImpl(view);
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.inactive_members));
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_inactive_members);
        groupId = getIntent().getStringExtra("group_id");
    }

    /**
     * Titles and fragments are added in matching order: index 0 is three days, 1 is seven days, 2
     * is one month. The tab layout pairs titles with pager pages by index.
     */
    public final void initTabs() {
        tabTitles.add(getString(R.string.three_day_inactive));
        tabTitles.add(getString(R.string.seven_day_inactive));
        tabTitles.add(getString(R.string.one_month_inactive));

        // These are three separate instances for the same group; they differ only in the data set
        // into them later.
        threeDayFragment = InactiveMembersFragment.getInactiveMembersFragment(groupId);
        sevenDayFragment = InactiveMembersFragment.getInactiveMembersFragment(groupId);
        oneMonthFragment = InactiveMembersFragment.getInactiveMembersFragment(groupId);

        fragments.add(threeDayFragment);
        fragments.add(sevenDayFragment);
        fragments.add(oneMonthFragment);

        // 构造时关联 viewPager，无需保留引用
        new TabPagerAdapter(getSupportFragmentManager(), viewPager, fragments);

        // The tab count comes from tabTitles, which holds three entries after one call.
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    /**
     * 单击返回
     */
    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}

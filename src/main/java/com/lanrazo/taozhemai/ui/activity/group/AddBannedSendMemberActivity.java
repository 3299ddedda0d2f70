/*
 * Lets a group manager choose members from a searchable list, pick a ban duration in a popup, and
 * send a ban on sending for all of them at once. initData fetches both the member list and the
 * list of durations. Member responses are overlaid with locally cached names and avatars before
 * refreshAdapter redraws and empties the selection. Tapping the right-hand title opens
 * BannedTimeDialog over bannedTimes, and its callback passes the chosen duration to
 * submitBannedUsers, which checks the selection and the duration, joins the user ids and sends
 * them. A successful response returns RESULT_OK and closes the screen.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.view.BannedSendView;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;
import com.lanrazo.taozhemai.model.im.group.BannedTimeListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.views.BannedTimeDialog;

import db.RealmStore;

import com.lxj.xpopup.XPopup;

import presenter.GroupBanPresenter;

import recycler.OnItemClickListener;
import recycler.ViewHolder;

import session.UserPreferences;

import utils.CommonUtils;
import utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddBannedSendMemberActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_right)
    public TextView tv_right;

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;
    @BindView(R.id.btn_chooseMember)
    public Button btnChooseMember;

    public GroupBanPresenter sendMemberPresenter;
    public RealmStore rxHelper;
    public List<BanGradMembersListBean.DataBean.ListBean> members;
    /**
     * Filled by onGetBannedTimeList; this same list object is handed to the dialog, so a dialog
     * opened before that response gets an empty list.
     */
    public List<BannedTimeListBean.DataBean.ListBean> bannedTimes;
    public List<BanGradMembersListBean.DataBean.ListBean> selectedMembers;
    public BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean> memberAdapter;
    /**
     * selectedUserIds is rebuilt from the selection on each submit; searchKeyword is null until
     * the first keystroke.
     */
    public String groupId,selectedUserIds,searchKeyword;
    public int userIdentity;



    @OnClick({R.id.ll_back, R.id.tv_right})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                // only the group leader and admins may ban
                if (userIdentity == 3 || userIdentity == 0) {
                    showToast(getString(R.string.only_group_leader_and_admin_can_do));
                    return;
                }
                // The dialog opens even with nothing selected; the empty-selection check runs only
                // after a duration is picked.
                showTimeDialog();

                break;
        }
    }

    @Override
    public void initData() {
        if (members == null) {
            members = new ArrayList<>();
        }
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }
        // Created only once, like the other lists, so the list object held by the adapter and
        // passed to the dialog is never replaced.
        if (bannedTimes == null) {
            bannedTimes = new ArrayList<>();
        }
        etSearch.addTextChangedListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        refreshAdapter();
        // The two requests are independent, and nothing here depends on which response arrives
        // first.
        sendMemberPresenter.getBannedSendMembersList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId,"0",searchKeyword);
        sendMemberPresenter.getBannedTimeList(UserPreferences.getAlias(), UserPreferences.getToken());
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.add_banned_send));
        tv_right.setText(getString(R.string.add_banned_send));
        // The shared a_banned_member layout has a choose button that this screen does not use.
        btnChooseMember.setVisibility(View.GONE);

    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_banned_member);
        // Created here and released in onDestroy.
        rxHelper = new RealmStore();
        groupId=getIntent().getStringExtra("group_id");
        userIdentity=getIntent().getIntExtra("user_identity",0);
    }


    @Override
    public void initPresenter() {
        // Only the three data callbacks do anything; the progress, error and toast hooks are empty
        // and checkNetWork returns null.
        BannedSendView mBannedSendView =
                new BannedSendView() {

                    @Override
                    public TempNetType checkNetWork() {
                        return null;
                    }

                    @Override
                    public void setTitle(String text) {

                    }

                    @Override
                    public void showConnectionError() {

                    }

                    @Override
                    public void onError(TempErrorCode e, String tag) {

                    }

                    @Override
                    public void toast(String text) {

                    }

                    @Override
                    public void showPro() {

                    }

                    @Override
                    public void dismissPro() {

                    }

                    @Override
                    public void onGetBannedSendMembersList(BanGradMembersListBean data) {
                        if (data.getCode() == 0) {
                            members.clear();
                            for(BanGradMembersListBean.DataBean.ListBean b:data.getData().getList()){
                                // prefer the locally cached member info
                                MemberBeanRealm m=JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id,b.getUserId()));
                                if(m!=null){
                                    b.setUserGroupRemark(m.getFriendRemark());
                                    b.setAvatarUrl(m.getAvatarUrl());
                                    b.setNickName(m.getNickName());
                                }
                                members.add(b);
                            }
                            refreshAdapter();
                        }
                    }


                    @Override
                    public void onGetBannedTimeList(BannedTimeListBean data) {
                        if (data.getCode() == 0) {
                            bannedTimes.clear();
                            // A nonzero code leaves the previously loaded durations in place.
                            bannedTimes.addAll(data.getData().getList());
                        }
                    }

                    @Override
                    public void onSetBannedSendUser(TempResponse data) {
                        // Only code 0 finishes with RESULT_OK, but the server message is shown as
                        // a toast in both cases.
                        if (data.getCode() == 0) {
                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                        showToast(data.getMsg());

                    }


                };
        sendMemberPresenter=new GroupBanPresenter(mBannedSendView);

    }

    @Override
    public void onDestroy() {
        if (rxHelper != null) {
            rxHelper.destroyUtil();
        }
        super.onDestroy();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each character change refetches with the whole current text, and each successful
        // response clears the selection through refreshAdapter.
        searchKeyword=s.toString();
        sendMemberPresenter.getBannedSendMembersList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId,"0",searchKeyword);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    /**
     * Clears the selection and resets the title on every call; the adapter and its click listener
     * are built only the first time, and later calls just notify it that members changed.
     */
    public final void refreshAdapter() {
        selectedMembers.clear();
        tv_right.setText(getString(R.string.add_banned_send));
        tv_right.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
        if (null == memberAdapter) {
            (memberAdapter = new BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean>(this, R.layout.item_banned_send_member, members) {
                @Override
                public void bindItemValues(ViewHolder viewHolder, BanGradMembersListBean.DataBean.ListBean bean) {
                    CheckBox cb_choose = (CheckBox) viewHolder.getView(R.id.cb_choose);
                    cb_choose.setClickable(false);
                    // The check state comes from selectedMembers on each bind, so recycled rows
                    // stay correct; the box is not clickable, so taps reach the row listener.
                    cb_choose.setChecked(selectedMembers.contains(bean));
                    ImageLoader.setCircleHeadImg(bean.getAvatarUrl(), (ImageView) viewHolder.getView(R.id.iv_avatar));
                    // A non-empty group remark is shown instead of the nickname.
                    viewHolder.setText(R.id.tv_nickName, CommonUtils.isEmpty(bean.getUserGroupRemark()) ? bean.getNickName() : bean.getUserGroupRemark());
                }
            }).setOnItemClickListener(new OnItemClickListener<BanGradMembersListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View rootView, BanGradMembersListBean.DataBean.ListBean bean, int position) {
                    // Casts the row root to LinearLayout, so the row layout's root must be one.
                    CheckBox cb_choose = ((LinearLayout) rootView).findViewById(R.id.cb_choose);
                    if (cb_choose.isChecked()) {
                        cb_choose.setChecked(false);
                        selectedMembers.remove(bean);
                    } else {
                        cb_choose.setChecked(true);
                        selectedMembers.add(bean);
                    }
                    // Selecting three members shows the title built from add_banned_send_ with "3"
                    // in the selection colour; removing the last one hides the title text.
                    if (selectedMembers.size() == 0) {
                        tv_right.setVisibility(View.GONE);
                        tv_right.setText(getString(R.string.add_banned_send));
                        tv_right.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
                    } else {
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText(getString(R.string.add_banned_send_,CommonUtils.toString(selectedMembers.size())));
                        tv_right.setTextColor(getResources().getColor(R.color.color_select_color));
                    }

                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View rootView, BanGradMembersListBean.DataBean.ListBean bean, int position) {

                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
            rvList.setAdapter(memberAdapter);


        } else {
            memberAdapter.notifyDataSetChanged();
        }

    }

    // date is the chosen ban duration, -1 when none was chosen
    private void submitBannedUsers(int date) {
        // The selection is checked before the duration, so with no one selected the toast asks for
        // members whatever duration was passed.
        if(selectedMembers.size()==0){
           showToast(getString(R.string.choose_banned_send_members));
           return;
        }
        if(date==-1){
            showToast(getString(R.string.choose_banned_send_members_time));
            return;
        }
        // Joined the same way as in the red-packet screen: the first id alone, then a comma before
        // each later id, so two members give "id1,id2".
        selectedUserIds="";
        for(int i=0;i<selectedMembers.size();i++){
            if(i==0){
                selectedUserIds=CommonUtils.append(selectedMembers.get(i).getUserId());
            }else {
                selectedUserIds=CommonUtils.append(selectedUserIds,",",selectedMembers.get(i).getUserId());
            }

        }
       // The server's answer arrives in onSetBannedSendUser.
       sendMemberPresenter.setBannedUser(UserPreferences.getAlias(),UserPreferences.getToken(),groupId,selectedUserIds,date);


    }

    /**
     * Builds a fresh popup on every tap because isDestroyOnDismiss discards it when closed; the
     * keyboard is not opened, and the chosen duration goes straight to submitBannedUsers.
     */
    public final void showTimeDialog() {
        new XPopup.Builder(AddBannedSendMemberActivity.this)
                .autoOpenSoftInput(Boolean.FALSE)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(new BannedTimeDialog(AddBannedSendMemberActivity.this, getString(R.string.choose_banned_send_members_time), bannedTimes, (date) -> {
                    submitBannedUsers(date);
                })).show();

    }


}

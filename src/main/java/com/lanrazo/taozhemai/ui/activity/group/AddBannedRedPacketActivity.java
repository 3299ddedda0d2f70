/*
 * Lets a group manager pick members from a searchable list and send them in one request to be
 * banned from grabbing red packets. setupContent reads the group id and the caller's identity from
 * the launching Intent, and initPresenter wires a RedPacketBanView callback into the presenter.
 * initData must run after initPresenter because it calls the presenter to fetch the first list;
 * each later keystroke refetches. Every successful list response replaces members and calls
 * refreshAdapter, which also empties the selection. Row taps toggle entries in selectedMembers and
 * relabel the right-hand title text, and a successful submit returns RESULT_OK and closes the
 * screen.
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

import app.view.RedPacketBanView;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;

import db.RealmStore;

import presenter.RedPacketBanPresenter;

import recycler.OnItemClickListener;
import recycler.ViewHolder;

import session.UserPreferences;

import utils.CommonUtils;
import utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the search box's TextWatcher; only onTextChanged does any work.
 */
public class AddBannedRedPacketActivity extends BaseActivity implements TextWatcher {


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

    public RedPacketBanPresenter redPacketPresenter;
    public RealmStore rxHelper;
    /**
     * Refilled in place with clear and addAll rather than reassigned, so the list object given to
     * the adapter when it was built stays the one being updated.
     */
    public List<BanGradMembersListBean.DataBean.ListBean> members;
    /**
     * Membership is tested with contains and remove, so toggling and the row check state follow
     * ListBean's equals.
     */
    public List<BanGradMembersListBean.DataBean.ListBean> selectedMembers;
    public BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean> memberAdapter;
    /**
     * searchKeyword stays null until the first keystroke, so the first fetch in initData sends
     * null as the keyword.
     */
    public String searchKeyword,groupId;
    /**
     * Defaults to 0 when the Intent has no user_identity extra, and the check in OnViewClicked
     * rejects 0.
     */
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
                // Nothing is sent when no one is selected; the user only gets a toast.
                if(selectedMembers.size()==0){
                    showToast(getString(R.string.choose_banned_red_packet));
                    return;
                }
                // Starts with the first id and then appends a comma and each later id, so three
                // selected members give "id1,id2,id3" with no trailing comma.
                String selectedUserIds="";
                for(int i=0;i<selectedMembers.size();i++){
                    if(i==0){
                        selectedUserIds= CommonUtils.append(selectedMembers.get(i).getUserId());
                    }else {
                        selectedUserIds=CommonUtils.append(selectedUserIds,",",selectedMembers.get(i).getUserId());
                    }

                }
                // The server's answer arrives in onSetBannedRedPacketForUser.
                redPacketPresenter.setBannedGradRedPacketForUser(UserPreferences.getAlias(),UserPreferences.getToken(),groupId,selectedUserIds);
                break;
        }
    }

    @Override
    public void initData() {
        // The null checks create the lists only once, so a repeated initData keeps the same list
        // objects the adapter was built with.
        if (members == null) {
            members = new ArrayList<>();
        }
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }
        etSearch.addTextChangedListener(this);
        // A staggered grid with one span lays the rows out as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Runs before the first fetch so the adapter exists and the title is reset;
        // selectedMembers must already be non-null because refreshAdapter clears it.
        refreshAdapter();
        redPacketPresenter.getBannedRedPacketMembersList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId,"0",searchKeyword);
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.banned_red_packet));
        tv_right.setText(getString(R.string.add_banned_red_packet));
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
        // Only the two data callbacks do anything; the progress, error and toast hooks are empty
        // and checkNetWork returns null.
        RedPacketBanView redPacketBanView =
                new RedPacketBanView() {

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
                    public void onGetBannedRedPacketMembersList(BanGradMembersListBean data) {
                        // Any nonzero code is ignored, so the list and the current selection stay
                        // as they were.
                        if (data.getCode() == 0) {
                            members.clear();
                            members.addAll(data.getData().getList());
                            refreshAdapter();
                        }
                    }




                    @Override
                    public void onSetBannedRedPacketForUser(TempResponse data) {
                        // Only code 0 finishes with RESULT_OK, but the server message is shown as
                        // a toast on success and failure alike.
                        if (data.getCode() == 0) {
                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                        showToast(data.getMsg());
                    }


                };
        redPacketPresenter=new RedPacketBanPresenter(redPacketBanView);

    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before setupContent has created the store.
        if (rxHelper != null) {
            rxHelper.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each character change refetches with the whole current text, and each successful
        // response clears the selection through refreshAdapter.
        searchKeyword=s.toString();
        redPacketPresenter.getBannedRedPacketMembersList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId,"0",searchKeyword);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }




    /**
     * Clears the selection and resets the title text on every call. The adapter and its click
     * listener are built only on the first call; later calls just notify it that members changed.
     */
    public final void refreshAdapter() {
        selectedMembers.clear();
        tv_right.setText(getString(R.string.add_banned_red_packet));
        tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
        if (null == memberAdapter) {
            (memberAdapter = new BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean>(this, R.layout.item_banned_send_member, members) {
                @Override
                public void bindItemValues(ViewHolder viewHolder, BanGradMembersListBean.DataBean.ListBean bean) {
                    CheckBox cb_choose = (CheckBox) viewHolder.getView(R.id.cb_choose);
                    cb_choose.setClickable(false);
                    // The check state is derived from selectedMembers on every bind, so recycled
                    // rows show the right state; the box itself is not clickable, so taps reach
                    // the row listener.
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
                    // Selecting two members shows the title built from add_banned_red_packet_ with
                    // "2" in the selection colour; removing the last one hides the title text.
                    if (selectedMembers.size() == 0) {
                        tv_right.setVisibility(View.GONE);
                        tv_right.setText(getString(R.string.add_banned_red_packet));
                        tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
                    } else {
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText(getString(R.string.add_banned_red_packet_,CommonUtils.toString(selectedMembers.size())));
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



}

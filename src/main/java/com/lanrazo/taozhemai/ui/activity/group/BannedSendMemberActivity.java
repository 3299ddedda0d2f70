/*
 * Shows the group members who are banned from sending messages and lets the user tick several of
 * them and lift their bans in one request. initPresenter builds a presenter whose callbacks fill
 * the members list and react to the unban reply. setupAdapter binds the rows and records ticked
 * rows in selectedMembers, matched by user id. The right title button joins the selected ids and
 * calls cancelBannedSend; a successful reply clears the selection and reloads. Typing in the
 * search box, or returning from AddBannedSendMemberActivity with RESULT_OK, reloads the list with
 * the current keyword.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import recycler.OnItemClickListener;
import recycler.ViewHolder;
import base.BaseActivity;
import presenter.GroupMemberPresenter2;
import session.UserPreferences;
import utils.CommonUtils;
import utils.ImageLoader;
import app.view.BannedSendView2;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import java.util.ArrayList;
import java.util.List;

public class BannedSendMemberActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title) public TextView tv_title;
    @BindView(R.id.tv_right) public TextView tv_right;
    @BindView(R.id.et_search) public EditText etSearch;
    @BindView(R.id.rv_list) public TempRefreshRecyclerView rvList;

    /**
     * setupAdapter creates this only once; members is later cleared and refilled but never
     * reassigned, so the list passed in at construction stays the one that loads update.
     */
    public BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean>  adapter;

    public List<BanGradMembersListBean.DataBean.ListBean> members;
    /**
     * Holds the ticked members; indexOfSelected compares them by user id, so a bean reloaded for
     * the same user still counts as selected.
     */
    public List<BanGradMembersListBean.DataBean.ListBean> selectedMembers;
    /**
     * keyword is null until the search box changes or a pick result resets it to "", and it is
     * passed unchanged to every list load.
     */
    public String groupId,keyword;
    public GroupMemberPresenter2 presenter;
    /**
     * Read from the intent, defaulting to 0 when the extra is absent, and checked before any unban
     * request.
     */
    public int userIdentity;

    @OnClick({R.id.ll_back,R.id.btn_chooseMember,R.id.tv_right})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_chooseMember:
                Intent intent = new Intent(this, AddBannedSendMemberActivity.class);
                intent.putExtra("group_id",groupId);
                intent.putExtra("user_identity",userIdentity);
                startActivityForResult(intent,1008);
                break;
            case R.id.tv_right:
                // Identity values 3 and 0 are refused here with a toast, so no request is sent; a
                // missing extra also lands here because it defaults to 0.
                if(userIdentity==3||userIdentity==0){
                    showToast(getString(R.string.only_group_leader_and_admin_can_do));
                    return;
                }
                if(selectedMembers.size()==0){
                    showToast(getString(R.string.choose_banned_send_members));
                    return;
                }
                // The first selected id starts the string alone; each later id is appended to the
                // accumulated string after a "," separator, giving one comma-separated parameter.
                String ids="";
                for (int i = 0; i <selectedMembers.size() ; i++) {
                    if(i==0){
                        ids= CommonUtils.append(selectedMembers.get(i).getUserId());
                    }else{
                        ids=CommonUtils.append(ids,",",selectedMembers.get(i).getUserId());
                    }
                }
                presenter.cancelBannedSend(UserPreferences.getAlias(), UserPreferences.getToken(),groupId, ids);
                break;
        }
    }

    @Override
    public void initList() {
        // The null checks let initList run again without dropping members that are already loaded
        // or selected.
        if(members == null) {
            members = new ArrayList<>();
        }
        if(selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }
        etSearch.addTextChangedListener(this);
        // A staggered grid with one vertical span lays the rows out as a single column.
        StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(mgr);
        setupAdapter();
        // initList uses presenter, so initPresenter must already have run; keyword is still null
        // on this first load.
        presenter.getBannedSendMembersList(UserPreferences.getAlias(), UserPreferences.getToken(),groupId,"1",keyword);
    }

    @Override
    public void initTitles() {
        tv_title.setText(getString(R.string.banned_send_member));
        tv_right.setText(getString(R.string.unbanned_send));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_banned_member);
        groupId = getIntent().getStringExtra("group_id");
        userIdentity = getIntent().getIntExtra("user_identity",0);
    }

    @Override
    public void initPresenter() {
        // Only onCancelBannedSend and onGetBannedSendMembersList act; the other callbacks are
        // empty, so errors, connection failures and progress get no visible response here.
        BannedSendView2 view =new BannedSendView2() {
            @Override
            public void onCancelBannedSend(TempResponse message) {
                 // Code 0 means success: the button text and colour are reset, the selection is
                 // emptied and the list is reloaded; the reply message is shown as a toast
                 // whatever the code.
                 if(message.getCode()==0){
                     tv_right.setText(getString(R.string.unbanned_send));
                     tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
                     selectedMembers.clear();
                     presenter.getBannedSendMembersList(UserPreferences.getAlias(), UserPreferences.getToken(),groupId,"1",keyword);
                 }
                BannedSendMemberActivity.this.showToast(message.getMsg());
            }

            @Override
            public void onGetBannedSendMembersList(BanGradMembersListBean beans) {
                // A nonzero code leaves the current list and adapter untouched.
                if(beans.getCode()==0){
                    members.clear();
                    for (BanGradMembersListBean.DataBean.ListBean bean:beans.getData().getList()) {
                        // Looks up the cached member by a key formatted from the
                        // friend_chat_window_id string and the user id; when one is found, its
                        // remark, avatar and nickname replace the bean's values.
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, bean.getUserId()));
                        if(memberBeanRealm!=null) {
                            bean.setUserGroupRemark(memberBeanRealm.getFriendRemark());
                            bean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            bean.setNickName(memberBeanRealm.getNickName());
                        }
                        members.add(bean);
                    }
                    // Selection survives the reload because rows are matched to selectedMembers by
                    // user id, not by object.
                    setupAdapter();
                }
            }

            @Override
            public void setTitle(String title) {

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
            public TempNetType checkNetWork() {
                return null;
            }
        };
        presenter = new GroupMemberPresenter2(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1008 matches the request code used for btn_chooseMember. If the box held text,
        // setText("") also fires onTextChanged, which issues its own load with the empty keyword.
        if(requestCode ==1008&&resultCode==RESULT_OK){
            keyword="";
            etSearch.setText("");
            presenter.getBannedSendMembersList(UserPreferences.getAlias(), UserPreferences.getToken(),groupId,"1",keyword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit sends a new list request with the full current text; there is no delay or
        // batching.
        keyword = s.toString();
        presenter.getBannedSendMembersList(UserPreferences.getAlias(), UserPreferences.getToken(),groupId,"1",keyword);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Linear search that returns the index of the first selected member whose user id, as
     * String.valueOf text, equals the item's, or -1 when none matches.
     */
    private int indexOfSelected(BanGradMembersListBean.DataBean.ListBean item) {
        for (int i = 0; i < selectedMembers.size(); i++) {
            if (String.valueOf(selectedMembers.get(i).getUserId()).equals(String.valueOf(item.getUserId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新
     */
    public final void setupAdapter(){
        if(adapter == null) {
            adapter = new BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean>(BannedSendMemberActivity.this, R.layout.item_banned_send_member,
                    members) {
                @Override
                public void bindItemValues(ViewHolder holder, BanGradMembersListBean.DataBean.ListBean item) {
                    // Rows are recycled, so the tick state is rebuilt from selectedMembers on
                    // every bind; making the box unclickable leaves taps to the row click
                    // listener.
                    CheckBox checkBox = holder.getView(R.id.cb_choose);
                    checkBox.setClickable(false);
                    checkBox.setChecked(indexOfSelected(item) >= 0);
                    ImageLoader.setCircleHeadImg(item.getAvatarUrl(), holder.getView(R.id.iv_avatar));
                    // Shows the group remark when it is non-empty, otherwise the nickname.
                    holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getUserGroupRemark())?item.getNickName():item.getUserGroupRemark());
                }
            };

            adapter.setOnItemClickListener(new OnItemClickListener<BanGradMembersListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, BanGradMembersListBean.DataBean.ListBean item, int position) {
                    // The clicked view is cast to LinearLayout, so the item layout's root must be
                    // a LinearLayout or this throws ClassCastException.
                    LinearLayout ll_member = (LinearLayout) view;
                    CheckBox checkBox = ll_member.findViewById(R.id.cb_choose);

                    // Whether the member is already selected, matched by user id, decides whether
                    // the item is added or removed.
                    int selectedIndex = indexOfSelected(item);
                    if(selectedIndex >= 0) {
                        checkBox.setChecked(false);
                        selectedMembers.remove(selectedIndex);
                    } else{
                        checkBox.setChecked(true);
                        selectedMembers.add(item);
                    }
                    // With no selection the button is hidden and reset; otherwise its label embeds
                    // the count, e.g. two ticked rows format unbanned_send_ with "2" and switch to
                    // the highlight colour.
                    if(selectedMembers.size()==0){
                        tv_right.setVisibility(View.GONE);
                        tv_right.setText(getString(R.string.unbanned_send));
                        tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
                    }else{
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText(getString(R.string.unbanned_send_, CommonUtils.toString(selectedMembers.size())));
                        tv_right.setTextColor(getResources().getColor(R.color.color_select_color));
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, BanGradMembersListBean.DataBean.ListBean item, int position) {

                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });

            rvList.setAdapter(adapter);
        } else {
            // Later calls only notify, keeping the existing click listener and selection state.
            adapter.notifyDataSetChanged();
        }
    }
}

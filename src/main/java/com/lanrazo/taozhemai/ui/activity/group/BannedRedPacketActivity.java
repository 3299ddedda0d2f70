/*
 * Lists the group members who are banned from red packets, filtered by the search box, and lets a
 * group leader or admin select some of them and lift their ban. setupContent reads the group id
 * and the user's identity from the intent. initPresenter builds the RedPacketPresenter with
 * callbacks. initData then creates the lists, wires the search watcher and adapter, and requests
 * the first page. A successful load refills memberList in place and refreshes the adapter. Taps on
 * rows toggle entries in selectedMembers, and tv_right shows the count. Choosing members opens
 * AddBannedRedPacketActivity, and a successful return triggers a reload.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import app.view.BannedMembersView;
import recycler.OnItemClickListener;
import recycler.ViewHolder;
import base.BaseActivity;
import presenter.RedPacketPresenter;
import session.UserPreferences;
import utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannedRedPacketActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    /**
     * Starts out null, so the first load from initData sends a null keyword. After that it mirrors
     * the search box text.
     */
    public String searchKeyword;
    public RedPacketPresenter presenter;
    /**
     * The adapter is built on this exact list instance, so it must be cleared and refilled rather
     * than reassigned.
     */
    public List<BanGradMembersListBean.DataBean.ListBean> memberList;
    /**
     * Holds the chosen rows. Entries are matched by user id through indexOfSelected, so a
     * selection survives reloads and search changes even after the row objects are replaced.
     */
    public List<BanGradMembersListBean.DataBean.ListBean> selectedMembers;
    public BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean> memberAdapter;

    public String groupId;
    /**
     * Defaults to 0 when the intent has no "user_identity" extra.
     */
    public int userIdentity;


    @OnClick({R.id.ll_back, R.id.tv_right, R.id.btn_chooseMember})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                // Identities 0 and 3 are refused with the leader/admin-only message before any
                // selection check, and 0 covers a missing extra.
                if (userIdentity == 3 || userIdentity == 0) {
                    showMessage(getString(R.string.only_group_leader_and_admin_can_do));
                    return;
                }
                // Nothing is sent when no member is selected.
                if (selectedMembers.size() == 0) {
                    showMessage(getString(R.string.choose_banned_send_members));
                    return;
                }
                // Joins the selected user ids with commas: the first id stands alone and each
                // later one is appended after a ",". For example, ids 12, 34 and 56 give
                // "12,34,56". Members selected earlier but hidden by the current search filter are
                // still included.
                String members = "";
                for (int i = 0; i < selectedMembers.size(); i++) {
                    if (i == 0) {
                        members = CommonUtils.append(selectedMembers.get(i).getUserId());
                    } else {
                        members = CommonUtils.append(members, ",", selectedMembers.get(i).getUserId());
                    }
                }
                presenter.cancelBannedRedPacket(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, members);
                break;
            case R.id.btn_chooseMember:
                Intent intent = new Intent(this, AddBannedRedPacketActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("user_identity", userIdentity);
                // Request code 1009 is what onActivityResult checks to know this screen returned.
                startActivityForResult(intent, 1009);
                break;
        }
    }

    @Override
    public void initData() {
        // Lists are created only if still null, keeping any existing instance that the adapter may
        // already reference.
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }
        etSearch.addTextChangedListener(this);
        // A staggered grid with one vertical span lays the rows out as a plain single-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        setupMemberAdapter();
        // Needs presenter to exist already, so initPresenter must run before initData. The request
        // always asks for page "1".
        presenter.getBannedRedPacketMembersList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, "1", searchKeyword);
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.banned_red_packet));
        tv_right.setText(getString(R.string.unbanned_red_packet));
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_banned_member);
        groupId = getIntent().getStringExtra("group_id");
        userIdentity = getIntent().getIntExtra("user_identity", 0);
    }

    @Override
    public void initPresenter() {
        BannedMembersView view = new BannedMembersView() {
            @Override
            public void onGetBannedGradMembersList(BanGradMembersListBean beanGradMembersListBean) {
                // Any non-zero code is dropped silently, leaving the previous list on screen.
                if (beanGradMembersListBean.getCode() == 0) {
                    memberList.clear();
                    for (BanGradMembersListBean.DataBean.ListBean list : beanGradMembersListBean.getData().getList()) {
                        // Looks up the locally cached member by a key formatted from the
                        // friend_chat_window_id string and the user id. When a cached entry is
                        // found, its friend remark, avatar and nickname replace the server values.
                        // The friend remark goes into the group-remark field, so it takes priority
                        // in the row title.
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, list.getUserId()));
                        if (memberBeanRealm != null) {
                            list.setUserGroupRemark(memberBeanRealm.getFriendRemark());
                            list.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            list.setNickName(memberBeanRealm.getNickName());
                        }
                        memberList.add(list);
                    }
                    // memberAdapter already exists after initData, so this only calls
                    // notifyDataSetChanged.
                    setupMemberAdapter();
                }
            }

            @Override
            public void onCancelBanGetRedPacket(TempResponse response) {
                // On success, the right-hand action is hidden and reset, and the selection is
                // cleared before reloading. This keeps the count and selection in step with a list
                // that no longer holds the unbanned members.
                if (response.getCode() == 0) {
                    tv_right.setVisibility(View.GONE);
                    tv_right.setText(getString(R.string.unbanned_red_packet));
                    tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
                    selectedMembers.clear();
                    presenter.getBannedRedPacketMembersList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, "1", searchKeyword);
                }
                // The server message is shown whether or not the request succeeded.
                showMessage(response.getMsg());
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
            public TempNetType checkNetWork() {
                // Returns null instead of a network type.
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onError(TempErrorCode error, String errorStr) {

            }
        };
        presenter = new RedPacketPresenter(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1009) {
            if (resultCode == RESULT_OK) {
                // Clears the filter so newly banned members appear in the reloaded list.
                searchKeyword = "";
                etSearch.setText(searchKeyword);
                presenter.getBannedRedPacketMembersList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, "1", searchKeyword);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change starts a fresh page-"1" request with the whole current text, not just
        // the edit.
        searchKeyword = s.toString();
        presenter.getBannedRedPacketMembersList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, "1", searchKeyword);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Linear search comparing user ids as strings; it returns the position in selectedMembers, or
     * -1 when absent. For example, with selected ids [7, 9], an item with id 9 gives 1, and an
     * item with id 4 gives -1.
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
     * The first call creates the adapter over memberList, attaches the click handling and sets it
     * on the list. Later calls only refresh it, relying on memberList having been changed in
     * place.
     */
    public final void setupMemberAdapter() {
        if (memberAdapter == null) {
            memberAdapter = new BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean>(this, R.layout.item_banned_red_packet_member, memberList) {
                @Override
                public void bindItemValues(ViewHolder holder, BanGradMembersListBean.DataBean.ListBean item) {
                    CheckBox cbChoose = (CheckBox) holder.getView(R.id.cb_choose);
                    // The checkbox is made non-clickable so taps fall through to the row's
                    // item-click handler, the only place the selection changes.
                    cbChoose.setClickable(false);
                    // The checked state is recomputed from selectedMembers on every bind, so
                    // recycled rows never keep a stale tick.
                    cbChoose.setChecked(indexOfSelected(item) >= 0);
                    ImageLoader.setCircleHeadImg(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                    // Shows the group remark when it is non-empty, otherwise the nickname.
                    holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getUserGroupRemark()) ? item.getNickName() : item.getUserGroupRemark());
                }
            };

            memberAdapter.setOnItemClickListener(new OnItemClickListener<BanGradMembersListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup p, View v, BanGradMembersListBean.DataBean.ListBean item, int position) {
                    // Casts the tapped row to LinearLayout, so the item layout's root must be a
                    // LinearLayout.
                    LinearLayout ll_group = (LinearLayout) v;
                    CheckBox cb_choose = (CheckBox) ll_group.findViewById(R.id.cb_choose);
                    int selectedIndex = indexOfSelected(item);
                    if (selectedIndex >= 0) {
                        cb_choose.setChecked(false);
                        selectedMembers.remove(selectedIndex);
                    } else {
                        cb_choose.setChecked(true);
                        selectedMembers.add(item);
                    }
                    // Keeps tv_right in step with the selection: hidden when nothing is chosen,
                    // otherwise shown in the select colour with the count. For example, with 2
                    // selected it shows unbanned_red_packet_ formatted with "2".
                    if (selectedMembers.size() == 0) {
                        tv_right.setVisibility(View.GONE);
                        tv_right.setText(getString(R.string.unbanned_red_packet));
                        tv_right.setTextColor(getResources().getColor(R.color.color_text_content_color));
                    } else {
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText(getString(R.string.unbanned_red_packet_, CommonUtils.toString(selectedMembers.size())));
                        tv_right.setTextColor(getResources().getColor(R.color.color_select_color));
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup p, View v, BanGradMembersListBean.DataBean.ListBean item, int position) {
                    return false;
                }
            });
            rvList.setAdapter(memberAdapter);
        } else {
            memberAdapter.notifyDataSetChanged();
        }
    }
}

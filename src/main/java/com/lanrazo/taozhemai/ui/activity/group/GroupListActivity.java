/*
 * Shows the user's group chats in a searchable list and opens a chat for the chosen group. Data
 * flows from the presenter's callback into groupList, which the adapter shares, so each reply is
 * applied by changing that list in place and notifying the adapter. Typing in the search box sends
 * a new request for each text change. The right title button asks for confirmation and then writes
 * every listed group into Realm and the in-memory member map while the WebSocket client is
 * stopped, then starts it or stops it again.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.content.Intent;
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

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.im.group.GroupBaseBean;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import db.RealmStore;

import presenter.GroupListPresenter;

import app.view.GroupListView;

import app.ui.adapter.GroupListAdapter;

import recycler.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import session.UserPreferences;

import stack.ActivityStack;

import utils.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @description: 群聊列表
 */
public class GroupListActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_groupList)
    public TempRefreshRecyclerView rvGroupList;

    public GroupListPresenter presenter;

    public RealmStore realmUtil;

    public CenterItemDialog dialog;

    public GroupListAdapter adapter;

    /**
     * Created once and never replaced, because the adapter keeps a reference to this exact list;
     * replies change its contents instead.
     */
    public List<GroupBaseBean> groupList;

    /**
     * Holds the latest search text; initData sends an empty string when it is null or empty.
     */
    public String searchKeyword;

    public Intent chatIntent;

    @Override
    public void initViews() {
        tv_title.setText(getString(R.string.group_chat));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.update));
    }

    @Override
    public void initData() {
        // Keeps an existing list so a repeated initData call does not cut the link with an adapter
        // that is already built.
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        rvGroupList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // On the first call this builds the adapter around the list while it is still empty; the
        // reply later fills the list.
        refreshAdapter();
        etSearch.addTextChangedListener(this);
        // 请求数据
        this.presenter.getGroupList(UserPreferences.getAlias(), UserPreferences.getToken(), CommonUtils.isEmpty(searchKeyword) ? "" : searchKeyword);
    }


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_group_list);
        // This store is released in onDestroy; the dialog handler opens its own separate store.
        realmUtil = new RealmStore();
        // 加入群聊创建Act
        if (ActivityStack.buildGroupAct == null) {
            ActivityStack.buildGroupAct = new LinkedList<>();
        }
        // The same activity is added to both stacks on every creation; nothing in this class
        // removes it.
        ActivityStack.buildGroupAct.add(this);
        if (ActivityStack.groupAct == null) {
            ActivityStack.groupAct = new LinkedList<>();
        }
        ActivityStack.groupAct.add(this);
    }

    @Override
    public void initPresenter() {
        GroupListView groupListView = new GroupListView() {
            @Override
            public void setTitle(String title) {
            }

            @Override
            public void showPro() {
            }

            @Override
            public void dismissPro() {
            }

            @Override
            public void onError(TempErrorCode error, String errorStr) {
            }

            @Override
            public void toast(String toastStr) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            // 获取群列表
            @Override
            public void onGetGroupList(GroupListBean groupListBean) {
                // A code of 0 means success; any other code shows the server message and leaves
                // the current list untouched.
                if (groupListBean.getCode() == 0) {
                    // Clearing and refilling in place keeps the adapter's list reference valid, so
                    // notifyDataSetChanged is enough.
                    groupList.clear();
                    groupList.addAll(groupListBean.getData().getList());
                    refreshAdapter();
                } else {
                    showToast(groupListBean.getMsg());
                }
            }

            @Override
            public void showConnectionError() {
            }
        };
        this.presenter = new GroupListPresenter(groupListView);
    }

    @OnClick({R.id.ll_back, R.id.tv_right})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                // Does nothing when no groups are loaded, so the sync never runs on an empty or
                // null list.
                if (CommonUtils.isListEmpty(groupList)) {
                    return;
                }
                showConfirmDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the store before super.onDestroy; the dialog is dismissed too, so a showing
        // dialog does not outlive the activity.
        if (realmUtil != null) {
            realmUtil.destroyUtil();
        }
        dismissDialog();
        super.onDestroy();
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchKeyword = s.toString();
        // Runs on every keystroke, and each reply replaces the whole list, so the last reply to
        // arrive decides what is shown.
        this.presenter.getGroupList(UserPreferences.getAlias(), UserPreferences.getToken(), searchKeyword);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /*
     * @description 关闭dialog
     **/
    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Setting the field to null lets the next dismissDialog call, for example from
            // onDestroy, skip an already closed dialog.
            dialog = null;
        }
    }

    /**
     * @description: RefreshAdapter
     */
    public final void refreshAdapter() {
        // The adapter and its click listener are created only once; later calls just redraw from
        // the shared list.
        if (adapter == null) {
            adapter = new GroupListAdapter(this, R.layout.item_group_list, groupList);
            adapter.setOnItemClickListener(new OnItemClickListener<GroupBaseBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, GroupBaseBean o, int position) {
                    // Marks the group's conversation as read before leaving, and the intent reuses
                    // the same window id format for the group id.
                    updateWindowReadState(getString(R.string.group_chat_window_id, CommonUtils.toString(o.getId())));
                    // 跳转聊天界面
                    chatIntent = new Intent(GroupListActivity.this, ChatActivity.class);
                    chatIntent.putExtra("group_id", CommonUtils.toString(o.getId()));
                    chatIntent.putExtra("nickName", o.getName());
                    chatIntent.putExtra("avatarUrl", o.getPic());
                    chatIntent.putExtra("is_group", true);
                    chatIntent.putExtra("window_id", getString(R.string.group_chat_window_id, CommonUtils.toString(o.getId())));
                    startActivity(chatIntent);
                    // Finishing the activity removes the list from the back stack, so going back
                    // from the chat skips this screen.
                    finish();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, GroupBaseBean o, int position) {
                    return false;
                }
            });
            rvGroupList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public final void updateWindowReadState(String windowId) {
        // Clears the unread state in Realm first, then syncs the cached message map below.
        realmUtil.updateMessageInfo(UserPreferences.getAlias(), windowId, false, true, 0);
        MessageBeanRealm beanRealm = JuApplication.getInstance().getMessageListMap().get(windowId);
        if (beanRealm != null) {
            beanRealm.setIsSeeAt(true);
            beanRealm.setIsRead(true);
            beanRealm.setUnreadCount(0);
        } else {
            beanRealm = realmUtil.queryOneMessageByAliasAndWindowId(UserPreferences.getAlias(), windowId);  // 刷新Map
            JuApplication.getInstance().getMessageListMap().put(windowId, beanRealm);
        }
        realmUtil.updateChatIsReadByWindowId(UserPreferences.getAlias(), windowId, false, true);

        // 刷新聊天Activity
        ChatEventMessage message = new ChatEventMessage();
        message.setType(1);
        message.setWindowId(windowId);
        // The type 1 event with this window id tells listeners, such as the chat screen, to
        // refresh that conversation.
        EventBus.getDefault().post(message);
    }

    public final void showConfirmDialog() {
        // 更新群信息提醒dialog
        int[] ids = new int[]{R.id.tv_confirm, R.id.tv_cancel};
        dialog = new CenterItemDialog(this, R.layout.dialog_default_text, ids);
        dialog.show();
        // The dialog is shown before its text views are looked up and filled; clicks go to
        // onDialogClick.
        dialog.setOnCenterItemClickListener(this::onDialogClick);

        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_content.setText(getString(R.string.update_group_info_remind));
        tv_confirm.setText(getString(R.string.confirm));
        tv_cancel.setText(getString(R.string.cancel));
    }

    /**
     * @param dialog dialog
     * @param view   view
     * @description Dialog点击事件
     */
    private void onDialogClick(CenterItemDialog dialog, View view) {
        if (view.getId() == R.id.tv_confirm) {
            dismissDialog();
            showLoading(false);
            // The socket client is stopped before the group rows are rewritten.
            if (JuApplication.getInstance().isSocketServiceWork()) {
                WebSocketClientService.getService().stopClient(true);
                stopService(new Intent(getTempContext(), WebSocketClientService.class));
            }
            RealmStore store = new RealmStore();
            // Each group is stored under its window id in the app's member map and saved to Realm
            // through a store that is released once the loop ends.
            for (GroupBaseBean bean : groupList) {
                MemberBeanRealm beanRealm = new MemberBeanRealm();
                beanRealm.setAccountId(UserPreferences.getAlias());
                beanRealm.setDisturb(bean.isDisturb());
                beanRealm.setCreateTime(bean.getCreateTime());
                beanRealm.setGroupId(CommonUtils.toLong(bean.getId()));
                beanRealm.setGroupName(bean.getName());
                beanRealm.setGroupPic(bean.getPic());
                beanRealm.setStatus(bean.isStatus());
                beanRealm.setUserId(bean.getUserId());
                beanRealm.setWindowId(getString(R.string.group_chat_window_id, CommonUtils.toString(bean.getId())));
                // 更新Realm数据库
                JuApplication.getInstance().getMemberMap().put(beanRealm.getWindowId(), beanRealm);
                store.updateGroupInfoMember(beanRealm);
            }
            store.destroyUtil();
            // 启动ws
            if (!JuApplication.getInstance().isSocketServiceWork()) {
                Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                getApplicationContext().startService(intent);
            } else if (WebSocketClientService.getService() != null) {
                WebSocketClientService.getService().stopClient(false);
            }
            dismissLoading();
        } else if (view.getId() == R.id.tv_cancel) {
            dismissDialog();
        }
    }
}

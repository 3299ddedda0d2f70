/*
 * Lists the locally stored system notices, meaning code-500 records for the current alias, and
 * keeps them current. initData loads the stored notices into noticeList and asks the presenter for
 * server notices. Each returned item updates its stored record and its list entry's title and read
 * flag; the list is then deduplicated and the adapter refreshed. Code-500 records that arrive
 * through the chat receiver are appended and fetched the same way. The intent's window id is saved
 * in UserPreferences as the open chat window until onDestroy, and the menu button offers to delete
 * every local notice for that window.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.broadcast.ChatBroadcastReceiver;
import com.lanrazo.taozhemai.model.im.SystemNoticeBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import base.BaseActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import db.RealmStore;

import recycler.ViewHolder;

import app.view.SystemNoticeView;

import presenter.SystemNoticePresenter;

import session.UserPreferences;
import utils.CommonUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

public class SystemNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;
    /**
     * Confirmation dialog for clearing notices; dismissCenterDialog sets it back to null.
     */
    public CenterItemDialog centerDialog;
    public RealmStore chatDao;
    public String windowId;
    /**
     * Holds the stored code-500 records in store order, because onSystemNotice indexes into it
     * with positions taken from the store.
     */
    public List<ChatBeanRealm> noticeList;
    /**
     * refreshAdapter creates it after the first successful fetch; until then it is null, which
     * onDialogItemClick checks for.
     */
    public BaseRecyclerAdapter<ChatBeanRealm> noticeAdapter;
    /**
     * Created in initListeners and called from initData and chatListData.
     */
    public SystemNoticePresenter systemNoticeApi;
    public ChatBroadcastReceiver chatBroadcastReceiver;
    /**
     * Comes from the "id" extra and is sent with the first fetch; it is null when the extra is
     * absent.
     */
    public String noticeId;

    @Override
    public void initData() {
        if (noticeList == null) {
            noticeList = new ArrayList<>();
        }
        // 500 is the notice code used throughout: the same value that chatListData filters on and
        // that the index lookup in onSystemNotice uses.
        noticeList.addAll(chatDao.queryChatByCode(UserPreferences.getAlias(), 500));
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Relies on initListeners having created systemNoticeApi and on initParams having created
        // chatDao; if either is null, this line throws.
        systemNoticeApi.systemNotice(UserPreferences.getAlias(), UserPreferences.getToken(),noticeId);
    }

    @Override
    public void initView() {
        registerChatReceiver();
        tv_title.setText(R.string.system_notification);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_more_dot);
    }

    @Override
    public void initListeners() {
        SystemNoticeView systemNoticeView = new SystemNoticeView() {
            @Override
            public void onSystemNotice(SystemNoticeBean systemNoticeBean) {
                // Only code 0 is handled. Other codes, and the empty view callbacks below, leave
                // the list untouched.
                if (systemNoticeBean.getCode() == 0) {
                    for (SystemNoticeBean.DataBean.ListBean listBean : systemNoticeBean.getData().getList()) {
                        chatDao.updateSystemNoticeIsRead(listBean.getId(), false,listBean.getTitle());
                        // The index comes from the store, not the list, so this lookup holds only
                        // while noticeList keeps the same order and length as the stored records.
                        ChatBeanRealm chatBeanRealm = noticeList.get(chatDao.queryChatIndexByCode(UserPreferences.getAlias(), 500, listBean.getId()));
                        chatBeanRealm.setGroupName(listBean.getTitle());
                        chatBeanRealm.setIsRead(true);
                        List<ChatBeanRealm> chatRealmBeans;
                        // Both branches keep the first of each set of equal records and preserve
                        // their order, so [A, B, A] becomes [A, B]. Streams need API 24 (N), so
                        // older devices use a LinkedHashSet.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            chatRealmBeans = dedupeViaStream(noticeList);
                        } else {
                            chatRealmBeans = dedupeViaSet(noticeList);
                        }
                        noticeList.clear();
                        noticeList.addAll(chatRealmBeans);
                    }
                    // Runs once after the loop, so each fetch refreshes the view only once.
                    refreshAdapter();
                }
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
            public void setTitle(String msg) {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }
        };
        // Only onSystemNotice reacts; progress, toast and error callbacks do nothing.
        systemNoticeApi = new SystemNoticePresenter(systemNoticeView);

    }


    @Override
    public void initParams(Bundle bundle) {
        setContentView(R.layout.a_system_notice);
        chatDao = new RealmStore();
        windowId = getIntent().getStringExtra("window_id");
        // Marks a chat window as open under this window id; onDestroy clears both values only
        // while the id still matches.
        UserPreferences.saveIsChating(true);
        UserPreferences.saveChatWindowId(windowId);
        noticeId = getIntent().getStringExtra("id");

    }

    public final void registerChatReceiver() {
        if (chatBroadcastReceiver == null) {//防止重复注册
            chatBroadcastReceiver = new ChatBroadcastReceiver();
            chatBroadcastReceiver.setChatListener(this);

            // Only local broadcasts with this action reach the receiver, which reports back to
            // this activity as its chat listener.
            IntentFilter filter = new IntentFilter("com.lanrazo.taozhemai");

            LocalBroadcastManager.getInstance(this).registerReceiver(chatBroadcastReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        if (chatBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(chatBroadcastReceiver);
        }
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        // The open window is cleared unless another chat window has been saved since.
        if (CommonUtils.equals(UserPreferences.getChatWindowId(), windowId)) {
            UserPreferences.saveChatWindowId("");
            UserPreferences.saveIsChating(false);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the dialog from outliving the visible activity.
        dismissCenterDialog();
        super.onPause();
    }

    @OnClick({R.id.iv_right, R.id.ll_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
        switch (view.getId()) {
            case R.id.iv_right:
                //清空系统通知
                showClearNoticeDialog();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void chatListData(List<ChatBeanRealm> list) {
        super.chatListData(list);
        for (ChatBeanRealm chatBeanRealm : list) {
            // Only code-500 records are taken. Each one triggers a fetch with its message id, so
            // onSystemNotice fills in its title and read flag. The null check covers a record that
            // arrives before initListeners has run.
            if (chatBeanRealm.getCode() == 500) {
                // The service has stored it as the newest notice, so the list keeps the store's
                // order that onSystemNotice indexes by.
                noticeList.add(chatBeanRealm);
                if (systemNoticeApi != null) {
                    systemNoticeApi.systemNotice(UserPreferences.getAlias(), UserPreferences.getToken(), chatBeanRealm.getMessageId());
                }
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final List<ChatBeanRealm> dedupeViaStream(List<ChatBeanRealm> listOfRecords) {
        return listOfRecords.stream().distinct().collect(Collectors.toList());
    }

    public final List<ChatBeanRealm> dedupeViaSet(List<ChatBeanRealm> listOfRecords) {
        return new ArrayList<>(new LinkedHashSet<>(listOfRecords));
    }

    public final void dismissCenterDialog() {
        if (centerDialog != null) {
            if (centerDialog.isShowing()) {
                centerDialog.dismiss();
            }
            centerDialog = null;
        }
    }

    public final void showClearNoticeDialog() {
        // Only the confirm and cancel ids are registered as clickable items, and both go to
        // onDialogItemClick.
        centerDialog = new CenterItemDialog(SystemNoticeActivity.this, R.layout.dialog_default_text, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        centerDialog.setOnCenterItemClickListener((centerDialog, view) -> onDialogItemClick(centerDialog, view));
        centerDialog.show();
        TextView title = centerDialog.findViewById(R.id.tv_title);
        TextView content = centerDialog.findViewById(R.id.tv_content);
        TextView confirm = centerDialog.findViewById(R.id.tv_confirm);
        TextView cancel = centerDialog.findViewById(R.id.tv_cancel);
        content.setText(getString(R.string.clear_local_system_notice));
        confirm.setText(getString(R.string.confirm));
        cancel.setText(getString(R.string.cancel));
    }

    private void onDialogItemClick(CenterItemDialog centerDialog, View view) {
        switch (view.getId()) {
            // Confirm deletes every stored record for this alias and window id, empties the list
            // and pushes the empty list to the adapter. Having no break, it then falls through to
            // the cancel case, which dismisses the dialog.
            case R.id.tv_confirm:
                //删除本地存储并刷新adapter
                chatDao.deleteChatByAliasAndWindowId(UserPreferences.getAlias(), windowId);
                noticeList.clear();
                if (noticeAdapter != null) {
                    noticeAdapter.updateRefresh(noticeList);
                }
            case R.id.tv_cancel:
                //退出
                dismissCenterDialog();
                break;
            default:
                break;
        }
    }

    public final void refreshAdapter() {
        if (noticeAdapter == null) {
            // Each row shows the creation time, the group name as title, and the data field
            // rendered as HTML.
            noticeAdapter = new BaseRecyclerAdapter<ChatBeanRealm>(SystemNoticeActivity.this, R.layout.item_system_notice, noticeList) {
                @Override
                public void bindItemValues(ViewHolder p_holder, ChatBeanRealm entity) {
                    p_holder.setText(R.id.tv_date, entity.getCreateTime());
                    p_holder.setText(R.id.tv_title, entity.getGroupName());
                    TextView contentTV = (TextView) p_holder.getView(R.id.tv_content);
                    contentTV.setText(Html.fromHtml(entity.getData()));
                }
            };
            rvList.setAdapter(noticeAdapter);
        } else {
            // All items are notified, since titles and read flags may change anywhere in the list.
            noticeAdapter.notifyDataSetChanged();
        }
        // Scrolls to the last item; for three items that is position 2.
        rvList.scrollToPosition(noticeAdapter.getCount() - 1);
    }

}

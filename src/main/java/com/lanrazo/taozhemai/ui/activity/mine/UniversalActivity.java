/*
 * Runs the general settings screen, which shows the size of the local cache folder and offers
 * three clean-up actions, each behind a confirm dialog. The dialog passes an action code into
 * onDialogClick: 1 clears the cache folder, 2 deletes all chats and messages, and 3 deletes those
 * older than three days. Both chat actions empty the application's in-memory message map and post
 * a ChatEventMessage of type 1 on EventBus. The activity registers with EventBus in initContent;
 * onDestroy unregisters it and closes its RealmStore.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.FileUtils2;

import stack.AppConstants;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import session.UserPreferences;

import base.BaseActivity;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 通用
 */
public class UniversalActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_cache)
    public TextView tvCache;

    /**
     * Last measured size of the cache folder, shown formatted in tvCache. It keeps its previous
     * value, 0 at start, whenever measuring throws.
     */
    public long cacheSize;
    public CenterItemDialog dialog;

    public RealmStore dbUtil;

    @Override
    public void initPresenter() {

    }

    /**
     * Maps each row to an action code for showConfirmDialog: ll_cache is 1, ll_chatCache is 2 and
     * ll_threeDaysAgoChatCache is 3.
     */
    @OnClick({R.id.ll_back,R.id.ll_cache, R.id.ll_threeDaysAgoChatCache, R.id.ll_chatCache})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_cache:
                showConfirmDialog(1);
                break;
            case R.id.ll_chatCache:
                showConfirmDialog(2);
                break;
            case R.id.ll_threeDaysAgoChatCache:
                showConfirmDialog(3);
                break;
        }
    }

    @Override
    public void initData() {
        // If measuring throws, the exception is only printed and cacheSize stays 0, so tvCache
        // shows the formatted zero value.
        try {
            cacheSize = FileUtils2.getFolderSize(new File(AppConstants.SDCARD_CACHE_PATH));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCache.setText(FileUtils2.getFormatSize(cacheSize));
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.universal));
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // Registration here is undone first thing in onDestroy. EventBus rejects a subscriber
        // class with no @Subscribe method, and the empty onEvent provides one.
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_universal);
        dbUtil = new RealmStore();
    }

    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown and the RealmStore close, matching the registration
        // in initContent.
        EventBus.getDefault().unregister(this);
        if (dbUtil != null) {
            dbUtil.destroyUtil();
        }
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
    }

    //col1：本地缓存；col2：消息记录；col3：清理3天前消息
    public final void showConfirmDialog(int col) {
        dialog = new CenterItemDialog(this, R.layout.dialog_default_text, new int[]{
                R.id.tv_cancel, R.id.tv_confirm});
        // The lambda captures col, so the click handler knows which action was confirmed.
        dialog.setOnCenterItemClickListener((centerDialog, view) -> UniversalActivity.this.onDialogClick(col, centerDialog, view));
        dialog.show();
        TextView tv_title = dialog.findViewById(R.id.tv_title),
                tv_content = dialog.findViewById(R.id.tv_content),
                tv_confirm = dialog.findViewById(R.id.tv_confirm);
        // This text is replaced just below: action 1 gets the clear-cache text, while 2 and 3 get
        // the delete-chat text.
        tv_content.setText(getString(R.string.logout_confirm));
        tv_confirm.setText(getString(R.string.confirm));
        if(col == 1) {
            tv_content.setText( getResources().getString(R.string.confirm_clear_local_cache));
        } else {
            tv_content.setText( getResources().getString(R.string.delete_chat_confirm));
        }
    }

    private void onDialogClick(int col, CenterItemDialog centerDialog, View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_confirm:
                if(col == 1) {
                    FileUtils2 fileUtils = new FileUtils2();
                    // The application data clean runs only when deleteDir reports success.
                    // Afterwards the folder is measured again, so tvCache shows whatever remains.
                    if (fileUtils.deleteDir(new File(AppConstants.SDCARD_CACHE_PATH))) {//删除所以文件
                        fileUtils.cleanApplicationData(getApplicationContext(), AppConstants.SDCARD_CACHE_PATH);
                    }
                    try {
                        cacheSize = FileUtils2.getFolderSize(new File(AppConstants.SDCARD_CACHE_PATH));
                        tvCache.setText(fileUtils.getFormatSize(cacheSize));
                        showToast(getResources().getString(R.string.cleared_cache));
                    } catch (Exception e) {
                        // Shown when measuring again throws, even though the deletion above may
                        // already have happened.
                        showToast(getResources().getString(R.string.cleared_cache_fail));
                    }

                } else if(col == 2) {
                    // On success, the application's message map is emptied and a type 1
                    // ChatEventMessage is posted to subscribers. On failure, only the failure
                    // toast appears.
                    if(dbUtil.deleteChatAndMessage()) {
                        JuApplication.getInstance().getMessageListMap().clear();
                        showToast(getResources().getString(R.string.delete_chat_success));
                        ChatEventMessage msg = new ChatEventMessage();
                        msg.setType(1);
                        EventBus.getDefault().post(msg);
                    } else {
                        showToast(getResources().getString(R.string.delete_chat_fail));
                    }
                } else if(col == 3) {

                    // The socket service is stopped before the deletes, but only if the
                    // application reports it running.
                    if(JuApplication.getInstance().isSocketServiceWork()) {
                        WebSocketClientService.getService().stopClient(true);
                        stopService(new Intent(getTempContext(), WebSocketClientService.class));
                    }

                    RealmStore realmStore = new RealmStore();
                    // The cutoff is now minus 259200000 ms, which is 3 × 24 × 3600 × 1000, i.e.
                    // three days. Both deletes use the current alias, but each reads the clock
                    // separately, so the two cutoffs can differ by a few milliseconds.
                    realmStore.deleteChatByDays(UserPreferences.getAlias(), System.currentTimeMillis() - 259200000L);
                    realmStore.deleteMessageByDate(UserPreferences.getAlias(), System.currentTimeMillis() - 259200000L);
                    realmStore.destroyUtil();

                    // After the deletes, the service is started again if the application reports
                    // it not running. Otherwise stopClient(false) is called on the live instance.
                    if (!JuApplication.getInstance().isSocketServiceWork()) {
                        Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                        getApplicationContext().startService(intent);
                    } else if(WebSocketClientService.getService() != null) {
                        WebSocketClientService.getService().stopClient(false);
                    }

                    JuApplication.getInstance().getMessageListMap().clear();
                    refreshData();
                    ChatEventMessage msg = new ChatEventMessage();
                    msg.setType(1);
                    EventBus.getDefault().post(msg);
                    showToast(getString(R.string.delete_3_days_chat_success));
                }
                // Every confirm path, whichever action ran, ends by closing the dialog.
                dismissDialog();
                break;
        }
    }

    /**
     * Empty, but it makes this class a valid EventBus subscriber, and it also receives the type 1
     * events this screen posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEventMessage chatEvent) {

    }
}

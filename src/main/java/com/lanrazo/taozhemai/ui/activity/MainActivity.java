package com.lanrazo.taozhemai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.ml.scan.HmsScan;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.flycoTabLayout.CommonTabLayout;
import com.lf.tempcore.tempModule.flycoTabLayout.listener.CustomTabEntity;
import com.lf.tempcore.tempModule.flycoTabLayout.listener.OnTabSelectListener;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.broadcast.ChatBroadcastReceiver;
import com.lanrazo.taozhemai.model.AuditBean;
import com.lanrazo.taozhemai.model.UpdateVersionBean;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.eventBus.SocketEventMessage;
import com.lanrazo.taozhemai.model.im.chat.ScanQRCodeBean;
import com.lanrazo.taozhemai.utils.update.UpDateInfo;
import com.lanrazo.taozhemai.utils.update.UpdateManager;
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoActivity;
import com.lanrazo.taozhemai.ui.fragment.ChatFragment;
import com.lanrazo.taozhemai.ui.fragment.ClassificationFragment;
import com.lanrazo.taozhemai.ui.fragment.HomeFragment;
import com.lanrazo.taozhemai.ui.fragment.MineFragment;
import com.lanrazo.taozhemai.ui.fragment.ShoppingFragment;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import app.tabs.FragmentTabSwitcher;
import app.view.AuditView;
import base.BaseActivity;
import bean.TabEntityBean;
import presenter.AppUpdatePresenter;
import utils.CommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: the tabs home, category, chats, cart and mine, each a fragment kept alive by
 * the tab switcher. It asks once for the current app version (offering a newer one), and it takes
 * the scan result of the scan that the chats tab starts (request code 1001).
 */
public class MainActivity extends BaseActivity implements AuditView {

    public CommonTabLayout tabLayout;
    public FragmentTabSwitcher tabSwitcher;
    public AppUpdatePresenter presenter;
    public ChatBroadcastReceiver chatBroadcastReceiver;

    @Override
    public void initLayout(android.os.Bundle savedInstanceState) {
        setContentView(R.layout.a_main);
    }

    @Override
    public void initPresenter() {
        presenter = new AppUpdatePresenter(this);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The socket's chat lists come as local broadcasts; a new follower (code 11) reaches haveNewFriend.
        chatBroadcastReceiver = new ChatBroadcastReceiver();
        chatBroadcastReceiver.setChatListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(chatBroadcastReceiver, new IntentFilter("com.lanrazo.taozhemai"));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ClassificationFragment());
        fragments.add(new ChatFragment());
        fragments.add(new ShoppingFragment());
        fragments.add(new MineFragment());
        tabSwitcher = new FragmentTabSwitcher(getSupportFragmentManager(), R.id.fl_main, fragments);

        String[] titles = {getString(R.string.main_tab_home), getString(R.string.main_tab_category),
                getString(R.string.main_tab_chat), getString(R.string.main_tab_cart), getString(R.string.main_tab_mine)};
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntityBean(title, R.drawable.main_tab_selected, R.drawable.main_tab_unselected));
        }
        tabLayout = findViewById(R.id.tl_main);
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabSwitcher.setFragments(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initData() {
        presenter.getUpdateVersion();
        try {
            // whether this version is under review, kept for the screens that read getIsAudit
            presenter.isAudit(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chats tab starts the scan on this activity, so its result comes here.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            openInvitation(this, data);
        }
    }

    /**
     * Like the new friends screen, an invitation code (inviteId, groupId, isAm) with isAm "1" opens
     * the inviter's page, with isAm "0" the group's invitation; any other content is ignored.
     */
    public static void openInvitation(Activity from, Intent data) {
        HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
        String content = obj == null ? "" : obj.getOriginalValue();
        if (content.contains("inviteId") && content.contains("groupId") && content.contains("isAm")) {
            ScanQRCodeBean scanQRCodeBean;
            try {
                scanQRCodeBean = new com.google.gson.Gson().fromJson(content, ScanQRCodeBean.class);
            } catch (com.google.gson.JsonParseException e) {
                return;
            }
            if (CommonUtils.equals(scanQRCodeBean.getIsAm(), "1")) {
                Intent intent = new Intent(from, FriendInfoActivity.class);
                intent.putExtra("friendId", scanQRCodeBean.getInviteId());
                intent.putExtra("where_from", "ScanActivity");
                from.startActivity(intent);
            } else if (CommonUtils.equals(scanQRCodeBean.getIsAm(), "0")) {
                Intent intent = new Intent(from, com.lanrazo.taozhemai.ui.activity.group.JoinGroupInviteActivity.class);
                intent.putExtra("friendId", scanQRCodeBean.getInviteId());
                intent.putExtra("group_id", scanQRCodeBean.getGroupId());
                from.startActivity(intent);
            }
        }
    }

    /**
     * The answer of the version check. A failed check only tells why; a version newer than this
     * build is offered, and confirming downloads it and hands it to the installer.
     */
    @Override
    public void onUpdateVersionData(UpdateVersionBean bean) {
        if (bean.getCode() != 0) {
            showToast(bean.getMsg());
            return;
        }
        UpDateInfo.ApkInfo apk = bean.getData();
        if (apk == null || CommonUtils.toLong(apk.getVersionCode()) <= currentVersionCode()) {
            return;
        }
        CenterItemDialog dialog = new CenterItemDialog(this, R.layout.dialog_default_text, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        dialog.setOnCenterItemClickListener((d, view) -> {
            if (view.getId() == R.id.tv_confirm) {
                UpdateManager.getInstance(this).startDown(this, apk.getPath());
            }
        });
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(getString(R.string.update_found, apk.getVersionName()));
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(getString(R.string.update_ask));
    }

    private long currentVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Long.MAX_VALUE;
        }
    }

    @Override
    public void onIsAudit(AuditBean auditBean) {
        if (auditBean.getCode() == 0) {
            session.UserPreferences.saveIsAudit(auditBean.getData());
        }
    }

    @Override
    public TempNetType checkNetWork() {
        return null;
    }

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
    public void showConnectionError() {
    }

    @Override
    public void onError(TempErrorCode errorCode, String message) {
        showToast(message);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatBroadcastReceiver);
        super.onDestroy();
    }

    /** A new follower lights the friend badge on the chats tab (type 11, a count above 0). */
    @Override
    public void haveNewFriend() {
        ChatFragmentEventMessage message = new ChatFragmentEventMessage();
        message.setType(11);
        message.setPosition(1);
        EventBus.getDefault().post(message);
    }

    /** A conversation the socket service stored (3 new, 10 updated) moves on the chats tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketEventMessage event) {
        if (event.getType() == 3 || event.getType() == 10) {
            showOnChatsTab(event.getMessageBeanRealm().getWindowId());
        }
    }

    /** What other screens changed (sent, pinned, deleted, renamed, history cleared) reaches the chats tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEventMessage event) {
        showOnChatsTab(event.getWindowId());
    }

    /** One conversation takes its place in the list again (type 4); without a window the list reloads (type 1). */
    private void showOnChatsTab(String windowId) {
        ChatFragmentEventMessage message = new ChatFragmentEventMessage();
        message.setType(CommonUtils.isEmpty(windowId) ? 1 : 4);
        message.setWindowId(windowId);
        EventBus.getDefault().post(message);
    }
}

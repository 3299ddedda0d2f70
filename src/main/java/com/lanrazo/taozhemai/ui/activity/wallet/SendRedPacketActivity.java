/*
 * Builds the send-red-packet screen with up to three tabs: luck, ordinary and exclusive. The order
 * of the tabs, and whether the luck tab appears, come from the RedPacketSwitchBean in the
 * chat_bean extra. Each tab is a fragment created with the group id and content type from the
 * Intent. initData asks WalletPresenter3 for the balance, and the anonymous BalanceView turns the
 * reply into a sticky SendRedPacketEventMessage on the default EventBus for the pages to read.
 * initData uses chatBean and balancePresenter, so createView and initPresenter must run before it.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.SendRedPacketEventMessage;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketSwitchBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;
import com.lanrazo.taozhemai.ui.fragment.wallet.ExclusiveRedPacketFragment;
import com.lanrazo.taozhemai.ui.fragment.wallet.LuckRedPickerFragment;
import com.lanrazo.taozhemai.ui.fragment.wallet.OrdinaryRedPacketFragment;

import app.view.BalanceView;

import base.BaseActivity;

import adapter.TabPagerAdapter;

import presenter.WalletPresenter3;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendRedPacketActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    public TempSideSlipViewPager vpList;
    public String groupId;
    public int contentType;
    /**
     * Supplies the switch flag, the remark and the tab order. The chat_bean extra must be present,
     * because initData reads this field without a null check.
     */
    public RedPacketSwitchBean chatBean;
    /**
     * Created in initPresenter around an anonymous BalanceView, so its replies arrive in that
     * view's callbacks.
     */
    public WalletPresenter3 balancePresenter;

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        // The result arrives in onGetBalance, which posts it as a sticky SendRedPacketEventMessage
        // rather than updating views here, so pages registering after the answer still get it.
        balancePresenter.getBalance();
        List<String> list = new LinkedList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        List<Integer> orders = chatBean.getOrders();
        // When isSwith is true, the luck fragment is never created and every case 0 below adds
        // nothing, so the luck tab disappears.
        boolean isSwith = chatBean.isSwith();
        String remark = chatBean.getRemark();
        Fragment luckFragment = null;
        if (!isSwith) {
            luckFragment = LuckRedPickerFragment.getLuckRedPickerFragment(groupId, contentType, isSwith, remark);
        }
        Fragment ordinaryFragment = OrdinaryRedPacketFragment.getOrdinaryRedPacketFragment(groupId, contentType);
        Fragment exclusiveFragment = ExclusiveRedPacketFragment.getExclusiveRedPacketFragment(groupId, contentType);
        // the first three entries of orders give the tab order: 0 luck, 1 ordinary, 2 exclusive
        switch (orders.get(0)) {
            // Example: orders 1, 0, 2 with isSwith false gives the tabs ordinary, luck, exclusive.
            // With isSwith true it gives ordinary, exclusive.
            case 0:
                if (!isSwith) {
                    list.add(getString(R.string.luck_red_packet));
                    fragmentList.add(luckFragment);
                }
                break;
            case 1:
                list.add(getString(R.string.ordinary_red_packet));
                fragmentList.add(ordinaryFragment);
                break;
            case 2:
                list.add(getString(R.string.exclusive_red_packet));
                fragmentList.add(exclusiveFragment);
                break;
        }
        switch (orders.get(1)) {
            case 0:
                if (!isSwith) {
                    list.add(getString(R.string.luck_red_packet));
                    fragmentList.add(luckFragment);
                }
                break;
            case 1:
                list.add(getString(R.string.ordinary_red_packet));
                fragmentList.add(ordinaryFragment);
                break;
            case 2:
                list.add(getString(R.string.exclusive_red_packet));
                fragmentList.add(exclusiveFragment);
                break;
        }
        // orders must hold at least three entries for these get calls. A value outside 0 to 2
        // matches no case and adds no tab.
        switch (orders.get(2)) {
            case 0:
                if (!isSwith) {
                    list.add(getString(R.string.luck_red_packet));
                    fragmentList.add(luckFragment);
                }
                break;
            case 1:
                list.add(getString(R.string.ordinary_red_packet));
                fragmentList.add(ordinaryFragment);
                break;
            case 2:
                list.add(getString(R.string.exclusive_red_packet));
                fragmentList.add(exclusiveFragment);
                break;
        }
        // Each case appends a title and a fragment together, so index i of list names page i of
        // fragmentList.
        new TabPagerAdapter(getSupportFragmentManager(), vpList, fragmentList);
        tabLayout.setViewPager(vpList, list);
        // This keeps up to two pages on either side of the current one, which covers all three
        // tabs, so switching tabs does not recreate a fragment.
        vpList.setOffscreenPageLimit(2);
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.send_red_packet));
    }

    @Override
    public void createView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // A balance left from an earlier opening must not reach this opening's pages.
        EventBus.getDefault().removeStickyEvent(SendRedPacketEventMessage.class);
        setContentView(R.layout.a_send_red_packet);
        groupId = getIntent().getStringExtra("group_id");
        // Defaults to 0 when the extra is absent. The value is passed to every fragment.
        contentType = getIntent().getIntExtra("content", 0);
        chatBean = (RedPacketSwitchBean) getIntent().getSerializableExtra("chat_bean");
    }

    @Override
    public void initPresenter() {
        // Only onGetBalance does any work. The other callbacks are empty, so errors and progress
        // from the presenter show nothing here.
        BalanceView balanceView = new BalanceView() {
            @Override
            public void onRedPacketCreate(RechargeBean data) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode errorCode, String errorInfo) {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onGetBalance(UserBalanceBean baseBean) {
                SendRedPacketEventMessage messagePoint = new SendRedPacketEventMessage();
                messagePoint.setType(1);
                switch (baseBean.getCode()) {
                    case 0:
                        // For code 0, an empty bank or ali value becomes "0", so subscribers get a
                        // numeric string rather than an empty one.
                        messagePoint.setBalance(CommonUtils.isEmpty(baseBean.getData().getBank()) ? "0" : baseBean.getData().getBank());
                        messagePoint.setALiBalance(CommonUtils.isEmpty(baseBean.getData().getAli()) ? "0" : baseBean.getData().getAli());

                        break;
                    default:
                        // Any non-zero code posts a bank balance of "0", leaves the ali balance
                        // unset and shows the server message.
                        messagePoint.setBalance("0");
                        showMessage(baseBean.getMsg());
                        break;
                }
                // postSticky replaces any earlier sticky message of this class, so only the newest
                // balance is kept for pages that subscribe later.
                EventBus.getDefault().postSticky(messagePoint);
            }

            @Override
            public void toast(String msg) {

            }

        };
        balancePresenter = new WalletPresenter3(balanceView);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Empty handler on the main thread. Because this activity is registered, it also receives the
     * sticky balance it posts and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendRedPacketEventMessage changeMessage) {
    }
}

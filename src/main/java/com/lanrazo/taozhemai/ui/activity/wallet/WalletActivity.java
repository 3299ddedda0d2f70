/*
 * Hosts the wallet screen as a tabbed pager with a wallet page, a transaction record page and a
 * red packet record page. The toolbar title and colours follow the selected tab. In audit mode the
 * tab bar is hidden and only the wallet page can be reached. The month at the top right belongs to
 * the transaction record tab: tapping it opens a time picker, and the picked month comes back
 * through a LiveEventBus key that initPresenter observes.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.os.Bundle;
import com.gyf.immersionbar.ImmersionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import utils.TimeUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.tempModule.flycoTabLayout.CommonTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.CheckedTime;
import com.lanrazo.taozhemai.ui.fragment.wallet.RedPacketRecordFragment;
import com.lanrazo.taozhemai.ui.fragment.wallet.TransactionRecordFragment;
import com.lanrazo.taozhemai.ui.fragment.wallet.WalletFragment;
import com.lanrazo.taozhemai.views.TimePickerHelper;

import base.BaseActivity;

import session.UserPreferences;

import adapter.TabPagerAdapter;

import com.lf.tempcore.tempModule.flycoTabLayout.listener.CustomTabEntity;
import com.lf.tempcore.tempModule.flycoTabLayout.listener.OnTabSelectListener;

import bean.TabEntityBean;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tab_wallet)
    public CommonTabLayout tabWallet;
    @BindView(R.id.viewPager)
    public TempSideSlipViewPager viewPager;

    /**
     * Starting tab from the intent's type extra, 0 by default; it must be a valid index into the
     * titles built in initView.
     */
    public int tabIndex;
    /**
     * Month text shown in tvRight and passed to the picker as the current selection.
     */
    public String queryMonth = "";

    @Override
    public void initParams(Bundle bundle) {
        setContentView(R.layout.a_wallet);
        tabIndex = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initTitle() {
        tvTitle.setText(getString(R.string.app_wallet));
    }

    @Override
    public void initView() {
        // Starts at the current month with a zero-padded month; later picker results use the year
        // and month as the event carries them. The text stays hidden until the transaction record
        // tab is active.
        queryMonth = TimeUtils.getNowTimeString("yyyy年MM月");
        tvRight.setText(queryMonth);
        tvRight.setVisibility(View.GONE);
        String[] titles;
        int[] order = null;
        int[] icoOff = null;
        // Audit mode keeps one title and icon pair and forces tabIndex to 0, because titles then
        // has one entry and titles[tabIndex] needs a valid index.
        if (UserPreferences.getIsAudit()) {
            tabWallet.setVisibility(View.GONE);
            tabIndex = 0;
            titles = new String[]{getString(R.string.app_wallet)};
            order = new int[]{R.drawable.ic_wallet_off};
            icoOff = new int[]{R.drawable.ic_wallet_on};
        } else {
            tabWallet.setVisibility(View.VISIBLE);
            titles = new String[]{getString(R.string.app_wallet),
                    getString(R.string.transaction_record), getString(R.string.red_record)};
            order = new int[]{R.drawable.ic_wallet_off, R.drawable.ic_transfer_record_off, R.drawable.ic_red_packet_record_off};
            icoOff = new int[]{R.drawable.ic_wallet_on, R.drawable.ic_transfer_record_on, R.drawable.ic_red_packet_record_on};
        }
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // icoOff holds the _on drawables and order holds the _off ones; TabEntityBean receives
            // them in that argument order, at the same index as the title.
            tabEntities.add(new TabEntityBean(titles[i], icoOff[i], order[i]));
        }
        //设置TabLayout 数据
        tabWallet.setTabData(tabEntities);
        //固定3个Fragment
        List<Fragment> fragments = new ArrayList<>();
        // All three fragments are added even in audit mode, where the hidden tab bar leaves only
        // page 0 selectable.
        WalletFragment wallet = new WalletFragment();
        TransactionRecordFragment transactionRecord = new TransactionRecordFragment();
        RedPacketRecordFragment redPacketRecord = new RedPacketRecordFragment();
        fragments.add(wallet);
        fragments.add(transactionRecord);
        fragments.add(redPacketRecord);
        // The adapter is created only for its effect on viewPager; no reference is kept.
        new TabPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        //是否可以滑动
        viewPager.setPagingEnabled(false);
        // With paging off, the page changes only through tab selection, which keeps the pager,
        // tab, title and style in step.
        viewPager.setCurrentItem(tabIndex);
        tabWallet.setCurrentTab(tabIndex);
        tvTitle.setText(titles[tabIndex]);
        // Called here as well as on tab selection, so the starting tab also gets its toolbar
        // style.
        applyTabStyle(tabIndex);
        // Copied to a final local so the listener can read it.
        final String[] finalTitles = titles;
        tabWallet.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                tvTitle.setText(finalTitles[position]);
                applyTabStyle(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Tabs 0 and 1 use a white bar with a dark status font and the dark back icon, and only tab 1
     * shows the month text. Tab 2 uses the red packet background with a light status font and a
     * white icon and title. Any other position changes nothing.
     */
    public final void applyTabStyle(int position) {
        switch (position) {
            case 0://钱包
                ImmersionBar.with(this).barColor(R.color.color_bg_white).statusBarDarkFont(true).init();
                toolbar.setBackgroundColor(getResources().getColor(R.color.color_bg_white));
                ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
                tvTitle.setTextColor(getResources().getColor(R.color.color_text_color));
                tvRight.setVisibility(View.GONE);
                break;
            case 1://交易记录
                ImmersionBar.with(this).barColor(R.color.color_bg_white).statusBarDarkFont(true).init();
                toolbar.setBackgroundColor(getResources().getColor(R.color.color_bg_white));
                ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
                tvTitle.setTextColor(getResources().getColor(R.color.color_text_color));
                tvRight.setVisibility(View.VISIBLE);
                break;
            case 2://红包记录
                ImmersionBar.with(this).barColor(R.color.color_grab_red_packet_bg).statusBarDarkFont(false).init();
                toolbar.setBackgroundColor(getResources().getColor(R.color.color_grab_red_packet_bg));
                ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
                tvTitle.setTextColor(getResources().getColor(R.color.color_text_white));
                tvRight.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Observing with this activity as owner ties the subscription to its lifecycle. The same
        // key is passed to TimePickerHelper in OnViewClicked, so the picker's result arrives in
        // showQueryMonth.
        LiveEventBus.get("transaction_record_query_month", CheckedTime.class).observe(this, this::showQueryMonth);
    }

    private void showQueryMonth(CheckedTime result) {
        // Null events are ignored; otherwise the year and month are formatted in the same 年/月
        // shape as the initial text and shown.
        if (result != null) {
            queryMonth = String.format("%s年%s月", result.getYear(), result.getMonth());
            tvRight.setText(queryMonth);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void OnViewClicked(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_right) {
            // Opens the picker on the current queryMonth and passes the event key observed in
            // initPresenter.
            TimePickerHelper.getInstance().showTimePickerDialog(this, queryMonth, "transaction_record_query_month");
        }
    }
}

/*
 * Shows the user's collection as three swipeable tabs, one CollectionFragment for each tab index
 * 0, 1 and 2. initLayout reads the "nickName" and "avatarUrl" intent extras into fields. initData
 * passes those fields to every fragment, so the fragments only receive the values if initLayout
 * has run first. The tab titles and the fragments are matched by their position in the two lists.
 * Tapping the back view closes the activity.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.fragment.CollectionFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import adapter.TabPagerAdapter;

public class CollectionActivity extends BaseActivity {
  @BindView(R.id.tab_layout) public SlidingTabLayout tabLayout;
  @BindView(R.id.vp_list) public TempSideSlipViewPager vpList;
  @BindView(R.id.tv_title) public TextView tv_title;

  /**
   * Filled from the intent extra of the same name in initLayout and handed to each fragment. It
   * stays null if the extra is missing.
   */
  public String nickName;
  public String avatarUrl;
  /**
   * Bound to the back view by the generated binding class. Any other id falls through the switch
   * and does nothing.
   */
  @OnClick(R.id.ll_back)
  public void OnViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
    }
  }
  @Override
  public void initData() {
    List<String> list = new LinkedList<>();
    List<Fragment> listFragment = new ArrayList<>();
    // Tab titles are matched to fragments by position: all (0), text (1) and pictures (2). The
    // index passed to getCollectionFragment picks each tab's content.
    list.add("全部");
    list.add("文字");
    list.add("图片");
    CollectionFragment   fragment0= CollectionFragment.getCollectionFragment(0,nickName,avatarUrl);
    CollectionFragment   fragment1= CollectionFragment.getCollectionFragment(1,nickName,avatarUrl);
    CollectionFragment   fragment2= CollectionFragment.getCollectionFragment(2,nickName,avatarUrl);
    listFragment.add(fragment0);
    listFragment.add(fragment1);
    listFragment.add(fragment2);
    // The adapter gets the pager itself as well as the fragments, and it is built from the support
    // fragment manager so the fragments live in this activity.
    TabPagerAdapter   viewPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), vpList, listFragment);
    vpList.setAdapter(viewPagerAdapter);
    // The tab strip is attached only after the pager has its adapter, and it takes its titles from
    // list instead of from the adapter.
    tabLayout.setViewPager(vpList, list);
    // With only three pages, a limit of 3 keeps every tab's fragment alive. Switching tabs then
    // does not recreate them.
    vpList.setOffscreenPageLimit(3);
  }

  @Override
  public void initListener() {

  }

  @Override
  public void initView() {

    tv_title.setText(getString(R.string.collection));
  }

  @Override
  public void initLayout(Bundle savedInstanceState) {
    // The extras are read here, after the layout is set, so the fields are filled before initData
    // builds the fragments.
    setContentView(R.layout.a_send_red_packet);
    nickName = getIntent().getStringExtra("nickName");
    avatarUrl = getIntent().getStringExtra("avatarUrl");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}

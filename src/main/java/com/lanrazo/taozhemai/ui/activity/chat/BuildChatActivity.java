/*
 * Contact-picking screen with two tabs, each a BuildChatFragment: type 1 under the first title and
 * type 2 under the second. Both fragments receive the same chat bean, read from the "chat_bean"
 * intent extra. At layout time the activity adds itself to the shared ActivityStack.forwardAct
 * list. The back button finishes it.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.ui.fragment.chat.BuildChatFragment;

import adapter.TabPagerAdapter;
import base.BaseActivity;
import stack.ActivityStack;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BuildChatActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    public TempSideSlipViewPager vpList;

    /**
     * Read once in initLayout and passed unchanged to both fragments. It is null when the intent
     * carries no "chat_bean" extra.
     */
    public ChatBeanRealm chatBean;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_build_chat);
        chatBean = (ChatBeanRealm) getIntent().getSerializableExtra("chat_bean");
        // The shared list is created on first use, then this activity is appended to it, and
        // BaseActivity takes it out at destroy.
        if (ActivityStack.forwardAct == null) ActivityStack.forwardAct = new LinkedList();
        ActivityStack.forwardAct.add(this);
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.select_contacts));
    }

    @Override
    public void initData() {
        // Titles and fragments are paired by index, because the pager gets fragList and the tab
        // layout gets names separately; adding a tab means appending to both lists in the same
        // order.
        List<String> names = new LinkedList<>();
        List<Fragment> fragList = new ArrayList<>();
        names.add("好友");
        names.add("群聊");
        // The first argument picks the fragment's mode: 1 for the first tab and 2 for the second,
        // matching the title order.
        BuildChatFragment fragment1 = BuildChatFragment.getBuildChatFragment(1, chatBean);
        BuildChatFragment fragment2 = BuildChatFragment.getBuildChatFragment(2, chatBean);
        fragList.add(fragment1);
        fragList.add(fragment2);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), vpList, fragList);
        vpList.setAdapter(adapter);
        tabLayout.setViewPager(vpList, names);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.ll_back)
    public void OnViewClicked(View view) {
        // The view binding routes only ll_back to this handler, so the default branch is not
        // reached through it.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

}

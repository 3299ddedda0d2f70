/*
 * Shows the signed-in user's friend blacklist in a pull-to-refresh list and opens a friend's
 * settings screen on tap. initPresenter builds a FriendBlacklistPresenter whose view callback
 * receives the result, and loadBlacklist and onResume request the list with the stored alias and
 * token. On a successful reply the shared blacklist list is refilled in place. refreshAdapter then
 * either creates the adapter or tells it the data changed, so the adapter and the activity share
 * one list object.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.BlacklistBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoSettingActivity;

import adapter.BlacklistAdapter;
import base.BaseActivity;
import recycler.OnItemClickListener;
import presenter.FriendBlacklistPresenter;
import session.UserPreferences;
import app.view.BlacklistView;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rv_blacklist)
    public TempRefreshRecyclerView rvBlacklist;

    public FriendBlacklistPresenter presenter;
    /**
     * Created in setupViews and afterwards only cleared and refilled, never replaced, because the
     * adapter is built over this same list instance.
     */
    public List<FriendInfoBaseBean> blacklist;
    public BlacklistAdapter adapter;

    @Override
    public void setupViews() {
        if (blacklist == null) blacklist = new ArrayList<>();
        // A staggered grid with a single span lays the items out as a plain vertical list.
        rvBlacklist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // loadBlacklist calls the presenter directly, so initPresenter must already have created
        // it.
        loadBlacklist();
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.blacklist));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_blacklist);
    }

    @Override
    public void initPresenter() {
        BlacklistView view = new BlacklistView() {
            @Override
            public void dismissPro() {
                // Stops the pull-to-refresh spinner once the request has finished.
                rvBlacklist.setRefreshing(false);
            }

            @Override
            public void onFriendBlackList(BlacklistBean blacklistBean) {
                // Code 0 means success. Any other code leaves the list and adapter untouched and
                // only shows the server's message.
                if (blacklistBean.getCode() == 0){
                    blacklist.clear();
                    blacklist.addAll(blacklistBean.getData().getList());
                    // For example, a reply with zero entries shows the empty view, while one or
                    // more entries shows the list.
                    if (blacklist.size() == 0){
                        rvBlacklist.showEmpty();
                    }else {
                        rvBlacklist.showRecycler();
                    }
                    refreshAdapter();
                }else {
                    BlacklistActivity.this.toast(blacklistBean.getMsg());
                }
            }

            @Override
            public void setTitle(String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }

            @Override
            public void showPro() {

            }
        };
        presenter = new FriendBlacklistPresenter(view);
    }

    /**
     * 加载黑名单数据
     */
    private void loadBlacklist() {
        // Identifies the user with the alias and token held in UserPreferences. The reply arrives
        // in onFriendBlackList.
        presenter.friendBlacklist(UserPreferences.getAlias(), UserPreferences.getToken());
    }

    /**
     * 刷新适配器
     */
    public final void refreshAdapter() {
        // The first call builds the adapter over blacklist and registers the click and refresh
        // listeners. Every later call only redraws, so the listeners are attached once, and
        // pull-to-refresh only exists after the first successful load.
        if (adapter == null) {
            adapter = new BlacklistAdapter(this, R.layout.item_blacklist, blacklist);
            adapter.setOnItemClickListener(new OnItemClickListener<FriendInfoBaseBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, FriendInfoBaseBean item, int position) {

                    Intent intent = new Intent(BlacklistActivity.this, FriendInfoSettingActivity.class);
                    // These keys carry the tapped friend's id, nickname and avatar URL to
                    // FriendInfoSettingActivity.
                    intent.putExtra("friendId", item.getFriendId());
                    intent.putExtra("nickName", item.getNickName());
                    intent.putExtra("avatarUrl", item.getAvatarUrl());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, FriendInfoBaseBean item, int position) {
                    // Returning false leaves long clicks unhandled.
                    return false;
                }
            });
            rvBlacklist.setRefreshListener(this::loadBlacklist);
            rvBlacklist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check guards against onResume running before initPresenter has created the
        // presenter.
        if (presenter != null) {
            presenter.friendBlacklist(UserPreferences.getAlias(), UserPreferences.getToken());
        }
    }
}

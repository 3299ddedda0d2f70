/*
 * Lists the screenshots taken by members of one group and opens a paged full-screen preview when
 * one is tapped. initContent sets the layout and group id. loadData calls presenter, so it depends
 * on initPresenter having run. loadData first shows an empty list, then asks the presenter; the
 * view callback refills the shared screenList in place and refreshList redraws. Each entry's
 * display name is taken from the app-wide member map when that user is known there, and a group
 * remark wins over the nickname.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import base.BaseActivity;

import recycler.OnItemClickListener;
import recycler.ViewHolder;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.previewComponments.model.ImageInfo;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupScreenListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.views.ImagePreviewActivity;

import app.view.GroupScreenListView;

import presenter.GroupScreenListPresenter;

import session.UserPreferences;

import utils.CommonUtils;
import utils.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupScreenshotActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    public GroupScreenListPresenter presenter;
    public BaseRecyclerAdapter<GroupScreenListBean.DataBean.ListBean> adapter;
    /**
     * The adapter is built on this very list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    public List<GroupScreenListBean.DataBean.ListBean> screenList;
    public String groupId;
    public Intent previewIntent;

    @Override
    public void loadData() {
        // Created lazily because the field has no initializer. A one-column staggered grid behaves
        // as a plain vertical list.
        if (screenList == null) screenList = new ArrayList<>();
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
        // Called before the request so the adapter is attached and an empty list shows while
        // waiting.
        refreshList();
        presenter.getCurrentGroupScreenList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
    }

    @Override
    public void initPresenter() {
        GroupScreenListView view = new GroupScreenListView() {
            @Override
            public void onGetCurrentGroupScreenList(GroupScreenListBean bean) {
                // Only code 0 is handled; any other code leaves the current list untouched.
                if (0 == bean.getCode()) {
                    screenList.clear();
                    for (GroupScreenListBean.DataBean.ListBean listBean : bean.getData().getList()) {
                        // The map key is the friend_chat_window_id string formatted with the user
                        // id. When no entry matches, the server's nickname and remark are kept.
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, listBean.getUserId()));
                        if (null != memberBeanRealm) {
                            listBean.setNickName(memberBeanRealm.getNickName());
                            listBean.setGroupRemark(memberBeanRealm.getFriendRemark());
                        }
                        screenList.add(listBean);
                    }
                    // The adapter already exists at this point, so this only notifies a data
                    // change.
                    refreshList();
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void dismissPro() {}

            @Override
            public void onError(TempErrorCode code, String s) {}

            @Override
            public void setTitle(String s) {}

            @Override
            public void showConnectionError() {}

            @Override
            public void showPro() {}

            @Override
            public void toast(String s) {}
        };
        presenter = new GroupScreenListPresenter(view);
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.member_screenshot));
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_group_screenshot);
        groupId = getIntent().getStringExtra("group_id");
    }

    /**
     * The first call builds the adapter around screenList and attaches it to rvList. Later calls
     * only notify, so exactly one adapter is ever created.
     */
    public final void refreshList() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<GroupScreenListBean.DataBean.ListBean>(this, R.layout.item_group_screenshot, screenList) {

                @Override
                public void bindItemValues(ViewHolder holder, GroupScreenListBean.DataBean.ListBean data) {
                    ImageLoader.setImg(8, data.getUrl(), (ImageView) holder.getView(R.id.iv_pic));
                    // A non-empty group remark is shown instead of the nickname. For example, an
                    // empty remark with nickname "A" shows "A" inside the nick_name template.
                    holder.setText(R.id.tv_nickName, getString(R.string.nick_name, CommonUtils.isEmpty(data.getGroupRemark()) ? data.getNickName() : data.getGroupRemark()));
                    holder.setText(R.id.tv_time, getString(R.string.build_time, data.getCreateTime()));
                }
            };

            adapter.setOnItemClickListener(new OnItemClickListener<GroupScreenListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, GroupScreenListBean.DataBean.ListBean item, int position) {
                    List<ImageInfo> imageInfo = new ArrayList<>();
                    // Every screenshot is passed to the preview, not only the tapped one, and the
                    // tapped position becomes the start index. Paging in the preview therefore
                    // follows list order.
                    for (int i = 0; i < screenList.size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.url = screenList.get(i).getUrl();
                        // Each entry is given a fixed size of 176 by 176.
                        info.height = 176.0F;
                        info.width = 176.0F;
                        imageInfo.add(info);
                    }

                    previewIntent = new Intent(GroupScreenshotActivity.this, ImagePreviewActivity.class);
                    previewIntent.putExtra("data", (Serializable) imageInfo);
                    previewIntent.putExtra("index", position);
                    previewIntent.putExtra("type", -1);

                    startActivity(previewIntent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, GroupScreenListBean.DataBean.ListBean item, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });

            rvList.setAdapter(adapter);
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
}

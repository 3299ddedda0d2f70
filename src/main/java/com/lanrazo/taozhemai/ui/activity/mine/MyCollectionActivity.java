/*
 * Shows the user's collected goods in a one-column list and lets a long press cancel a collection.
 * initData reads the locally stored collection records, parses each record's JSON goods info into
 * a GoodsBaseBean and hands the list to a CollectionAdapter. A long press opens a popup, and
 * choosing its one entry records the item in pendingCancels under its position and asks
 * CollectPresenter to cancel on the server. When the presenter answers, onCancelCollect takes the
 * item back out and, only on code 0, deletes the local record and removes the row.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.realm.CollectionBeanRealm;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsDetailActivity;

import listener.ItemClickListener;

import db.RealmStore;

import presenter.CollectPresenter;

import app.view.CollectView;

import base.BaseActivity;

import adapter.CollectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    public CollectPresenter presenter;

    public List<GoodsBaseBean> goodsList;
    public CollectionAdapter adapter;
    public Intent detailIntent;

    /**
     * Items waiting for a cancel reply, keyed by the adapter position they had when long-pressed;
     * a second cancel at the same position before the reply replaces the entry.
     */
    private final Map<Integer, GoodsBaseBean> pendingCancels = new HashMap<>();

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        goodsList = new ArrayList<>();
        // A staggered grid with a span count of 1 lays the items out as one vertical column.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        List<CollectionBeanRealm> collectionBeanRealmList = new RealmStore().queryCollectionList();
        Gson gson = new Gson();
        for (CollectionBeanRealm collectionBeanRealm : collectionBeanRealmList) {
            // Records are added in the order queryCollectionList returns them, and that order
            // becomes the display order.
            GoodsBaseBean goodsBaseBean = gson.fromJson(collectionBeanRealm.getGoodsInfo(), GoodsBaseBean.class);
            goodsList.add(goodsBaseBean);
        }
        // Must run after goodsList is filled, because the adapter is built on this same list
        // object.
        initAdapter();
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.my_collect));
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_collection);
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenter(new CollectView() {
            @Override
            public void onError(TempErrorCode tempErrorCode, String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onCollectList(GoodsBean bean) {
                // The list is cleared and refilled in place rather than replaced, since the
                // adapter holds a reference to goodsList; on a non-zero code the shown list is
                // left as it was.
                if(bean.getCode() == 0){
                    goodsList.clear();
                    goodsList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelCollect(TempResponse tempResponse, int position) {
                // The position is the one captured at long-press time and only finds the item that
                // was pressed. The row is removed only after the server answers with code 0.
                GoodsBaseBean goodsBaseBean = pendingCancels.remove(position);
                if(tempResponse.getCode() == 0){
                    // Rows may have moved since the long press, so the row is looked up again by
                    // object; for example an item pressed at position 3 is found at 2 if an
                    // earlier row was removed meanwhile, and -1 means it is gone, so nothing is
                    // deleted.
                    int current = goodsList.indexOf(goodsBaseBean);
                    if (current >= 0) {
                        new RealmStore().deleteCollection(goodsBaseBean.getId());
                        adapter.remove(current);
                    }
                }
            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void toast(String msg) {

            }
        });
    }

    public final void initAdapter(){
        adapter = new CollectionAdapter(this, R.layout.item_my_collection, goodsList);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void OnItemClickListener(GoodsBaseBean goodsBaseBean, int position) {
                detailIntent = new Intent(MyCollectionActivity.this, GoodsDetailActivity.class);
                detailIntent.putExtra("data", goodsBaseBean);
                startActivity(detailIntent);
            }

            @Override
            public void OnItemLongClickListener(GoodsBaseBean goodsBaseBean, int position, XPopup.Builder builder) {
                // The popup has a single entry, so a chosen entry always arrives at cancelCollect
                // with index 0.
                builder.asAttachList(new String[]{"取消收藏"},
                        null,
                        (index, text) -> cancelCollect(goodsBaseBean, position, index, text)
                ).show();
            }

            private void cancelCollect(GoodsBaseBean goodsBaseBean, int position, int index, String text) {
                switch (index) {
                    case 0:
                        // Stored before the request is sent so the reply handler can find the item
                        // by the position it echoes back.
                        pendingCancels.put(position, goodsBaseBean);
                        presenter.CancelCollect(goodsBaseBean.getId(), position);
                        break;
                }
            }
        });
        // The list view shows nothing until this adapter is attached.
        rvList.setAdapter(adapter);

    }
}

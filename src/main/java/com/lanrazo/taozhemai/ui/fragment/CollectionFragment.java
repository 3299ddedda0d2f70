/*
 * Shows the user's saved collection items (text or picture) in a refreshable, paged list, and lets
 * an item be sent back to the calling activity or deleted. initPresenter builds the page loader,
 * whose callback fills the adapter, and the presenter, whose view callbacks handle deletion and
 * image-download results. initData then sets up the list and starts the first refresh. Deletions
 * are broadcast over EventBus as code 2 messages so that other instances showing another type drop
 * the same item; onEvent applies them here.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import utils.CommonUtils;
import utils.ImageLoader;
import utils.TimeUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.CollectionEventMessage;
import com.lanrazo.taozhemai.model.im.chat.CollectionBean;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.SingleImagePreviewActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import callback.PageCallback;
import app.net.api.ApiService;
import com.squareup.okhttp.ResponseBody;
import app.net.ApiClient;
import org.greenrobot.eventbus.EventBus;
import presenter.CollectionPresenterImpl;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import recycler.ChatItemProvider;
import recycler.OnItemClickListener;
import recycler.ViewHolder;
import app.view.CollectionView;
import session.UserPreferences;
import rx.Observable;
import base.BaseFragment;
import paging.PageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    /**
     * 0 列出全部收藏，否则只列出该类型的收藏
     */
    public int type;
    public List<CollectionBean.DataBean.ListBean> dataList;
    public BaseRecyclerAdapter<CollectionBean.DataBean.ListBean> adapter;
    public PageLoader<CollectionBean> pageLoader;
    public CollectionPresenterImpl presenter;
    public Intent resultIntent;
    public CenterItemDialog dialog;
    /**
     * The id, adapter position and item type of a pending delete are stored when the user
     * confirms, because onDeleteCollection receives only the server response and reads them from
     * here.
     */
    public String collectionId;
    public int position;
    public int itemType;
    public String userName;
    public String headUrl;


    /**
     * Values are written both to the fields and to the arguments Bundle, so they can be read back
     * after the system recreates the fragment from its arguments.
     */
    public static CollectionFragment getCollectionFragment(int type, String userName, String userHeadAvatar){
        CollectionFragment collectionFragment = new CollectionFragment();
        collectionFragment.type = type;
        collectionFragment.userName = userName;
        collectionFragment.headUrl = userHeadAvatar;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userName", userName);
        args.putString("headUrl", userHeadAvatar);
        collectionFragment.setArguments(args);
        return collectionFragment;
    }
    @Override
    public void initData() {
        // Arguments win over the fields; without this a recreated instance would have type 0 and
        // null user name and avatar.
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
            userName = getArguments().getString("userName");
            headUrl = getArguments().getString("headUrl");
        }
        // Registered here and unregistered in onDestroy, so delete broadcasts reach this instance
        // only while it exists.
        EventBus.getDefault().register(this);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvList.setRefreshListener(() -> refreshData());
        // The adapter must exist before the first refresh, because the page callbacks write
        // straight into it. pageLoader must already have been built by initPresenter.
        initAdapter();
        pageLoader.requestRefresh();
    }

    /**
     * 下来刷新
     */
    private void refreshData() {
        pageLoader.requestRefresh();
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        pageLoader.requestLoadMore();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, null);
        return view;
    }

    @Override
    public void initPresenter() {
        PageCallback<CollectionBean> pageCallback = new PageCallback<CollectionBean>() {
            @Override
            public void onInit(CollectionBean response) {

            }

            @Override
            public void onLoadMore(CollectionBean response) {
                // A non-zero code is ignored, so a failed page leaves the list as it was.
                if (response.getCode() == 0){
                    adapter.updateLoadMore(response.getData().getList());
                }
            }

            @Override
            public void onRefresh(CollectionBean response) {
                if (response.getCode() == 0){
                    adapter.updateRefresh(response.getData().getList());
                }
            }

            @Override
            public void loadMoreStatus(boolean isReceiving) {

            }

            @Override
            public void refreshStatus(boolean isReceiving) {

            }

            @Override
            public void showPullAbleProgressDialog() {

            }

            @Override
            public void dismissPullAbleProgressDialog() {

            }
        };
        pageLoader = new PageLoader<CollectionBean>(pageCallback) {
            @Override
            public Observable<CollectionBean> createObservable(int pageIndex, int pageIndexBase, int pageSize) {
                return  ApiClient.createRemoteApi(ApiService.class)
                        .collectionList(UserPreferences.getAlias(),UserPreferences.getToken(),type,pageSize + 1,pageIndexBase);
            }
        };
        CollectionView collectionView = new CollectionView() {
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void toast(String text) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode errorCode, String errorMessage) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onDeleteCollection(TempResponse data) {
                // Only a zero code removes the row at the stored position; any other code shows
                // the server message instead.
                if (data.getCode() == 0){
                    adapter.remove(position);
                    showToast(getString(R.string.delete_success));
                    CollectionEventMessage collectionEventMessage = new CollectionEventMessage();
                    // The message's type selects which list should react in onEvent. A fragment
                    // filtered to one type targets the all-items list (type 0); the all-items list
                    // targets the list for the deleted item's own type. For example, deleting a
                    // picture (itemType 2) from the type-0 list posts type 2.
                    if (type != 0){
                        collectionEventMessage.setType(0);
                    }else {
                        collectionEventMessage.setType(itemType);
                    }
                    collectionEventMessage.setCode(2);
                    collectionEventMessage.setId(collectionId);
                    EventBus.getDefault().post(collectionEventMessage);
                }else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onDownloadImage(ResponseBody imageDownloader, String content, int type, MessageBeanRealm messageBean) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(imageDownloader.byteStream());
                    hideProgress();
                    // Code 1 carries the decoded bitmap to any subscriber. It never matches
                    // onEvent here, which handles only code 2.
                    CollectionEventMessage collectionEventMessage = new CollectionEventMessage();
                    collectionEventMessage.setCode(1);
                    collectionEventMessage.setBitmap(bitmap);
                    EventBus.getDefault().post(collectionEventMessage);
                    resultIntent = new Intent();
                    resultIntent.putExtra("code",type);
                    resultIntent.putExtra("content",content);
                    getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    getActivity().finish();
                } catch (IOException e) {
                    // On IOException the trace is logged and the progress is hidden; the
                    // activity stays open.
                    e.printStackTrace();
                    hideProgress();
                } finally {
                    try {
                        imageDownloader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        presenter = new CollectionPresenterImpl(collectionView);
    }



    @Override
    public void onDestroy() {
        dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionEventMessage collectionEventMessage) {
        if (collectionEventMessage.getCode() == 2 && collectionEventMessage.getType() == type){
            if (adapter != null){
                for(CollectionBean.DataBean.ListBean listBean : adapter.getData()){
                    if (CommonUtils.equals(listBean.getId(),collectionEventMessage.getId())){
                        adapter.remove(listBean);
                    }
                }
            }else{
                pageLoader.requestRefresh();
            }
        }
    }

    /**
     * 销毁弹框
     */
    public final void dismissDialog(){
        if (dialog != null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public final void initAdapter() {
        // The item's own type is used as the view type: 1 maps to the text layout and 2 to the
        // picture layout; any other value gets layout 0.
        ChatItemProvider<CollectionBean.DataBean.ListBean> chatItemProvider = new ChatItemProvider<CollectionBean.DataBean.ListBean>() {
            @Override
            public int getItemViewType(int position, CollectionBean.DataBean.ListBean chatItemData) {
                return chatItemData.getType();
            }

            @Override
            public int getLayoutId(int viewType) {
                int layout = 0;
                switch (viewType) {
                    case 1:
                        layout = R.layout.item_collection_text;
                        break;
                    case 2:
                        layout = R.layout.item_collection_pic;
                        break;
                }
                return layout;
            }
        };

        adapter = new BaseRecyclerAdapter<CollectionBean.DataBean.ListBean>(getContext(), dataList, chatItemProvider) {
            @Override
            public void bindItemValues(ViewHolder viewHolder, CollectionBean.DataBean.ListBean listBean) {
                // Binding switches on the view type at the holder's position, so text rows fill
                // tv_content and picture rows load the image URL in the content into iv_pic. Both
                // show the creation time, parsed with the given pattern, as a time relative to
                // now.
                switch (getTempViewType(viewHolder.getAdapterPosition())) {
                    case 1:
                        viewHolder.setText(R.id.tv_content,listBean.getContent());
                        viewHolder.setText(R.id.tv_date,TimeUtils.getFriendlyTimeSpanByNowToTime(listBean.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
                        break;
                    case 2:
                        ImageLoader.setImg(listBean.getContent(),(ImageView)viewHolder.getView(R.id.iv_pic));
                        viewHolder.setText(R.id.tv_date,TimeUtils.getFriendlyTimeSpanByNowToTime(listBean.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
                        break;
                }

            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<CollectionBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CollectionBean.DataBean.ListBean listBean, int position) {
                showSendDialog(listBean);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CollectionBean.DataBean.ListBean listBean, int position) {
                showDeleteDialog(listBean.getId(),position,listBean.getType());
                return true;
            }
        });
        rvList.setAdapter(adapter);
        adapter.setMore(() -> loadMoreData());
    }


    /**
     * 显示删除弹框
     */
    public final void showDeleteDialog(String collectionId,int position,int type){
        dialog = new CenterItemDialog(getActivity(), R.layout.dialog_default_text,new int[]{R.id.tv_cancel,R.id.tv_confirm});
        dialog.setOnCenterItemClickListener((dialog, view) -> {
            switch (view.getId()){
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case R.id.tv_confirm:
                    // The target is saved only on confirm, so cancelling never changes the pending
                    // delete state.
                    this.collectionId = collectionId;
                    this.position= position;
                    this.itemType = type;
                    presenter.deleteCollection(UserPreferences.getAlias(),UserPreferences.getToken(),collectionId);
                    dismissDialog();
                    break;
            }
        });
        dialog.show();
        // Only the content, confirm and cancel texts are set; the title view is looked up but left
        // unchanged.
        dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView)dialog.findViewById(R.id.tv_content);
        TextView tv_confirm = (TextView)dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView)dialog.findViewById(R.id.tv_cancel);
        tv_content.setText(getString(R.string.collection_delete_remind));
        tv_confirm.setText(getString(R.string.confirm));
        tv_cancel.setText(getString(R.string.cancel));
    }

    /**
     * 显示发送弹框
     */
    public final void showSendDialog(CollectionBean.DataBean.ListBean listBean){
        dialog = new CenterItemDialog(getActivity(), R.layout.dialog_send_collection,new int[]{R.id.tv_cancel,R.id.tv_confirm,R.id.iv_pic});
        dialog.setOnCenterItemClickListener((dialog, view) -> {
            switch (view.getId()){
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case  R.id.iv_pic:
                    // Tapping the picture opens a full preview and leaves the dialog open.
                    resultIntent = new Intent(getActivity(), SingleImagePreviewActivity.class);
                    resultIntent.putExtra("avatarUrl",listBean.getContent());
                    resultIntent.putExtra("isDeal",false);
                    resultIntent.putExtra("content",getString(R.string.pic));
                    startActivity(resultIntent);
                    break;
                case R.id.tv_confirm:
                    if (listBean.getType() == 1){
                        resultIntent = new Intent();
                        resultIntent.putExtra("code",1);
                        resultIntent.putExtra("content",listBean.getContent());
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                        dismissDialog();
                    }else if(listBean.getType() == 2){
                        // A progress indicator is shown here; onDownloadImage hides it on success
                        // and on IOException.
                        showProgress(false);
                        presenter.getImage(listBean.getContent(),2,null);
                        dismissDialog();
                    }
                    break;
            }
        });
        dialog.show();
        ImageView iv_avatar = (ImageView)dialog.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView)dialog.findViewById(R.id.tv_name);
        ImageView iv_pic = (ImageView)dialog.findViewById(R.id.iv_pic);
        TextView tv_content = (TextView)dialog.findViewById(R.id.tv_content);
        ImageLoader.setCircleHeadImg(headUrl,iv_avatar);
        tv_name.setText(userName);

        // Only one of the picture and the text is visible, depending on the item type; other types
        // leave both views as the layout sets them.
        if (listBean.getType() == 1){
            iv_pic.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(listBean.getContent());
        }else if(listBean.getType() == 2){
            iv_pic.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            ImageLoader.setImg(listBean.getContent(),iv_pic);
        }
    }
}

/*
 * Lets the user pick a chat to forward a piece of content to, then hands the choice back to the
 * calling screen as a RESULT_OK intent. initLayout reads the chat_bean extra and registers the
 * activity in ActivityStack.forwardAct. initData loads the chat list from RealmStore into
 * allMessages, copies it into filterMessages and builds the adapter over that list; typing in the
 * search box rebuilds filterMessages. Tapping a row sets targetId and opens a confirm dialog. For
 * codes 1 and 101 confirming returns the result at once; for code 2 it downloads the image through
 * ImagePresenter, and onDownloadImage posts the bitmap on EventBus before returning the same kind
 * of result.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import com.squareup.okhttp.ResponseBody;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;

import base.BaseActivity;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.CollectionEventMessage;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import db.RealmStore;

import presenter.ImagePresenter;

import app.view.ImageDownloadView;

import stack.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import session.UserPreferences;

import recycler.OnItemClickListener;
import recycler.ViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements TextWatcher so the activity itself filters the list as the search text changes; only
 * onTextChanged does any work.
 */
public class ForwardActivity extends BaseActivity implements TextWatcher {

    @Override
    public void initView() {

    }

    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    /**
     * One shared field, overwritten by every branch that starts a screen or sets a result, so it
     * only ever holds the latest intent.
     */
    public Intent intent;

    public RealmStore dbUtil;

    public ChatBeanRealm chatBean;

    /**
     * allMessages keeps the full query result; filterMessages is the list the adapter is built
     * over, so the code only changes it in place (clear/addAll) and never reassigns it.
     */
    public List<MessageBeanRealm> allMessages, filterMessages;

    /**
     * Second "_"-separated part of the tapped row's window id, set on item click and read later by
     * both the confirm dialog and the download callback.
     */
    public String targetId;

    /**
     * Built in initListener and used only for code 2, where the content must be downloaded before
     * a result can be returned.
     */
    public ImagePresenter imageDownloader;
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_forward);
        dbUtil = new RealmStore();
        // The rest of the activity reads this bean without a null check, so callers must pass
        // chat_bean.
        chatBean = (ChatBeanRealm) getIntent().getSerializableExtra("chat_bean");
        // The static list is created on first use and shared across instances; each new instance
        // is appended to it.
        if (ActivityStack.forwardAct == null) {
            ActivityStack.forwardAct = new LinkedList<>();
        }
        ActivityStack.forwardAct.add(this);
    }

    @Override
    public void initListener() {
        // Only showPro, the two error callbacks and onDownloadImage act; the others do nothing.
        ImageDownloadView view = new ImageDownloadView() {
            @Override
            public void dismissPro() {

            }

            @Override
            public void showPro() {
                // Progress opened here, and also before getImage, is closed by both error
                // callbacks and by onDownloadImage, on success or on IOException.
                showProgress(false);
            }

            @Override
            public void setTitle(String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {
                dismissProgress();
            }

            @Override
            public void showConnectionError() {
                dismissProgress();
            }

            @Override
            public void onDownloadImage(ResponseBody response, String url, int type, MessageBeanRealm messageBeanRealm) {
                try {
                    // With okhttp 2 byteStream can throw IOException; the catch then hides the
                    // progress and leaves the activity open with no result set.
                    InputStream input = response.byteStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    dismissProgress();
                    // Code 1 on the event marks it as carrying the decoded bitmap for other
                    // EventBus subscribers.
                    CollectionEventMessage message = new CollectionEventMessage();
                    message.setCode(1);
                    message.setBitmap(bitmap);
                    EventBus.getDefault().post(message);
                    intent = new Intent();
                    // Same result layout as the code 1 confirm branch, but "code" is the bean's
                    // own code (2 on this path) and the row data comes from the bean passed
                    // through getImage.
                    intent.putExtra("code", chatBean.getCode());
                    intent.putExtra("is_group", CommonUtils.isNotEmpty(messageBeanRealm.getGroupId()));
                    intent.putExtra("id", targetId);
                    intent.putExtra("width", chatBean.getWidth());
                    intent.putExtra("height", chatBean.getHeight());
                    intent.putExtra("content", chatBean.getData());
                    intent.putExtra("nickName", CommonUtils.isEmpty(messageBeanRealm.getGroupId()) ? messageBeanRealm.getUserName() : messageBeanRealm.getGroupName());
                    // Single chats use the member avatar; groups prefer groupPic and fall back to
                    // groupAvatarUrl, the opposite order from the list row.
                    intent.putExtra("avatarUrl", CommonUtils.isEmpty(messageBeanRealm.getGroupId()) ? messageBeanRealm.getAvatarUrl() :
                            CommonUtils.isEmpty(messageBeanRealm.getGroupPic()) ? messageBeanRealm.getGroupAvatarUrl() : messageBeanRealm.getGroupPic());
                    intent.putExtra("friendRemark", CommonUtils.isEmpty(messageBeanRealm.getGroupId()) ? messageBeanRealm.getFriendRemark() : messageBeanRealm.getGroupName());
                    // The window id string is formatted from a group or friend resource with
                    // targetId, chosen by whether groupId is set.
                    intent.putExtra("window_id", getString(CommonUtils.isNotEmpty(messageBeanRealm.getGroupId()) ? R.string.group_chat_window_id : R.string.friend_chat_window_id, targetId));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissProgress();
                }

            }
        };
        imageDownloader = new ImagePresenter(view);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_buildNewChat})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        } else if (view.getId() == R.id.tv_buildNewChat) {
            intent = new Intent(this, BuildChatActivity.class);
            intent.putExtra("chat_bean", chatBean);
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        // Lists are created only if still null, so they exist before the text listener below can
        // fire.
        if (allMessages == null){
            allMessages = new ArrayList<>();
        }
        if (filterMessages == null){
            filterMessages = new ArrayList<>();
        }
        etSearch.addTextChangedListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Loads the chats for the current user alias, leaving out the "SYS_NOTICE" id.
        allMessages.addAll(dbUtil.queryMemberByAliasExceptId(UserPreferences.getAlias(), "SYS_NOTICE"));
        filterMessages.addAll(allMessages);
        // First call, so refreshList builds the adapter and attaches it to the list view.
        refreshList();
    }

    @Override
    public void onDestroy() {
        if (null != dbUtil) {
            dbUtil.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterMessages.clear();
        if (CommonUtils.isNotEmpty(s.toString())) {
            for (MessageBeanRealm messageBean : allMessages) {
                if (matchesSearch(messageBean, s.toString())) {
                    filterMessages.add(messageBean);
                }
            }
        } else {
            filterMessages.addAll(allMessages);
        }
        // The adapter is already set here because initData adds this listener and builds the
        // adapter in the same call.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //群聊按群名匹配，单聊按昵称或备注匹配
    public final boolean matchesSearch(MessageBeanRealm item, String query) {
        // A row counts as a group here when groupId is non-empty, whereas bindItemValues decides
        // with getIsGroup().
        if (CommonUtils.isNotEmpty(item.getGroupId())) {
            return CommonUtils.contains(item.getGroupName(), query);
        } else {
            return CommonUtils.contains(item.getUserName(), query) ||
                    CommonUtils.contains(item.getFriendRemark(), query);
        }
    }

    public BaseRecyclerAdapter<MessageBeanRealm> adapter;

    /**
     * The first call creates the adapter and click listener and attaches them; later calls only
     * notify the existing adapter.
     */
    public final void refreshList() {
        if (null == adapter) {
            adapter = new BaseRecyclerAdapter<MessageBeanRealm>(this,
                    R.layout.item_forward, filterMessages) {
                @Override
                public void bindItemValues(ViewHolder holder, final MessageBeanRealm item) {
                    // Rows with isTopping == 1 get a gray background, all others white.
                    holder.setBackgroundColorRes(R.id.ll_bg, item.getIsTopping() == 1 ? R.color.color_bg_gray : R.color.color_bg_white);
                    if (!item.getIsGroup()) {
                        // For single chats, name, remark and avatar are refreshed from the app's
                        // member map keyed by window id and written onto the item, so the dialog
                        // and the returned result see the refreshed values.
                        MemberBeanRealm memberBean = JuApplication.getInstance().getMemberMap().get(item.getWindowId());
                        if (null != memberBean) {
                            item.setAvatarUrl(memberBean.getAvatarUrl());
                            item.setFriendRemark(memberBean.getFriendRemark());
                            item.setUserName(memberBean.getNickName());
                        }
                        ImageLoader.setCircleHeadImg(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatarUrl));
                        // Shows the friend remark when set, otherwise the nickname.
                        holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark());
                    } else {
                        // Group avatar prefers groupAvatarUrl and falls back to groupPic.
                        ImageLoader.setCircleHeadImg(CommonUtils.isEmpty(item.getGroupAvatarUrl()) ? item.getGroupPic() : item.getGroupAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatarUrl));
                        holder.setText(R.id.tv_nickName, item.getGroupName());
                    }
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener<MessageBeanRealm>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MessageBeanRealm item, int position) {
                    // Returning true consumes the long click without any action.
                    return true;
                }

                @Override
                public void onItemClick(ViewGroup viewGroup, View view, MessageBeanRealm messageBean, int i) {
                    // For example "x_123" gives "123"; a window id with no "_" throws
                    // ArrayIndexOutOfBoundsException here.
                    targetId = messageBean.getWindowId().split("_")[1];
                    showSendDialog(messageBean);
                }
            });

            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public CenterItemDialog dialog;

    public final void showSendDialog(final MessageBeanRealm item) {
        // A new dialog replaces the field on every row tap; cancel, confirm and the picture are
        // its clickable views.
        dialog = new CenterItemDialog(this, R.layout.dialog_send_collection, new int[]{R.id.tv_cancel, R.id.tv_confirm, R.id.iv_pic});
        dialog.setOnCenterItemClickListener((alertDialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case R.id.iv_pic:
                    // Tapping the picture previews the bean's data as an image without closing the
                    // dialog.
                    intent = new Intent(ForwardActivity.this, SingleImagePreviewActivity.class);
                    intent.putExtra("avatarUrl", chatBean.getData());
                    intent.putExtra("isDeal", false);
                    intent.putExtra("content", getString(R.string.pic));
                    startActivity(intent);
                    break;
                case R.id.tv_confirm:
                    // On confirm the bean's code picks the action; any code other than 1, 2 or 101
                    // does nothing and the dialog stays open.
                    if (chatBean.getCode() == 1) {
                        intent = new Intent();
                        intent.putExtra("code", 1);
                        intent.putExtra("is_group", CommonUtils.isNotEmpty(item.getGroupId()));
                        intent.putExtra("id", targetId);
                        intent.putExtra("content", chatBean.getData());
                        intent.putExtra("width", chatBean.getWidth());
                        intent.putExtra("height", chatBean.getHeight());
                        intent.putExtra("nickName", CommonUtils.isEmpty(item.getGroupId()) ? item.getUserName() : item.getGroupName());
                        intent.putExtra("avatarUrl", CommonUtils.isEmpty(item.getGroupId()) ? item.getAvatarUrl() :
                                CommonUtils.isEmpty(item.getGroupPic()) ? item.getGroupAvatarUrl() : item.getGroupPic());
                        intent.putExtra("friendRemark", CommonUtils.isEmpty(item.getGroupId()) ? item.getFriendRemark() : item.getGroupName());
                        intent.putExtra("window_id", getString(CommonUtils.isNotEmpty(item.getGroupId()) ? R.string.group_chat_window_id : R.string.friend_chat_window_id, targetId));
                        setResult(RESULT_OK, intent);
                        // The dialog is closed before finish so it is not left attached to a
                        // finishing activity.
                        dismissDialog();
                        finish();
                    } else if (chatBean.getCode() == 2) {
                        // The dialog closes but the activity stays open until onDownloadImage sets
                        // the result and finishes, or an error just hides the progress.
                        showProgress(false);
                        imageDownloader.getImage(chatBean.getData(), 2, item);
                        dismissDialog();
                    } else if (chatBean.getCode() == 101) {
                        intent = new Intent();
                        intent.putExtra("code", 101);
                        intent.putExtra("is_group", CommonUtils.isNotEmpty(item.getGroupId()));
                        intent.putExtra("id", targetId);
                        intent.putExtra("content", chatBean.getShowType());
                        intent.putExtra("width", chatBean.getWidth());
                        intent.putExtra("height", chatBean.getHeight());
                        intent.putExtra("nickName", CommonUtils.isEmpty(item.getGroupId()) ? item.getUserName() : item.getGroupName());
                        intent.putExtra("avatarUrl", CommonUtils.isEmpty(item.getGroupId()) ? item.getAvatarUrl() :
                                CommonUtils.isEmpty(item.getGroupPic()) ? item.getGroupAvatarUrl() : item.getGroupPic());
                        intent.putExtra("friendRemark", CommonUtils.isEmpty(item.getGroupId()) ? item.getFriendRemark() : item.getGroupName());
                        intent.putExtra("name", chatBean.getRemark());
                        intent.putExtra("avatar", chatBean.getStatus());
                        intent.putExtra("card_id", chatBean.getShowType());
                        intent.putExtra("window_id", getString(CommonUtils.isNotEmpty(item.getGroupId()) ? R.string.group_chat_window_id : R.string.friend_chat_window_id, targetId));
                        setResult(RESULT_OK, intent);
                        dismissDialog();
                        finish();
                    }
                    break;
            }
        });
        dialog.show();
        ImageView iv = dialog.findViewById(R.id.iv_avatar);
        TextView tv = dialog.findViewById(R.id.tv_name);
        ImageView iv_pic = dialog.findViewById(R.id.iv_pic);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        // The dialog header follows the same rules as the list row: remark over nickname for
        // single chats, group name and group avatar otherwise.
        if (CommonUtils.isEmpty(item.getGroupId())) {
            ImageLoader.setCircleHeadImg(item.getAvatarUrl(), iv);
            tv.setText(CommonUtils.isEmpty(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark());
        } else {
            ImageLoader.setCircleHeadImg(CommonUtils.isEmpty(item.getGroupAvatarUrl()) ? item.getGroupPic() : item.getGroupAvatarUrl(), iv);
            tv.setText(item.getGroupName());
        }

        // Code 1 previews the data as text, code 2 loads it as an image, code 101 shows a label;
        // other codes leave both views as the layout sets them.
        if (chatBean.getCode() == 1) {
            iv_pic.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(chatBean.getData());
        } else if (chatBean.getCode() == 2) {
            iv_pic.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            ImageLoader.setCenterInsideImg(chatBean.getData(), iv_pic);
        } else if (chatBean.getCode() == 101) {
            iv_pic.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            // Shows the card_ label joined with the card name, taken from remark as on send.
            tv_content.setText(CommonUtils.append(getString(R.string.card_), chatBean.getRemark()));
        }
    }

    /**
     * Safe to call repeatedly: it dismisses only a showing dialog and clears the field so later
     * calls do nothing.
     */
    public final void dismissDialog() {
        if (null != dialog) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
    }
}

/*
 * Shows the current account's friend applications in a pull-to-refresh list and lets the user
 * accept or delete them, plus a drop-down menu for adding a friend, a group action and QR
 * scanning. initContentView registers with EventBus, marks stored code-11 chats through RealmStore
 * and posts a type-1000 ChatEventMessage. initPresenter builds an anonymous FriendApplyView whose
 * callbacks update applyList, the Realm store and the adapter. initViews calls
 * presenter.getApplyList, so initPresenter must have run before it. The list is fetched again on
 * pull-to-refresh and on every onResume.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import recycler.OnItemClickListener;

import base.BaseActivity;

import stack.AppConstants;

import utils.CommonUtils;
import utils.TimeUtils;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.FriendEventMessage;
import com.lanrazo.taozhemai.model.im.chat.ScanQRCodeBean;
import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.ui.activity.group.BuildGroupActivity;
import com.lanrazo.taozhemai.ui.activity.group.JoinGroupInviteActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import adapter.NewFriendAdapter;

import listener.NewFriendItemListener;

import db.RealmStore;

import presenter.FriendApplyPresenter;

import app.view.FriendApplyView;

import chat.ChatMessageSaver;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：新的朋友页面
 */
public class NewFriendActivity extends BaseActivity implements NewFriendItemListener, EasyPermissions.PermissionCallbacks, PopupWindow.OnDismissListener {

	/**
	 * Anchor for the drop-down menu in showMorePopup; its width is also the popup's first width.
	 */
	@BindView(R.id.ll_right)
	public LinearLayout llRight;
	@BindView(R.id.toolbar)
	public LinearLayout toolbar;

	@BindView(R.id.tv_title)
	public TextView tv_title; //标题

	@BindView(R.id.rv_newFriend)
	public TempRefreshRecyclerView rvNewFriend;

	/**
	 * The same list instance is handed to NewFriendAdapter, so callbacks change it in place and
	 * then notify the adapter instead of replacing it.
	 */
	public List<FriendApplyListBean.DataBean.ListBean> applyList;
	public NewFriendAdapter adapter;
	public FriendApplyPresenter presenter;
	public Intent friendInfoIntent;
	public CenterItemDialog dialog;
	public RealmStore chatDbUtil;
	/**
	 * Index of the row whose delete is waiting for the server. It is -1 until the first confirm,
	 * and onDelApplyById looks it up again by apply id when the reply arrives.
	 */
	public int selectedPosition = -1;
	/**
	 * Apply id saved when a delete is confirmed; onDelApplyById uses it to find the row again.
	 */
	private String selectedApplyId;
	/**
	 * A new PopupWindow replaces this on each showMorePopup, and every menu handler dismisses it
	 * after acting.
	 */
	public PopupWindow popupWindow;

	/**
	 * The right icon does not open the menu directly: it asks the server for the apply status, and
	 * onGetApplyStatus opens the menu with that result.
	 */
	@OnClick({R.id.ll_back, R.id.iv_right})
	public void OnViewClicked(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.iv_right:
				presenter.getApplyStatus();
				break;
		}
	}

	/**
	 * A one-column vertical StaggeredGridLayoutManager makes the recycler a plain vertical list.
	 * Short taps on a row do nothing here; the agree and profile taps arrive through the
	 * NewFriendItemListener methods below.
	 */
	@Override
	public void initViews() {
		applyList = new ArrayList<>();
		rvNewFriend.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		adapter = new NewFriendAdapter(this, R.layout.item_new_friend, applyList, this);
		adapter.setOnItemClickListener(new OnItemClickListener<FriendApplyListBean.DataBean.ListBean>() {
			@Override
			public void onItemClick(ViewGroup viewGroup, View view, FriendApplyListBean.DataBean.ListBean listBean, int position) {
			}

			@Override
			public boolean onItemLongClick(ViewGroup viewGroup, View view, FriendApplyListBean.DataBean.ListBean listBean, int position) {
				showDeleteApplyDialog(listBean.getId(), listBean.getNickName(), position);
				return true;
			}
		});
		rvNewFriend.setAdapter(adapter);
		rvNewFriend.setRefreshListener(() -> refreshApplyList());
		presenter.getApplyList(UserPreferences.getAlias(), UserPreferences.getToken());
	}

	@Override
	public void initTitle() {
		tv_title.setText(getResources().getString(R.string.new_friend));
	}


	/**
	 * Registers with EventBus before the layout is set, so onDestroy's unregister always pairs
	 * with it.
	 */
	@Override
	public void initContentView(Bundle bundle) {
		EventBus.getDefault().register(this);
		setContentView(R.layout.a_new_friend);
		chatDbUtil = new RealmStore();
		chatDbUtil.updateChatIsReadByCode(UserPreferences.getAlias(), 11, false, true);
		ChatEventMessage chatEventMessage = new ChatEventMessage();
		chatEventMessage.setType(1000);
		EventBus.getDefault().post(chatEventMessage);

	}

	@Override
	public void initPresenter() {
		// Only the connection-error callback and the result callbacks below act; the other view
		// methods are left empty.
		FriendApplyView view = new FriendApplyView() {
			@Override
			public void setTitle(String str) {
			}

			@Override
			public void showPro() {
			}

			@Override
			public void dismissPro() {

			}

			@Override
			public void toast(String str) {

			}

			@Override
			public TempNetType checkNetWork() {
				return null;
			}

			// Stops the refresh spinner so the user can pull again after the failure.
			@Override
			public void showConnectionError() {
				rvNewFriend.setRefreshing(false);
				showToast(getString(R.string.network_error));
			}

			// On code 0 this makes sure a friend member record exists, writes a local chat line
			// saying the application was accepted, tells other subscribers and marks the row
			// dealt; any other code only shows the server message.
			@Override
			public void onAgreeApply(TempResponse resultMap, FriendApplyListBean.DataBean.ListBean bean, int position) {
				if (resultMap.getCode() == 0) {
					String remarkName = "";
					// No member stored for the friend's chat window: create one and cache it in
					// the application's member map under its window id. remarkName then stays
					// empty.
					if (CommonUtils.isListEmpty(chatDbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, bean.getFriendId())))) {
						MemberBeanRealm memberBean = new MemberBeanRealm();
						memberBean.setNickName(bean.getNickName());
						memberBean.setAvatarUrl(bean.getAvatarUrl());
						memberBean.setIsFriend(true);
						memberBean.setAccountId(UserPreferences.getAlias());
						memberBean.setFriendId(bean.getFriendId());
						memberBean.setWindowId(getString(R.string.friend_chat_window_id, bean.getFriendId()));
						chatDbUtil.insertOrUpdateMemberAsync(memberBean);
						JuApplication.getInstance().getMemberMap().put(memberBean.getWindowId(), memberBean);
					} else {
						//修改本地数据库中的成员信息
						for (MemberBeanRealm memberBean : chatDbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, bean.getFriendId()))) {
							memberBean.setNickName(bean.getNickName());
							memberBean.setAvatarUrl(bean.getAvatarUrl());
							memberBean.setIsFriend(true);
							remarkName = memberBean.getFriendRemark();
							JuApplication.getInstance().getMemberMap().put(memberBean.getWindowId(), memberBean);
							chatDbUtil.updateMemberFriendBaseInfoByFriendId(bean.getFriendId(),
									bean.getNickName(),
									bean.getAvatarUrl(),
									true);
						}
					}
					String messageId = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
					// A local code-10 chat line, marked read and not yet sent. It is written to
					// Realm and then passed to ChatMessageSaver.setSendChat with an empty second
					// argument.
					ChatBeanRealm chatBean = new ChatBeanRealm();
					chatBean.setMessageId(messageId);
					chatBean.setCode(10);
					chatBean.setData(getString(R.string.me_agree_friend_apply, bean.getNickName()));
					chatBean.setFrom(UserPreferences.getAlias());
					chatBean.setAvatarUrl(bean.getAvatarUrl());
					chatBean.setUserName(bean.getNickName());
					chatBean.setFriendRemark(remarkName);
					chatBean.setTo(bean.getFriendId());
					chatBean.setWindowId(getString(R.string.friend_chat_window_id, bean.getFriendId()));
					chatBean.setCreateTime(TimeUtils.getNowTimeString());
					// The millis value is parsed back from the time string, so both fields hold
					// the same instant at the string's precision.
					chatBean.setCreateTimeMillis(TimeUtils.string2Millis(chatBean.getCreateTime()));
					chatBean.setIsRead(true);
					chatBean.setAccountId(UserPreferences.getAlias());
					chatBean.setAccountAvatar(UserPreferences.getAvatar());
					chatBean.setAccountName(UserPreferences.getNickName());
					chatBean.setIsSendSuccess(false);
					chatBean.setIsSending(false);
					chatBean.setSoundSeconds("");
					chatBean.setIsListen(true);
					chatDbUtil.insertOrUpdateChatAsync(chatBean);
					ChatMessageSaver.setSendChat(chatBean ,"");

					showToast(getString(R.string.add_apply_success));
					// Type-4 event carrying the new friend's id, avatar, nickname and the remark
					// found above.
					FriendEventMessage friendEventMessage = new FriendEventMessage();
					friendEventMessage.setType(4);
					friendEventMessage.setId(bean.getFriendId());
					friendEventMessage.setAvatar(bean.getAvatarUrl());
					friendEventMessage.setNickName(bean.getNickName());
					friendEventMessage.setRemarkName(remarkName);
					EventBus.getDefault().post(friendEventMessage);
					// The row is replaced in place with the dealt flag set, so onAgreeFriendClick
					// ignores later taps on it.
					bean.setDeal(true);
					applyList.remove(position);
					applyList.add(position,bean);
					adapter.notifyDataSetChanged();
				} else {
					showToast(resultMap.getMsg());
				}
			}

			@Override
			public void onApplyList(FriendApplyListBean resultMap) {
				rvNewFriend.setRefreshing(false);
				if (resultMap.getCode() == 0) {
					applyList.clear();
					applyList.addAll(resultMap.getData().getList());
					adapter.notifyDataSetChanged();
					// Uses the two-argument overload with code 11, unlike the account-scoped call
					// in initContentView.
					chatDbUtil.updateChatIsReadByCode(11, false);
				}
			}

			@Override
			public void onAddGroupApply(AddGroupApplyBean resultMap) {
				if (resultMap.getCode() == 0) {
					showToast(resultMap.getData());
				} else {
					showToast(resultMap.getMsg());
				}
			}

			// isData chooses both the label and the action of the group item in the menu.
			@Override
			public void onGetApplyStatus(GroupStatusApplyBean resultMap) {
				if (resultMap.getCode() == 0) {
					showMorePopup(resultMap.isData());
				} else {
					showToast(resultMap.getMsg());
				}
			}

			@Override
			public void onDelApplyById(TempResponse resultMap) {
				if (resultMap.getCode() == 0) {
					showToast(getString(R.string.delete_success));
					// Removes the code-11 chat for that friend's window, then the row. Both steps
					// use the current index of the apply id confirmed for deletion.
					selectedPosition = indexOfApply(selectedApplyId);
					// A negative index means the id is no longer in the list, for example after a
					// refresh dropped it; then neither the chat nor the row is touched.
					if (selectedPosition >= 0) {
						chatDbUtil.deleteChatByWindowIdAndCode(getString(R.string.friend_chat_window_id, applyList.get(selectedPosition).getFriendId()), 11);
						adapter.remove(selectedPosition);
					}
				} else {
					showToast(resultMap.getMsg());
				}
			}

			@Override
			public void onError(TempErrorCode error, String msg) {
			}
		};
		presenter = new FriendApplyPresenter(view);
	}

	/**
	 * Only undealt applications reach the server; the row object and its position travel with the
	 * request and come back in onAgreeApply.
	 */
	@Override
	public void onAgreeFriendClick(FriendApplyListBean.DataBean.ListBean listBean, int position) {
		if (!listBean.isDeal()) {
			presenter.agreeApply(UserPreferences.getAlias(), UserPreferences.getToken(), listBean.getFriendId(), listBean, position);
		}

	}

	/**
	 * Opens the applicant's profile. The remark is passed only while the application is undealt,
	 * otherwise an empty string.
	 */
	@Override
	public void onFriendClick(FriendApplyListBean.DataBean.ListBean listBean, int position) {
		Intent intent = new Intent(this, FriendInfoActivity.class);
		intent.putExtra("where_from", "NewFriendActivity");
		intent.putExtra("userId", listBean.getUserId());
		intent.putExtra("friendId", listBean.getFriendId());
		intent.putExtra("nickName", listBean.getNickName());
		intent.putExtra("avatarUrl", listBean.getAvatarUrl());
		intent.putExtra("gender", listBean.getGender());
		intent.putExtra("isDeal", listBean.isDeal());
		intent.putExtra("friendRemark", listBean.isDeal() ? "" : listBean.getRemark());
		startActivity(intent);
	}

	@Override
	public void onLongClickListener(FriendApplyListBean.DataBean.ListBean listBean, int position) {
		showDeleteApplyDialog(listBean.getId(), listBean.getNickName(), position);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When this request code returns, scanning starts with code 1001 if the scan permissions
		// are now held; otherwise a failure toast is shown.
		if (requestCode == 16061) { //扫码权限
			if (EasyPermissions.hasPermissions(this, AppConstants.SCAN_PERMISSION_LIST)) {
				ScanUtil.startScan(this, 1001, new HmsScanAnalyzerOptions.Creator().create());
			} else {
				showToast(getString(R.string.request_permissions_fail));
			}
		} else if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
			HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
			String content = obj.getOriginalValue();
			// The content must mention all three keys before it is parsed as JSON. isAm "1" opens
			// the inviter's friend page, "0" the group's invitation; any other content is ignored.
			if (content.contains("inviteId") && content.contains("groupId") && content.contains("isAm")) {
				ScanQRCodeBean scanQRCodeBean;
				try {
					// Content that mentions the keys but is not valid JSON ends the handling
					// silently.
					scanQRCodeBean = new com.google.gson.Gson().fromJson(content, ScanQRCodeBean.class);
				} catch (com.google.gson.JsonParseException e) {
					return;
				}
				if (CommonUtils.equals(scanQRCodeBean.getIsAm(), "1")) {
					friendInfoIntent = new Intent(this, FriendInfoActivity.class);
					friendInfoIntent.putExtra("friendId", scanQRCodeBean.getInviteId());
					friendInfoIntent.putExtra("where_from", "ScanActivity");
					startActivity(friendInfoIntent);
				} else if (CommonUtils.equals(scanQRCodeBean.getIsAm(), "0")) {
					friendInfoIntent = new Intent(this, JoinGroupInviteActivity.class);
					friendInfoIntent.putExtra("friendId", scanQRCodeBean.getInviteId());
					friendInfoIntent.putExtra("group_id", scanQRCodeBean.getGroupId());
					startActivity(friendInfoIntent);
				}
			}

		}
	}

	/**
	 * Sets the whole window's alpha (0.0 to 1.0) and adds the dim flag. showMorePopup sets 0.5 and
	 * onDismiss sets 1.0 again.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

	}

	private void refreshApplyList() {
		presenter.getApplyList(UserPreferences.getAlias(), UserPreferences.getToken());
	}

	/**
	 * Linear search by apply id; returns the first match, or -1 when none matches or the list is
	 * empty.
	 */
	private int indexOfApply(String applyId) {
		for (int i = 0; i < applyList.size(); i++) {
			if (CommonUtils.equals(applyList.get(i).getId(), applyId)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onDismiss() {
		backgroundAlpha(1.0f);
	}

	/**
	 * Builds a fresh menu on every call, labels the group item from isInGroup, shows it below
	 * llRight and dims the window until onDismiss.
	 */
	public final void showMorePopup(boolean isInGroup) {
		@SuppressLint("InflateParams") View popView = getLayoutInflater().inflate(R.layout.popwindow_chat_more, null);
		popupWindow = new PopupWindow(popView, llRight.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout llAddFriend;
		LinearLayout llAddGroupChat;
		TextView tvGroup;
		LinearLayout llScan;
		llAddFriend = popView.findViewById(R.id.ll_addFriend);
		llAddGroupChat = popView.findViewById(R.id.ll_addGroupChat);
		tvGroup = popView.findViewById(R.id.tv_group);
		llScan = popView.findViewById(R.id.ll_scan);

		if (isInGroup) {
			tvGroup.setText(getString(R.string.add_group_chat));
		} else {
			tvGroup.setText(getString(R.string.apply_promotion));
		}

		llAddFriend.setOnClickListener(this::onAddFriendMenuClick);

		llAddGroupChat.setOnClickListener(view -> onAddGroupMenuClick(isInGroup, view));

		llScan.setOnClickListener(this::onScanMenuClick);

		popupWindow.setOutsideTouchable(false);
		// The first width from llRight is replaced by 40% of the toolbar width; a 1080 px toolbar
		// gives 432 px.
		int popWidth = CommonUtils.toInt(toolbar.getWidth() * 0.4);
		popupWindow.setWidth(popWidth);
		// Focusable makes the popup take touches and the back key; its dismissal calls onDismiss,
		// which restores the window alpha.
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(this);
		popupWindow.showAsDropDown(llRight);
		backgroundAlpha(0.5f);
	}

	private void onAddFriendMenuClick(View view) {
		startActivity(new Intent(this, AddFriendActivity.class));
		popupWindow.dismiss();
	}

	/**
	 * The same item opens BuildGroupActivity when isInGroup is true and otherwise sends an
	 * add-group application, whose reply is shown as a toast by onAddGroupApply.
	 */
	private void onAddGroupMenuClick(boolean isInGroup, View view) {
		if (isInGroup) {
			startActivity(new Intent(this, BuildGroupActivity.class));
		} else {
			presenter.addGroupApply();
		}
		popupWindow.dismiss();
	}

	/**
	 * Without permission this asks with request code 1001; a grant arrives in
	 * onPermissionsGranted, which starts the scan with the same code. The popup closes in both
	 * cases.
	 */
	private void onScanMenuClick(View view) {
		if (EasyPermissions.hasPermissions(this, AppConstants.SCAN_PERMISSION_LIST)) {
			ScanUtil.startScan(this, 1001, new HmsScanAnalyzerOptions.Creator().create());
		} else {
			EasyPermissions.requestPermissions(NewFriendActivity.this, getString(R.string.rationale_camera), 1001, AppConstants.SCAN_PERMISSION_LIST);
		}
		popupWindow.dismiss();
	}

	/**
	 * The dialog is kept in a field so dismissDialog can close it. Its text views are looked up
	 * after show(), once the layout is inflated.
	 */
	public final void showDeleteApplyDialog(String applyId, String nickName, int position) {
		dialog = new CenterItemDialog(this, R.layout.dialog_default_text, new int[]{R.id.tv_confirm, R.id.tv_cancel});
		dialog.setOnCenterItemClickListener((centerItemDialog, view) -> onDeleteDialogClick(position, applyId, centerItemDialog, view));
		dialog.show();

		TextView tvTitle = dialog.findViewById(R.id.tv_title);
		TextView tvContent = dialog.findViewById(R.id.tv_content);
		TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
		TextView tvCancel = dialog.findViewById(R.id.tv_cancel);

		tvContent.setText(getString(R.string.confirm_delete_apply_friend, nickName));

		tvConfirm.setText(getString(R.string.confirm));
		tvCancel.setText(getString(R.string.cancel));

	}

	/**
	 * Confirm stores the position and apply id before calling the server, so onDelApplyById can
	 * find the row when the reply arrives; cancel only closes the dialog.
	 */
	private void onDeleteDialogClick(int position, String applyId, CenterItemDialog centerItemDialog, View view) {
		switch (view.getId()) {
			case R.id.tv_confirm:
				selectedPosition = position;
				selectedApplyId = applyId;
				presenter.delApplyById(UserPreferences.getAlias(), UserPreferences.getToken(), applyId);
				dismissDialog();
				break;
			case R.id.tv_cancel:
				dismissDialog();
				break;
		}
	}

	/**
	 * Clears the field, so a second call does nothing.
	 */
	public final void dismissDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}

	/**
	 * Gives the class a subscriber method, which EventBus.register in initContentView needs; the
	 * received events are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChatEventMessage message) {

	}

	/**
	 * The system settings dialog is shown only for a permanent denial; an ordinary denial does
	 * nothing.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this).build().show();
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
		if (requestCode == 1001) {
			ScanUtil.startScan(this, 1001, new HmsScanAnalyzerOptions.Creator().create());
		}
	}

	/**
	 * Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied for this
	 * request.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Forward results to EasyPermissions.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * Undoes initContentView's registration, clears the in-new-friend flag that onResume sets and
	 * releases the RealmStore.
	 */
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		UserPreferences.saveIsInNewFriend(false);
        if (chatDbUtil != null) {
            chatDbUtil.destroyUtil();
        }
		super.onDestroy();
	}

	/**
	 * The flag stays true while this screen is shown. The list is fetched again on every resume
	 * once the presenter exists.
	 */
	@Override
	public void onResume() {
		super.onResume();
		UserPreferences.saveIsInNewFriend(true);
		if (presenter != null) {
			presenter.getApplyList(UserPreferences.getAlias(), UserPreferences.getToken());
		}
	}
}

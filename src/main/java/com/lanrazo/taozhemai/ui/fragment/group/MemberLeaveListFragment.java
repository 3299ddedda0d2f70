/*
 * Lists the members who left a group and lets the user invite one back. initView reads the group
 * id and leave type from the arguments, builds the adapter and requests the list. The reply
 * replaces the shared members list in place. Tapping a row opens a confirm dialog. Confirming
 * stores the row index in selectedPosition and asks the presenter to add that user. When the add
 * reply succeeds, the row at that index is removed. Any open dialog is closed on pause and on
 * destroy.
 */
package com.lanrazo.taozhemai.ui.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import app.view.GroupMemberView;

import recycler.OnItemClickListener;

import presenter.GroupMemberPresenter;

import session.UserPreferences;

import base.BaseFragment;

import adapter.MemberLeaveAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 退群成员列表
 */

public class MemberLeaveListFragment extends BaseFragment {

	public GroupMemberPresenter presenter;
	@BindView(R.id.rv_list)
	public TempRefreshRecyclerView rvList;

	public List<MemberBaseBean> members;

	public MemberLeaveAdapter adapter;

	public String groupId;
	public int leaveType;

	/**
	 * Row chosen in the re-invite dialog; -1 until the user confirms one.
	 */
	public int selectedPosition = -1;

	public CenterItemDialog dialog;

	/**
	 * Bundle keys that the factory writes and initView reads back.
	 */
	private static final String ARG_GROUP_ID = "groupId";
	private static final String ARG_LEAVE_TYPE = "leaveType";

	/**
	 * Stores the values both on the fields and in the arguments, so a fragment the system
	 * recreates from its arguments still knows the group and leave type.
	 */
	public static MemberLeaveListFragment getMemberLeaveListFragment(String groupId, int leaveType){
		MemberLeaveListFragment fragment = new MemberLeaveListFragment();
		fragment.groupId = groupId;
		fragment.leaveType = leaveType;
		Bundle args = new Bundle();
		args.putString(ARG_GROUP_ID, groupId);
		args.putInt(ARG_LEAVE_TYPE, leaveType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_inactive_members, null);
	}

	@Override
	public void initPresenter() {
		GroupMemberView view = new GroupMemberView() {
			@Override
			public void onAddGroupMember(TempResponse response) {
				// Code 0 counts as success, and only then is the confirmed row dropped; the reply
				// message is toasted either way.
				if (response.getCode() == 0){
					members.remove(selectedPosition);
					setupAdapter();
				}

				showToast(response.getMsg());
			}

			@Override
			public void onGetMemberLeaveList(GroupMemberListBean memberListBean) {
				// On success the list contents are replaced in place, which keeps the adapter's
				// list object the same; on a failure code the old rows stay.
				if (memberListBean.getCode() == 0){
					members.clear();
					members.addAll(memberListBean.getData().getList());
					setupAdapter();
				}
			}

			@Override
			public void toast(String msg) {

			}

			@Override
			public void showPro() {

			}

			@Override
			public void onError(TempErrorCode error, String message) {

			}

			@Override
			public TempNetType checkNetWork() {
				return null;
			}

			@Override
			public void showConnectionError() {

			}

			@Override
			public void dismissPro() {

			}

			@Override
			public void setTitle(String title) {

			}

		};

		presenter = new GroupMemberPresenter(view);
	}

	@Override
	public void initView() {
		// The list is created before setupAdapter so the adapter gets a non-null list object to
		// wrap.
		if (members == null)
			members = new ArrayList<>();

		// Argument values win, and the current field values serve as the defaults when a key is
		// missing.
		Bundle args = getArguments();
		if (args != null) {
			groupId = args.getString(ARG_GROUP_ID, groupId);
			leaveType = args.getInt(ARG_LEAVE_TYPE, leaveType);
		}

		rvList.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));

		// The adapter is set up before the request so that the reply has an adapter to redraw.
		setupAdapter();

		presenter.getMemberLeaveList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, leaveType, "");
	}

	public final void setupAdapter() {
		// Built once around members; later calls only redraw it.
		if (adapter == null){
			adapter = new MemberLeaveAdapter(getContext(),R.layout.item_member_leave_list,members);
			adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
				@Override
				public void onItemClick(ViewGroup parent, View view, MemberBaseBean data, int pos) {
					// The adapter position is passed on so that confirming can remember which row
					// to remove later.
					showReinviteDialog(data.getUserId(), data.getNickName(),pos);
				}

				@Override
				public boolean onItemLongClick(ViewGroup parent, View view, MemberBaseBean data, int pos) {
					return false;
				}
			});
			rvList.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissDialog();
	}

	@Override
	public void onPause() {
		super.onPause();
		dismissDialog();
	}

	/**
	 * 销毁弹出框
	 */
	public final void dismissDialog() {
		if (dialog != null){
			if (dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = null;
		}
	}

	public final void showReinviteDialog(String userId, String nickName, int position) {
		// Only the cancel and confirm views are registered as clickable items, and both are routed
		// to onInviteDialogClick.
		dialog = new CenterItemDialog(getContext(), R.layout.dialog_default_text,new int[]{R.id.tv_cancel, R.id.tv_confirm});
		dialog.setOnCenterItemClickListener((d, view) -> onInviteDialogClick(position, userId, d, view));
		dialog.show();

		// The views are looked up after show(), when the dialog's layout has been created.
		TextView titleTv = dialog.findViewById(R.id.tv_title);
		TextView contentTv = dialog.findViewById(R.id.tv_content);
		TextView confirmTv = dialog.findViewById(R.id.tv_confirm);
		TextView cancelTv = dialog.findViewById(R.id.tv_cancel);

		// The member's nickname is put into the re-invite message.
		contentTv.setText(getString(R.string.re_invite_member, nickName));
		confirmTv.setText(getString(R.string.confirm));
		cancelTv.setText(getString(R.string.cancel));
	}

	private void onInviteDialogClick(int position, String userId, CenterItemDialog d, View view) {
		// Clicks on any other registered id are ignored.
		switch (view.getId()){
			case R.id.tv_cancel:
				dismissDialog();
				break;
			case R.id.tv_confirm:
				// Set before the request so that onAddGroupMember knows which row to remove when
				// the reply arrives.
				selectedPosition = position;
				presenter.addGroupMember(UserPreferences.getAlias(), UserPreferences.getToken(), groupId,userId);
				// The dialog closes right away without waiting for the reply.
				dismissDialog();
				break;
		}
	}
}

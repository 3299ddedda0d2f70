/*
 * Shows a single-column list of group members that a caller hands in through setmData; tapping a
 * row opens that member's friend info screen. initView and setmData can run in either order, so
 * each creates the shared members list if it is still absent and changes it in place. setupAdapter
 * builds the adapter once and afterwards only redraws it. The presenter callback acts only on the
 * add-member reply, removing the row at position when the reply succeeds. Any open dialog is
 * closed on pause and on destroy.
 */
package com.lanrazo.taozhemai.ui.fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.group.MemberInactiveListBean;
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import app.view.GroupMemberInactiveView;

import recycler.OnItemClickListener;

import base.BaseFragment;

import presenter.GroupMemberPresenterImpl;

import adapter.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 不活跃成员
 */

public class InactiveMembersFragment extends BaseFragment {

	public GroupMemberPresenterImpl presenter;
	@BindView(R.id.rv_list)
	public TempRefreshRecyclerView rvList;

	public List<MemberBaseBean> members;

	public GroupMemberAdapter adapter;

	/**
	 * Index of the row being acted on; -1 means none is chosen.
	 */
	public int position = -1;

	public String groupId;

	public CenterItemDialog dialog;

	/**
	 * Puts groupId only on the instance field; nothing goes into the arguments bundle.
	 */
	public static InactiveMembersFragment getInactiveMembersFragment(String groupId){
		InactiveMembersFragment fragment = new InactiveMembersFragment();
		fragment.groupId = groupId;
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_inactive_members, null);
	}

	@Override
	public void initPresenter() {
		GroupMemberInactiveView view = new GroupMemberInactiveView() {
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

			@Override
			public void onGetInactiveList(MemberInactiveListBean memberInactiveListBean) {

			}

			@Override
			public void onAddGroupMember(TempResponse response) {
				// Code 0 counts as success, and only then is the row at position removed and the
				// list redrawn; the reply message is toasted in either case.
				if (response.getCode() == 0){
					members.remove(position);
					setupAdapter();
				}
				showToast(response.getMsg());
			}
		};

		presenter = new GroupMemberPresenterImpl(view);
	}

	@Override
	public void initView() {
		// setmData may have built and filled the list before the view existed, so a new one is
		// made only when it is absent.
		if (members == null)
			members = new ArrayList<>();

		// A staggered grid with a span count of 1 and vertical orientation lays the rows out as
		// one column.
		rvList.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));

		setupAdapter();
	}

	public final void setupAdapter() {
		// The first call wraps the current members list in a new adapter; later calls only ask
		// that adapter to redraw, which is why members is changed in place rather than replaced.
		if (adapter == null){
			adapter = new GroupMemberAdapter(getContext(),R.layout.item_inactive_members,members);
			adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
				@Override
				public void onItemClick(ViewGroup parent, View view, MemberBaseBean data, int pos) {
					Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
					// The tapped member's user id goes to the next screen under the "friendId"
					// key.
					intent.putExtra("friendId", data.getUserId());
					startActivity(intent);
				}

				@Override
				public boolean onItemLongClick(ViewGroup parent, View view, MemberBaseBean data, int pos) {
					// Returning false leaves long presses unhandled.
					return false;
				}
			});
			rvList.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
	}

	public void setmData(List<MemberBaseBean> members){
		if (this.members == null)
			this.members = new ArrayList<>();
		// clear followed by addAll copies the given entries into the existing list, so the
		// caller's list object is not kept.
		this.members.clear();
		this.members.addAll(members);
		// a tab the pager has not made yet gets its list from initView
		if (rvList != null) setupAdapter();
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
		// The dialog is dismissed only while it is showing, and the reference is then dropped, so
		// calling this again from onDestroy after onPause does nothing.
		if (dialog != null){
			if (dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}

/*
 * Binds a GroupMemberFragment's list and side bar fields to views from an inflated layout, and
 * clears both fields again on unbind.
 */
package com.lanrazo.taozhemai.ui.fragment.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.SideBar;

import butterknife.internal.Utils;

public class GroupMemberFragment_ViewBinding implements Unbinder {
	public GroupMemberFragment target;

	@UiThread
	public GroupMemberFragment_ViewBinding(GroupMemberFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is missing or the view has another class, and
		// names the quoted field in that error.
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
		target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GroupMemberFragment target = this.target;
		// A second unbind throws, because the first one already set target to null, so each
		// binding can be unbound only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvList = null;
		target.sideBar = null;
	}
}

/*
 * Binds a MemberLeaveListFragment's rvList field to the list view in an inflated layout, and sets
 * it back to null on unbind.
 */
package com.lanrazo.taozhemai.ui.fragment.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.Utils;

public class MemberLeaveListFragment_ViewBinding implements Unbinder {
	public MemberLeaveListFragment target;

	@UiThread
	public MemberLeaveListFragment_ViewBinding(MemberLeaveListFragment target, View source) {
		this.target = target;

		// Fails at bind time if the layout has no rv_list view of this type.
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MemberLeaveListFragment target = this.target;
		// Unbinding twice throws, because target is already null after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvList = null;
	}
}

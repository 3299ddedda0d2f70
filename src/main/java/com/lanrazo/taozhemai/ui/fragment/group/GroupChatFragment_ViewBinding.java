/*
 * Binds GroupChatFragment's rvList: the constructor looks up R.id.rv_list in the given view and
 * throws if it is missing or has another type. unbind clears both references and throws if it is
 * called a second time.
 */
package com.lanrazo.taozhemai.ui.fragment.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.Utils;

public class GroupChatFragment_ViewBinding implements Unbinder {
    public GroupChatFragment fragment;

    @UiThread
    public GroupChatFragment_ViewBinding(GroupChatFragment groupChatFragment, View source) {
        this.fragment = groupChatFragment;

        groupChatFragment.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupChatFragment groupChatFragment = this.fragment;
        if (groupChatFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing fragment before rvList makes any repeated unbind fail at the null check above.
        this.fragment = null;
        groupChatFragment.rvList = null;
    }
}

/*
 * Connects the activity's view fields and two click handlers to the views under a given root, and
 * undoes this in unbind. Clicks on tv_right and ll_back both go through a
 * DebouncingOnClickListener to OnViewClicked, which tells them apart by view id. The clickable
 * views are kept in fields so unbind can detach their listeners.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.SideBar;

public class GroupMemberDelOrAddActivity_ViewBinding implements Unbinder {
    public GroupMemberDelOrAddActivity target;

    public View viewTvRight;
    public View viewLlBack;

    @UiThread
    public GroupMemberDelOrAddActivity_ViewBinding(GroupMemberDelOrAddActivity target) {
        // When no root is given, the window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberDelOrAddActivity_ViewBinding(GroupMemberDelOrAddActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is missing or has the
        // wrong type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_right is both a field and a click target, so its view is also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rv_bookList, "field 'rvBookList'", TempRefreshRecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        // ll_back is only a click target; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberDelOrAddActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_right = null;
        target.etSearch = null;
        target.rvBookList = null;
        target.sideBar = null;

        // Listeners are removed so these views stop pointing at the activity after unbinding.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;

    }
}

/*
 * Binds ChatFragment's views into its fields and sends taps on the more, friend and search views
 * to its OnViewClicked, following ButterKnife's Unbinder contract. The constructor takes the view
 * to search, looks up each id there once and keeps the three clickable views. unbind clears the
 * fields and listeners and throws if it is called again.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class ChatFragment_ViewBinding implements Unbinder {

    public ChatFragment target;

    public View moreView;
    public View friendView;
    public View searchView;

    @UiThread
    public ChatFragment_ViewBinding(final ChatFragment target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.viewFriend = Utils.findRequiredView(source, R.id.view_friend, "field 'viewFriend'");
        target.clChat = Utils.findRequiredViewAsType(source, R.id.cl_chat, "field 'clChat'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chatList, "field 'rvChatList'", TempRefreshRecyclerView.class);
        View view;
        // iv_more is both a field and a click target: it is looked up once, cast to ImageView for
        // the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'OnViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The friend and search views are click-only, so no fragment field is set for them; each
        // tap passes the tapped view to OnViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_friend, "method 'OnViewClicked'");
        friendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFragment target = this.target;
        // this.target is nulled just below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.viewFriend = null;
        target.clChat = null;
        target.tvTitle = null;
        target.rvChatList = null;
        target.ivMore = null;


        // Listeners are removed so the views no longer reference the fragment through these inner
        // classes.
        moreView.setOnClickListener(null);
        moreView = null;
        friendView.setOnClickListener(null);
        friendView = null;
        searchView.setOnClickListener(null);
        searchView = null;

    }
}

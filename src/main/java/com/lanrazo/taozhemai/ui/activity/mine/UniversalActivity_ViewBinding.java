/*
 * Binds UniversalActivity's views. The constructor looks up two TextViews by id and stores them in
 * the activity's fields, then finds four clickable rows, keeps each one in a field and sends their
 * clicks to the activity's OnViewClicked. unbind undoes this: it nulls the activity's fields and
 * removes every click listener, so the views no longer hold the activity.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UniversalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    public UniversalActivity target;

    public View backView;
    public View threeDaysAgoChatCacheView;
    public View cacheView;
    public View chatCacheView;

    @UiThread
    public UniversalActivity_ViewBinding(UniversalActivity target) {
        // Searches from the window's decor view, so setContentView must already have run;
        // otherwise the required lookups throw an exception naming the missing field or method.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public UniversalActivity_ViewBinding(UniversalActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        backView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a double tap reaches OnViewClicked once. All four rows share that
        // handler, which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_threeDaysAgoChatCache, "method 'OnViewClicked'");
        threeDaysAgoChatCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cache, "method 'OnViewClicked'");
        cacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chatCache, "method 'OnViewClicked'");
        chatCacheView = view;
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
        UniversalActivity target = this.target;
        // The first call clears target, so a second unbind fails here instead of dereferencing
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tvCache = null;

        // Each anonymous listener captures the activity, so it is detached before the view
        // reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
        threeDaysAgoChatCacheView.setOnClickListener(null);
        threeDaysAgoChatCacheView = null;
        cacheView.setOnClickListener(null);
        cacheView = null;
        chatCacheView.setOnClickListener(null);
        chatCacheView = null;
    }
}

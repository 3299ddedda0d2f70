/*
 * Binds MessageSearchActivity's views by hand: the constructor looks up the title, search box and
 * list in the source view and sets them on the activity's fields. It then forwards iv_back clicks
 * to OnViewClicked through a debouncing listener. unbind clears those fields and the listener; a
 * second call throws IllegalStateException.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageSearchActivity_ViewBinding implements Unbinder {
    public MessageSearchActivity target;

    /**
     * Held only so unbind can detach its listener; the activity has no field for this view.
     */
    public View ivBackView;

    @UiThread
    public MessageSearchActivity_ViewBinding(MessageSearchActivity target) {
        // With no source given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageSearchActivity_ViewBinding(final MessageSearchActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.list_msg, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails the null check above.
        this.target = null;

        target.tvTitle = null;
        target.etSearch = null;
        target.rvList = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

/*
 * Binds ClassificationFragment's search bar, menu list and pager into its fields and routes taps
 * on tv_search to its OnViewClicked, which opens the search screen. unbind clears them and throws
 * if it is repeated.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.VerticalViewPager;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class ClassificationFragment_ViewBinding implements Unbinder {

    public ClassificationFragment target;

    public View searchView;

    @UiThread
    public ClassificationFragment_ViewBinding(final ClassificationFragment target, View source) {
        this.target = target;

        // Each required lookup fails at bind time, naming the field, if the id is missing or the
        // view has another type.
        target.clSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'clSearch'", ConstraintLayout.class);
        target.rvGoodsMenu = Utils.findRequiredViewAsType(source, R.id.rv_goodsMenu, "field 'rvGoodsMenu'", TempRefreshRecyclerView.class);
        target.vpClassification = Utils.findRequiredViewAsType(source, R.id.vp_classification, "field 'vpClassification'", VerticalViewPager.class);
        View view;
        // Only the click is bound, so the fragment gets no field for tv_search; repeated quick
        // taps are debounced.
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
        ClassificationFragment target = this.target;
        // target is nulled right after, so this check catches a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clSearch = null;
        target.rvGoodsMenu = null;
        target.vpClassification = null;


        // Detaching the listener removes the inner class's reference to the fragment.
        searchView.setOnClickListener(null);
        searchView = null;

    }
}

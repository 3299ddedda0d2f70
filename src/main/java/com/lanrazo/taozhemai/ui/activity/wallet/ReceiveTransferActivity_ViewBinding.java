/*
 * Connects ReceiveTransferActivity to its layout. The constructors look up each required view by
 * ID, cast it to the field's type and assign it to the activity, and attach click listeners that
 * forward to OnViewClicked. unbind undoes this by clearing the activity's view fields and removing
 * the listeners, so the views stop referring to the activity, and it may be called only once.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.SubsectionTextView;
import com.lanrazo.taozhemai.R;

/**
 * Holds the activity until unbind; null afterwards marks the bindings as cleared.
 */
public class ReceiveTransferActivity_ViewBinding implements Unbinder {
    public ReceiveTransferActivity target;

    /**
     * The clicked views are kept here so unbind can remove their listeners; the back row has no
     * field on the activity, so this is its only reference.
     */
    public View viewBtnReceive;

    public View viewTransferReturn;

    public View viewBack;

    @UiThread
    public ReceiveTransferActivity_ViewBinding(ReceiveTransferActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the window or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiveTransferActivity_ViewBinding(final ReceiveTransferActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type; the description string names the field in that error.
        target.ivTransferStatus = Utils.findRequiredViewAsType(source, R.id.iv_transferStatus, "field 'ivTransferStatus'", ImageView.class);
        target.tvTransferStatus = Utils.findRequiredViewAsType(source, R.id.tv_transferStatus, "field 'tvTransferStatus'", TextView.class);
        target.tvTransferType = Utils.findRequiredViewAsType(source, R.id.tv_transferType, "field 'tvTransferType'", TextView.class);
        target.tvTransferAmount = Utils.findRequiredViewAsType(source, R.id.tv_transferAmount, "field 'tvTransferAmount'", SubsectionTextView.class);
        target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transferTime, "field 'tvTransferTime'", TextView.class);
        target.llReceiveTransferTime = Utils.findRequiredViewAsType(source, R.id.ll_receiveTransferTime, "field 'llReceiveTransferTime'", LinearLayout.class);
        target.tvReceiveTransferTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_receiveTransferTimeTitle, "field 'tvReceiveTransferTimeTitle'", TextView.class);
        target.tvReceiveTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_receiveTransferTime, "field 'tvReceiveTransferTime'", TextView.class);
        target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
        // The button is looked up once as a plain View, so the same object serves both the field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'OnViewClicked'");
        target.btnReceive = Utils.castView(view, R.id.btn_receive, "field 'btnReceive'", Button.class);
        viewBtnReceive = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which adds to the disabling done in
        // OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_transferReturn, "field 'tvTransferReturn' and method 'OnViewClicked'");
        target.tvTransferReturn = Utils.castView(view, R.id.tv_transferReturn, "field 'tvTransferReturn'", TextView.class);
        viewTransferReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // The back row is bound only for clicks; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        viewBack = view;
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
        ReceiveTransferActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTransferStatus = null;
        target.tvTransferStatus = null;
        target.tvTransferType = null;
        target.tvTransferAmount = null;
        target.tvTransferTime = null;
        target.llReceiveTransferTime = null;
        target.tvReceiveTransferTimeTitle = null;
        target.tvReceiveTransferTime = null;
        target.llReceive = null;
        target.btnReceive = null;
        target.tvTransferReturn = null;

        // Listeners are removed before the references are dropped, because they hold the activity
        // through target.
        viewBtnReceive.setOnClickListener(null);
        viewBtnReceive = null;
        viewTransferReturn.setOnClickListener(null);
        viewTransferReturn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

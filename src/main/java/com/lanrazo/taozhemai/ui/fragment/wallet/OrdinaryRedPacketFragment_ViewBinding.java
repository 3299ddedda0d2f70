/*
 * Binds the fragment's seven view fields to views found in the inflated layout and routes
 * send-button clicks to OnViewClicked; unbind undoes each binding and clears the click listener.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrdinaryRedPacketFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses it to detect a second call.
     */
    public OrdinaryRedPacketFragment target;
    public View view1;

    @UiThread
    public OrdinaryRedPacketFragment_ViewBinding(final OrdinaryRedPacketFragment target, View source) {
        this.target = target;
        // Each lookup fails with the given field description if the view id is missing from the
        // layout or has another type.
        target.etRedPickerCount = Utils.findRequiredViewAsType(source, R.id.et_redPickerCount, "field 'etRedPickerCount'", EditText.class);
        target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_groupMemberCount, "field 'tvGroupMemberCount'", TextView.class);
        target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_totalAmount, "field 'etTotalAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // Only the send button gets a click handler, wrapped in a DebouncingOnClickListener.
        view1 = Utils.findRequiredView(source, R.id.btn_sendPicker, "field 'btnSendPicker' and method 'OnViewClicked'");
        target.btnSendPicker = Utils.castView(view1, R.id.btn_sendPicker, "field 'btnSendPicker'", Button.class);
        // Clicks reach the fragment's OnViewClicked, where the view id selects the send branch.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrdinaryRedPacketFragment target = this.target;
        // A second unbind throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etRedPickerCount = null;
        target.tvGroupMemberCount = null;
        target.etTotalAmount = null;
        target.etRemark = null;
        target.tvAmount = null;
        target.tvRemind = null;
        target.btnSendPicker = null;
        // Removing the listener stops the button from keeping this binding and the fragment
        // reachable.
        view1.setOnClickListener(null);
        view1 = null;
    }
}

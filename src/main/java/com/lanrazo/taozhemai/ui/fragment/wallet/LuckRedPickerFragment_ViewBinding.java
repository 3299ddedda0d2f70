/*
 * Connects the fragment's view fields to the views in the inflated layout by id, and routes taps
 * on the send button to OnViewClicked through a debouncing listener. The constructor fills every
 * field and throws if any required view is missing or has the wrong type. unbind nulls all the
 * fields and detaches the click listener, and it throws if called a second time.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LuckRedPickerFragment_ViewBinding implements Unbinder {
    public LuckRedPickerFragment target;
    /**
     * Kept so unbind can detach the click listener after the fragment's field has been cleared.
     */
    public View sendPickerView;

    @UiThread
    public LuckRedPickerFragment_ViewBinding(final LuckRedPickerFragment target, View source) {
        this.target = target;

        View view;
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.etRedPickerCount = Utils.findRequiredViewAsType(source, R.id.et_redPickerCount, "field 'etRedPickerCount'", EditText.class);
        target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_groupMemberCount, "field 'tvGroupMemberCount'", TextView.class);
        target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_totalAmount, "field 'etTotalAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // The error text names both the field and the click method, since this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.btn_sendPicker, "field 'btnSendPicker' and method 'OnViewClicked'");
        target.btnSendPicker = Utils.castView(view, R.id.btn_sendPicker, "field 'btnSendPicker'", Button.class);
        sendPickerView = view;
        // The debouncing listener drops rapid repeat taps before they reach OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        target.flRemark = Utils.findRequiredViewAsType(source, R.id.fl_remark, "field 'flRemark'", FrameLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LuckRedPickerFragment target = this.target;
        // Clearing target first makes any later unbind fail with this exception instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.etRedPickerCount = null;
        target.tvGroupMemberCount = null;
        target.etTotalAmount = null;
        target.etRemark = null;
        target.tvAmount = null;
        target.tvRemind = null;
        target.btnSendPicker = null;
        target.flRemark = null;
        target.tvRemark = null;

        // Removing the listener drops the callback that holds the fragment.
        sendPickerView.setOnClickListener(null);
        sendPickerView = null;
    }
}

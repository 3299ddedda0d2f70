/*
 * Binds WithdrawResultActivity's layout views into its fields and sends taps on the back and
 * complete views to its OnViewClicked, following ButterKnife's Unbinder contract. The constructor
 * looks up each view once and keeps the two clickable ones. unbind then clears the fields and
 * detaches those listeners, and a second unbind throws.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public WithdrawResultActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    public View backView;
    public View completeView;

    @UiThread
    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this lookup throw, naming the field from
        // the quoted text, so a layout mismatch fails at bind time.
        target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step_2, "field 'ivStep2'", ImageView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
        target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tvHandleTime'", TextView.class);
        target.ivLineStep2 = Utils.findRequiredViewAsType(source, R.id.iv_line_step_2, "field 'ivLineStep2'", ImageView.class);
        target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step_3, "field 'ivStep3'", ImageView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvStep3'", TextView.class);
        target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        target.clBank = Utils.findRequiredViewAsType(source, R.id.cl_bank, "field 'clBank'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        backView = view;
        // Debouncing drops extra clicks until it re-enables, so a quick double tap reaches
        // OnViewClicked once; both views share that handler, which receives the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'OnViewClicked'");
        completeView = view;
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
        WithdrawResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStep2 = null;
        target.tvStep2 = null;
        target.tvHandleTime = null;
        target.ivLineStep2 = null;
        target.ivStep3 = null;
        target.tvStep3 = null;
        target.tvWithdrawAmount = null;
        target.tvBankCard = null;
        target.tvServiceCharge = null;
        target.clBank = null;


        // Removing the listeners drops the inner-class references to the activity that these views
        // would otherwise still hold.
        backView.setOnClickListener(null);
        backView = null;
        completeView.setOnClickListener(null);
        completeView = null;

    }
}

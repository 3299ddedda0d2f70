/*
 * Connects AfterSalesActivity's fifteen view fields to the layout by id and sends clicks on the
 * apply button, the confirm button and the back area to OnViewClicked; unbind undoes both. Every
 * lookup is required, so a missing id or a view of another type throws an exception naming the
 * field. The layout must therefore contain the views for both the reason section and the express
 * section, even though only one of them is shown.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AfterSalesActivity_ViewBinding implements Unbinder {
    public AfterSalesActivity target;

    /**
     * Views holding click listeners, kept for unbind; the back area is bound only for its click
     * and has no activity field.
     */
    public View applyView;
    public View backView;
    public View confirmView;

    @UiThread
    public AfterSalesActivity_ViewBinding(AfterSalesActivity target) {
        // Uses the window's decor view, so it only works once the layout has been set with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterSalesActivity_ViewBinding(final AfterSalesActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        // Looked up once as a plain view, so the same reference serves the cast field, the
        // listener and applyView.
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'OnViewClicked'");
        target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
        applyView = view;
        // The debounced listener drops rapid repeat taps before calling the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
        target.etExpressCompany = Utils.findRequiredViewAsType(source, R.id.et_expressCompany, "field 'etExpressCompany'", EditText.class);
        target.etExpressNo = Utils.findRequiredViewAsType(source, R.id.et_expressNo, "field 'etExpressNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goodsPic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
        target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_returnAmount, "field 'tvReturnAmount'", TextView.class);
        target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tv_returnAddress, "field 'tvReturnAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        backView = view;
        // The back area shares the same handler; OnViewClicked tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AfterSalesActivity target = this.target;
        // target is cleared before anything else, so calling unbind twice throws rather than
        // touching fields that have already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity must not touch its views, since every bound field
        // is null.
        target.tv_title = null;
        target.llReason = null;
        target.etReason = null;
        target.btnApply = null;
        target.llExpress = null;
        target.etExpressCompany = null;
        target.etExpressNo = null;
        target.btnConfirm = null;
        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvSpecification = null;
        target.tvNumber = null;
        target.tvPrice = null;
        target.tvReturnAmount = null;
        target.tvReturnAddress = null;

        // Detaching the listeners stops the views from calling OnViewClicked on an unbound
        // activity.
        applyView.setOnClickListener(null);
        applyView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

/*
 * Connects AddAddressActivity's view fields to the layout by id and routes clicks on the region
 * text, the save button and the back area to OnViewClicked; unbind undoes both. Every lookup is
 * required, so a missing id or a view of the wrong type throws an exception naming the field, and
 * the layout and the fields must match.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAddressActivity_ViewBinding implements Unbinder {
    public AddAddressActivity target;

    /**
     * Clickable views kept so that unbind can detach their listeners; the back area has no
     * activity field and is held only here.
     */
    public View tvAddressView;
    public View saveAddressView;
    public View backView;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // Binds against the window's decor view, so setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.etCustomer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'etCustomer'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'OnViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        // The debounced listener suppresses rapid repeat clicks before forwarding to the shared
        // click handler, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detailAddress, "field 'etDetailAddress'", EditText.class);
        target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
        view = Utils.findRequiredView(source, R.id.btn_saveAddress, "field 'btnSaveAddress' and method 'OnViewClicked'");
        target.btnSaveAddress = Utils.castView(view, R.id.btn_saveAddress, "field 'btnSaveAddress'", Button.class);
        saveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        backView = view;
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
        AddAddressActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running against views that
        // have already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.etCustomer = null;
        target.etPhone = null;
        target.tvAddress = null;
        target.etDetailAddress = null;
        target.switchDefault = null;
        target.btnSaveAddress = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        saveAddressView.setOnClickListener(null);
        saveAddressView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

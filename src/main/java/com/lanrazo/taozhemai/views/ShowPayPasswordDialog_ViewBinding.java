/*
 * Binds ShowPayPasswordDialog's public view fields to views in its layout and clears them again.
 * The constructors look each view up by id under a root view and cast it to the field's type, so
 * the dialog's content must already be set when binding runs; unbind nulls every field and can run
 * only once per binding.
 */
package com.lanrazo.taozhemai.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.Utils;

/**
 * ShowPayPasswordDialog的ButterKnife绑定类
 */
public class ShowPayPasswordDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also marks this binding as cleared.
     */
    public ShowPayPasswordDialog target;

    @UiThread
    public ShowPayPasswordDialog_ViewBinding(ShowPayPasswordDialog target) {
        // Defaults the search root to the dialog window's decor view, which contains the content
        // set on the dialog.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowPayPasswordDialog_ViewBinding(ShowPayPasswordDialog target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field when the id is
        // missing or the view has another type, and binding stops at the first failure.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dialogContentText = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContentText'", TextView.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.dialog_money_tv, "field 'mMoneyTv'", TextView.class);
        target.mIvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mIvPay'", TextView.class);
        target.mIvPayType = Utils.findRequiredViewAsType(source, R.id.iv_payType, "field 'mIvPayType'", ImageView.class);
        target.tvSmallChange = Utils.findRequiredViewAsType(source, R.id.tv_smallChange, "field 'tvSmallChange'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // PasswordText and WHawkTimerBtn lookups cast to those view classes, so the layout must
        // declare these ids with them.
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mPassword'", PasswordText.class);
        target.mCloseIm = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'mCloseIm'", ImageView.class);
        target.rlSmallChange = Utils.findRequiredViewAsType(source, R.id.rl_smallChange, "field 'rlSmallChange'", ConstraintLayout.class);
        target.mLLPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLLPassword'", LinearLayout.class);
        target.mLLCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLLCode'", LinearLayout.class);
        target. mETCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mETCode'", EditText.class);
        target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_sendCode, "field 'btnSendCode'", WHawkTimerBtn.class);
        target.BtnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'BtnConfirm'", Button.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        ShowPayPasswordDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be released even while the dialog object is
        // still held.
        target.tvTitle = null;
        target.dialogContentText = null;
        target.mMoneyTv = null;
        target.mIvPay = null;
        target.mIvPayType = null;
        target.tvSmallChange = null;
        target.ivRight = null;
        target.mPassword = null;
        target.mCloseIm = null;
        target.rlSmallChange = null;
        target.mLLPassword = null;
        target.mLLCode = null;
        target.mETCode = null;
        target.btnSendCode = null;
        target.BtnConfirm = null;
    }
}

/*
 * Binds SendRedPacketToFriendActivity's views and clicks in the ButterKnife style. The constructor
 * looks up each view by id in the source view and assigns it to the activity's fields. It then
 * attaches debouncing click listeners that forward to OnViewClicked. unbind reverses this, and it
 * may be called only once.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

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

public class SendRedPacketToFriendActivity_ViewBinding implements Unbinder {
    public SendRedPacketToFriendActivity target;

    public View viewSendPacket;
    public View viewBack;

    @UiThread
    public SendRedPacketToFriendActivity_ViewBinding(SendRedPacketToFriendActivity target) {
        // Uses the window's decor view as the source, so the content view must already be set
        // (initLayout does this) or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendRedPacketToFriendActivity_ViewBinding(final SendRedPacketToFriendActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type, so a
        // layout change surfaces here rather than later.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sendPacket, "field 'btnSendPacket' and method 'OnViewClicked'");
        target.btnSendPacket = Utils.castView(view, R.id.btn_sendPacket, "field 'btnSendPacket'", Button.class);
        // Kept so that unbind can remove the listener from the same view.
        viewSendPacket = view;
        // Clicks reach OnViewClicked through DebouncingOnClickListener.doClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // The back row gets only a click handler; no field holds it.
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
        SendRedPacketToFriendActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields so the activity no longer holds the views after unbinding.
        target.tv_title = null;
        target.etAmount = null;
        target.etRemark = null;
        target.tvAmount = null;
        target.btnSendPacket = null;

        viewSendPacket.setOnClickListener(null);
        viewSendPacket = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

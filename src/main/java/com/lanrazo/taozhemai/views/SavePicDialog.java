/*
 * Bottom sheet offering save-picture, an optional QR-code scan action and cancel. The
 * three-argument constructor fixes whether the QR row is shown and which listener receives the
 * actions; onCreate applies that flag and routes every row to onClick, which reports the action
 * and then closes the sheet.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lanrazo.taozhemai.R;

import callback.SavePicListener;

public class SavePicDialog extends BottomPopupView implements View.OnClickListener {

    private TextView tvSave, tvQrCode, tvCancel;
    private boolean showQrCode;
    private SavePicListener mListener;

    public SavePicDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Save and QR taps call this listener, so it must be non-null whenever those rows can be
     * tapped.
     */
    public SavePicDialog(@NonNull Context context, boolean showQrCode, SavePicListener savePicListener) {
        super(context);
        this.showQrCode = showQrCode;
        this.mListener = savePicListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_save_have_cancel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvSave = findViewById(R.id.tv_save);
        tvQrCode = findViewById(R.id.tv_qrCode);
        tvCancel = findViewById(R.id.tv_cancel);
        // GONE rather than INVISIBLE, so the hidden QR row takes no space in the sheet.
        if (showQrCode) tvQrCode.setVisibility(VISIBLE);
        else tvQrCode.setVisibility(GONE);
        tvSave.setOnClickListener(this);
        tvQrCode.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each action reports to the listener first and then dismisses; cancel only dismisses.
        if (id == R.id.tv_save) {
            mListener.onSavePicClick();
            dismiss();
        } else if (id == R.id.tv_qrCode) {
            mListener.onScanQRCodeClick();
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }
}

/*
 * Payment confirmation dialog that shows an amount and the chosen pay method and collects a
 * password, a verification code or a plain confirm tap. Views are bound into public fields by id,
 * the setters fill text and return this so calls chain, and the show methods switch which of the
 * password block, code block and confirm button are visible. One of the set…Listener methods then
 * attaches click, password-entry and dismiss handlers to those shared views; calling another
 * replaces the handlers they overlap, so the last call wins per view. codeSent and payTypeName are
 * state read by those handlers.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import utils.CommonUtils;

import com.lanrazo.taozhemai.R;

public class ShowPayPasswordDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.dialog_content)
    public TextView dialogContentText;
    @BindView(R.id.dialog_money_tv)
    public TextView mMoneyTv;
    @BindView(R.id.tv_pay)
    public TextView mIvPay;
    @BindView(R.id.iv_payType)
    public ImageView mIvPayType;
    @BindView(R.id.tv_smallChange)
    public TextView tvSmallChange;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_password)
    public PasswordText mPassword;
    @BindView(R.id.ic_close)
    public ImageView mCloseIm;
    @BindView(R.id.rl_smallChange)
    public ConstraintLayout rlSmallChange;
    @BindView(R.id.ll_password)
    public LinearLayout mLLPassword;
    @BindView(R.id.ll_code)
    public LinearLayout mLLCode;
    @BindView(R.id.et_code)
    public EditText mETCode;
    @BindView(R.id.btn_sendCode)
    public WHawkTimerBtn btnSendCode;
    @BindView(R.id.confirm)
    public Button BtnConfirm;

    /**
     * Chooses between onSendCodeClick and onResendCodeClick in setPassListener; this class only
     * ever clears it (on confirm and on dismiss), and it is public so callers can set it.
     */
    public boolean codeSent;
    /**
     * Last type name passed to a setPayType overload; handed back to listeners when the pay-method
     * row is tapped.
     */
    public String payTypeName;

    /**
     * Filled only by the two-argument constructor, from the base class's mContext;
     * setMoney(String, String) and setProfitMoney format their text through it.
     */
    public Context context;

    public ShowPayPasswordDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ShowPayPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = mContext;
        initView(context);
    }

    public static ShowPayPasswordDialog getDialog(Context context) {
        // Builds with the common_dialog theme through the constructor that also sets context.
        return new ShowPayPasswordDialog(context, R.style.common_dialog);
    }

    @Override
    public int getR() {
        return R.layout.dialog_password;
    }


    /**
     * 设置标题
     *
     * @param title 标题文字
     */
    public ShowPayPasswordDialog setDialogTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * 获取内容文字
     */
    public String getContent() {
        return dialogContentText.getText().toString();
    }

    /**
     * 设置内容文字
     */
    public ShowPayPasswordDialog setContent(String content) {
        dialogContentText.setText(content);
        return this;
    }

    /**
     * 设置金额
     *
     * @param money 金额
     */
    public ShowPayPasswordDialog setMoney(String money) {
        mMoneyTv.setText(money);
        return this;
    }

    /**
     * 设置文字
     *
     * @param money   金额
     * @param payText 支付文字
     */
    public ShowPayPasswordDialog setNoMoney(String money, String payText) {
        mMoneyTv.setText(money);
        mIvPay.setText(payText);
        // Reuses the amount view and pay label for arbitrary text and hides the pay-type icon; any
        // setPayType overload makes the icon visible again.
        mIvPayType.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置金额
     *
     * @param money     金额
     * @param smallChange 零钱
     */
    public ShowPayPasswordDialog setMoney(String money, String smallChange) {
        mMoneyTv.setText(money);
        // small_change is a format string that takes smallChange as its argument.
        tvSmallChange.setText(context.getString(R.string.small_change, smallChange));
        return this;
    }

    /**
     * 设置金额
     *
     * @param money     金额
     * @param smallChange 零钱
     */
    public ShowPayPasswordDialog setProfitMoney(String money, String smallChange) {
        mMoneyTv.setText(money);
        // Same effect as setMoney(String, String).
        tvSmallChange.setText(context.getString(R.string.small_change,smallChange));
        return this;
    }


    public ShowPayPasswordDialog setPayCanceledOnTouchOutside(boolean flag) {
        this.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * 设置支付方式、金额、名称和详情
     *
     * @param payType  支付方式图片
     * @param typeName 支付方式名称
     * @param detail   支付方式详情
     * @param money    付款金额
     */
    public ShowPayPasswordDialog setPayType(int payType,String typeName, String detail, String money) {
        // Stored so onChoosePayTypeClick can report the current method's name.
        payTypeName = typeName;
        mMoneyTv.setText(money);
        mIvPayType.setImageResource(payType);
        mIvPayType.setVisibility(View.VISIBLE);
        // Row text is typeName followed by detail in parentheses, joined in that order by
        // CommonUtils.append.
        tvSmallChange.setText(CommonUtils.append(typeName, "(", detail, ")"));
        return this;
    }



    /**
     * 设置支付方式、金额、名称和详情
     *
     * @param img      支付方式图片
     * @param typeName 支付方式名称
     * @param detail   支付方式详情
     * @param money    付款金额
     * @param size     金额文字大小
     */
    public ShowPayPasswordDialog setPayType(int img, String typeName, String detail, String money, int size) {
        payTypeName = typeName;
        mMoneyTv.setText(money);
        // The int is taken as scaled pixels (sp), the default unit of TextView.setTextSize.
        mMoneyTv.setTextSize(size);
        mIvPayType.setImageResource(img);
        mIvPayType.setVisibility(View.VISIBLE);
        tvSmallChange.setText(CommonUtils.append(typeName, "(", detail, ")"));
        return this;
    }

    /**
     * 设置支付方式、金额、名称和详情
     *
     * @param payType  支付方式类型
     * @param img      支付方式图片
     * @param typeName 支付方式名称
     * @param detail   支付方式详情
     * @param money    付款金额
     */
    public ShowPayPasswordDialog setPayType(int payType, int img, String typeName, String detail, String money) {
        payTypeName = typeName;
        mMoneyTv.setText(money);
        mIvPayType.setImageResource(img);
        mIvPayType.setVisibility(View.VISIBLE);
        // Type 4 passes detail through CommonUtils.hideCardNo2 with 4 before display; every other
        // type shows detail unchanged.
        if (payType==4)
            tvSmallChange.setText(CommonUtils.append(typeName, "(", CommonUtils.hideCardNo2(detail,4), ")"));
        else
            tvSmallChange.setText(CommonUtils.append(typeName, "(", detail, ")"));

        return this;
    }

    /**
     * 设置支付方式、金额、名称和详情
     *
     * @param payType     支付方式类型
     * @param img         支付方式图片
     * @param typeName    支付方式名称
     * @param detail      支付方式详情
     * @param money       付款金额
     * @param displayType 为2时只显示支付方式名称
     */
    public ShowPayPasswordDialog setPayType(int payType, int img, String typeName, String detail, String money,int displayType) {
        payTypeName = typeName;
        mMoneyTv.setText(money);
        mIvPayType.setImageResource(img);
        mIvPayType.setVisibility(View.VISIBLE);
        // displayType 2 takes precedence over payType: only the name is shown, so the hideCardNo2
        // branch is skipped even for type 4.
        if (displayType == 2)
            tvSmallChange.setText(typeName);
        else {
            if (payType == 4)
                tvSmallChange.setText(CommonUtils.append(typeName, "(", CommonUtils.hideCardNo2(detail, 4), ")"));
            else
                tvSmallChange.setText(CommonUtils.append(typeName, "(", detail, ")"));
        }
        return this;
    }

    /**
     * 设置监听
     */
    public ShowPayPasswordDialog setProfitPassListener(PassListener listener) {
        // Close reports and then dismisses; dismiss fires the dismiss listener set below, so
        // onCloseClick is followed by onDismiss.
        mCloseIm.setOnClickListener(view -> {
            listener.onCloseClick();
            dismiss();
        });
        rlSmallChange.setOnClickListener(view -> {
            // Tapping the pay-method row reports payTypeName but leaves the dialog open, unlike
            // setConfirmListener.
            listener.onChoosePayTypeClick(payTypeName);
        });
        // Unlike setPassListener, a completed password does not dismiss here, so the dialog stays
        // up after delivery.
        mPassword.setPasswordTextListener(password -> {
            if (listener != null) {
                listener.onClick(password);
            }
        });
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        return this;
    }

    /**
     * 设置监听
     */
    public ShowPayPasswordDialog setPassListener(PassListener listener) {
        mCloseIm.setOnClickListener(view -> {
            listener.onCloseClick();
            dismiss();
        });
        rlSmallChange.setOnClickListener(view -> {
            listener.onChoosePayTypeClick(payTypeName);
        });
        btnSendCode.setOnClickListener(view -> {
            if (listener != null) {
                // The first tap asks for a code; once codeSent is true, taps are reported as
                // resends.
                if (!codeSent)
                    listener.onSendCodeClick();
                else
                    listener.onResendCodeClick();
            }
        });
        BtnConfirm.setOnClickListener(view -> {
            if (listener != null) {
                //验证码为空
                if (CommonUtils.isEmpty(mETCode.getText().toString().trim())) {
                    listener.onNoCodeClick();
                    return;
                }
                listener.onClick(mETCode.getText().toString().trim());
            }
            // Reached with a code, or with no listener: codeSent is cleared and the dialog closes,
            // so the next open starts from the send state.
            codeSent = false;
            dismiss();
        });
        mPassword.setPasswordTextListener(password -> {
            if (listener != null) {
                listener.onClick(password);
            }
            // The password entry dismisses after delivery even when no listener is set.
            dismiss();
        });
        setOnDismissListener(dialog -> {
            if (listener != null) {
                // codeSent is cleared here only when a listener is present.
                codeSent = false;
                listener.onDismiss();
            }
        });
        return this;
    }

    /**
     * 设置验证码监听
     */
    public ShowPayPasswordDialog setCodeListener(CodeListener listener) {
        mCloseIm.setOnClickListener(view -> {
            listener.onCloseClick();
            dismiss();
        });

        // In this mode every tap on the send button is a resend; codeSent is not consulted.
        btnSendCode.setOnClickListener(view -> {
            if (listener != null)
                listener.onResendCodeClick();
        });
        BtnConfirm.setOnClickListener(view -> {
            if (listener != null) {
                //验证码为空
                if (CommonUtils.isEmpty(mETCode.getText().toString().trim())) {
                    listener.onNoCodeClick();
                    return;
                }
                listener.onClick(mETCode.getText().toString().trim());
            }
            // Confirm clears codeSent but does not dismiss, so the dialog stays open after a
            // submitted code.
            codeSent = false;
        });
        setOnDismissListener(dialog -> {
            if (listener != null) {
                codeSent = false;
                listener.onDismiss();
            }
        });
        return this;
    }

    /**
     * 设置监听
     */
    public ShowPayPasswordDialog setConfirmListener(ConfirmListener listener) {
        mCloseIm.setOnClickListener(view -> {
            listener.onCloseClick();
            dismiss();
        });
        rlSmallChange.setOnClickListener(view -> {
            listener.onChoosePayTypeClick(payTypeName);
            // Here choosing another pay method closes the dialog right after reporting
            // payTypeName.
            dismiss();
        });
        // Confirm only reports; it does not dismiss.
        BtnConfirm.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        mPassword.setPasswordTextListener(password -> {
            if (listener != null) {
                listener.onPasswordClick(password);
            }
            dismiss();
        });
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        return this;
    }

    /**
     * 显示输入密码
     */
    public ShowPayPasswordDialog showInputPassword(boolean isShow) {
        // Password and code blocks are mutually exclusive, and the confirm button follows the code
        // block.
        mLLPassword.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLLCode.setVisibility(isShow ? View.GONE : View.VISIBLE);
        BtnConfirm.setVisibility(isShow ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 显示右箭头
     */
    public ShowPayPasswordDialog showRightMore(boolean isShow) {
        ivRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 显示发送验证码
     */
    public ShowPayPasswordDialog showSendCode(boolean isShow) {
        mLLPassword.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLLCode.setVisibility(isShow ? View.VISIBLE : View.GONE);
        BtnConfirm.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 显示确定按钮
     */
    public ShowPayPasswordDialog showConfirmButton(boolean isShow) {
        // The code block is hidden in both cases; false restores the password block without the
        // button.
        mLLPassword.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLLCode.setVisibility(View.GONE);
        BtnConfirm.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 显示发送验证码
     */
    public ShowPayPasswordDialog showSendCode(int step) {
        // Steps other than 1 to 4 change nothing. Steps 3 and 4 hide rlSmallChange and step 3 also
        // hides btnSendCode; no visibility method in this class shows either again, so a reused
        // dialog keeps them hidden.
        if (step == 1) {
            mLLPassword.setVisibility(View.VISIBLE);
            mLLCode.setVisibility(View.GONE);
            BtnConfirm.setVisibility(View.GONE);
            // Makes the password view able to take focus once it is shown.
            mPassword.setFocusable(true);
        } else if (step == 2) {
            mLLPassword.setVisibility(View.GONE);
            mLLCode.setVisibility(View.GONE);
            BtnConfirm.setVisibility(View.VISIBLE);
        }else if (step == 3){
            mLLPassword.setVisibility(View.GONE);
            rlSmallChange.setVisibility(View.GONE);
            mLLCode.setVisibility(View.VISIBLE);
            btnSendCode.setVisibility(View.GONE);
            BtnConfirm.setVisibility(View.VISIBLE);
        }else if (step == 4){
            mLLPassword.setVisibility(View.VISIBLE);
            rlSmallChange.setVisibility(View.GONE);
            mLLCode.setVisibility(View.GONE);
            BtnConfirm.setVisibility(View.GONE);
            mPassword.setFocusable(true);
        }
        return this;
    }

    /**
     * 设置button text
     *
     * @param text 按钮文字
     */
    public ShowPayPasswordDialog setButtonText(String text) {
        BtnConfirm.setText(text);
        return this;
    }

    /**
     * 开始计时
     */
    public ShowPayPasswordDialog startTimeCount() {
        // The countdown is run by WHawkTimerBtn itself; destroyTimeCount stops it through
        // stopDown.
        btnSendCode.startDown();
        return this;
    }

    /**
     * 停止计时
     */
    public ShowPayPasswordDialog destroyTimeCount() {
        btnSendCode.stopDown();
        return this;
    }

    /**
     * Callbacks for setPassListener; onClick receives either the entered password or the trimmed
     * code, depending on which input completed.
     */
    public interface PassListener {

        void onClick(String password);

        void onSendCodeClick();

        void onResendCodeClick();

        void onCloseClick();

        void onNoCodeClick();

        void onChoosePayTypeClick(String payTypeName);

        void onDismiss();
    }

    /**
     * Callbacks for setCodeListener; onClick receives the trimmed code.
     */
    public interface CodeListener {
        void onClick(String password);

        void onResendCodeClick();

        void onCloseClick();

        void onNoCodeClick();

        void onDismiss();
    }

    /**
     * Callbacks for setConfirmListener; onClick is the bare confirm tap, while a completed
     * password arrives through onPasswordClick.
     */
    public interface ConfirmListener {
        void onClick();

        void onCloseClick();

        void onChoosePayTypeClick(String payTypeName);

        void onPasswordClick(String password);

        void onDismiss();
    }

}

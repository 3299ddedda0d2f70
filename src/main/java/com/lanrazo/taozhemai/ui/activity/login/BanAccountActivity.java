/*
 * Shows why a login was refused for a banned account, using the VerifyLoginBean passed in the
 * "data" intent extra, and lists the QQ number and phone from it with copy buttons. initData reads
 * the bean, and initViews fills the texts and hides the QQ or phone row when its value is empty.
 * The click handler copies a value to the clipboard only when it is non-empty.
 */
package com.lanrazo.taozhemai.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;

import base.BaseActivity;

import utils.CommonUtils;

//封禁账号
public class BanAccountActivity extends BaseActivity {
    @BindView(R.id.tv_accountStatus)
    public TextView mTvAccountStatus;
    @BindView(R.id.tv_num)
    public TextView mTvNum;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.tv_remark)
    public TextView mTvRemark;
    @BindView(R.id.ll_QQ)
    public LinearLayout mLlQQ;
    @BindView(R.id.ll_phone)
    public LinearLayout mLlPhone;

    /**
     * Set only from the intent in initData. initViews and the click handler call getData() on it
     * without a null check, so the extra must be present before either of them runs.
     */
    public VerifyLoginBean verifyInfo;


    @Override
    public void initViews() {
        mLlQQ.setVisibility(CommonUtils.isNotEmpty(verifyInfo.getData().getQq())?View.VISIBLE:View.GONE);
        mLlPhone.setVisibility(CommonUtils.isNotEmpty(verifyInfo.getData().getPhone())?View.VISIBLE:View.GONE);
        mTvAccountStatus.setText(verifyInfo.getData().getMsg());
        mTvNum.setText(verifyInfo.getData().getQq());
        mTvPhone.setText(verifyInfo.getData().getPhone());
        // Puts the QQ description and the phone description on separate lines of the remark text.
        mTvRemark.setText(CommonUtils.append(verifyInfo.getData().getQqDesc(), "\n", verifyInfo.getData().getPhoneDesc()));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.ll_back, R.id.iv_QQCopy, R.id.iv_phoneCopy})
    public void OnViewClicked(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.iv_QQCopy) {
            // Copies and confirms only when there is a QQ number; with none, the tap does nothing.
            if (CommonUtils.isNotEmpty(verifyInfo.getData().getQq())) {
                CommonUtils.copyString(this, verifyInfo.getData().getQq());
                showToast("已复制");
            }
        } else if (v.getId() == R.id.iv_phoneCopy) {
            if (CommonUtils.isNotEmpty(verifyInfo.getData().getPhone())) {
                CommonUtils.copyString(this, verifyInfo.getData().getPhone());
                showToast("已复制");

            }
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_ban_account);
        // This is the same key that BindPhoneActivity uses when it starts this screen for a banned
        // account.
        verifyInfo = (VerifyLoginBean) getIntent().getSerializableExtra("data");
    }


}

/*
 * Shows the result of a bank operation as a success or failure image with a message.
 * initViewAndParams reads the "status" and "content" intent extras, and bindData later puts them
 * on the views. Both the back area and the confirm button close the screen.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrazo.taozhemai.R;

import base.BaseActivity;

/**
 * 银行操作结果页面
 */
public class BankResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public LinearLayout toolbar;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    @OnClick({R.id.ll_back, R.id.btn_confirm})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
          case R.id.ll_back:
          case R.id.btn_confirm:
            finish();
            break;
          default:break;
        }
    }

  public int status;
  public String content;

  @Override
  public void doNothing() {}

  @Override
  public void initToolbar() {
    // Color.alpha(0) returns the alpha byte of the integer 0, which is 0, so the background color
    // becomes 0, a fully transparent color.
    toolbar.setBackgroundColor(Color.alpha(0));
  }

  @Override
  public void initViewAndParams(Bundle savedInstanceState) {
    setContentView(R.layout.a_bank_result);
    // If the extra is absent, status is 0, and bindData then shows the failure image.
    status = getIntent().getIntExtra("status", 0);
    content = getIntent().getStringExtra("content");
  }

  @Override
  public void bindData() {
    // Only the value 1 counts as success. Every other value shows the failure image, including 0
    // from a missing extra.
    if (status == 1) {
      ivPic.setImageResource(R.drawable.ic_recharge_success);
    } else {
      ivPic.setImageResource(R.drawable.ic_recharge_fail);
    }
    tvContent.setText(content);
  }
}

/*
 * Shows a titled screen whose web view loads one fixed remote image through WebLoader, with a back
 * control that closes the activity.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrazo.taozhemai.R;

import base.BaseActivity;
import web.WebLoader;

public class GroupAssistantApiActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_group_assistant_api);
    }

    @Override
    public void initViews() {
        tv_title.setText(getString(R.string.group_assistant));
    }

    @Override
    public void initData() {
        // The address is a constant joined from two literals, so every visit shows the same
        // picture.
        new WebLoader(webView,GroupAssistantApiActivity.this).loadWeb("https://oss.media.example/"+"im/group/20220505144914.jpg");
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        // Only the back id is bound to this handler, so any other id falls through and nothing
        // happens.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}

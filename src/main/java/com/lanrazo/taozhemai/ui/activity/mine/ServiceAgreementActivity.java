/*
 * Shows an agreement or any other page in a WebView. initContentView reads the "type", "content"
 * and "title" extras, and initTitle and initData then branch on type. Type 1 loads the service
 * agreement URL, type 2 the privacy agreement URL, and any other value loads the content extra and
 * shows the title extra. Both methods depend on those fields, so initContentView must run first.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrazo.taozhemai.R;

import web.WebLoader;
import stack.AppConstants;
import base.BaseActivity;

public class ServiceAgreementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.webView)
    public WebView webView;
    /*
    * 1:平台服务协议
    * 2：平台隐私协议
    * 3:其他网页
    * */
    public int type;
    public String content;
    public String title;

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        WebLoader loader = new WebLoader(webView,this);
        switch (type) {
            case 1:
                loader.loadWeb(AppConstants.SERVICE_AGREEMENT);
                break;
            case 2:
                loader.loadWeb(AppConstants.PRIVACY_AGREEMENT);
                break;
            default:
                // content comes straight from the caller's intent and is passed to loadWeb
                // unchanged.
                loader.loadWeb(content);
                break;
        }
    }

    @Override
    public void initTitle() {
        if (type==1){
            tv_title.setText(getString(R.string.agreement));
        }else if(type==2){
            tv_title.setText(getString(R.string.privacy_agreement));
        }else {
            // getStringExtra returns null when the caller set no title.
            tv_title.setText(title);
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_agreement);
        type = getIntent().getIntExtra("type",0);
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initPresenter() {

    }
}

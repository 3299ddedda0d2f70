package com.lanrazo.taozhemai.ui.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.mine.AboutUsBean;

import app.view.AboutUsView;
import base.BaseActivity;
import presenter.FriendAboutPresenter;
import session.UserPreferences;

/**
 * About us (MineFragment tv_aboutUs): the app's version, and the service phone and mail that
 * aboutUs answers, which are also kept in UserPreferences as ServiceActivity keeps them.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_email)
    public TextView tvEmail;

    public FriendAboutPresenter presenter;

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_about_us);
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.about_us));
    }

    @Override
    public void initData() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(getString(R.string.about_us_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
        // Shown at once from the last answer, then refreshed.
        tvPhone.setText(UserPreferences.getServicePhone());
        tvEmail.setText(UserPreferences.getServiceQQ());
        presenter.aboutUs();
    }

    @Override
    public void initPresenter() {
        AboutUsView view = new AboutUsView() {
            @Override
            public void onAboutUs(AboutUsBean bean) {
                if (bean.getCode() == 0) {
                    tvPhone.setText(bean.getData().getPhone());
                    tvEmail.setText(bean.getData().getEmail());
                    UserPreferences.saveServicePhone(bean.getData().getPhone());
                    UserPreferences.saveServiceQQ(bean.getData().getEmail());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFriendList(FriendListBean bean) {
            }

            @Override
            public void setTitle(String title) {
            }

            @Override
            public void showPro() {
            }

            @Override
            public void dismissPro() {
            }

            @Override
            public void onError(TempErrorCode code, String message) {
                showToast(message);
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {
                showToast(getString(R.string.network_error));
            }

            @Override
            public void toast(String msg) {
                showToast(msg);
            }
        };
        presenter = new FriendAboutPresenter(view);
    }
}

package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrazo.taozhemai.R;

import app.ui.LoadingDialog;
import butterknife.ButterKnife;

/**
 * The base of the app's fragments. A fragment makes its view in one of the view hooks (each
 * fragment overrides one of them, under the name its file uses); the view's fields are bound from
 * its _ViewBinding class, then the other hooks run once the view exists: presenter, network and
 * callbacks, views, data. Every hook is empty here.
 */
public abstract class BaseFragment extends Fragment {

    public LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        if (view == null) view = createContentView(inflater, container, savedInstanceState);
        if (view == null) view = initLayout(inflater, container, savedInstanceState);
        if (view == null) view = getContentView(inflater, container, savedInstanceState);
        if (view == null) view = inflateView(inflater, container, savedInstanceState);
        if (view == null) view = createFragmentView(inflater, container, savedInstanceState);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenter and callbacks first: the views and data hooks use them.
        initPresenter();
        initNetwork();
        initCallbacks();
        initCallback();
        initView();
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields stay set: some onDestroy overrides still touch them.
        dismissLoading();
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void initPresenter() {
    }

    public void initNetwork() {
    }

    public void initCallbacks() {
    }

    public void initCallback() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the loading dialog with text; canCancel lets a touch outside close it. */
    public void showLoading(boolean canCancel, String text) {
        if (getActivity() == null) {
            return;
        }
        dismissLoading();
        loadingDialog = new LoadingDialog(getActivity(), text);
        loadingDialog.setCanceledOnTouchOutside(canCancel);
        loadingDialog.show();
    }

    public void showLoading(boolean canCancel) {
        showLoading(canCancel, getString(R.string.loading));
    }

    public void showProgress(boolean canCancel) {
        showLoading(canCancel);
    }

    public void showProgress(boolean canCancel, String text) {
        showLoading(canCancel, text);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissProgress() {
        dismissLoading();
    }

    public void hideProgress() {
        dismissLoading();
    }

    public void toast(String msg) {
        showToast(msg);
    }

    public void showPro(boolean canCancel, String text) {
        showLoading(canCancel, text);
    }

    public void setLoading(boolean canCancel, String text) {
        showLoading(canCancel, text);
    }

    public void dismissPro() {
        dismissLoading();
    }
}

package base;

import android.os.Bundle;
import android.widget.Toast;

import com.lanrazo.taozhemai.R;

/**
 * The base of the app's screens. The onCreate template and its hooks come from
 * BaseCompatActivity; the toolbar, status bar, soft input, double-tap guard and the loading
 * dialog come from com.lanrazo.taozhemai.views.BaseActivity. This class adds the progress and
 * message helpers the screens call under their own names; each of them shows or closes that
 * one loading dialog.
 */
public abstract class BaseActivity extends com.lanrazo.taozhemai.views.BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
    }

    /** Runs once the screen's views are bound and its data is set, for screens that restyle their own toolbar row. */
    public void initToolbar() {
    }

    public void toast(String msg) {
        showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    /** A long toast. */
    public void showToastFor(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /** Shows the loading dialog with the default text; canCancel lets a touch outside close it. */
    public void showLoading(boolean canCancel) {
        showLoading(canCancel, getString(R.string.loading));
    }

    public void showProgress(boolean canCancel) {
        showLoading(canCancel);
    }

    public void showProgress(boolean canCancel, String text) {
        showLoading(canCancel, text);
    }

    public void showProgressDialog(boolean canCancel, String text) {
        showLoading(canCancel, text);
    }

    public void showLoadingDialog(boolean canCancel, String text) {
        showLoading(canCancel, text);
    }

    /** Shows the loading dialog again with a new text. */
    public void updateProgress(boolean canCancel, String text) {
        dismissLoading();
        showLoading(canCancel, text);
    }

    /**
     * Closes the loading dialog and drops it, so the next show builds one with its own text
     * (views.BaseActivity keeps the first dialog's text otherwise).
     */
    public void dismissLoading() {
        dismissLoadingDialog();
        loadingDialog = null;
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

    public void dismissProgressDialog() {
        dismissLoading();
    }

    public void hideProgressDialog() {
        dismissLoading();
    }

    /** Reloads the application's cached chat data (message list, top count, sounds). */
    public void refreshData() {
        AppContextHolder.getInstance().refreshData();
    }
}

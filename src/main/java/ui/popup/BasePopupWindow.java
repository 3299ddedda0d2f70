/*
 * Base for focusable popups built from a layout resource. The constructor inflates the layout,
 * sets up back-key dismissal and a transparent background, and stores the activity, anchor and
 * decor view. It then calls initViews, initData and initListeners in that order; subclasses also
 * supply show. These hooks run inside the superclass constructor, so subclass field initializers
 * have not run yet.
 */
package ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    public View anchorView;
    public View decorView;
    public Activity activity;

    public BasePopupWindow(Activity activity, @LayoutRes int resId, View anchorView, int width, int height) {
        // The final true makes the popup focusable, which lets its content receive the back key
        // handled below.
        super(View.inflate(activity, resId, null), width, height, true);
        setupWindow(activity, anchorView);
        initViews();
        initData();
        initListeners();
    }

    /**
     * The cast is unchecked, so asking for the wrong view type throws at the caller's assignment.
     */
    public <VT extends View> VT findView(@IdRes int id) {
        return getContentView().findViewById(id);
    }

    /**
     * 设置样式
     */
    public final void setupWindow(Activity activity, View anchorView) {
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // A fully transparent drawable gives the popup a background without any visible color.
        setBackgroundDrawable(new ColorDrawable(0));
        this.anchorView = anchorView;
        this.activity = activity;
        // peekDecorView returns null if the activity window has no decor view yet.
        this.decorView = this.activity.getWindow().peekDecorView();
    }

    /** 得到视图集合 */
    public abstract void initViews();
    /** 初始化各项设置 */
    public abstract void initData();
    /** 初始化监听 */
    public abstract void initListeners();
    /** 显现 */
    public abstract void show();

    /** view点击 */
    @Override
    public void onClick(View v) {

    }
}

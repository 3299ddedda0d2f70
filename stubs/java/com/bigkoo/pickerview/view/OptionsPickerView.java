// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView of Android-PickerView (not served by any registry).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Up to three wheels of options. setPicker links them (the second wheel lists the entries under
 * the first one's choice, the third those under the second's); setNPicker keeps them apart. A
 * wheel given no list is hidden and reports index 0. Confirming (or returnData()) hands the chosen
 * indexes to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final Context context;
    private final LinearLayout contentContainer;
    private final FrameLayout rootView;
    private final WheelView[] wheels = new WheelView[3];
    private List<?> items1;
    private List<?> items2;
    private List<?> items3;
    private boolean linkage;
    private Dialog dialog;
    private OnDismissListener onDismissListener;
    private boolean keyBackCancelable = true;
    private View clickView;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        contentContainer.setClickable(true);
        View top = options.layoutRes != 0
                ? LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false)
                : titleBar();
        contentContainer.addView(top);
        List<WheelView> found = new ArrayList<>();
        // The first three WheelViews in the layout tree, in tree order, become the wheels, and any
        // that are missing are added in a row below it. The library instead looks its wheels up by
        // fixed view ids in the layout.
        findWheels(top, found);
        LinearLayout row = null;
        for (int i = 0; i < 3; i++) {
            if (i < found.size()) {
                wheels[i] = found.get(i);
            } else {
                if (row == null) {
                    row = new LinearLayout(context);
                    contentContainer.addView(row);
                }
                wheels[i] = new WheelView(context);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            wheels[i].setCyclic(false);
            wheels[i].setTextColorOut(options.textColorOut);
            wheels[i].setTextColorCenter(options.textColorCenter);
            wheels[i].setDividerColor(options.dividerColor);
            wheels[i].setTextSize(options.textSizeContent);
        }
        wheels[0].setOnItemSelectedListener(index -> {
            if (linkage) {
                reload(1, at(items2, index));
                reload(2, at(at(items3, index), wheels[1].getCurrentItem()));
            }
        });
        wheels[1].setOnItemSelectedListener(index -> {
            if (linkage) {
                reload(2, at(at(items3, wheels[0].getCurrentItem()), index));
            }
        });
        if (options.customListener != null) {
            options.customListener.customLayout(top);
        }

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setOnClickListener(v -> {
            if (options.cancelable) {
                dismissImmediately();
            }
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> onBackKey(keyCode, event));
        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentContainer);
            dialog.setCancelable(options.cancelable);
            dialog.setOnKeyListener((d, keyCode, event) -> onBackKey(keyCode, event));
            dialog.setOnDismissListener(d -> fireDismiss());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private View titleBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", options.textColorCancel);
        TextView title = barText(options.textContentTitle, options.textColorTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", options.textColorConfirm);
        cancel.setOnClickListener(v -> dismissImmediately());
        submit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismissImmediately();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        return bar;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static void findWheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i), found);
            }
        }
    }

    private static List<?> at(List<?> lists, int index) {
        if (lists != null && index >= 0 && index < lists.size() && lists.get(index) instanceof List) {
            return (List<?>) lists.get(index);
        }
        return lists == null ? null : Collections.emptyList();
    }

    /** Shows items on the wheel, or hides it for null; the choice stays where it fits. */
    private void reload(int wheel, List<?> items) {
        WheelView view = wheels[wheel];
        if (items == null) {
            view.setAdapter(null);
            view.setVisibility(View.GONE);
            return;
        }
        int current = view.getCurrentItem();
        view.setVisibility(View.VISIBLE);
        view.setAdapter(new ArrayWheelAdapter<>(items));
        view.setCurrentItem(Math.max(0, Math.min(current, items.size() - 1)));
    }

    /** Linked wheels: the second lists options2Items.get(first), the third options3Items.get(first).get(second). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linkage = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        reload(0, items1);
        wheels[0].setCurrentItem(options.option1);
        reload(1, at(items2, wheels[0].getCurrentItem()));
        wheels[1].setCurrentItem(options.option2);
        reload(2, at(at(items3, wheels[0].getCurrentItem()), wheels[1].getCurrentItem()));
        wheels[2].setCurrentItem(options.option3);
    }

    /** Three independent wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linkage = false;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        List<?>[] all = {items1, items2, items3};
        int[] start = {options.option1, options.option2, options.option3};
        for (int i = 0; i < 3; i++) {
            reload(i, all[i]);
            wheels[i].setCurrentItem(start[i]);
        }
    }

    /** Hands the wheels' current indexes to the OnOptionsSelectListener. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), clickView);
        }
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        keyBackCancelable = isCancelable;
    }

    /** In Dialog mode: whether Back and a tap outside close the dialog (setOutSideCancelable). */
    public void setDialogOutSideCancelable() {
        if (dialog != null) {
            dialog.setCancelable(options.cancelable);
            dialog.setCanceledOnTouchOutside(options.cancelable);
        }
    }

    public OptionsPickerView<T> setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (dialog != null) {
            dialog.show();
            return;
        }
        ViewGroup decor = options.decorView;
        if (decor == null) {
            decor = (ViewGroup) findActivity(context).getWindow().getDecorView();
        }
        // The picker appears at once here, unlike the library, which slides the content in with an
        // animation.
        decor.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.requestFocus();
    }

    /** Closes the picker at once and tells the OnDismissListener. */
    public void dismissImmediately() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            fireDismiss();
        }
    }

    private boolean onBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (keyBackCancelable && event.getAction() == KeyEvent.ACTION_UP) {
            dismissImmediately();
        }
        return true;
    }

    private void fireDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

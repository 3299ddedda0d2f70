/*
 * Enables or disables one target view from the text of a set of watched TextViews. addViews
 * registers this watcher on each field and evaluates at once; afterTextChanged disables the target
 * if any field is blank, if a field whose hint contains the phone prompt is under 11 characters or
 * doesn't start with "1", or if the target's own text is the unsupported-card message, and
 * otherwise enables it. setEnabled touches the view and notifies the listener only on a real
 * change.
 */
package chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 监视文本框的变化，自动控制按钮的可以性
 */
public class ButtonStateWatcher implements TextWatcher {

    public View view;
    public boolean strict;
    public List<TextView> views;

    public OnChangedSelectListener listener;

    public interface OnChangedSelectListener {
        /**
         * selected 返回按钮的状态
         */
        void changedSelect(boolean selected);
    }

    public ButtonStateWatcher(View view) {
        // Defaults strict to true.
        this(view, true);
    }

    public ButtonStateWatcher(View view, boolean strict) {
        if (view == null) {
            throw new IllegalArgumentException("The view is empty");
        }
        this.view = view;
        this.strict = strict;
    }

    /**
     * 添加TextView， 自动管理控件的状态
     */
    public void addViews(TextView... views) {
        if (views == null) return;
        // Created lazily, so repeated addViews calls append to the same list.
        if (this.views == null) {
            this.views = new ArrayList<>(views.length - 1);
        }
        // After registration the state is evaluated once, with null since the argument is unused,
        // so the target is correct before any typing.
        for (TextView view : views) {
            view.addTextChangedListener(this);
            this.views.add(view);
        }
        // 初始化执行一次
        afterTextChanged(null);
    }

    /**
     * 移除所有TextWatcher
     */
    public void removeViews() {
        if (views == null) return;
        for (TextView v : views) {
            v.removeTextChangedListener(this);
        }
        views.clear();
        // Nulling the list makes afterTextChanged a no-op until addViews creates a new one.
        views = null;
    }

    public void setChangedSelectListener(OnChangedSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (views == null) {
            return;
        }
        // Example: a phone field holding "1381234567" (10 characters) disables the target;
        // "13812345678" passes.
        for (TextView textView : views) {
            if ("".equals(textView.getText().toString().trim())) {
                setEnabled(false);
                return;
            } else if (textView.getHint() != null && textView.getHint().toString().contains("请输入手机号")) {
                // 手机号须至少11位且以1开头
                if (textView.getText().toString().trim().length() < 11 || !textView.getText().toString().trim().startsWith("1")) {
                    setEnabled(false);
                    return;
                }
            }
        }

        // The target is cast to TextView here, so it must be one.
        if ("暂不支持该银行卡".equals(((TextView) view).getText().toString().trim())) {
            setEnabled(false);
            return;
        }

        setEnabled(true);
    }

    public void setEnabled(boolean enabled) {
        if (view == null) return;
        // 没有发生变化
        if (enabled == view.isEnabled()) return;
        view.setEnabled(enabled);
        if (listener != null) {
            listener.changedSelect(enabled);
        }
    }
}

/*
 * A six-cell password entry view: a hidden EditText takes keyboard input, and a TextWatcher turns
 * each change into dots drawn across six SquareTextView cells. Tapping any cell focuses the
 * EditText and shows the keyboard. When the text reaches six characters the keyboard is hidden
 * and, if a listener is set, it receives the password. A separate data list is filled only by
 * inputValue, shrunk by delete and emptied by clear; the watcher path redraws cells from the text
 * length instead.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import utils.CommonUtils;

import com.lanrazo.taozhemai.R;

import java.util.ArrayList;
import java.util.List;

public class PasswordText extends LinearLayout {
    private EditText editText;

    private List<TextView> tvList;

    /**
     * Entries added through inputValue, at most six; read by getContent, delete and getDataSize.
     */
    private List<String> data;

    private PasswordCompleteListener listener;

    public PasswordText(Context context) {
       this(context, null);
    }

    public PasswordText(Context context, @Nullable AttributeSet attrs) {
       // All constructors end in the three-argument one, so initView always runs and the fields
       // are never null afterwards.
       this(context, attrs,1);
    }

    public PasswordText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public EditText getEditText() {
        return editText;
    }

    // 获取键盘输入的内容
    private String getContent() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i));
        }
        return sb.toString();
    }

    private String getLastStr(String str) {
        // Returns the last character; an empty string makes substring(-1) throw
        // StringIndexOutOfBoundsException.
        return str.substring(str.length() -1);
    }

    // 监听输入
    public void inputValue(String value) {
        // Values beyond the sixth are silently dropped; after adding, the first data.size() cells
        // show dots.
        if (data.size() < 6) {
            data.add(value);
            for (int i = 0; i < data.size(); i++) {
                tvList.get(i).setText("●");
            }
        }
    }

    // 自定义软键盘隐藏
    private void hideSoftKeyboard(Context context) {
        if (editText == null || context == null) {
            return;
        }

        InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return ;
        }

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // 自定义软键盘显示
    private void showSoftKeyboard(Context context) {
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Focus comes first so the soft keyboard targets this EditText.
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public void setPasswordTextListener(PasswordCompleteListener listener) {
        this.listener = listener;
    }
    // 输入监听
    public void setInput(String input) {
        // Each call blanks the cells and clears data before redrawing, so "123" leaves cells 1-3
        // dotted and 4-6 empty.
        clear();
        if (!CommonUtils.isNotEmpty(input)) {
            return;
        }

        if (input.length() == 6) {
            // This relies on the input being at most six characters, because each character
            // indexes a cell in tvList.
            pollSetInputValue(input);
            if (listener != null) {
                // setText("") re-enters the watcher synchronously, and its empty branch calls
                // clear, so the cells are blank again before onComplete runs.
                editText.setText("");
                hideSoftKeyboard(getContext());
                listener.onComplete(input);
            }
        } else {
            pollSetInputValue(input);
        }
    }

    // 监听键盘输入
    private void setTextChangedListener() {
        if (null == editText) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null == s) {
                    return;
                }

                String curInputStr = s.toString();

                if (CommonUtils.isNotEmpty(curInputStr)) {
                    // For six characters setInput may already have hidden the keyboard and called
                    // the listener; hiding again is harmless.
                    if (s.length() <6) {
                        setInput(curInputStr);
                    } else if (s.length() == 6) {
                        setInput(curInputStr);
                        hideSoftKeyboard(getContext());
                    } else if (s.length() >6) {
                        // Cutting the text to six fires onTextChanged again with length 6, which
                        // takes the branch above.
                        editText.setText(curInputStr.substring(0, 6));
                        hideSoftKeyboard(getContext());
                    }
                } else {
                    // Empty text, for example after every character is deleted, blanks all cells.
                    clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 初始化视图
    public void initView() {
        data = new ArrayList<>();
        tvList = new ArrayList<>();
        // The layout is inflated without attaching and added with addView only after the cells and
        // the watcher are set up.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_password_text, this, false);

        editText = rootView.findViewById(R.id.et_pwd);

        SquareTextView textView_1 = rootView.findViewById(R.id.tv_1);
        SquareTextView textView_2 = rootView.findViewById(R.id.tv_2);
        SquareTextView textView_3 = rootView.findViewById(R.id.tv_3);
        SquareTextView textView_4 = rootView.findViewById(R.id.tv_4);
        SquareTextView textView_5 = rootView.findViewById(R.id.tv_5);
        SquareTextView textView_6 = rootView.findViewById(R.id.tv_6);

        textView_1.setOnClickListener(v -> showSoftKeyboard(getContext()));
        textView_2.setOnClickListener(v -> showSoftKeyboard(getContext()));
        textView_3.setOnClickListener(v -> showSoftKeyboard(getContext()));
        textView_4.setOnClickListener(v -> showSoftKeyboard(getContext()));
        textView_5.setOnClickListener(v -> showSoftKeyboard(getContext()));
        textView_6.setOnClickListener(v -> showSoftKeyboard(getContext()));

        tvList.add(textView_1);
        tvList.add(textView_2);
        tvList.add(textView_3);
        tvList.add(textView_4);
        tvList.add(textView_5);
        tvList.add(textView_6);

        setTextChangedListener();
        addView(rootView);
    }

   // 清空输入
    public void clear() {
        data.clear();
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setText("");
        }
    }

    // 清空最后一个输入
    public void delete() {
        // Delete drops the last data entry and then repaints all six cells, so the first
        // data.size() cells show dots and the rest are cleared.
        if (data.size() >=1) {
            data.remove(data.size()-1);
        }
        for (int i = 0; i < tvList.size(); i++) {
            if (i < data.size()) {
                tvList.get(i).setText("●");
            } else {
                tvList.get(i).setText("");
            }
        }
    }

    public int getDataSize() {
        return data.size();
    }

    /**
     * Draws a dot in cells 0 to length-1 and leaves the others untouched; the callers clear first.
     */
    private void pollSetInputValue(String input) {
        for (int i = 0; i < input.length(); i++) {
            tvList.get(i).setText("●");
        }
    }

    /**
     * Called only from setInput, when a six-character input arrives and a listener is set.
     */
    public interface PasswordCompleteListener {
        void onComplete(String pwd);
    }
}

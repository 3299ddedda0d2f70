/*
 * Lays out three single-line labels (left, center and right) in that order inside this
 * LinearLayout, following its orientation. The text, pixel size, color and fake-bold setting of
 * each label come from the SubsectionTextView styleable attributes, or from defaults when no
 * attributes are given. The constructor fills the fields first and init then builds the labels
 * from them; the setters write to those labels, so they work only after init. The center and right
 * labels get a leading gap of itemPadding and are hidden when their text is empty, while the left
 * label always stays visible. The setters return this, so calls can be chained.
 */
package com.lf.tempcore.tempViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lf.tempcore.R;

public class SubsectionTextView extends LinearLayout {

    /**
     * Values read at construction and applied by init; the setters also keep the text fields
     * current.
     */
    private String leftText, centerText, rightText;
    private int leftColor, centerColor, rightColor, leftSize, centerSize, rightSize, itemPadding;
    private boolean leftBold = false, centerBold = false, rightBold = false;

    private TextView tvLeft, tvCenter, tvRight;

    public SubsectionTextView(Context context) {
        this(context, null);
    }

    public SubsectionTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubsectionTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attrs, the child labels are created from the default values.
        if (attrs == null) {
            // These sizes and the padding are raw pixels: 14 becomes a 14 px text size in init,
            // not 14 sp.
            leftSize = centerSize = rightSize = 14;
            leftColor = centerColor = rightColor = getResources().getColor(R.color.white);
            itemPadding = 4;
            init(context);
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubsectionTextView);
        leftText = typedArray.getString(R.styleable.SubsectionTextView_leftText);
        // The fallback values here are pixels too, while an attribute given in dp or sp is
        // converted to pixels by getDimensionPixelSize.
        leftSize = typedArray.getDimensionPixelSize(R.styleable.SubsectionTextView_leftSize, 14);
        leftBold = typedArray.getBoolean(R.styleable.SubsectionTextView_leftBold, false);
        leftColor = typedArray.getColor(R.styleable.SubsectionTextView_leftColor, getResources().getColor(R.color.white));
        centerText = typedArray.getString(R.styleable.SubsectionTextView_centerText);
        centerSize = typedArray.getDimensionPixelSize(R.styleable.SubsectionTextView_centerSize, 14);
        centerBold = typedArray.getBoolean(R.styleable.SubsectionTextView_centerBold, false);
        centerColor = typedArray.getColor(R.styleable.SubsectionTextView_centerColor, getResources().getColor(R.color.white));
        rightText = typedArray.getString(R.styleable.SubsectionTextView_rightText);
        rightSize = typedArray.getDimensionPixelSize(R.styleable.SubsectionTextView_rightSize, 14);
        rightBold = typedArray.getBoolean(R.styleable.SubsectionTextView_rightBold, false);
        rightColor = typedArray.getColor(R.styleable.SubsectionTextView_rightColor, getResources().getColor(R.color.white));
        itemPadding = typedArray.getDimensionPixelSize(R.styleable.SubsectionTextView_subPadding, 4);
        typedArray.recycle();
        init(context);

    }

    private void init(Context context) {
        // One params object is shared by all three labels, and each label wraps its own content.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLeft = new TextView(context);
        tvLeft.setSingleLine(true);
        tvLeft.setTextColor(leftColor);
        tvLeft.setText(leftText);
        tvLeft.setIncludeFontPadding(false);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        tvLeft.getPaint().setFakeBoldText(leftBold);
        tvCenter = new TextView(context);
        tvCenter.setSingleLine(true);
        tvCenter.setTextColor(centerColor);
        tvCenter.setText(centerText);
        // This call must come after tvCenter is created, since setCenterText writes to it; it also
        // hides the label when the center text is null or empty.
        setCenterText(centerText);
        tvCenter.setIncludeFontPadding(false);
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerSize);
        tvCenter.getPaint().setFakeBoldText(centerBold);

        // Orientation is read once here, so the gap goes above the label in a vertical layout and
        // to its left in a horizontal one; a later orientation change does not move it.
        if (getOrientation() == LinearLayout.VERTICAL) {
            tvCenter.setPadding(0, itemPadding, 0, 0);
        } else {
            tvCenter.setPadding(itemPadding, 0, 0, 0);
        }

        tvRight = new TextView(context);
        tvRight.setSingleLine(true);
        tvRight.setTextColor(rightColor);
        setRightText(rightText);
        tvRight.setIncludeFontPadding(false);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        tvRight.getPaint().setFakeBoldText(rightBold);

        if (getOrientation() == LinearLayout.VERTICAL) {
            tvRight.setPadding(0, itemPadding, 0, 0);
        } else {
            tvRight.setPadding(itemPadding, 0, 0, 0);
        }

        // The order of these calls fixes the on-screen order: left, center, right.
        addView(tvLeft, params);
        addView(tvCenter, params);
        addView(tvRight, params);
    }

    public SubsectionTextView setCenterText(String text) {
        centerText = text;
        tvCenter.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either one collapses the label with GONE
        // and it takes no space.
        if (TextUtils.isEmpty(text)) {
            tvCenter.setVisibility(GONE);
        } else {
            tvCenter.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * Unlike the other two setters, this one never changes visibility, so the left label stays
     * VISIBLE even when its text is empty.
     */
    public SubsectionTextView setLeftText(String text) {
        leftText = text;
        tvLeft.setText(text);
        return this;
    }

    public SubsectionTextView setRightText(String text) {
        rightText = text;
        tvRight.setText(text);
        if (TextUtils.isEmpty(text)) {
            tvRight.setVisibility(GONE);
        } else {
            tvRight.setVisibility(VISIBLE);
        }
        return this;
    }
}

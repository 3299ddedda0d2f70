/*
 * Creates editables that carry the given NoCopySpan objects over the whole text, skipping null
 * entries.
 */
package text.span;

import android.text.Editable;
import android.text.NoCopySpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 为新建的 Editable 覆盖全文附加指定的 NoCopySpan
 */

public class NoCopyEditableFactory extends Editable.Factory {

    private final NoCopySpan[] spans;

    public NoCopyEditableFactory(NoCopySpan... spans) {
        this.spans = spans;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        // valueOf reuses the source when it already is a SpannableStringBuilder, so the spans may
        // be set on the caller's object.
        SpannableStringBuilder spanString = SpannableStringBuilder.valueOf(source);

        // 设置自定义的 Spans
        if (spans != null && spans.length > 0) {
            for (NoCopySpan span : spans) {
                if (span != null) {
                    // Inclusive at both ends, so text typed at either edge extends the span and it
                    // keeps covering everything.
                    spanString.setSpan(span, 0, source.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }

        return spanString;
    }
}

/*
 * Keeps selection edges out of colored ranges: when the start or end moves into a
 * ForegroundColorSpan, that edge snaps to the nearer span boundary. Each edge keeps its last
 * handled position and skips a call that brings the same position again, which limits repeat
 * handling when setSelection fires this callback once more.
 */
package text.span;

import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

/**
 * 对Spanned进行监听，judge选中位置是否处于要求处
 */
public class SelectionSpanWatcher implements SpanWatcher {
    public int lastSelectionStart = 0;// 上次开始位置
    public int lastSelectionEnd = 0;// 上次结束位置

    /**
     * SpannableStringBuilder中span被设置变化时调用的方法
     *
     * @param text
     * @param what
     * @param ostart
     * @param oend
     * @param nstart 开始位置：SELECTION_START == what
     * @param nend   结束位置：SELECTION_END == what
     */
    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        // 如果是结束位置，并且结束位置有变化
        if (what == Selection.SELECTION_END && lastSelectionEnd != nstart) {
            lastSelectionEnd = nstart;// 记录上次结束位置，这是一个非常重要的变量，用来判断onSpanChanged方法是否调用了多次
            // Only the first colored span found is used when several overlap the new position.
            ForegroundColorSpan[] spans = text.getSpans(nstart, nend, ForegroundColorSpan.class);
            if (spans != null && spans.length > 0) {
                ForegroundColorSpan span = spans[0];
                if (span != null) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);

                    // Picks the nearer boundary, with ties going to the end; for a span 5–10,
                    // moving to 7 gives 3 versus 2 and snaps to 5, while moving to 8 snaps to 10.
                    int selection = Math.abs(lastSelectionEnd - spanEnd) <= Math.abs(lastSelectionEnd - spanStart) ? spanEnd : spanStart;
                    // The selection start is kept, so only the end is snapped.
                    Selection.setSelection(text, Selection.getSelectionStart(text), selection);
                }
            }
        }
        // Same snapping for the selection start, keeping the current end.
        if (what == Selection.SELECTION_START && lastSelectionStart != nstart) {
            lastSelectionStart = nstart;
            ForegroundColorSpan[] spans = text.getSpans(nstart, nend, ForegroundColorSpan.class);
            if (spans != null && spans.length > 0) {
                ForegroundColorSpan span = spans[0];
                if (span != null) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);

                    int selection = Math.abs(lastSelectionStart - spanEnd) <= Math.abs(lastSelectionStart - spanStart) ? spanEnd : spanStart;
                    Selection.setSelection(text, selection, Selection.getSelectionEnd(text));
                }
            }
        }
    }

    /**
     * Only selection moves matter, so added and removed spans are ignored.
     */
    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
        // noop
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        // noop
    }
}

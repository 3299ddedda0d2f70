/*
 * Turns chat text into styled, clickable links: setClickSpan wraps a given value in an anchor tag,
 * and setClickableHtml parses the HTML into the TextView and swaps each link span for a
 * RedPacketSpan plus a colour span. Tapping a span posts an event on the "red_records"
 * LiveEventBus channel only when the link target equals the red_packet string resource. That event
 * carries the serial number, window id and chat item given at setup. The shared instance comes
 * from a nested holder class.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.RedRecordsLiveEventBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import utils.CommonUtils;

import util.ColorUtils;

/**
 * 点击SpannableString文本辅助类
 */
public class ChatLinkHelper {

    /**
     * Returns the one instance held by InstanceHolder, which is created when that nested class is
     * first loaded.
     */
    public static ChatLinkHelper getInstance() {
        return InstanceHolder.get();
    }

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final ChatLinkHelper INSTANCE = new ChatLinkHelper();

        public static ChatLinkHelper get() {
            return INSTANCE;
        }
    }

    /**
     * 为textView增加点击支持
     */
    public final void setClickableHtml(Context context, TextView textView, String txt, String serialNumber, String windowId, ChatBeanRealm item) {
        textView.setText(Html.fromHtml(txt));
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the
        // RedPacketSpan clicks never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans drops every span the HTML produced, including bold or other formatting,
            // so only the spans added in the loop below remain.
            style.clearSpans();
            for (URLSpan url : urls) {
                RedPacketSpan redPacketSpan = new RedPacketSpan(context, url.getURL(), serialNumber, windowId, item);
                // Each new span reuses the start and end of its URLSpan in sp; the builder holds
                // the same characters, so the offsets line up.
                style.setSpan(redPacketSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, R.color.color_text_delete)),
                        sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        } else {
            // Text that is not spannable carries no links and is set back unchanged.
            textView.setText(text);
        }
        // A transparent highlight hides the background that LinkMovementMethod paints over a
        // tapped link.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public void setClickSpan(Context context, TextView textView, String text, String value, String serialNumber, String windowId, ChatBeanRealm item) {
        // String.replace wraps every occurrence of value, so a repeated value becomes several
        // links, each with the value itself as its href.
        setClickableHtml(context, textView, text.replace(value, "<a href=\"" + value + "\">" + value + "</a>"), serialNumber, windowId, item);
    }

    public static class RedPacketSpan extends ClickableSpan {
        public final Context context;
        public final String url;
        public final String serialNumber;
        public final String windowId;
        public final ChatBeanRealm data;

        public RedPacketSpan(Context context, String url, String serialNumber, String windowId, ChatBeanRealm data) {
            this.context = context;
            this.url = url;
            this.serialNumber = serialNumber;
            this.windowId = windowId;
            this.data = data;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (CommonUtils.equals(context.getString(R.string.red_packet), url)) {
                RedRecordsLiveEventBean bean = new RedRecordsLiveEventBean();
                bean.setSerialNumber(serialNumber);
                bean.setMessageId(windowId);
                bean.setData(data);
                LiveEventBus.get("red_records", RedRecordsLiveEventBean.class).post(bean);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            // Keeps the paint's link colour but turns off the underline and clears any shadow
            // layer.
            textPaint.setColor(textPaint.linkColor);
            textPaint.setUnderlineText(false);
            textPaint.clearShadowLayer();
        }
    }
}

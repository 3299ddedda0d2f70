/*
 * Turns plain text into a TextView with up to two clickable phrases. applyLinkSpans wraps each
 * phrase in an HTML anchor, renders it, and then swaps the resulting URL spans for coloured
 * ClickLinkSpans. Each setClickSpan overload fills in default colours, empty second phrases or
 * null intents and delegates to applyLinkSpans. A click opens the matching Intent only when one
 * was supplied. A single shared instance is reached through getInstance.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrazo.taozhemai.R;

import util.ColorUtils;
import utils.CommonUtils;

/**
 * helper tools
 */
public class LinkTextHelper {

    /**
     * The holder class is initialised on first access, so the shared instance is created lazily
     * and exactly once by the class loader.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final LinkTextHelper ob = new LinkTextHelper();

        public static LinkTextHelper getInstance6() {
            return ob;
        }
    }

    /**
     * Gets instance(惰汉模式).
     *
     * @return the instance
     */
    public static LinkTextHelper getInstance() {
        return InstanceHolder.getInstance6();
    }

    /**
     * Set click spans.
     *
     * @param context  the context
     * @param textView the text view
     * @param data     the data
     * @param text     the text
     */
    public void setClickSpan(final Context context, final TextView textView, String data, final String text) {
        // Passes no Intent, so the phrase is coloured but clicking it does nothing.
        applyLinkSpans(context, textView, data, text, "", R.color.color_select_color, 0, null, null);
    }

    public final void applyLinkSpans(Context context, TextView textView,
                                String textContent, String url1Text, String url2Text,
                                int textColor1Res, int textColor2Res, Intent intent1, Intent intent2) {

        String resultHtml = textContent;
        if (CommonUtils.isNotEmpty(url1Text)) {
            // The phrase itself becomes the href, which is what lets the span loop below match a
            // link back to its phrase by URL; every occurrence of the phrase is wrapped.
            resultHtml = resultHtml.replace(url1Text, "<a href=\"" + url1Text + "\">" + url1Text + "</a>");
        }
        if (CommonUtils.isNotEmpty(url2Text)) {
            resultHtml = resultHtml.replace(url2Text, "<a href=\"" + url2Text + "\">" + url2Text + "</a>");
        }
        textView.setText(Html.fromHtml(resultHtml));
        //需要设置这个才能有效果实现文字超链接跳转
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        // Only when the shown text is Spannable are its links rebuilt; otherwise the rendered text
        // is shown unchanged.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Clearing drops the URLSpans copied from the rendered text, so the default
            // link-opening behaviour is replaced by ClickLinkSpan; other spans from the HTML are
            // dropped too.
            style.clearSpans();//should clear old spans
            // Each link is matched to its text by its url: url1Text's links get intent1 and colour1,
            // url2Text's get intent2 and colour2 (url1's colour when textColor2Res is 0).
            for (int i = 0; i < urls.length; i++) {
                if (CommonUtils.equals(url1Text, urls[i].getURL())) {
                    style.setSpan(new ClickLinkSpan(context, urls[i].getURL(), url1Text, intent1), sp.getSpanStart(urls[i]), sp.getSpanEnd(urls[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, textColor1Res)), sp.getSpanStart(urls[i]), sp.getSpanEnd(urls[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (CommonUtils.equals(url2Text, urls[i].getURL())) {
                    style.setSpan(new ClickLinkSpan(context, urls[i].getURL(), url2Text, intent2), sp.getSpanStart(urls[i]), sp.getSpanEnd(urls[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, textColor2Res != 0 ? textColor2Res : textColor1Res)), sp.getSpanStart(urls[i]), sp.getSpanEnd(urls[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(style);
        } else {
            textView.setText(text);
        }
        // A transparent highlight removes the coloured background a pressed link would otherwise
        // show.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Set click spans.
     *
     * @param context  the context
     * @param textView the text view
     * @param data     the data
     * @param text     the text
     * @param text2    the text 2
     */
    public void setClickSpan(final Context context, final TextView textView, String data, final String text, final String text2) {
        applyLinkSpans(context, textView, data, text, text2, R.color.color_select_color, R.color.color_select_color, null, null);
    }

    public void setClickSpan(final Context context, final TextView textView, String data, final String text, final String text2, Intent intent1, Intent intent2) {
        applyLinkSpans(context, textView, data, text, text2, R.color.color_select_color, R.color.color_select_color, intent1, intent2);
    }

    /**
     * Set click span.
     *
     * @param intent While clicking the span, to jump to this Activity
     */
    public void setClickSpan(final Context context, final TextView textView, String data, final String text, final Intent intent) {
        applyLinkSpans(context, textView, data, text, "", R.color.color_select_color, 0, intent, null);
    }

    /**
     * color takes the place of the default colour resource for the single phrase.
     */
    public void setClickSpan(final Context context, final TextView textView, String data, final String text,int color, final Intent intent) {
        applyLinkSpans(context, textView, data, text, "", color, 0, intent, null);
    }

    /**
     * Click target for one phrase: it starts its Intent only when the Intent is non-null and the
     * span's URL equals its phrase, which applyLinkSpans guarantees by construction.
     */
    public static class ClickLinkSpan extends ClickableSpan {
        public final String linkText;
        public final String url;
        public final Context context;
        public final Intent intent;

        public ClickLinkSpan(Context context, String urlStr, String linkText, Intent intent) {
            this.context = context;
            this.url = urlStr;
            this.linkText = linkText;
            this.intent = intent;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (intent == null) {
                return;
            }
            if (CommonUtils.equals(url, linkText)) {
                context.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Keeps the paint's link colour, removes the underline and clears any shadow; the
            // ForegroundColorSpan added alongside sets the visible colour.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);    //去掉下划线
            ds.clearShadowLayer();
        }
    }
}

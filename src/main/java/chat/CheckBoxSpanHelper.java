/*
 * Turns keyword text in a CheckBox label into colored links that start an Activity when tapped.
 * The three short overloads fill in defaults and forward to the nine-argument setClickSpan. That
 * method wraps each keyword in an HTML anchor and parses it with Html.fromHtml. It then replaces
 * the resulting URLSpans with an IntentClickSpan and a ForegroundColorSpan over the same range.
 * The helper holds no fields, and its shared instance comes from the nested holder class.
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
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.lanrazo.taozhemai.R;

import util.ColorUtils;

public class CheckBoxSpanHelper {
    public static CheckBoxSpanHelper getInstance() {
        return CheckBoxSpanHelper.CheckBoxSpanHolder.getInstance();
    }
    /**
     * Passing an empty keyword2 makes the second replace insert nothing, so only keyword1 becomes
     * a link, tinted with the default color.
     */
    public void setClickSpan(Context context, CheckBox checkBox, String strBase, String keyword, Intent intent) {

        setClickSpan(context, checkBox, strBase, keyword,"", R.color.color_select_color, R.color.color_select_color,intent,null);
    }

    /**
     * No intent is passed, so the keyword is tinted with color, but IntentClickSpan ignores taps
     * on it.
     */
    public void setClickSpan(Context context, CheckBox checkBox, String strBase, String keyword, int color) {

        setClickSpan(context, checkBox, strBase, keyword,"", color, R.color.color_select_color,null,null);
    }

    public void setClickSpan(Context context, CheckBox checkBox, String strBase, String keyword1, String keyword2, Intent intent1,Intent intent2) {

        setClickSpan(context, checkBox, strBase, keyword1, keyword2, R.color.color_select_color, R.color.color_select_color,intent1,intent2);
    }

    /**
     * Each anchor's href is its own keyword, so a URLSpan's URL later tells which keyword it
     * covers. For example, "Agree to Terms and Privacy" with keywords "Terms" and "Privacy" yields
     * two URLSpans whose URLs are "Terms" and "Privacy". color1 and color2 go to
     * ColorUtils.getColor with the context, the same way as the R.color defaults.
     */
    public void setClickSpan(Context context, CheckBox checkBox, String strBase, String keyword1, String keyword2, int color1, int color2, Intent intent1,Intent intent2) {
        checkBox.setText(Html.fromHtml(strBase.replace(keyword1,
                "<a href=\"" + keyword1 + "\">" + keyword1 + "</a>").replace(keyword2,
                keyword2.isEmpty() ? "" : "<a href=\"" + keyword2 + "\">" + keyword2 + "</a>")));
        // 联合使用 ClickableSpan 和 URLSpan 必须要添加
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = checkBox.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) checkBox.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // Offsets are read from the parsed text and applied to this copy. They stay valid
            // because the copy has the same characters, only with every span removed.
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // 去掉别的下划线
            ssb.clearSpans();
            // Each span is matched to its keyword by its URL: keyword1's anchors get intent1 and
            // color1, keyword2's get intent2 and color2. Any other anchors end up as plain text,
            // because clearSpans removed their URLSpans.
            for (int i = 0; i < urlSpans.length; i++) {
                //通过 URLSpan 给 被选中文字设置值
                if(keyword1.equals(urlSpans[i].getURL())){
                    ClickableSpan clickableSpan = new IntentClickSpan(context, intent1);
                    // 设置被点击文字的 点击事件
                    ssb.setSpan(clickableSpan, spannable.getSpanStart(urlSpans[i]),
                            spannable.getSpanEnd(urlSpans[i]),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from
                    // joining the link range.
                    ssb.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, color1)), spannable.getSpanStart(urlSpans[i]), spannable.getSpanEnd(urlSpans[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else if(keyword2.equals(urlSpans[i].getURL())){
                    ClickableSpan clickableSpan2 = new IntentClickSpan(context, intent2);
                    // 设置被点击文字的 点击事件
                    ssb.setSpan(clickableSpan2, spannable.getSpanStart(urlSpans[i]),
                            spannable.getSpanEnd(urlSpans[i]),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, color2)), spannable.getSpanStart(urlSpans[i]), spannable.getSpanEnd(urlSpans[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            checkBox.setText(ssb);
        } else {

            // Without Spannable text no spans can be read, so the label is shown as parsed, with
            // no custom click handling.
            checkBox.setText(text);

        }
        // 避免TextView 点击文字时产生背景色
        checkBox.setHighlightColor(Color.TRANSPARENT);

    }
    /**
     * The instance is created when this class is first loaded, which happens on the first
     * getInstance call, so every caller shares one helper.
     */
    public static class CheckBoxSpanHolder {
        @SuppressLint("StaticFieldLeak")
        public final static CheckBoxSpanHelper instance = new CheckBoxSpanHelper();
        public static CheckBoxSpanHelper getInstance() {
            return instance;
        }
    }

    /**
     * 处理点击事件, 启动对应Activity
     */
    public static class IntentClickSpan extends ClickableSpan {

        public final Context context;  // 上下文对象
        public final Intent intent;   // Intent对象

        public IntentClickSpan(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Spans built without an intent, such as by the color-only overload, stay tappable but
            // do nothing.
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 点击后文本的颜色
            ds.setColor(ds.linkColor);
            // Link text is drawn in the paint's linkColor, with underline and shadow turned off.
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
}

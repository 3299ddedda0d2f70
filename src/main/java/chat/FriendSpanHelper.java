/*
 * Turns each "去添加" in a text into a colored link that opens FriendInfoActivity for one friend id.
 * setClickSpan wraps the phrase in an HTML anchor whose href is the phrase itself and parses it.
 * It then rebuilds the text with a FriendClickSpan and a ForegroundColorSpan over each anchor
 * range. Each span keeps the id passed to that call, so later calls on the shared instance do not
 * change links already set.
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
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoActivity;

import util.ColorUtils;

public class FriendSpanHelper {
    public static FriendSpanHelper getInstance() {
        return FriendSpanHelper.FriendSpanHolder.getInstance();
    }
    /**
     * Holds the id from the latest setClickSpan call only; the spans read their own copy, not this
     * field.
     */
    public String friendId;
    public void setClickSpan(Context context, TextView tvSpanTitle1, String strBase, String friendId1) {
        this.friendId = friendId1;
        tvSpanTitle1.setText(Html.fromHtml(strBase.replace("去添加",
                "<a href=\"去添加\">去添加</a>")));
        // 联合使用 ClickableSpan 和 URLSpan 必须要添加
        tvSpanTitle1.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tvSpanTitle1.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) tvSpanTitle1.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // 去掉别的下划线
            ssb.clearSpans();
            // Every URLSpan gets a FriendClickSpan, including anchors already present in strBase.
            // Those are colored too, but a click does nothing unless their href is "去添加".
            for (URLSpan urlSpan : urlSpans) {
                //通过 URLSpan 给 被选中文字设置值
                ClickableSpan clickableSpan = new FriendClickSpan(context, urlSpan.getURL(), friendId1);
                // 设置被点击文字的 点击事件
                ssb.setSpan(clickableSpan, spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, R.color.color_select_color)), spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvSpanTitle1.setText(ssb);
        } else {
            // Non-Spannable text is shown as parsed, with no FriendClickSpan attached.
            tvSpanTitle1.setText(text);
        }
        // 避免TextView 点击文字时产生背景色
        tvSpanTitle1.setHighlightColor(Color.TRANSPARENT);

    }
    public static class FriendSpanHolder {
        /**
         * Created on first access to the holder, so all callers share one helper and its friendId
         * field.
         */
        @SuppressLint("StaticFieldLeak")
        public final static FriendSpanHelper instance = new FriendSpanHelper();
        public static FriendSpanHelper getInstance() {
            return instance;
        }
    }
    public static class FriendClickSpan extends ClickableSpan {

        public String url;
        public Context context;
        public Intent intent;
        public String friendId;

        public FriendClickSpan(Context context, String url, String friendId) {
            this.context = context;
            this.url = url;
            this.friendId = friendId;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The URL is the anchor's href, so only the "去添加" link opens the friend page. The id
            // travels under the extra key "friendId".
            switch (url) {
                case "去添加":
                    intent = new Intent(context, FriendInfoActivity.class);
                    intent.putExtra("friendId", friendId);
                    context.startActivity(intent);
                    break;
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Link text is drawn in the paint's linkColor, with no underline or shadow.
            if (ds != null) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }
    }
}

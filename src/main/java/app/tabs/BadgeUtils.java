/*
 * Sizes and labels a MsgView badge by editing its layout params. Both methods cast those params to
 * RelativeLayout.LayoutParams, so the badge must sit in a RelativeLayout or the cast throws. show
 * picks one of three shapes from the count: a dot, a circle with one digit, or a padded pill with
 * two digits or "99+".
 */
package app.tabs;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lf.tempcore.tempModule.flycoTabLayout.widget.MsgView;

public class BadgeUtils {

    /**
     * The radius is used as a raw pixel width and height, with no density scaling.
     */
    public static void setSize(MsgView badge,int radius){
        if (badge == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badge.getLayoutParams()
        ;
        layoutParams.width = radius;
        layoutParams.height = radius;
        badge.setLayoutParams(layoutParams);
    }

    public static void show(MsgView badge,int num) {
        if (badge == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        DisplayMetrics dm = badge.getResources().getDisplayMetrics();
        badge.setVisibility(View.VISIBLE);
        // A zero or negative count draws a 5dp dot with no text and no stroke; at density 2 that
        // is 10 pixels square.
        if (num <= 0) {
            //圆点,设置默认宽高
            badge.setStrokeWidth(0);
            badge.setText("");
            lp.width = (int) (dm.density * 5);
            lp.height = (int) (dm.density * 5);
            badge.setLayoutParams(lp);
        } else {
            // Every numbered badge is 18dp tall; only the width changes with the digit count.
            lp.height = (int) (dm.density * 18);
            if (num > 0 && num < 10) {//圆
                lp.width = (int) (dm.density * 18);
                badge.setText(num + "");
            } else if (num > 9 && num < 100) {//圆角矩形,设置默认padding
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                badge.setPadding((int) (dm.density * 6), 0, (int) (dm.density * 6), 0);
                badge.setText(num + "");
            } else {//数字超过两位,显示99+
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                badge.setPadding((int) (dm.density * 6), 0, (int) (dm.density * 6), 0);
                badge.setText("99+");
            }
            badge.setLayoutParams(lp);
        }
    }

}

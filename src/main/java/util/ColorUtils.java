package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorUtils {

    /** The colour value of a colour resource. */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}

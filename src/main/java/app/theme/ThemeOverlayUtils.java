/*
 * Wraps a view's Context in a ContextThemeWrapper built from the materialThemeOverlay attribute.
 * It then reapplies the view's own theme attribute on top of that overlay. wrap is the entry
 * point, and the two getters read a TypedArray and recycle it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.lanrazo.taozhemai.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {
    /**
     * Position 0 is the platform theme and position 1 the appcompat theme; getThemeResId2 reads
     * them by these indices.
     */
    public static final int[] themeAttrs =
            new int[] {android.R.attr.theme, androidx.appcompat.R.attr.theme};

    public static final int[] overlayAttrs =
            new int[] {R.attr.materialThemeOverlay};

    @StyleRes
    public static int getThemeResId2(@NonNull Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeId = typedArray.getResourceId(0, 0);
        int id2 = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // The platform value wins when both are set. For example, a platform value of 0 with
        // appcompat value X gives X.
        int themeId2 = themeId == 0 ? id2 : themeId;
        return themeId2;
    }

    @StyleRes
    public static int getOverlayThemeResId(@NonNull Context context,
                                           @Nullable AttributeSet attrs,
                                           @AttrRes int defStyleAttr,
                                           @StyleRes int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayId = typedArray.getResourceId(0, 0);

        typedArray.recycle();
        return overlayId;
    }

    @NonNull
    public static Context wrap(@NonNull Context context, @Nullable AttributeSet attrs,
                               @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int themeId = getOverlayThemeResId(context, attrs, defStyleAttr, defStyleRes);
        // Skips wrapping when the context is already a wrapper for the same overlay, which avoids
        // stacking identical wrappers.
        boolean isSameThemId = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeId;

        boolean themeDirty = (themeId != 0) && !isSameThemId;


        // A zero overlay id means no overlay was found, so the context is returned unchanged.
        if (!themeDirty) {
            return context;
        }

        Context wrappedContext = new ContextThemeWrapper(context, themeId);
        int baseThemeId = getThemeResId2(context, attrs);

        if (baseThemeId != 0) {
            // Forced application lets the view's own theme attributes override the overlay's. This
            // is why the overlay is set first and the base theme second.
            wrappedContext.getTheme().applyStyle(baseThemeId, true);
        }

        return wrappedContext;
    }
}

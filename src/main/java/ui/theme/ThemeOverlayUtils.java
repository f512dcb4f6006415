package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import ro.echo.R;

public final class ThemeOverlayUtils {

    public static final int[] fallbackThemeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    /**
     * Wraps the context in the theme set by {@code materialThemeOverlay}, unless there is none
     * or the context is already wrapped in it.
     */
    public static Context resolveThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Check for an overlay theme id first.
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // A resource id of 0 means the overlay attribute is unset, and the check below treats that
        // as no overlay.
        int themeId = a.getResourceId(0, 0);
        a.recycle();

        // If we don't have one, or it is already applied, then return the original context.
        boolean isOverlaid = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeId;
        // Returning early stops a context that already carries this overlay from being wrapped in
        // it a second time.
        if (themeId == 0 || isOverlaid) {
            return context;
        }

        // Read any explicitly specified theme.
        ContextThemeWrapper result = new ContextThemeWrapper(context, themeId);
        TypedArray ta = context.obtainStyledAttributes(attrs, fallbackThemeAttrs);
        int parentThemeId = ta.getResourceId(0, 0);
        int themeIdFallback = ta.getResourceId(1, 0);
        ta.recycle();

        // android.R.attr.theme wins over R.attr.theme. If both are 0, nothing further is applied.
        int themeIdToApply = parentThemeId != 0 ? parentThemeId : themeIdFallback;

        // Apply the specified theme on top of the overlaid wrapper.
        if (themeIdToApply != 0) {
            // Passing true lets this style's values replace the ones the overlay already set.
            result.getTheme().applyStyle(themeIdToApply, true);
        }
        return result;
    }
}

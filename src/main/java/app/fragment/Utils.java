package app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;

/**
 * Static helpers that Java code and the binding inflaters call as Utils.x; the Kotlin top-level
 * functions of Utils.kt compile to UtilsKt.
 */
public final class Utils {
    private Utils() {
    }

    /** The view with id below a direct child of view, or null; view itself is not checked. */
    public static View findViewByIdRecursive(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }

    /** Start of the reader's diagnostic load timer, in epoch milliseconds; 0 while none runs. */
    public static long loadStartTime;

    /** The component of a component holder (unwrapping component managers), cast to c. */
    public static <T> T castComponent(Class<T> c, Object holder) {
        return UtilsKt.castComponent(c, holder);
    }

    public static long secondsToMillis(int seconds) {
        return UtilsKt.secondsToMillis(seconds);
    }

    public static void setFragmentResult(Fragment fragment, String requestKey, Bundle result) {
        UtilsKt.setFragmentResult(fragment, requestKey, result);
    }
}

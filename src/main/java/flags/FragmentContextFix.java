/*
 * Reads the Boolean set bound for Hilt's fragment getContext flag through the entry point on the
 * given context, and returns its one value, or true when nothing is bound.
 */
package flags;

import android.content.Context;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class FragmentContextFix {
    public static boolean isGetContextFixEnabled(Context context) {
        Set<Boolean> bindings = EntryPoints.get(context, FragmentGetContextFix.FragmentGetContextFixEntryPoint.class)
                .getDisableFragmentGetContextFix();
        // Two or more bindings make checkState throw an IllegalStateException.
        Preconditions.checkState(bindings.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // An unbound flag counts as set.
        if (bindings.isEmpty()) {
            return true;
        }
        return bindings.iterator().next();
    }

    public interface FlagBindings {
        Set<Boolean> bindings();
    }
}

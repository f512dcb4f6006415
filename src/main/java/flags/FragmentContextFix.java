package flags;

import android.content.Context;

import ba.e0_2;

import checks.Preconditions;

import entrypoints.EntryPoints;

public final class FragmentContextFix {
    /**
     * Reads the flag binding through the entry point for this context. A second binding of the
     * flag fails the state check below.
     */
    public static boolean isGetContextFixEnabled(Context context) {
        FlagBindings flagBindings = EntryPoints.get(context, FlagBindings.class);
        e0_2 bindings = flagBindings.bindings();
        Preconditions.checkState(bindings.m <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // An unbound flag counts as set.
        if (bindings.isEmpty()) {
            return true;
        }
        return (Boolean) ((ba.a_2) bindings.m_4()).next();
    }

    public interface FlagBindings {
        e0_2 bindings();
    }
}

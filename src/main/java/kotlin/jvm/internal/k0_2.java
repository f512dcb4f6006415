/*
 * The array is filled once at class load and sized by KVariance.values(). Each store is guarded
 * separately, so a constant missing at runtime leaves its slot at 0, which matches no case.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KVariance;

// Maps KVariance ordinals to the branches of a switch over KVariance.
public final class k0_2 {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance;

    static {
        int[] mapping = new int[KVariance.values().length];
        try {
            mapping[KVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[KVariance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[KVariance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$kotlin$reflect$KVariance = mapping;
    }
}

/*
 * Null check keyed on an int: zero throws NullPointerException with a message computed from
 * paramName.
 */
package kotlin.jvm.internal;

public final class k_2 {
    public static void a(int value, String paramName) {
        if (value == 0) {
            NullPointerException npe = new NullPointerException(Intrinsics.i(paramName));
            Intrinsics.j(Intrinsics.class.getName(), npe);
            throw npe;
        }
    }
}

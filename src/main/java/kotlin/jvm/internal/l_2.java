/*
 * Zero throws a message-less NullPointerException; any other value returns.
 */
package kotlin.jvm.internal;

public final class l_2 {
    public static void a(int value) {
        if (value == 0) {
            NullPointerException npe = new NullPointerException();
            Intrinsics.j(Intrinsics.class.getName(), npe);
            throw npe;
        }
    }
}

/*
 * A Function that reports its own parameter count.
 */
package kotlin.jvm.internal;

import kotlin.Function;

public interface h_2<R> extends Function<R> {
    int getArity();
}

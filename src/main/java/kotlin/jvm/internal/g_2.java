/*
 * Exposes the Function that calls are delegated to.
 */
package kotlin.jvm.internal;

import kotlin.Function;

public interface g_2 {
    Function<?> getFunctionDelegate();
}

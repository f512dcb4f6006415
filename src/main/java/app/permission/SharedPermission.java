/*
 * Tracks a shared flag and requests a permission through a suspend call that yields a Boolean.
 */
package app.permission;

import kotlin.coroutines.Continuation;

public interface SharedPermission {
    boolean isShared();

    void setShared(boolean shared);

    Object requestPermission(Continuation<? super Boolean> continuation);
}

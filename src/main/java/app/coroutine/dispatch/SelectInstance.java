/*
 * Contract for a select in progress: context access, handle dispatch, completion, and a
 * token-based trySelect that returns a boolean.
 */
package app.coroutine.dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.DisposableHandle;

public interface SelectInstance<R> {
    public CoroutineContext getContext();
    public void dispatch(DisposableHandle handle);
    public boolean trySelect(Object token, Object processResult);
    public void complete(Object result);
}

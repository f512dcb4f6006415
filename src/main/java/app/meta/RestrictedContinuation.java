/*
 * Base for restricted-suspension continuations: the constructor rejects a completion bound to any
 * other context, and getContext always reports EmptyCoroutineContext.
 */
package app.meta;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedContinuation extends BaseContinuationImpl {

    public RestrictedContinuation(Continuation<Object> completion) {
        super(completion);
        // A null completion passes; the check compares identity with the singleton context.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }

    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

}

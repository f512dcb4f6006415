/*
 * A two-argument suspend lambda that extracts the group from a single-release-group result. invoke
 * goes through create, which makes a fresh instance bound to the completion and stores the
 * argument in result, then calls invokeSuspend on that instance. invokeSuspend rethrows a failed
 * resume value and returns getGroup of the stored result without suspending.
 */
package app.releasegroup;

import no.rensavo.data.common.model.dto.SingleReleaseGroupResultDto;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.releasegroup.ReleaseGroupRemoteDataSource$fetchReleaseGroup$2",
        f = "ReleaseGroupRemoteDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FetchReleaseGroupContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Holds the argument passed to create; invokeSuspend casts it back to
    // SingleReleaseGroupResultDto.
    public Object result;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
        FetchReleaseGroupContinuation continuation = new FetchReleaseGroupContinuation(2, $completion);
        continuation.result = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument of another type fails this cast with ClassCastException before any
        // instance is created.
        return ((FetchReleaseGroupContinuation) (Object) this.create((SingleReleaseGroupResultDto) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Not meant to be used; always throws.
    public FetchReleaseGroupContinuation() {
        super(0);
        throw null;
    }

    public FetchReleaseGroupContinuation(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        SingleReleaseGroupResultDto releaseGroupDto = (SingleReleaseGroupResultDto) this.result;
        // The group is returned as-is; no copy or mapping is made.
        return releaseGroupDto.getGroup();
    }
}

/*
 * Suspend predicate that reports whether a DownloadStatus equals DownloadStatus.COMPLETED. invoke
 * builds a fresh instance holding the status through create, then runs invokeSuspend, which
 * compares the stored value and returns the Boolean without suspending.
 */
package app.downloads;

import app.model.DownloadStatus;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadProgressDispatcher$cleanupCompletedReleaseProgress$2", f = "BeatDownloadProgressDispatcher.kt", l = {}, m = "invokeSuspend")
public final class CompletedReleaseFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    // Status handed to create; it is cast back to DownloadStatus, and a null status simply
    // compares unequal, giving false.
    public Object L$0;

    public CompletedReleaseFilter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; through invoke the value is Unit, so the comparison
        // runs.
        ResultKt.throwOnFailure($result);
        return (DownloadStatus) this.L$0 == DownloadStatus.COMPLETED;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        CompletedReleaseFilter completedReleaseFilter = new CompletedReleaseFilter(2, completion);
        completedReleaseFilter.L$0 = obj;
        return (Continuation) completedReleaseFilter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CompletedReleaseFilter) (Object) create((DownloadStatus) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

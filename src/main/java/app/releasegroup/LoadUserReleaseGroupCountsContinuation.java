/*
 * A two-argument suspend lambda that indexes ReleaseGroupCountsRecord items by release group id.
 * invoke goes through create, which makes a fresh instance holding the list. It then runs
 * invokeSuspend, which rethrows a failed resume value and copies each record into a LinkedHashMap
 * keyed by getReleaseGroupId. Keys appear in the order the list first supplies them.
 */
package app.releasegroup;

import app.data.ReleaseGroupCountsRecord;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.releasegroup.ReleaseGroupLocalDataSource$loadUserReleaseGroupCounts$1",
        f = "ReleaseGroupLocalDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupCountsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Holds the list passed to create; invokeSuspend reads it as a List.
    public Object counts;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
        LoadUserReleaseGroupCountsContinuation continuation = new LoadUserReleaseGroupCountsContinuation(2, $completion);
        continuation.counts = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadUserReleaseGroupCountsContinuation) (Object) this.create((List) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Not meant to be used; always throws.
    public LoadUserReleaseGroupCountsContinuation() {
        super(0);
        throw null;
    }

    public LoadUserReleaseGroupCountsContinuation(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Iterable records = (List) this.counts;
        // The map is presized from the list length, using 10 when the iterable is not a
        // Collection.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(records, 10));
        // Capacity has a floor of 16. For example, 20 records give mapCapacity(20) = 27 (20 / 0.75
        // + 1, truncated), while 3 records give 5 and are raised to 16.
        int size = capacity < 16 ? 16 : capacity;
        Map destination = new LinkedHashMap<>(size);
        for (Object element : records) {
            // On a duplicate id only the last record is kept, but the key stays at its first
            // position. An empty list yields an empty map.
            destination.put(((ReleaseGroupCountsRecord) element).getReleaseGroupId(), element);
        }

        return destination;
    }

}

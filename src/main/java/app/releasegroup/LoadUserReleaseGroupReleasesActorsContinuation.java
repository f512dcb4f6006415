/*
 * A two-argument suspend lambda that groups ReleaseActorRecord items by release id. invoke goes
 * through create, which stores the list on a fresh instance bound to the completion, then runs
 * invokeSuspend. That step rethrows a failed resume value and builds a LinkedHashMap from each
 * release id to the list of its records. No step suspends.
 */
package app.releasegroup;

import app.data.ReleaseActorRecord;

import java.util.LinkedHashMap;
import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.releasegroup.ReleaseGroupLocalDataSource$loadUserReleaseGroupReleasesActors$1",
        f = "ReleaseGroupLocalDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupReleasesActorsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Holds the list passed to create; invokeSuspend reads it as a List of ReleaseActorRecord.
    public Object actors;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
        LoadUserReleaseGroupReleasesActorsContinuation continuation = new LoadUserReleaseGroupReleasesActorsContinuation(2, $completion);
        continuation.actors = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadUserReleaseGroupReleasesActorsContinuation) (Object) this.create((List) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Not meant to be used; always throws.
    public LoadUserReleaseGroupReleasesActorsContinuation() {
        super(0);
        throw null;
    }

    public LoadUserReleaseGroupReleasesActorsContinuation(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Iterable actors = (List) this.actors;
        LinkedHashMap destination = new LinkedHashMap<>();
        // Keys and buckets both keep input order. For example, records for r1, r2, r1 give {r1:
        // [first, third], r2: [second]}.
        for (Object element : actors) {
            String releaseId = ((ReleaseActorRecord) element).getReleaseId();
            Object list = destination.get(releaseId);
            // A bucket is created only on the first record for an id, so no id maps to an empty
            // list. An empty input yields an empty map.
            if (list == null) {
                destination.put(releaseId, list = new java.util.ArrayList<>());
            }
            ((List) list).add(element);
        }

        return destination;
    }


}

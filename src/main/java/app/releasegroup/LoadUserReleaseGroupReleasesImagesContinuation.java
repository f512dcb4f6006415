/*
 * A two-argument suspend lambda that groups ImageEntity items by entity id. invoke goes through
 * create, which stores the list on a fresh instance bound to the completion, then runs
 * invokeSuspend. That step rethrows a failed resume value and builds a LinkedHashMap from each
 * entity id to the list of its images. No step suspends.
 */
package app.releasegroup;

import app.data.ImageEntity;

import java.util.LinkedHashMap;
import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.releasegroup.ReleaseGroupLocalDataSource$loadUserReleaseGroupReleasesImages$1",
        f = "ReleaseGroupLocalDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadUserReleaseGroupReleasesImagesContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Holds the list passed to create; invokeSuspend reads it as a List of ImageEntity.
    public Object images;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
        LoadUserReleaseGroupReleasesImagesContinuation continuation = new LoadUserReleaseGroupReleasesImagesContinuation(2, $completion);
        continuation.images = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadUserReleaseGroupReleasesImagesContinuation) (Object) this.create((List) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Not meant to be used; always throws.
    public LoadUserReleaseGroupReleasesImagesContinuation() {
        super(0);
        throw null;
    }

    public LoadUserReleaseGroupReleasesImagesContinuation(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Iterable images = (List) this.images;
        LinkedHashMap destination = new LinkedHashMap<>();
        // Keys and buckets both keep input order. For example, images for e1, e2, e1 give {e1:
        // [first, third], e2: [second]}.
        for (Object element : images) {
            String entityId = ((ImageEntity) element).getEntityId();
            Object list = destination.get(entityId);
            // A bucket is created only on the first image for an id, so no id maps to an empty
            // list. An empty input yields an empty map.
            if (list == null) {
                destination.put(entityId, list = new java.util.ArrayList<>());
            }
            ((List) list).add(element);
        }

        return destination;
    }


}

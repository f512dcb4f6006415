/*
 * Groups TrackProgressRecord entries by the release id of each record's track, returning a map of
 * lists, as a two-argument suspend lambda with no suspension point. create stores the incoming
 * list on a fresh instance tied to the caller's continuation, and invoke runs invokeSuspend on it
 * directly, so every call builds its own map.
 */
package app.release2;

import java.util.LinkedHashMap;
import java.util.List;

import app.data.TrackProgressRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseLocalDataSource$loadTrackProgresses$1$2", f = "ReleaseLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class GroupTrackProgressesByReleaseIdMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the List of TrackProgressRecord passed to create.
    public Object progresses;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        GroupTrackProgressesByReleaseIdMapper copy = new GroupTrackProgressesByReleaseIdMapper(2, completion);
        copy.progresses = value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((GroupTrackProgressesByReleaseIdMapper) (Object) create((List) value, (Continuation<?>) ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Iterable<TrackProgressRecord> $this$groupBy$iv = (List) progresses;
        // A LinkedHashMap keeps release ids in the order in which they first appear.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object element$iv$iv : $this$groupBy$iv) {
            // Every record needs a non-null track, since the release id is read through it.
            String key$iv$iv = ((TrackProgressRecord) element$iv$iv).getTrack().getReleaseId();
            Object list$iv$iv = linkedHashMap.get(key$iv$iv);
            if (list$iv$iv == null) {
                linkedHashMap.put(key$iv$iv, list$iv$iv = new java.util.ArrayList());
            }
            ((List) list$iv$iv).add(element$iv$iv);
        }
        // Example: P1 on a track of r1, P2 of r2 and P3 of r1 give {r1=[P1, P3], r2=[P2]}; no
        // records give an empty map.
        return linkedHashMap;
    }

    public GroupTrackProgressesByReleaseIdMapper() {
        super(0);
        throw new NullPointerException();
    }

    public GroupTrackProgressesByReleaseIdMapper(int i, Continuation d) {
        super(i, d);
    }
}

/*
 * Groups ReleaseActorRecord entries into a map keyed by each record's release id, as a
 * two-argument suspend lambda that runs straight through. create binds a new instance to the
 * caller's continuation and stores the list there; invoke calls invokeSuspend on it at once, so
 * every call builds a fresh map.
 */
package app.release2;

import java.util.LinkedHashMap;
import java.util.List;

import app.data.ReleaseActorRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseLocalDataSource$loadActors$2", f = "ReleaseLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class GroupActorsByIdMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the List of ReleaseActorRecord passed to create.
    public Object actors;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        GroupActorsByIdMapper copy = new GroupActorsByIdMapper(2, completion);
        copy.actors = value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((GroupActorsByIdMapper) (Object) create((List) value, (Continuation<?>) ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Iterable<ReleaseActorRecord> $this$groupBy$iv = (List) actors;
        // A LinkedHashMap keeps keys in the order in which each release id first appears.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object element$iv$iv : $this$groupBy$iv) {
            String key$iv$iv = ((ReleaseActorRecord) element$iv$iv).getReleaseId();
            // A missing key returns null, which makes the next step create a new list for that id.
            Object list$iv$iv = linkedHashMap.get(key$iv$iv);
            if (list$iv$iv == null) {
                linkedHashMap.put(key$iv$iv, list$iv$iv = new java.util.ArrayList());
            }
            ((List) list$iv$iv).add(element$iv$iv);
        }
        // Example: records A(r1), B(r2), C(r1) give {r1=[A, C], r2=[B]}; an empty list gives an
        // empty map.
        return linkedHashMap;
    }

    public GroupActorsByIdMapper() {
        super(0);
        throw new NullPointerException();
    }

    public GroupActorsByIdMapper(int i, Continuation d) {
        super(i, d);
    }
}

/*
 * Groups a list of ImageEntity by getEntityId into a LinkedHashMap of lists, as a coroutine body
 * that never suspends. create stores the list in items on a fresh instance, invoke runs that
 * instance at once, and invokeSuspend does the grouping.
 */
package app.banner;

import app.data.ImageEntity;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "no.rensavo.data.norlerel.NorleRelLocalDataSource$loadNorleRel$1$1",
        f = "NorleRelLocalDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NorleRelGroupingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The List<ImageEntity> passed to create; only invokeSuspend reads it.
    public Object items;

    // Stub constructor; always throws.
    public NorleRelGroupingCoroutine() {
        super(0);
        throw null;
    }

    public NorleRelGroupingCoroutine(int arity, Continuation<?> continuation) {
        super(arity, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        NorleRelGroupingCoroutine coroutine = new NorleRelGroupingCoroutine(2, continuation);
        coroutine.items = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NorleRelGroupingCoroutine) (Object) create((List<ImageEntity>) p1, (Continuation<? super Unit>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        Iterable iterable = (List<ImageEntity>) items;
        // A LinkedHashMap keeps groups in the order each id first appears, and each list keeps
        // input order. For example, ids a, b, a give {a=[1st, 3rd], b=[2nd]}, and an empty list
        // gives an empty map.
        LinkedHashMap groups = new LinkedHashMap();

        for (Object item : iterable) {
            ImageEntity entity = (ImageEntity) item;
            String entityId = entity.getEntityId();
            Object existing = groups.get(entityId);
            // The first entity with a given id creates that id's list. A null id is a valid
            // LinkedHashMap key and gets its own group.
            if (existing == null) {
                groups.put(entityId, existing = new java.util.ArrayList<>());
            }
            ((List<ImageEntity>) existing).add(entity);
        }

        return groups;
    }
}

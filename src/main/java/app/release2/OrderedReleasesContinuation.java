/*
 * Reorders release entities to follow a given list of release ids. The ids are captured at
 * construction and carried into every instance that create makes. invokeSuspend indexes the loaded
 * entities by id, then walks the ids in order and picks the matching entity for each one,
 * returning a new list.
 */
package app.release2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.data.ReleaseEntity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
@DebugMetadata(c = "no.rensavo.data.release.BeatReleaseRepository$loadOrderedRecentReleases$1$1$1$1", f = "BeatReleaseRepository.kt", l = {}, m = "invokeSuspend")
public final class OrderedReleasesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    // Target order. create passes this same list on, so each instance reads the ids it was built
    // with.
    public final List<String> orderedIds;

    public OrderedReleasesContinuation(List<String> list, Continuation<? super OrderedReleasesContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.orderedIds = list;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        OrderedReleasesContinuation continuation2 = new OrderedReleasesContinuation(this.orderedIds, (Continuation) continuation);
        continuation2.input = obj;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object list, Object continuation) {
        return ((OrderedReleasesContinuation) (Object) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable<ReleaseEntity> iterable = (List) this.input;
        // Sizes the map for the input count so it need not grow while filling; a small input such
        // as 5 releases yields under 16, so 16 is used.
        int g = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (g < 16) {
            g = 16;
        }
        // Index releases by id, then return them in the requested order
        LinkedHashMap putEntity = new LinkedHashMap(g);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // With duplicate release ids, the later entity overwrites the earlier one, so the last
            // one wins.
            putEntity.put(((ReleaseEntity) next).getReleaseId(), next);
        }
        ArrayList arrayList = new ArrayList();
        Iterator it2 = this.orderedIds.iterator();
        while (it2.hasNext()) {
            // Ids with no loaded entity are skipped, and an id listed twice adds its entity twice:
            // entities [B, A, C] with ids [A, X, B] give [A, B].
            ReleaseEntity releaseEntity = (ReleaseEntity) putEntity.get((String) it2.next());
            if (releaseEntity != null) {
                arrayList.add(releaseEntity);
            }
        }
        return arrayList;
    }
}

/*
 * Indexes AggregatedRatingEntity rows by release id, giving one rating per release. invoke casts
 * the list and passes it to create, which stores it on a fresh instance. invokeSuspend then fills
 * a presized map in a single pass.
 */
package app.release2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.data.AggregatedRatingEntity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
@DebugMetadata(c = "no.rensavo.data.release.ReleaseLocalDataSource$loadRatings$2", f = "ReleaseLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class RatingsByIdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The list of ratings set by create; a non-List argument fails in invoke.
    public Object input;

    public RatingsByIdContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RatingsByIdContinuation continuation2 = new RatingsByIdContinuation(2, continuation);
        continuation2.input = obj;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object list, Object continuation) {
        return ((RatingsByIdContinuation) (Object) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable<AggregatedRatingEntity> iterable = (List) this.input;
        // Capacity is derived from the input size, and a non-Collection input counts as 10, so the
        // map does not resize while filling. A small list such as 5 ratings gives less than 16, so
        // 16 is used.
        int g = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (g < 16) {
            g = 16;
        }
        // Index ratings by release id
        LinkedHashMap linkedHashMap = new LinkedHashMap(g);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only one rating is kept per release id: a later row with the same id replaces the
            // earlier one.
            linkedHashMap.put(((AggregatedRatingEntity) next).getReleaseId(), next);
        }
        // Keys keep insertion order, and an empty input gives an empty map.
        return linkedHashMap;
    }
}

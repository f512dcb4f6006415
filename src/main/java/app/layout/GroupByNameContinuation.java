/*
 * Groups a list of ImageEntity by getEntityId into a LinkedHashMap from id to list. Keys stay in
 * first-seen order and each list stays in input order. create puts the list into a fresh instance,
 * and invoke immediately runs invokeSuspend on that instance. Concurrent calls therefore never
 * share input, and nothing suspends.
 */
package app.layout;

import app.data.ImageEntity;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.layout.LayoutLocalDataSource$loadLayoutSections$1$2", f = "LayoutLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class GroupByNameContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;

    public GroupByNameContinuation(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        GroupByNameContinuation groupByNameContinuation = new GroupByNameContinuation(2, continuation);
        groupByNameContinuation.input = obj;
        return (Continuation<Unit>) (Continuation) groupByNameContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupByNameContinuation) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; invoke always passes Unit, so execution
        // continues.
        ResultKt.throwOnFailure(obj);
        Iterable iterable = (List) input;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj2 : iterable) {
            String str = ((ImageEntity) obj2).getEntityId();
            Object obj3 = linkedHashMap.get(str);
            // Example: images with entity ids x, y, x give {x=[first, third], y=[second]}. A null
            // id is accepted as a key and collects its own list.
            if (obj3 == null) {
                obj3 = new ArrayList();
                linkedHashMap.put(str, obj3);
            }
            ((List) obj3).add(obj2);
        }
        return linkedHashMap;
    }
}

/*
 * Groups a list of BannerOverlayEntity by getBannerId into a LinkedHashMap of lists. The map keeps
 * keys in first-seen order and each list keeps input order. create stores the list in a new
 * instance, and invoke runs invokeSuspend on that instance straight away. Each call therefore
 * works on its own input and never suspends.
 */
package app.layout;

import app.data.BannerOverlayEntity;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.layout.LayoutLocalDataSource$loadLayoutSections$1$3", f = "LayoutLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class GroupByIdContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;

    public GroupByIdContinuation(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        GroupByIdContinuation groupByIdContinuation = new GroupByIdContinuation(2, continuation);
        groupByIdContinuation.input = obj;
        return (Continuation<Unit>) (Continuation) groupByIdContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupByIdContinuation) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
            String str = ((BannerOverlayEntity) obj2).getBannerId();
            Object obj3 = linkedHashMap.get(str);
            // Example: banners with ids a, b, a give {a=[first, third], b=[second]}. A null id is
            // a valid LinkedHashMap key and gets its own list.
            if (obj3 == null) {
                obj3 = new ArrayList();
                linkedHashMap.put(str, obj3);
            }
            ((List) obj3).add(obj2);
        }
        return linkedHashMap;
    }
}

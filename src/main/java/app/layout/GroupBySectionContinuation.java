/*
 * Groups SectionNorleRelBannerRecord items by their LayoutSectionRecord into a LinkedHashMap. The
 * result has the section-to-list shape that BuildSectionListContinuation reads as its first map.
 * create stores the list in a new instance, and invoke runs invokeSuspend on it at once. Each call
 * works on its own input and never suspends.
 */
package app.layout;

import app.data.LayoutSectionRecord;
import app.data.SectionNorleRelBannerRecord;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.layout.LayoutLocalDataSource$loadLayoutSections$1$1", f = "LayoutLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class GroupBySectionContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;

    public GroupBySectionContinuation(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        GroupBySectionContinuation groupBySectionContinuation = new GroupBySectionContinuation(2, continuation);
        groupBySectionContinuation.input = obj;
        return (Continuation<Unit>) (Continuation) groupBySectionContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupBySectionContinuation) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; invoke passes Unit, so execution
        // continues.
        ResultKt.throwOnFailure(obj);
        // Elements must be SectionNorleRelBannerRecord or the cast fails. Empty input yields an
        // empty map.
        Iterable<SectionNorleRelBannerRecord> iterable = (List) input;
        Map linkedHashMap = new LinkedHashMap();
        for (Object obj2 : iterable) {
            LayoutSectionRecord layoutSectionRecord = ((SectionNorleRelBannerRecord) obj2).getLayoutSection();
            // Keys use LayoutSectionRecord equals and hashCode, so equal records merge into one
            // list and unequal ones stay separate. Example: records for sections S1, S2, S1 give
            // {S1=[r1, r3], S2=[r2]} in first-seen order.
            Object obj3 = linkedHashMap.get(layoutSectionRecord);
            if (obj3 == null) {
                obj3 = new ArrayList();
                linkedHashMap.put(layoutSectionRecord, obj3);
            }
            ((List) obj3).add(obj2);
        }
        return linkedHashMap;
    }
}

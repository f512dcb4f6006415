package app.layout;

import app.data.BannerOverlayEntity;

import kotlin.jvm.functions.Function2;

import java.util.LinkedHashMap;
import java.util.List;

import uf.m_2;
import uf.x_2;

import zf.d_2;

/**
 * Groups banner overlays by bannerId, keeping the first-seen order of ids and of overlays per id.
 */
@bg.e_2(c = "no.rensavo.data.layout.LayoutLocalDataSource$loadLayoutSections$1$3", f = "LayoutLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class GroupByIdContinuation extends bg.i_2 implements Function2 {

    public Object input;

    public GroupByIdContinuation(int i11, d_2 continuation) {
        super(i11, continuation);
    }

    @Override
    public final d_2<x_2> create(Object obj, d_2<?> continuation) {
        // Each call builds a fresh instance bound to its own list, so invocations never share
        // input.
        GroupByIdContinuation groupByIdContinuation = new GroupByIdContinuation(2, continuation);
        groupByIdContinuation.input = obj;
        return (d_2<x_2>) (d_2) groupByIdContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupByIdContinuation) (Object) create((List) obj, (d_2) obj2)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        m_2.b(obj);
        // Elements must be BannerOverlayEntity or the cast fails. Empty input yields an empty map.
        Iterable iterable = (List) input;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj2 : iterable) {
            String str = ((BannerOverlayEntity) obj2).bannerId;
            Object obj3 = linkedHashMap.get(str);
            if (obj3 == null) {
                obj3 = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2.a(linkedHashMap, str);
            }
            ((List) obj3).add(obj2);
        }
        return linkedHashMap;
    }
}

package app.layout;

import app.data.LayoutSectionRecord;
import app.data.SectionNorleRelBannerRecord;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import uf.m_2;
import uf.x_2;

import zf.d_2;

/**
 * Groups records by layout section, keeping the first-seen order of sections and of records within
 * each group.
 */
@bg.e_2(c = "no.rensavo.data.layout.LayoutLocalDataSource$loadLayoutSections$1$1", f = "LayoutLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class GroupBySectionContinuation extends bg.i_2 implements Function2 {

    public Object input;

    public GroupBySectionContinuation(int i11, d_2 continuation) {
        super(i11, continuation);
    }

    @Override
    public final d_2<x_2> create(Object obj, d_2<?> continuation) {
        // Each call builds a fresh instance bound to its own list, so invocations never share
        // input.
        GroupBySectionContinuation groupBySectionContinuation = new GroupBySectionContinuation(2, continuation);
        groupBySectionContinuation.input = obj;
        return (d_2<x_2>) (d_2) groupBySectionContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupBySectionContinuation) (Object) create((List) obj, (d_2) obj2)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        m_2.b(obj);
        // Elements must be SectionNorleRelBannerRecord or the cast fails. Empty input yields an
        // empty map.
        Iterable<SectionNorleRelBannerRecord> iterable = (List) input;
        Map linkedHashMap = new LinkedHashMap();
        for (Object obj2 : iterable) {
            // Sections group by LayoutSectionRecord equality.
            LayoutSectionRecord layoutSectionRecord = ((SectionNorleRelBannerRecord) obj2).layoutSection;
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

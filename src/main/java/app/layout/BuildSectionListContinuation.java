/*
 * Builds one LayoutSection per entry of a map from LayoutSectionRecord to its list of
 * section-banner records. It also takes two other maps and passes both to every banner. Each
 * banner record becomes a BannerEntityMappingContainer that carries those two maps. The resulting
 * list goes through a ListMapper built from ContentMappers.elementMapper, and layoutMapper then
 * combines the section record with that mapped list. invoke copies its arguments into a fresh
 * instance and runs invokeSuspend at once, so nothing suspends.
 */
package app.layout;

import app.data.LayoutSectionRecord;
import app.data.SectionNorleRelBannerRecord;

import app.mapping.BannerEntityMappingContainer;
import app.mapping.ContentMappers;

import app.model.LayoutSection;

import app.util3.PairFactory;

import kotlin.jvm.functions.Function4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mapper.ListMapper;
import mapper.Mapper;
import mapper.MapperFunction;

import uf.m_2;
import uf.x_2;

import vf.o_2;

import zf.d_2;

@bg.e_2(c = "no.rensavo.data.layout.LayoutLocalDataSource$loadLayoutSections$1$4", f = "LayoutLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class BuildSectionListContinuation extends bg.i_2 implements Function4 {

    public Map firstMap;
    public Map secondMap;
    public Map sectionMap;

    public BuildSectionListContinuation(int i11, d_2 continuation) {
        super(i11, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Argument order matters: the first map is the section grouping, and the second and third
        // become firstMap and secondMap, which go unchanged into every banner container.
        Map map = (Map) obj;
        Map map2 = (Map) obj2;
        Map map3 = (Map) obj3;
        d_2 continuation = (d_2) obj4;
        BuildSectionListContinuation buildSectionListContinuation = new BuildSectionListContinuation(4, continuation);
        buildSectionListContinuation.sectionMap = map;
        buildSectionListContinuation.firstMap = map2;
        buildSectionListContinuation.secondMap = map3;
        return buildSectionListContinuation.invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        m_2.b(obj);
        Map map = sectionMap;
        Map map2 = firstMap;
        Map map3 = secondMap;
        // Sized to the section count; output order follows the section map's iteration order.
        Collection arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            LayoutSectionRecord layoutSectionRecord = (LayoutSectionRecord) entry.getKey();
            Iterable<SectionNorleRelBannerRecord> iterable = (List) entry.getValue();
            MapperFunction layoutMapper = ContentMappers.layoutMapper;
            Mapper elementMapper = ContentMappers.elementMapper;
            // Built anew for each section, with elementMapper passed as both arguments.
            ListMapper wrap = PairFactory.wrap(elementMapper, elementMapper);
            Collection arrayList2 = new ArrayList(o_2.q(iterable));
            for (SectionNorleRelBannerRecord sectionNorleRelBannerRecord : iterable) {
                arrayList2.add(new BannerEntityMappingContainer(sectionNorleRelBannerRecord.banner, map2, map3));
            }
            arrayList.add((LayoutSection) layoutMapper.transform.invoke(layoutSectionRecord, wrap.invoke(arrayList2)));
        }
        return arrayList;
    }
}

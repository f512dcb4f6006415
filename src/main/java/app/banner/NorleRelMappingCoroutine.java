/*
 * Maps banner entities, a map of image lists keyed by String id, and a NorleRelEntity to a single
 * result, as a three-argument coroutine body that never suspends. invoke copies the first two
 * arguments onto a new instance that keeps the same sink. invokeSuspend then wraps each
 * BannerEntity, together with the shared map, in a BannerEntityMappingContainer. It passes that
 * list through a ListMapper built from bannerMapper and hands sink plus the mapped list to the
 * bundle mapper's transform.
 */
package app.banner;

import app.data.BannerEntity;
import app.data.NorleRelEntity;
import app.data.ImageEntity;

import app.mapping.BannerEntityMappingContainer;
import app.mapping.ListMapper;
import app.mapping.ContentMappers;
import app.mapping.BiMapper;
import app.mapping.Mapper;



import app.util3.PairFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(
        c = "no.rensavo.data.norlerel.NorleRelLocalDataSource$loadNorleRel$1$2",
        f = "NorleRelLocalDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NorleRelMappingCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List<BannerEntity> banners;
    // Image lists keyed by String id; the same map instance goes into every container.
    public Map<String, List<ImageEntity>> bannersByGroup;
    // Passed as the first argument to transform, and carried unchanged into the instance that
    // invoke creates.
    public final NorleRelEntity sink;

    public NorleRelMappingCoroutine(NorleRelEntity sink, Continuation<? super NorleRelMappingCoroutine> continuation) {
        super(3, (Continuation) continuation);
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p3 is the completion continuation; arity 3 matches Function3.
        NorleRelMappingCoroutine coroutine = new NorleRelMappingCoroutine(this.sink, (Continuation) p3);
        coroutine.banners = (List<BannerEntity>) p1;
        coroutine.bannersByGroup = (Map<String, List<ImageEntity>>) p2;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        Iterable bannerEntities = this.banners;
        Map bannersByGroup = this.bannersByGroup;
        BiMapper groupMapper = ContentMappers.INSTANCE.getNorleRelBundleMapper();
        Mapper bannerMapper = ContentMappers.bannerMapper;

        // Both arguments are the same bannerMapper; the resulting ListMapper is applied once to
        // the whole list below.
        ListMapper composite = PairFactory.wrap(bannerMapper, bannerMapper);

        // collectionSizeOrDefault uses the size of banners when it is a Collection, or 10 for any
        // other Iterable.
        ArrayList mappedBanners = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(bannerEntities, 10));

        for (Object bannerEntity : bannerEntities) {
            BannerEntity entity = (BannerEntity) bannerEntity;
            // The third constructor argument is null for every banner.
            mappedBanners.add(new BannerEntityMappingContainer(entity, bannersByGroup, null));
        }

        Object composedBanners = composite.invoke(mappedBanners);

        return groupMapper.transform.invoke(this.sink, composedBanners);
    }
}

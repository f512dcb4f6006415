/*
 * Maps a page of ReleaseDto objects to results, using three extra values that arrive as arguments.
 * $releases is fixed at construction, and invoke stores two maps and a list on a new instance.
 * invokeSuspend wraps those in a ReleaseDownloadContainer and hands it, with the releases, to the
 * paginated-releases mapper.
 */
package app.release2;

import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import app.mapping.Mapper;
import mapper.MapperInvoker;
import app.mapping.ContentMappers;
import app.mapping.ReleaseDownloadContainer;
import no.rensavo.data.common.model.dto.ReleaseDto;

@DebugMetadata(c = "no.rensavo.data.release.BeatReleaseRepository$loadPaginatedReleases$1$4", f = "BeatReleaseRepository.kt", l = {}, m = "invokeSuspend")
public final class PaginatedReleasesContinuation extends SuspendLambda implements Function4 {
    // The page of releases to map; it is the same for every invocation of this lambda.
    public final List<ReleaseDto> $releases;
    // L$0 to L$2 hold invoke's first three arguments, in order, until invokeSuspend reads them.
    public Map L$0;
    public Map L$1;
    public List L$2;

    public PaginatedReleasesContinuation(List<ReleaseDto> list, Continuation<? super PaginatedReleasesContinuation> continuation) {
        super(4, (Continuation) continuation);
        this.$releases = list;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object map, Object map2, Object list, Object continuation) {
        // Casting to Map, Map and List makes wrong argument types fail here, before any work is
        // done.
        Map map3 = (Map) map;
        Map map4 = (Map) map2;
        List list2 = (List) list;
        Continuation continuation2 = (Continuation) continuation;
        // Arity 4 covers the three values plus the continuation; a new instance per call keeps the
        // arguments of separate calls apart.
        PaginatedReleasesContinuation paginatedReleasesContinuation = new PaginatedReleasesContinuation(this.$releases, continuation2);
        paginatedReleasesContinuation.L$0 = map3;
        paginatedReleasesContinuation.L$1 = map4;
        paginatedReleasesContinuation.L$2 = list2;
        return paginatedReleasesContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Map map = this.L$0;
        Map map2 = this.L$1;
        List list = this.L$2;
        Mapper mapper = ContentMappers.paginatedReleasesMapper;
        // Throws NullPointerException early if paginatedReleasesMapper is null.
        mapper.getClass();
        MapperInvoker mapperInvoker = new MapperInvoker(mapper);
        // The container takes the first map, the second map and the list in argument order;
        // swapping the two maps would pass them to the mapper in the wrong slots.
        ReleaseDownloadContainer container = new ReleaseDownloadContainer(map, map2, list);
        return mapperInvoker.invoke(this.$releases, container);
    }
}

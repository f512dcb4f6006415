/*
 * Suspend lambda that turns one page of ReleaseDto items into mapped release details. invoke takes
 * filters, sort orders and release ids, stores them on a fresh instance and runs invokeSuspend at
 * once. invokeSuspend maps the captured page through ReleaseDetailMapper with those three values
 * and returns a Result.Success holding a new PaginatedCollection with the same paging data.
 */
package search2;

import app.content.PaginatedCollection;
import app.mapping.ContentMappers;
import app.mapping.MapperKt;
import app.mapping.ReleaseDtoMappingContainer;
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
import app.mapping.ReleaseDetailMapper;
import kotlin.jvm.functions.Function2;
import no.rensavo.data.common.model.dto.ReleaseDto;
import result.Result;

@DebugMetadata(c = "no.rensavo.data.search.BeatSearchRepository$searchReleasesAsync$2$1$1", f = "BeatSearchRepository.kt", l = {}, m = "invokeSuspend")
public final class SearchReleasesLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public Map filters;

    public Map sortOrders;

    public List releaseIds;

    public final PaginatedCollection<ReleaseDto> pagedResult;

    public SearchReleasesLambda(PaginatedCollection<ReleaseDto> pagedResult, Continuation<? super SearchReleasesLambda> continuation) {
        // Arity 4 counts the continuation after the three real arguments.
        super(4, (Continuation) continuation);
        this.pagedResult = pagedResult;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        Map filters2 = (Map) p1;
        Map sortOrders2 = (Map) p2;
        List list = (List) p3;
        Continuation continuation = (Continuation) p4;
        // A new instance per call keeps concurrent invocations from overwriting each other's
        // fields.
        SearchReleasesLambda lambda = new SearchReleasesLambda(pagedResult, continuation);
        lambda.filters = filters2;
        lambda.sortOrders = sortOrders2;
        lambda.releaseIds = list;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failure.
        ResultKt.throwOnFailure($result);
        Map filters2 = this.filters;
        Map sortOrders2 = this.sortOrders;
        List list = this.releaseIds;

        ReleaseDetailMapper cmp = ReleaseDetailMapper.INSTANCE;
        Function2 mapper = MapperKt.ListMapper(cmp);

        PaginatedCollection<ReleaseDto> paginatedCollection = this.pagedResult;
        ReleaseDtoMappingContainer attach = new ReleaseDtoMappingContainer(filters2, sortOrders2, list);
        // Maps the page's items with the container as the second argument; the cast assumes the
        // mapper returns a List.
        List resultList = (List) mapper.invoke(paginatedCollection.getItems(), attach);

        // Paging fields are copied unchanged, so a page with moreItemsAvailable true and last
        // position 20 keeps both in the result.
        boolean moreItemsAvailable = paginatedCollection.getMoreItemsAvailable();
        Integer lastItemPosition = paginatedCollection.getLastItemPosition();

        // Returns directly without suspending, so callers get the Success value, never
        // COROUTINE_SUSPENDED.
        return new Result.Success<>(new PaginatedCollection<>(resultList, moreItemsAvailable, lastItemPosition));
    }
}

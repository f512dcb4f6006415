/*
 * Suspending three-argument function that turns a bookmark result DTO and its Response into a Pair
 * of the response's change id and the bookmark. Each invoke copies its arguments into a fresh
 * instance and runs it at once, so separate calls never share the stored fields.
 */
package bookmark;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import no.rensavo.data.common.model.dto.SingleBookmarkResultDto;

import retrofit2.Response;

import util.BundleHelper;

@DebugMetadata(c = "no.rensavo.data.bookmark.BookmarkRemoteDataSource$createBookmark$2", f = "BookmarkRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class CreateBookmarkMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public SingleBookmarkResultDto L$0;
    public Response L$1;

    public CreateBookmarkMapper(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object singleBookmarkResultDto, Object requestKey, Object continuation) {
        // A caller passing other types fails here with ClassCastException.
        SingleBookmarkResultDto dto = (SingleBookmarkResultDto) singleBookmarkResultDto;
        Response key = (Response) requestKey;
        // Arity 3 matches Function3, and the third argument becomes the completion continuation.
        CreateBookmarkMapper mapper = new CreateBookmarkMapper(3, (Continuation) continuation);
        mapper.L$0 = dto;
        mapper.L$1 = key;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failed Result; the body never suspends, so the Pair is
        // returned directly.
        ResultKt.throwOnFailure(obj);
        SingleBookmarkResultDto singleBookmarkResultDto = this.L$0;
        Response requestKey = this.L$1;
        // For example, key K and a dto holding bookmark B give Pair(toChangeId(K), B).
        return new Pair<>(BundleHelper.toChangeId(requestKey), singleBookmarkResultDto.getBookmark());
    }
}

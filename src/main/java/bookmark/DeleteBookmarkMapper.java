/*
 * Suspending three-argument function run after a bookmark delete that returns the change id
 * BundleHelper derives from the Response. Each invoke builds a fresh instance holding that
 * response and runs it at once, so concurrent calls never share the stored field.
 */
package bookmark;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;



import retrofit2.Response;

import util.BundleHelper;

@DebugMetadata(c = "no.rensavo.data.bookmark.BookmarkRemoteDataSource$deleteBookmark$2", f = "BookmarkRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class DeleteBookmarkMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Response L$0;

    public DeleteBookmarkMapper(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object t, Object arg2, Object continuation) {
        Object outcome = t;
        // Only this argument reaches the result, and a value that is not a Response fails the
        // cast.
        Response requestKey = (Response) arg2;
        DeleteBookmarkMapper mapper = new DeleteBookmarkMapper(3, (Continuation) continuation);
        mapper.L$0 = requestKey;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result before the saved response is read; nothing here suspends.
        ResultKt.throwOnFailure(obj);
        Response requestKey = this.L$0;
        return BundleHelper.toChangeId(requestKey);
    }
}

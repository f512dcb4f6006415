/*
 * Suspend lambda of three arguments, a SingleRatingResultDto, a retrofit2 Response and a
 * continuation, that maps the response to a change id. invoke builds a fresh instance bound to the
 * completion continuation, stores the Response and runs the body at once with Unit.
 */
package rating;

import util.BundleHelper;

import retrofit2.Response;

import no.rensavo.sdk.android.apiclient.data.model.dto.SingleRatingResultDto;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.rating.RatingRemoteDataSource$editReleaseRating$2", f = "RatingRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class EditReleaseRatingTransform extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Response scope;

    public EditReleaseRatingTransform(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object receiver, Object completion) {
        // The dto is cast, so an argument of another type throws ClassCastException, but its value
        // is otherwise ignored.
        SingleRatingResultDto dto = (SingleRatingResultDto) value;
        Response scope = (Response) receiver;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        // A new instance per call keeps scope from being shared between invocations.
        EditReleaseRatingTransform transform = new EditReleaseRatingTransform(3, continuation);
        transform.scope = scope;
        return transform.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only when resumed with a failure result; invoke passes Unit, so the body goes on.
        kotlin.ResultKt.throwOnFailure(result);
        // The result is whatever BundleHelper.toChangeId returns for the scope stored by invoke.
        return BundleHelper.toChangeId(this.scope);
    }
}

/*
 * Suspend lambda of three arguments that turns a SingleRatingResultDto and its retrofit2 Response
 * into a Pair: the change id derived from the response and the rating taken from the dto. invoke
 * creates a fresh instance bound to the completion continuation, stores both arguments in fields
 * and runs the body at once with Unit.
 */
package rating;

import util.BundleHelper;
import app.model.ChangeId;

import retrofit2.Response;

import no.rensavo.sdk.android.apiclient.data.model.dto.RatingDto;
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleRatingResultDto;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.rating.RatingRemoteDataSource$rateRelease$2", f = "RatingRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class RateReleaseTransform extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public SingleRatingResultDto dto;
    public Response scope;

    public RateReleaseTransform(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object receiver, Object completion) {
        // Casts fail with ClassCastException on arguments of the wrong type before any instance is
        // created.
        SingleRatingResultDto singleRatingResultDto = (SingleRatingResultDto) value;
        Response scope = (Response) receiver;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        RateReleaseTransform transform = new RateReleaseTransform(3, continuation);
        transform.dto = singleRatingResultDto;
        transform.scope = scope;
        return transform.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this throws only when the lambda is resumed with a failure
        // result.
        kotlin.ResultKt.throwOnFailure(result);
        SingleRatingResultDto current = this.dto;
        // The change id is computed before dto is read, so toChangeId runs even when dto is null,
        // which then throws NullPointerException.
        ChangeId changeId = BundleHelper.toChangeId(this.scope);
        RatingDto rating = current.getRating();
        // The change id is the pair's first element and the rating its second, so callers read
        // them in that order.
        return new kotlin.Pair<>(changeId, rating);
    }
}

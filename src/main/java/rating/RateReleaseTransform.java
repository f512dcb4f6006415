package rating;

import app.helpers.BundleHelper;
import app.model.ChangeId;

import retrofit2.Response;

import no.rensavo.data.common.model.dto.RatingDto;
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleRatingResultDto;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.rating.RatingRemoteDataSource$rateRelease$2", f = "RatingRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class RateReleaseTransform extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3 {
    public SingleRatingResultDto dto;
    public e0_2 scope;

    public RateReleaseTransform(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object receiver, Object completion) {
        SingleRatingResultDto singleRatingResultDto = (SingleRatingResultDto) value;
        e0_2 scope = (e0_2) receiver;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        // Each call makes a new instance, so dto and scope are never shared between invocations.
        RateReleaseTransform transform = new RateReleaseTransform(3, continuation);
        transform.dto = singleRatingResultDto;
        transform.scope = scope;
        return transform.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        SingleRatingResultDto current = this.dto;
        // The change id is computed before dto is read, so changeIdOf runs even when dto is null,
        // which then throws NullPointerException.
        ChangeId changeId = BundleHelper.changeIdOf(this.scope);
        RatingDto rating = current.rating;
        // The change id goes first and the rating second.
        return new kotlin.Pair<>(changeId, rating);
    }
}

package rating;

import app.helpers.BundleHelper;
import app.model.ChangeId;

import lv.e0_2;

import no.rensavo.data.common.model.dto.RatingDto;
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleRatingResultDto;

import uf.x_2;

@bg.e_2(c = "no.rensavo.data.rating.RatingRemoteDataSource$rateRelease$2", f = "RatingRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class RateReleaseTransform extends bg.i_2 implements ig.q_2 {
    public SingleRatingResultDto dto;
    public e0_2 scope;

    public RateReleaseTransform(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object receiver, Object completion) {
        SingleRatingResultDto singleRatingResultDto = (SingleRatingResultDto) value;
        e0_2 scope = (e0_2) receiver;
        zf.d_2 continuation = (zf.d_2) completion;
        // Each call makes a new instance, so dto and scope are never shared between invocations.
        RateReleaseTransform transform = new RateReleaseTransform(3, continuation);
        transform.dto = singleRatingResultDto;
        transform.scope = scope;
        return transform.invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b(result);
        SingleRatingResultDto current = this.dto;
        // The change id is computed before dto is read, so changeIdOf runs even when dto is null,
        // which then throws NullPointerException.
        ChangeId changeId = BundleHelper.changeIdOf(this.scope);
        RatingDto rating = current.rating;
        // The change id goes first and the rating second.
        return new uf.k_2<>(changeId, rating);
    }
}

package rating;

import app.helpers.BundleHelper;

import lv.e0_2;

import no.rensavo.sdk.android.apiclient.data.model.dto.SingleRatingResultDto;

import uf.x_2;

@bg.e_2(c = "no.rensavo.data.rating.RatingRemoteDataSource$editReleaseRating$2", f = "RatingRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class EditReleaseRatingTransform extends bg.i_2 implements ig.q_2 {
    public e0_2 scope;

    public EditReleaseRatingTransform(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object receiver, Object completion) {
        SingleRatingResultDto dto = (SingleRatingResultDto) value;
        e0_2 scope = (e0_2) receiver;
        zf.d_2 continuation = (zf.d_2) completion;
        // Each call makes a new instance, so concurrent invocations never share the scope field;
        // arguments of the wrong type throw ClassCastException.
        EditReleaseRatingTransform transform = new EditReleaseRatingTransform(3, continuation);
        transform.scope = scope;
        return transform.invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b(result);
        // The result is whatever BundleHelper.changeIdOf returns for the scope stored by invoke.
        return BundleHelper.changeIdOf(this.scope);
    }
}

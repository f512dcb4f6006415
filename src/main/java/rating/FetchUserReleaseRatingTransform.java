package rating;

import no.rensavo.data.common.model.dto.CollectionRatingResultDto;

import uf.x_2;

@bg.e_2(c = "no.rensavo.data.rating.RatingRemoteDataSource$fetchUserReleaseRating$2", f = "RatingRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchUserReleaseRatingTransform extends bg.i_2 implements ig.p_2 {
    public Object collection;

    public FetchUserReleaseRatingTransform(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    // Always throws.
    public FetchUserReleaseRatingTransform() {
        super(0);
        throw null;
    }

    @Override
    public final zf.d_2<x_2> create(Object value, zf.d_2<?> completion) {
        // Each create returns a new instance holding value and leaves this one unchanged.
        FetchUserReleaseRatingTransform fetchUserReleaseRatingTransform = new FetchUserReleaseRatingTransform(2, completion);
        fetchUserReleaseRatingTransform.collection = value;
        return (zf.d_2<x_2>) (zf.d_2) fetchUserReleaseRatingTransform;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // value must be a CollectionRatingResultDto or a ClassCastException is thrown; the body
        // then runs at once.
        return ((FetchUserReleaseRatingTransform) (Object) create((CollectionRatingResultDto) value, (zf.d_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b(result);
        // A null collection throws NullPointerException when ratings is read.
        return vf.u_2.I(((CollectionRatingResultDto) this.collection).ratings);
    }
}

package rating;

@bg.e_2(c = "no.rensavo.data.rating.BeatRatingRepository", f = "BeatRatingRepository.kt", l = {115}, m = "fetchReviewAvailabilityStatus")
public final class FetchAvailabilityContinuation extends bg.c_2 {
    public Object result;
    public int label;
    public final BeatRatingRepository repository;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps label's other bits and sets its sign bit, then calls fetchReviewAvailabilityStatus
        // with null, zero and this object.
        this.label |= Integer.MIN_VALUE;
        return repository.fetchReviewAvailabilityStatus(null, 0, this);
    }

    public FetchAvailabilityContinuation(final BeatRatingRepository repository, final zf.d_2<? super FetchAvailabilityContinuation> continuation) {
        super((zf.d_2) continuation);
        this.repository = repository;
    }
}

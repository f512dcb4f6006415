/*
 * Continuation that holds the resume result and label for a repository availability lookup. On
 * resume it stores the result, sets the top bit of label and calls repository.fetchSearch again
 * with placeholder arguments and itself.
 */
package rating;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.rating.BeatRatingRepository", f = "BeatRatingRepository.kt", l = {115}, m = "fetchReviewAvailabilityStatus")
public final class FetchAvailabilityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BeatRatingRepository repository;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.fetchSearch(null, 0, this);
    }

    public FetchAvailabilityContinuation(final BeatRatingRepository repository, final kotlin.coroutines.Continuation<? super FetchAvailabilityContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.repository = repository;
    }
}

/*
 * Continuation that keeps the suspended state of a repository rating call: the result it is
 * resumed with, a label, and fields for objects, strings and an int. Resuming stores the result,
 * sets the top bit of label, and calls repository.updateTrack again with placeholder arguments and
 * this continuation.
 */
package rating;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.rating.BeatRatingRepository", f = "BeatRatingRepository.kt", l = {69, 72, 73, 79, 82}, m = "editReleaseRating")
public final class EditRatingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public String L$1;
    public String L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public Object result;
    public int label;
    public final BeatRatingRepository repository;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.updateTrack(0, null, null, null, this);
    }

    public EditRatingContinuation(final BeatRatingRepository repository, final kotlin.coroutines.Continuation<? super EditRatingContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.repository = repository;
    }
}

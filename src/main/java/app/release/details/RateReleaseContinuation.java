/*
 * Suspend block that wraps an int rating in a Rating.Create and asks NavigationFactory for a
 * screen built from the model's release id and that rating. The result is handed to the model's
 * router. invoke builds a fresh instance with the same model and rating and runs it at once; the
 * body does not suspend.
 */
package app.release.details;

import app.content3.Rating;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.navigation5.LazyScreenFactory;
import app.navigation5.NavigationFactory;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel;

@DebugMetadata(c = "no.rensavo.presentation.release.details.ReleaseDetailsViewModel$rateRelease$1", f = "ReleaseDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class RateReleaseContinuation extends SuspendLambda implements Function1<Object, Object> {

    public final ReleaseDetailsViewModel model;
    // Fixed at construction and copied into every instance that create makes, so each run
    // navigates with the same rating.
    public final int rating;

    public RateReleaseContinuation(ReleaseDetailsViewModel releaseDetailsViewModel, int i, Continuation continuation) {

        super(1, continuation);
        model = releaseDetailsViewModel;
        rating = i;
    }

    @Override
    public Object invoke(Object obj) {
        return ((RateReleaseContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation) {
        return new RateReleaseContinuation(model, rating, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No range check is done on the rating here; whatever int was captured goes into
        // Rating.Create.
        Rating createRating = new Rating.Create(rating);
        ReleaseDetailsViewModel releaseDetailsViewModel = model;
        LazyScreenFactory forRelease = NavigationFactory.INSTANCE.forRelease(releaseDetailsViewModel.getReleaseId(), createRating);
        // The router is reached only after forRelease returns; if building the factory throws, no
        // navigation happens.
        releaseDetailsViewModel.getRouter().navigate(forRelease);
        return Unit.INSTANCE;
    }
}

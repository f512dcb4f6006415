/*
 * Suspend block that reads the view model's current release, picks the first price in the XCR
 * balance unit, and posts the release id paired with that amount to the progress state. Each gap
 * along the way leaves the amount null, yet the pair is still posted: no view data, no bundle, no
 * price list, or no XCR entry. The body never suspends.
 */
package app.release.details;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.BalanceUnit;
import app.model.Price;
import app.model.ReleaseBundle;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel;

@DebugMetadata(c = "no.rensavo.presentation.release.details.ReleaseDetailsViewModel$onPurchase$1", f = "ReleaseDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnPurchaseContinuation extends SuspendLambda implements Function1<Object, Object> {

    public final ReleaseDetailsViewModel model;

    public OnPurchaseContinuation(ReleaseDetailsViewModel releaseDetailsViewModel, Continuation continuation) {

        super(1, continuation);
        model = releaseDetailsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        return ((OnPurchaseContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation) {
        return new OnPurchaseContinuation(model, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Object next;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Stays null unless an XCR price is found. It is boxed so that this absence can travel
        // inside the Pair.
        Float f = null;
        Price price = null;
        // The current value is read once, so later updates to the release are not seen by this
        // run.
        ReleaseDetailsViewData value = model.getReleaseLive().getValue();
        if (value != null) {
            ReleaseBundle releaseBundle = value.getReleaseBundle();
            if (releaseBundle != null) {
                Iterable prices = releaseBundle.getPrices();
                if (prices != null) {
                    // Find the first price given in XCR
                    Iterator it = prices.iterator();
                    // Linear scan that stops at the first XCR entry. For prices in another unit,
                    // then XCR 10, then XCR 12, it picks XCR 10. If there is no XCR entry at all,
                    // next ends as null.
                    while (true) {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                        if (((Price) next).currency == BalanceUnit.XCR) {
                            break;
                        }
                    }
                    price = (Price) next;
                }
                if (price != null) {
                    // Only the amount is kept; the currency is already known to be XCR.
                    f = new Float(price.price);
                }
            }
        }
        // Posted even when f is null, so observers get (releaseId, null) when no XCR price exists
        // and (releaseId, 10.0) in the example above.
        model.getProgressState().postValue(new Pair(model.getReleaseId(), f));
        return Unit.INSTANCE;
    }
}

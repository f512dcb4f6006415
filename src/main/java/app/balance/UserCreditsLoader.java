/*
 * Coroutine body that reads the XCR credit amount from a list of balances. create stores the
 * incoming list in a fresh instance, invoke chains create with invokeSuspend, and invokeSuspend
 * scans for the first Balance whose unit is XCR. It returns that amount boxed as an Integer, 0
 * when no XCR entry exists, and null when the list itself is null, and it never suspends.
 */
package app.balance;

import app.model.Balance;
import app.model.BalanceUnit;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * @apiNote BalanceInteractor.kt
 */
@SuppressWarnings("ALL")
@DebugMetadata(c = "no.rensavo.core.balance.BalanceInteractor$loadUserCredits$1", f = "BalanceInteractor.kt", l = {}, m = "invokeSuspend")
public final class UserCreditsLoader
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    // Set only by create; holds the List of Balance the body scans.
    public Object balances;

    @Override
    public final Continuation create(final Object obj, Continuation continuation) {
        // Arity 2 matches Function2, and a new instance per call keeps each invocation's list
        // separate.
        final UserCreditsLoader credits = new UserCreditsLoader(2, continuation);
        credits.balances = obj;
        return (Continuation<Unit>) (Continuation) credits;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UserCreditsLoader) create((List) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resume value before doing any work.
        ResultKt.throwOnFailure(obj);
        int i = 0;
        List<Balance> list = (List<Balance>) balances;
        Balance found = null;
        if (list != null) {
            Iterator<Balance> it = list.iterator();
            // With a non-XCR balance followed by XCR amounts 12 and 30, the loop stops at the
            // second entry and the result is 12, because only the first XCR match counts.
            while (true) {
                if (!it.hasNext()) {
                    // Reaching the end clears found, so a list with no XCR entry yields 0 below.
                    found = null;
                    break;
                } else {
                    found = it.next();
                    if (((Balance) found).getUnit() == BalanceUnit.XCR) {
                        break;
                    }
                }
            }
            Balance match = found;
            if (match != null) {
                i = match.getAmount();
            }
            return new Integer(i);
        } else {
            return found;
        }
    }

    public UserCreditsLoader() {
        super(0);
        // Unused constructor; always throws
        throw null;
    }

    public UserCreditsLoader(int arity, Continuation completion) {
        super(arity, completion);
    }
}

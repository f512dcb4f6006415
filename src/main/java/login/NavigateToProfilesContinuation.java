/*
 * Runs as a one-argument suspend lambda that replaces the login view model's router destination
 * with the screen NavigationFactory builds for the LOGIN entry and SELECT target pair. create
 * binds a copy to the same view model and a new continuation, and invoke runs that copy at once.
 * The body never suspends and finishes with Unit.
 */
package login;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.navigation4.Navigator;

import app.navigation5.NavigationFactory;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import manageprofiles.ProfileTarget;
import manageprofiles.ProfileEntry;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "no.rensavo.presentation.auth.BaseLoginViewModel$navigateToManageProfiles$2", f = "BaseLoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigateToProfilesContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final BaseLoginViewModel viewModel;

    public NavigateToProfilesContinuation(BaseLoginViewModel baseLoginViewModel, Continuation<? super NavigateToProfilesContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = baseLoginViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Each call yields a new instance, so the same lambda can be started again without sharing
        // state.
        return (Continuation<Unit>) (Continuation) new NavigateToProfilesContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NavigateToProfilesContinuation) (Object) create((Continuation<?>) (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure Result resumed into the body is thrown here, so no navigation happens.
        ResultKt.throwOnFailure(obj);
        Navigator router = this.viewModel.getRouter();
        ProfileEntry forCurrentPremiumState = ProfileEntry.LOGIN;
        ProfileTarget profileMode = ProfileTarget.SELECT;
        router.replace(NavigationFactory.INSTANCE.forPair(forCurrentPremiumState, profileMode));
        return Unit.INSTANCE;
    }
}

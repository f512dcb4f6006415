/*
 * Runs as a one-argument suspend lambda that sends the login view model's router to a lazily built
 * home container screen. invoke creates a fresh copy tied to the given continuation and runs it at
 * once, and the body never suspends.
 */
package login;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.navigation4.Navigator;

import app.navigation5.HomeContainerScreenFactory;
import app.navigation5.LazyScreenFactory;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "no.rensavo.presentation.auth.BaseLoginViewModel$navigateToHome$2", f = "BaseLoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigateToHomeContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final BaseLoginViewModel viewModel;

    public NavigateToHomeContinuation(BaseLoginViewModel baseLoginViewModel, Continuation<? super NavigateToHomeContinuation> continuation) {
        // Arity 1: the only argument the lambda receives is its continuation.
        super(1, (Continuation) continuation);
        this.viewModel = baseLoginViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavigateToHomeContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The Unit passed here is the resume value, so throwOnFailure finds no failure on this
        // first run.
        return ((NavigateToHomeContinuation) (Object) create((Continuation<?>) (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure Result resumed into the body is rethrown here before any navigation.
        ResultKt.throwOnFailure(obj);
        Navigator router = this.viewModel.getRouter();
        router.replace(new LazyScreenFactory(null, null, new HomeContainerScreenFactory(null, 0)));
        return Unit.INSTANCE;
    }
}

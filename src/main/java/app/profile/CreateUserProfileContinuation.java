/*
 * Coroutine state object whose fields keep the locals and state label of a suspending
 * ProfileInteractor call across suspensions. On resume, invokeSuspend stores the result, sets the
 * label's sign bit to mark a resumption, and re-enters handleUserSwitch, passing itself along with
 * false and nulls, so that the call continues from the saved label.
 */
package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.core.user.ProfileInteractor", f = "ProfileInteractor.kt", l = {100, 101, 102}, m = "createUserProfile")
public final class CreateUserProfileContinuation extends ContinuationImpl {
	public Object receiver;
	public String firstArgument;
	public String secondArgument;
	public boolean flagArgument;
	public Object result;
	public int label;

	public final ProfileInteractor repository;

	@Override
	public final Object invokeSuspend( Object $result) {
		this.result = $result;
		this.label |= Integer.MIN_VALUE;
		return this.repository.handleUserSwitch(false, (String)null, (String)null, this);
	}

	public CreateUserProfileContinuation(Continuation $completion, ProfileInteractor repository) {
		super($completion);
		this.repository = repository;
	}
}

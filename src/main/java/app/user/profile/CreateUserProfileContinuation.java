/*
 * Holds the suspended state of a createUserProfile coroutine. Its fields keep locals and the label
 * that live across suspension points. invokeSuspend resumes the work by passing this object back
 * into the repository's setProfileVisibility method.
 */
package app.user.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import no.rensavo.data.common.model.dto.UserProfileDto;
import result.Result;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.BeatProfileRepository", f = "BeatProfileRepository.kt", l = {83, 85, 87, 90}, m = "createUserProfile")
public final class CreateUserProfileContinuation extends ContinuationImpl {
    public Object data;
    public UserProfileDto profileDto;
    public Result resultWrapper;
    public Object inputResult;
    // Current suspension label; its sign bit also serves as a resumed flag.
    public int labelState;
    public final UserProfileRepository repository;

    public CreateUserProfileContinuation(Continuation continuation, UserProfileRepository userProfileRepository) {
        super(continuation);
        this.repository = userProfileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure the coroutine resumed with so the re-entered method can read
        // it.
        this.inputResult = obj;
        // Marks the state machine as resumed before re-entering it.
        this.labelState |= Integer.MIN_VALUE;
        // Hands this object, with its saved fields and label, back to the repository as its
        // continuation; null and false fill the other arguments.
        return repository.setProfileVisibility(null, false, null, this);
    }
}

package app.postponed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.model.Action;

import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "no.rensavo.core.renratro.RenraTroInteractor",
   f = "RenraTroInteractor.kt",
   l = {16, 17},
   m = "saveRenraTro"
)
public final class SaveRenraTroContinuation extends ContinuationImpl {
   public RenraTroInteractor interactor;
   public Action action;
   public String argument;
   public Object result;
   public int label;
   public final RenraTroInteractor owner;

   public SaveRenraTroContinuation(RenraTroInteractor renraTroInteractor, Continuation<? super SaveRenraTroContinuation> continuation) {
      super((Continuation) continuation);

      this.owner = renraTroInteractor;
   }

   @Override
   public final Object invokeSuspend(Object object) {
      this.result = object;
      // Sign bit marks the continuation as resumed.
      this.label |= Integer.MIN_VALUE;

      // Re-enters saveRenraTro with null arguments. The method then resumes from the fields
      // and label stored in this continuation.
      return this.owner.updateRenraTro(null, null, this);
   }
}

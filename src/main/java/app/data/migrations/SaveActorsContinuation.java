/*
 * Keeps the state of a suspended saveActors call in ReleasePersistHandler: the resume value, the
 * label, and the handler and release saved across suspension. On resume it stores the value, marks
 * the label and calls saveActors again with itself.
 */
package app.data.migrations;

import no.rensavo.data.common.model.dto.ReleaseDto;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.common.db.ReleasePersistHandler",
        f = "ReleasePersistHandler.kt",
        l = {52, 55},
        m = "saveActors"
)
public final class SaveActorsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;

    public ReleasePersistHandler handler;

    public ReleaseDto release;
    public final ReleasePersistHandler owner;

    public SaveActorsContinuation(
            ReleasePersistHandler owner,
            kotlin.coroutines.Continuation<? super SaveActorsContinuation> $completion
    ) {
        super((kotlin.coroutines.Continuation) $completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit set here tells saveActors that this is a resumption of an existing call,
        // not a fresh one.
        this.label |= Integer.MIN_VALUE;
        return owner.saveActors(null, this);
    }
}

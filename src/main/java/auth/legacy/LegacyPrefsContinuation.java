/*
 * Holds the suspended state of LegacyAuthMigrator.clearLegacyPreferences between resumptions: the
 * saved migrator, editors and int keep its locals, label records where it stopped, and result
 * carries the value it resumes with.
 */
package auth.legacy;

import android.content.SharedPreferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.migration.LegacyFilesRemovalHelper", f = "LegacyFilesRemovalHelper.kt", l = {81}, m = "deleteLegacyDefaultPreferences")
public final class LegacyPrefsContinuation extends ContinuationImpl {
    public LegacyAuthMigrator savedMigrator;
    public SharedPreferences.Editor editor;
    public SharedPreferences.Editor savedEditor;
    public int savedInt;
    public int label;
    public Object result;
    public final LegacyAuthMigrator migrator;

    public LegacyPrefsContinuation(LegacyAuthMigrator legacyAuthMigrator, Continuation<? super LegacyPrefsContinuation> continuation) {
        super((Continuation) continuation);
        this.migrator = legacyAuthMigrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as resumed from a suspension.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the migrator's method with this object as the continuation, so it can pick up
        // from label and the saved fields instead of starting afresh.
        return this.migrator.clearLegacyPreferences(null, this);
    }
}

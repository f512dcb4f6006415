/*
 * Declares coroutine-based access to queued entries keyed by id and action: a one-shot insert, a
 * one-shot delete and an observable stream.
 */
package app.data.dao;

import app.data.RenraTroEntity;
import app.model.Action;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface DownloadQueueDao {
   Object deleteAction(String id, Action action, Continuation<? super Unit> continuation);

   Flow observeRenraTro(String id, Action action);

   Object insertRenraTro(RenraTroEntity action, Continuation<? super Unit> continuation);
}

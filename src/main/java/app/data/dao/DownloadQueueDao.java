package app.data.dao;

import app.data.RenraTroEntity;
import app.model.Action;

public interface DownloadQueueDao {
   Object enqueueAction(String id, DownloadQueueItem item, Action action);

   ug.z0_2 observeActions(String id, Action action);

   /**
    * Only this method takes a continuation; the other two take none.
    */
   Object insertRenraTro(RenraTroEntity action, zf.d_2<? super uf.x_2> continuation);
}

package app.data.dao;

import app.data.ReleaseActorEntity;

public final class ReleaseActorInsertAdapter extends x1.i_2 {
   @Override
   public final String b() {
      // nullif stores a referenceId of 0 as NULL, while any other value, such as 17, is stored as
      // given. Conflicting rows are ignored.
      return "INSERT OR IGNORE INTO `release_actor` (`reference_id`,`release_id`,`actor_id`,`role`) VALUES (nullif(?, 0),?,?,?)";
   }

   @Override
   public final void d(b2.f_2 statement, Object item) {
      ReleaseActorEntity releaseActor = (ReleaseActorEntity) item;
      statement.B(1, releaseActor.referenceId);
      statement.l(2, releaseActor.releaseId);
      statement.l(3, releaseActor.actorId);
      statement.l(4, releaseActor.role);
   }

   public ReleaseActorInsertAdapter(x1.x_2 database, int kind) {
      super(database, kind);
   }
}

package app.data.dao;

import app.data.ActorEntity;

/**
 * INSERT OR IGNORE: when a row would break a uniqueness constraint, the stored actor stays
 * unchanged and nothing is inserted.
 */
public final class ActorInsertAdapter extends x1.i_2 {
   @Override
   public final String b() {
      return "INSERT OR IGNORE INTO `actor` (`actor_id`,`name`,`sort_name`,`bio_summary`,`bio_content`) VALUES (?,?,?,?,?)";
   }

   @Override
   public final void d(b2.f_2 statement, Object item) {
      ActorEntity actor = (ActorEntity) item;
      statement.l(1, actor.actorId);
      statement.l(2, actor.name);
      // sortName and both bio fields may be null and get their own branch. actorId and name have
      // no null branch.
      if (actor.sortName == null) {
         statement.a0(3);
      } else {
         statement.l(3, actor.sortName);
      }

      if (actor.bioSummary == null) {
         statement.a0(4);
      } else {
         statement.l(4, actor.bioSummary);
      }

      if (actor.bioContent == null) {
         statement.a0(5);
      } else {
         statement.l(5, actor.bioContent);
      }

   }

   public ActorInsertAdapter(x1.x_2 database, int kind) {
      super(database, kind);
   }
}

package app.data.dao;

public final class ReleaseActorDeleteQuery extends x1.d0_2 {
   @Override
   public final String b() {
      // Removes every actor link of the release; rows in actor stay.
      return "DELETE FROM release_actor WHERE release_id = ?";
   }

   public ReleaseActorDeleteQuery(x1.x_2 database) {
      super(database);
   }
}

package app.data.dao;

public final class ActorNameUpdateQuery extends x1.d0_2 {
   @Override
   public final String b() {
      // Binds name, then sort name, then actor id. An unknown id changes no row.
      return "UPDATE actor SET name = ?, sort_name = ? WHERE actor_id = ?";
   }

   public ActorNameUpdateQuery(x1.x_2 database) {
      super(database);
   }
}

package app.data.dao;

public final class ActorBioUpdateQuery extends x1.d0_2 {
   @Override
   public final String b() {
      // Binds name, summary, content, then actor id. sort_name is left unchanged.
      return "\n        UPDATE actor \n        SET name = ?, bio_summary =?, bio_content =?   \n        WHERE actor_id = ?\n        ";
   }

   public ActorBioUpdateQuery(x1.x_2 database) {
      super(database);
   }
}

package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReleaseAlternateDeleteCallable implements Callable {
   public final ReleaseAlternateDao_Impl dao;
   public final List releaseIds;

   public ReleaseAlternateDeleteCallable(ReleaseAlternateDao_Impl dao, ArrayList releaseIds) {
      this.dao = dao;
      this.releaseIds = releaseIds;
   }

   @Override
   public final Object call() throws Exception {
      StringBuilder builder = a6.e0_2.a("DELETE FROM release_alternate WHERE source_release_id IN (");
      List releaseIds = this.releaseIds;
      // The placeholder count equals the list size, and ids bind from index 1 in list order.
      z1.c_2.a(builder, releaseIds.size());
      // Matches only on source_release_id; rows naming these ids in other columns stay.
      String sql = builder.append(")").toString();
      ReleaseAlternateDao_Impl dao = this.dao;
      b2.f_2 statement = dao.database.d(sql);
      int index = 1;

      // The list is raw, so a non-String element fails here with ClassCastException.
      for (String releaseId : (List<String>) releaseIds) {
         statement.l(index, releaseId);
         index++;
      }

      x1.x_2 db = dao.database;
      db.c();

      try {
         statement.n();
         // Reached only when statement.n() returns; db.k() runs either way.
         db.p();
         return uf.x_2.a;
      } finally {
         db.k();
      }
   }
}

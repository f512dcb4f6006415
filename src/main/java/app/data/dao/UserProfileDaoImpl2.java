/*
 * Inserts one user profile entity through the profile DAO's insert adapter within a transaction
 * and returns Unit; if the insert throws, the transaction ends without being marked successful and
 * is rolled back.
 */
package app.data.dao;

import app.data.UserProfileEntity;
import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class UserProfileDaoImpl2 implements Callable {
   public final UserProfileDaoImpl owner;
   public final UserProfileEntity entity;

   public UserProfileDaoImpl2(UserProfileDaoImpl userProfileDaoImpl, UserProfileEntity userProfileEntity) {
      super();

      this.owner = userProfileDaoImpl;
      this.entity = userProfileEntity;
   }

   @Override
   public final Object call() {
      UserProfileDaoImpl userProfileDaoImpl = this.owner;

      RoomDatabase roomDatabase = userProfileDaoImpl.database;

      roomDatabase.beginTransaction();

      try {
         userProfileDaoImpl.insertAdapter.insert(this.entity);

         // This call must come after the insert and before endTransaction for the write to commit.
         roomDatabase.setTransactionSuccessful();

         return Unit.INSTANCE;
      } finally {
         roomDatabase.endTransaction();
      }
   }
}

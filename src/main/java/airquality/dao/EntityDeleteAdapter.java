/*
 * Deletes single rows by primary key from one of two Room tables, chosen by the kind given at
 * construction. createQuery yields a DELETE with one placeholder and bind fills it with the
 * entity's id; both switch on the same final kind, so statement and binding name the same table.
 */
package airquality.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrevia.airquality.beans.AirQualityBean;
import com.solrevia.airquality.beans.TransitionBean;

public final class EntityDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   // 0 deletes AirQualityBean rows, any other value TransitionBean rows
   public final int kind;
   public final Object source;

   public EntityDeleteAdapter(Object point, RoomDatabase roomDatabase, int kind) {
      super(roomDatabase);
      this.kind = kind;
      this.source = point;
   }

   /**
    * The object must match kind, or the cast throws ClassCastException.
    */
   @Override
   public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
      switch(this.kind) {
         case 0:
            supportSQLiteStatement.bindLong(1, ((AirQualityBean)object).getId());
            break;
         default:
            supportSQLiteStatement.bindLong(1, ((TransitionBean)object).getId());
      }

   }

   @Override
   public final String createQuery() {
      switch(this.kind) {
         case 0:
            return "DELETE FROM `AirQualityBean` WHERE `id` = ?";
         default:
            return "DELETE FROM `TransitionBean` WHERE `id` = ?";
      }
   }
}

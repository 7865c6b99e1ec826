/*
 * Defines and checks the on-disk layout of the AirQualityBean and TransitionBean tables for schema
 * version 4, and relays database lifecycle events. Room's open helper calls createAllTables for a
 * new database, dropAllTables when it must discard old tables, and onValidateSchema to compare the
 * live tables with the expected columns and index; onCreate, onOpen and dropAllTables each notify
 * every callback registered on the owning database object.
 */
package airquality.dao;

import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solrevia.airquality.room.DataBase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SchemaOpenHelperDelegate extends Delegate {
   /**
    * Owning database; supplies the callback list and receives the opened connection.
    */
   public final DataBase_Impl database;

   public SchemaOpenHelperDelegate(DataBase_Impl dataBase_Impl) {
      // 4 is the schema version this layout belongs to.
      super(4);
      this.database = dataBase_Impl;
   }

   @Override
   public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
      // id uses AUTOINCREMENT, so keys freed by deleted rows are not handed out again; a NULL
      // bound by the insert adapter's nullif(?, 0) gets a fresh key here.
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AirQualityBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aqi` INTEGER NOT NULL, `idx` INTEGER NOT NULL, `dominentpol` TEXT, `cityname` TEXT, `cityurl` TEXT, `citygeo` TEXT, `iaqicov` REAL, `iaqidv` REAL, `iaqihv` REAL, `iaqino2v` REAL, `iaqio3v` REAL, `iaqipv` REAL, `iaqipm10v` REAL, `iaqipm25v` REAL, `iaqiso2v` REAL, `iaqitv` REAL, `iaqiwv` REAL, `iaqiwdv` REAL, `times` TEXT, `timetz` TEXT, `timev` INTEGER)");
      // Only one row may hold a given timev, so an insert with an existing timev replaces the old
      // row under INSERT OR REPLACE; rows whose timev is NULL never conflict with each other.
      supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AirQualityBean_timev` ON `AirQualityBean` (`timev`)");
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TransitionBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `activity` INTEGER NOT NULL, `transition` INTEGER NOT NULL)");
      // Room keeps the schema identity hash in row 42 of this table and compares it on open to
      // detect a changed schema.
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b658642aafed72db91db221897124bca')");
   }

   @Override
   public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
      supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `AirQualityBean`");
      supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TransitionBean`");
      List callbacks = this.database.callbacks();
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while(iterator.hasNext()) {
            ((Callback)iterator.next()).onDestructiveMigration(supportSQLiteDatabase);
         }
      }

   }

   @Override
   public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
      List callbacks = this.database.callbacks();
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while(iterator.hasNext()) {
            ((Callback)iterator.next()).onCreate(supportSQLiteDatabase);
         }
      }

   }

   @Override
   public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
      // The connection is handed to the database object before any callback's onOpen runs.
      DataBase_Impl impl = this.database;
      impl.attachDatabase(supportSQLiteDatabase);
      List callbacks = this.database.callbacks();
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while(iterator.hasNext()) {
            ((Callback)iterator.next()).onOpen(supportSQLiteDatabase);
         }
      }

   }

   @Override
   public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
   }

   @Override
   public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
      // Room's helper removes full-text-search sync triggers before migrations run; no FTS tables
      // are declared in createAllTables.
      DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
   }

   @Override
   public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
      // Expected columns are described as Column(name, type, notNull, primaryKeyPosition,
      // defaultValue, createdFrom); only id has a primary-key position, 1, and only id, aqi and
      // idx are NOT NULL, matching the CREATE TABLE above.
      HashMap columns = new HashMap(22);
      columns.put("id", new Column("id", "INTEGER", true, 1, (String)null, 1));
      columns.put("aqi", new Column("aqi", "INTEGER", true, 0, (String)null, 1));
      columns.put("idx", new Column("idx", "INTEGER", true, 0, (String)null, 1));
      columns.put("dominentpol", new Column("dominentpol", "TEXT", false, 0, (String)null, 1));
      columns.put("cityname", new Column("cityname", "TEXT", false, 0, (String)null, 1));
      columns.put("cityurl", new Column("cityurl", "TEXT", false, 0, (String)null, 1));
      columns.put("citygeo", new Column("citygeo", "TEXT", false, 0, (String)null, 1));
      columns.put("iaqicov", new Column("iaqicov", "REAL", false, 0, (String)null, 1));
      columns.put("iaqidv", new Column("iaqidv", "REAL", false, 0, (String)null, 1));
      columns.put("iaqihv", new Column("iaqihv", "REAL", false, 0, (String)null, 1));
      columns.put("iaqino2v", new Column("iaqino2v", "REAL", false, 0, (String)null, 1));
      columns.put("iaqio3v", new Column("iaqio3v", "REAL", false, 0, (String)null, 1));
      columns.put("iaqipv", new Column("iaqipv", "REAL", false, 0, (String)null, 1));
      columns.put("iaqipm10v", new Column("iaqipm10v", "REAL", false, 0, (String)null, 1));
      columns.put("iaqipm25v", new Column("iaqipm25v", "REAL", false, 0, (String)null, 1));
      columns.put("iaqiso2v", new Column("iaqiso2v", "REAL", false, 0, (String)null, 1));
      columns.put("iaqitv", new Column("iaqitv", "REAL", false, 0, (String)null, 1));
      columns.put("iaqiwv", new Column("iaqiwv", "REAL", false, 0, (String)null, 1));
      columns.put("iaqiwdv", new Column("iaqiwdv", "REAL", false, 0, (String)null, 1));
      columns.put("times", new Column("times", "TEXT", false, 0, (String)null, 1));
      columns.put("timetz", new Column("timetz", "TEXT", false, 0, (String)null, 1));
      columns.put("timev", new Column("timev", "INTEGER", false, 0, (String)null, 1));
      HashSet foreignKeys = new HashSet(0);
      HashSet indices = new HashSet(1);
      // The unique ascending index on timev must exist too, or validation fails even when all
      // columns match.
      indices.add(new Index("index_AirQualityBean_timev", true, Arrays.asList("timev"), Arrays.asList("ASC")));
      TableInfo expected = new TableInfo("AirQualityBean", columns, foreignKeys, indices);
      // TableInfo.read inspects the live table, and equality compares its columns, foreign keys
      // and indices with the expected ones.
      TableInfo found = TableInfo.read(supportSQLiteDatabase, "AirQualityBean");
      if (!expected.equals(found)) {
         // The message prints the expected and found layouts side by side so a mismatch can be
         // located; Room turns a failed result into an exception when opening.
         return new ValidationResult(false, "AirQualityBean(com.solrevia.airquality.beans.AirQualityBean).\n Expected:\n" + expected + "\n Found:\n" + found);
      } else {
         // TransitionBean is checked only after AirQualityBean passes, so at most one mismatch is
         // reported per open.
         HashMap transitionColumns = new HashMap(4);
         transitionColumns.put("id", new Column("id", "INTEGER", true, 1, (String)null, 1));
         transitionColumns.put("time", new Column("time", "INTEGER", true, 0, (String)null, 1));
         transitionColumns.put("activity", new Column("activity", "INTEGER", true, 0, (String)null, 1));
         transitionColumns.put("transition", new Column("transition", "INTEGER", true, 0, (String)null, 1));
         HashSet transitionForeignKeys = new HashSet(0);
         HashSet transitionIndices = new HashSet(0);
         TableInfo transitionExpected = new TableInfo("TransitionBean", transitionColumns, transitionForeignKeys, transitionIndices);
         TableInfo transitionFound = TableInfo.read(supportSQLiteDatabase, "TransitionBean");
         // Success carries a null message; a mismatch in TransitionBean alone fails validation the
         // same way.
         return !transitionExpected.equals(transitionFound) ? new ValidationResult(false, "TransitionBean(com.solrevia.airquality.beans.TransitionBean).\n Expected:\n" + transitionExpected + "\n Found:\n" + transitionFound) : new ValidationResult(true, (String)null);
      }
   }
}

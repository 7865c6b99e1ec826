/*
 * Upgrades a version-3 file to version 4 as a single Room migration step. It drops the
 * attributions table, creates the readings table with a unique index on timev, copies over any
 * rows from the old readings table and then runs the spec's post-migration hook.
 */
package com.solrevia.airquality.room;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration3To4 extends Migration {
  public final DataBase.AutoMigration3_4 spec;

  @Override
  public final void migrate(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `AttributionsBean`");
    db.execSQL("CREATE TABLE IF NOT EXISTS `AirQualityBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aqi` INTEGER NOT NULL, `idx` INTEGER NOT NULL, `dominentpol` TEXT, `cityname` TEXT, `cityurl` TEXT, `citygeo` TEXT, `iaqicov` REAL, `iaqidv` REAL, `iaqihv` REAL, `iaqino2v` REAL, `iaqio3v` REAL, `iaqipv` REAL, `iaqipm10v` REAL, `iaqipm25v` REAL, `iaqiso2v` REAL, `iaqitv` REAL, `iaqiwv` REAL, `iaqiwdv` REAL, `times` TEXT, `timetz` TEXT, `timev` INTEGER)");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AirQualityBean_timev` ON `AirQualityBean` (`timev`)");
    // @RenameTable: the version-3 readings move from AirQualityCurrentBean into AirQualityBean.
    Cursor old = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[] {"AirQualityCurrentBean"});
    boolean hasOld = old.moveToFirst();
    old.close();
    if (hasOld) {
      String columns = "`id`,`aqi`,`idx`,`dominentpol`,`cityname`,`cityurl`,`citygeo`,`iaqicov`,`iaqidv`,`iaqihv`,`iaqino2v`,`iaqio3v`,`iaqipv`,`iaqipm10v`,`iaqipm25v`,`iaqiso2v`,`iaqitv`,`iaqiwv`,`iaqiwdv`,`times`,`timetz`,`timev`";
      // OR REPLACE means a copied row that clashes on id or timev replaces the earlier one; for
      // example, two old rows with timev 100 leave only the one copied last.
      db.execSQL("INSERT OR REPLACE INTO `AirQualityBean` (" + columns + ") SELECT " + columns + " FROM `AirQualityCurrentBean`");
      db.execSQL("DROP TABLE `AirQualityCurrentBean`");
    }

    // Runs after all the schema changes, as Room expects of onPostMigrate.
    this.spec.onPostMigrate(db);
  }

    public Migration3To4() {
      super(3, 4);
      this.spec = new DataBase.AutoMigration3_4();
  }
}

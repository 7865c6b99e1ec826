/*
 * Declares the Room database at schema version 4, with an air-quality readings table and a
 * transitions table, and gives callers one shared instance. Older files are upgraded in steps.
 * Manual migrations handle versions 1 to 2 and 2 to 3, and an auto-migration with its spec handles
 * 3 to 4. getInstance hands off to DataBaseProvider, which keeps the instance in sInstance.
 */
package com.solrevia.airquality.room;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.DeleteTable;
import androidx.room.RenameTable;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solrevia.airquality.beans.AirQualityBean;
import com.solrevia.airquality.beans.TransitionBean;

import airquality.dao.AirQualityDao;
import airquality.dao.TransitionDao;

@Database(autoMigrations = { @AutoMigration(from = 3, spec = DataBase.AutoMigration3_4.class, to = 4) }, entities = { AirQualityBean.class,
    TransitionBean.class }, version = 4)
@StabilityInferred(parameters = 1)
public abstract class DataBase extends RoomDatabase {
  public static final int $stable = 0;

  // Adds the transitions table to a version-1 file; every column is a non-null integer, keyed by
  // id.
  static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      database.execSQL(
      "create table TransitionBean(id INTEGER not null primary key,time INTEGER not null,activity INTEGER not null,transition INTEGER not null)");
    }
  };

  // Registered even though it changes nothing, because without a step from 2 to 3 Room finds no
  // upgrade path for a version-2 file.
  static final Migration MIGRATION_2_3 = new Migration(2, 3) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // No schema change between versions 2 and 3.
    }
  };

  public abstract AirQualityDao getTemperatureDao();

  public abstract TransitionDao getTransitionDao();

  // Alias that returns the same cached DAO as getTemperatureDao.
  public AirQualityDao airQualityDao() {
    return getTemperatureDao();
  }

  public static DataBase getInstance(Context context) {
    return DataBaseProvider.getInstance(context);
  }

  public static final DataBaseProvider Companion = new DataBaseProvider();

  // Set once by DataBaseProvider and reused on every later request.
  static DataBase sInstance;

  @DeleteTable(
          tableName = "AttributionsBean"
  )
  @RenameTable(
          fromTableName = "AirQualityCurrentBean",
          toTableName = "AirQualityBean"
  )
  @StabilityInferred(parameters = 1)
  public static final class AutoMigration3_4 implements AutoMigrationSpec {
    public static final int $stable = 0;

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
      AutoMigrationSpec.super.onPostMigrate(db);
    }
  }
}

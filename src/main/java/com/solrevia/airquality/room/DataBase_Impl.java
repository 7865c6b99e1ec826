/*
 * Implements the abstract database. It creates the SQLite open helper, the change tracker for both
 * tables, the 3-to-4 auto-migration list and the two DAOs. Each DAO is built on first request and
 * cached in a volatile field, so later calls skip the lock. clearAllTables empties both tables in
 * one transaction and then compacts the file.
 */
package com.solrevia.airquality.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.http.CalendarItemStyle;

import airquality.dao.AirQualityDao;
import airquality.dao.AirQualityDaoImpl;
import airquality.dao.EntityDeleteAdapter;
import airquality.dao.EntityInsertAdapter;
import airquality.dao.SchemaOpenHelperDelegate;
import airquality.dao.TransitionDao;

import transitions.TransitionDaoImpl;

public final class DataBase_Impl extends DataBase {
  private volatile AirQualityDao _airQualityDao;

  private volatile TransitionDao _transitionDao;

  @Override
  public void clearAllTables() {
    // Fails at once on the main thread, where the deletes and VACUUM would block the UI.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes share one transaction, so either both tables end up empty or neither is
    // changed.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AirQualityBean`");
      _db.execSQL("DELETE FROM `TransitionBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a delete throws. The checkpoint writes the write-ahead log back into the main
      // file. VACUUM is skipped while an outer transaction is still open, since SQLite rejects it
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }

    }

  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; changes to these two tables notify observers.
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, new String[] { "AirQualityBean",
            "TransitionBean" });
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The two strings are the identity values that RoomOpenHelper compares with those stored in
    // the file when it opens.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaOpenHelperDelegate(this),
            "b658642aafed72db91db221897124bca", "a90bfc0bad0d477480419e68391951f7");
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Room's spec map is not read here; Migration3To4 builds its own spec instance.
    List<Migration> autoMigrations = new ArrayList<Migration>();
    autoMigrations.add(new Migration3To4());
    return autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AirQualityDao.class, Collections.emptyList());
    _typeConvertersMap.put(TransitionDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AirQualityDao getTemperatureDao() {
    // Double-checked creation: the volatile read skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each building one.
    if (this._airQualityDao != null)
      return this._airQualityDao;
    else {
      synchronized (this) {
        if (this._airQualityDao == null) {
          // Wires the DAO to this database and gives it insert and delete adapters before
          // assigning the field, so no caller gets a half-set DAO.
          AirQualityDaoImpl daoImpl = new AirQualityDaoImpl();
          daoImpl.style = new CalendarItemStyle();
          daoImpl.database = this;
          daoImpl.insertAdapter = new EntityInsertAdapter(daoImpl, this, 0);
          daoImpl.deleteAdapter = new EntityDeleteAdapter(daoImpl, this, 0);
          this._airQualityDao = daoImpl;
        }

        return this._airQualityDao;
      }
    }
  }

  // RoomDatabase's protected members, opened to SchemaOpenHelperDelegate in another package.
  public List<? extends Callback> callbacks() {
    return mCallbacks;
  }

  /**
   * Stores the opened database and starts invalidation tracking on it.
   */
  public void attachDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public TransitionDao getTransitionDao() {
    if (this._transitionDao != null)
      return this._transitionDao;
    else {
      synchronized (this) {
        if (this._transitionDao == null) {
          this._transitionDao = new TransitionDaoImpl(this);
        }

        return this._transitionDao;
      }
    }
  }
}

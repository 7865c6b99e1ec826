/*
 * Builds the database on first request with the two manual migrations and returns that same
 * instance afterwards; the file is named after the app's package.
 */
package com.solrevia.airquality.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;

public final class DataBaseProvider {
  public static DataBase getInstance(Context context) {
    if (DataBase.sInstance == null) {
      DataBase.sInstance = Room.databaseBuilder(context, DataBase.class, context.getPackageName())
      .addMigrations(new Migration[] { DataBase.MIGRATION_1_2, DataBase.MIGRATION_2_3 }).build();
    }

    return DataBase.sInstance;
  }
}

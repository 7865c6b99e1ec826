/*
 * Writes AirQualityBean or TransitionBean objects into their Room tables with INSERT OR REPLACE,
 * the table chosen by the kind passed at construction. createQuery returns a statement whose
 * placeholders follow its column list, and bind fills them from one object, flattening the nested
 * city, pollutant and time beans into flat columns. Absent nested beans or fields are written as
 * NULL, and an id of 0 is turned into NULL by the query so the database assigns a fresh key.
 */
package airquality.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrevia.airquality.beans.AirQualityBean;
import com.solrevia.airquality.beans.CityBean;
import com.solrevia.airquality.beans.FloatValueBean;
import com.solrevia.airquality.beans.IaqiBean;
import com.solrevia.airquality.beans.TimeBean;
import com.solrevia.airquality.beans.TransitionBean;
import com.solrevia.airquality.room.MeasurementsToStringTypeToken;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.google.gson.Gson;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
   // 0 inserts AirQualityBean rows, any other value TransitionBean rows
   public final int kind;
   public final Object source;

   public EntityInsertAdapter(Object point, RoomDatabase roomDatabase, int kind) {
      super(roomDatabase);
      this.kind = kind;
      this.source = point;
   }

   @Override
   public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
      // Placeholder indexes here must line up with the column list in createQuery: 22 for
      // AirQualityBean, 4 for TransitionBean.
      switch(this.kind) {
         case 0:
            AirQualityBean airQuality = (AirQualityBean)object;
            supportSQLiteStatement.bindLong(1, airQuality.getId());
            // aqi and idx map to NOT NULL columns and are bound without a null branch.
            supportSQLiteStatement.bindLong(2, airQuality.getAqi());
            supportSQLiteStatement.bindLong(3, airQuality.getIdx());
            if (airQuality.getDominentpol() == null) {
               supportSQLiteStatement.bindNull(4);
            } else {
               supportSQLiteStatement.bindString(4, airQuality.getDominentpol());
            }

            // A missing city leaves all three city columns, 5 to 7, NULL.
            CityBean city = airQuality.getCity();
            if (city != null) {
               if (city.getName() == null) {
                  supportSQLiteStatement.bindNull(5);
               } else {
                  supportSQLiteStatement.bindString(5, city.getName());
               }

               if (city.getUrl() == null) {
                  supportSQLiteStatement.bindNull(6);
               } else {
                  supportSQLiteStatement.bindString(6, city.getUrl());
               }

               // the geo coordinates are stored as a JSON list
               List<Double> geo = city.getGeo();
               // The token supplies the generic list type to Gson, which the raw List alone does
               // not carry at runtime.
               TypeToken token = new MeasurementsToStringTypeToken();
               String jsonFromList = new Gson().toJson(geo, token.getType());
               if (jsonFromList == null) {
                  supportSQLiteStatement.bindNull(7);
               } else {
                  supportSQLiteStatement.bindString(7, jsonFromList);
               }
            } else {
               supportSQLiteStatement.bindNull(5);
               supportSQLiteStatement.bindNull(6);
               supportSQLiteStatement.bindNull(7);
            }

            // The twelve pollutant and weather readings fill columns 8 to 19 in a fixed order: co,
            // dew, h, no2, o3, p, pm10, pm25, so2, t, w, wd, matching iaqicov through iaqiwdv in
            // the query. Each reading's v is stored as a REAL, or NULL when that reading is
            // absent.
            IaqiBean iaqi = airQuality.getIaqi();
            if (iaqi != null) {
               FloatValueBean co = iaqi.getCo();
               if (co != null) {
                  supportSQLiteStatement.bindDouble(8, co.getV());
               } else {
                  supportSQLiteStatement.bindNull(8);
               }

               FloatValueBean dew = iaqi.getDew();
               if (dew == null) {
                  supportSQLiteStatement.bindNull(9);
               } else {
                  supportSQLiteStatement.bindDouble(9, dew.getV());
               }

               FloatValueBean h = iaqi.getH();
               if (h == null) {
                  supportSQLiteStatement.bindNull(10);
               } else {
                  supportSQLiteStatement.bindDouble(10, h.getV());
               }

               FloatValueBean no2 = iaqi.getNo2();
               if (no2 == null) {
                  supportSQLiteStatement.bindNull(11);
               } else {
                  supportSQLiteStatement.bindDouble(11, no2.getV());
               }

               FloatValueBean o3 = iaqi.getO3();
               if (o3 == null) {
                  supportSQLiteStatement.bindNull(12);
               } else {
                  supportSQLiteStatement.bindDouble(12, o3.getV());
               }

               FloatValueBean p = iaqi.getP();
               if (p == null) {
                  supportSQLiteStatement.bindNull(13);
               } else {
                  supportSQLiteStatement.bindDouble(13, p.getV());
               }

               FloatValueBean pm10 = iaqi.getPm10();
               if (pm10 == null) {
                  supportSQLiteStatement.bindNull(14);
               } else {
                  supportSQLiteStatement.bindDouble(14, pm10.getV());
               }

               FloatValueBean pm25 = iaqi.getPm25();
               if (pm25 == null) {
                  supportSQLiteStatement.bindNull(15);
               } else {
                  supportSQLiteStatement.bindDouble(15, pm25.getV());
               }

               FloatValueBean so2 = iaqi.getSo2();
               if (so2 == null) {
                  supportSQLiteStatement.bindNull(16);
               } else {
                  supportSQLiteStatement.bindDouble(16, so2.getV());
               }

               FloatValueBean t = iaqi.getT();
               if (t == null) {
                  supportSQLiteStatement.bindNull(17);
               } else {
                  supportSQLiteStatement.bindDouble(17, t.getV());
               }

               FloatValueBean w = iaqi.getW();
               if (w == null) {
                  supportSQLiteStatement.bindNull(18);
               } else {
                  supportSQLiteStatement.bindDouble(18, w.getV());
               }

               FloatValueBean wd = iaqi.getWd();
               if (wd == null) {
                  supportSQLiteStatement.bindNull(19);
               } else {
                  supportSQLiteStatement.bindDouble(19, wd.getV());
               }
            } else {
               supportSQLiteStatement.bindNull(8);
               supportSQLiteStatement.bindNull(9);
               supportSQLiteStatement.bindNull(10);
               supportSQLiteStatement.bindNull(11);
               supportSQLiteStatement.bindNull(12);
               supportSQLiteStatement.bindNull(13);
               supportSQLiteStatement.bindNull(14);
               supportSQLiteStatement.bindNull(15);
               supportSQLiteStatement.bindNull(16);
               supportSQLiteStatement.bindNull(17);
               supportSQLiteStatement.bindNull(18);
               supportSQLiteStatement.bindNull(19);
            }

            // Time fills columns 20 to 22: s as times, tz as timetz and v as timev.
            TimeBean time = airQuality.getTime();
            if (time != null) {
               supportSQLiteStatement.bindString(20, time.getS());
               if (time.getTz() == null) {
                  supportSQLiteStatement.bindNull(21);
               } else {
                  supportSQLiteStatement.bindString(21, time.getTz());
               }

               // Returning here skips the shared NULL for column 22 below; if v is null, control
               // falls through to it.
               if (time.getV() != null) {
                  supportSQLiteStatement.bindLong(22, time.getV());
                  return;
               }
            } else {
               supportSQLiteStatement.bindNull(20);
               supportSQLiteStatement.bindNull(21);
            }

            // Reached when time is null or time.getV() is null, so timev is NULL in both cases;
            // for example a bean with no time gives NULL in columns 20, 21 and 22.
            supportSQLiteStatement.bindNull(22);
            return;
         default:
            // Transition rows bind id, time, activity and transition as integers in columns 1 to
            // 4.
            TransitionBean transition = (TransitionBean)object;
            supportSQLiteStatement.bindLong(1, transition.getId());
            supportSQLiteStatement.bindLong(2, transition.getTime());
            supportSQLiteStatement.bindLong(3, transition.getActivity());
            supportSQLiteStatement.bindLong(4, transition.getTransition());
      }
   }

   @Override
   public final String createQuery() {
      switch(this.kind) {
         case 0:
            // INSERT OR REPLACE removes any existing row that conflicts on id or on the unique
            // timev index before inserting, so saving a reading with an already stored timev
            // replaces the old row instead of failing. nullif(?, 0) turns an id of 0 into NULL,
            // letting the AUTOINCREMENT key assign one; an id of 7 would replace row 7.
            return "INSERT OR REPLACE INTO `AirQualityBean` (`id`,`aqi`,`idx`,`dominentpol`,`cityname`,`cityurl`,`citygeo`,`iaqicov`,`iaqidv`,`iaqihv`,`iaqino2v`,`iaqio3v`,`iaqipv`,`iaqipm10v`,`iaqipm25v`,`iaqiso2v`,`iaqitv`,`iaqiwv`,`iaqiwdv`,`times`,`timetz`,`timev`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         default:
            // Transition rows have no unique index besides id, so only a matching id causes a
            // replace.
            return "INSERT OR REPLACE INTO `TransitionBean` (`id`,`time`,`activity`,`transition`) VALUES (nullif(?, 0),?,?,?)";
      }
   }
}

/*
 * Runs a Room query against the DAO's database and turns the cursor into a result whose shape is
 * chosen by the integer variant. Variant 1 returns a list with one AirQualityBean per row, and
 * variant 2 returns the first column of the first row as a String. Variant 0, or any value other
 * than 1 and 2, returns one AirQualityBean built from the first row. call() is the entry point and
 * passes the single-bean shapes to queryOne(), which keeps the shared row-to-bean mapping once for
 * each release policy. Every run closes its cursor in a finally block; variants 0 and 1 keep the
 * RoomSQLiteQuery until finalize(), and the other variants release it as soon as their run ends.
 */
package airquality.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solrevia.airquality.beans.AirQualityBean;
import com.solrevia.airquality.beans.CityBean;
import com.solrevia.airquality.beans.FloatValueBean;
import com.solrevia.airquality.beans.IaqiBean;
import com.solrevia.airquality.beans.TimeBean;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * call() returns Object because the result is a List, a String or an AirQualityBean, depending on
 * variant, so a caller must cast to the type that matches the variant it built the instance with.
 */
public final class AirQualityQuery implements Callable<Object> {
    /**
     * Selects both the result shape and when the query is released. 0 and 1 keep the query for
     * finalize(); any other value releases it at the end of one run. Values other than 0, 1 and 2
     * map rows like 0 but release like 2.
     */
    public final int variant;
    /**
     * Released by this object: at the end of a run for variants other than 0 and 1, or in
     * finalize() for 0 and 1.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database the cursor is opened on and the style converter that turns the citygeo
     * column into a geo value.
     */
    public final AirQualityDaoImpl dao;

    /**
     * Only stores its arguments; nothing touches the database until call() runs.
     */
    public AirQualityQuery(AirQualityDaoImpl dao, RoomSQLiteQuery query, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Dispatches on variant. 0 and unrecognised values go to queryOne(), whose own switch applies
     * the release rule for that variant, while 1 and 2 are handled inline. Exceptions from the
     * cursor or the converter propagate to the caller, after the finally blocks have closed the
     * cursor.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Used only by case 2 and left null unless a value is found, so an empty result and a SQL
        // NULL in the first column both return null.
        String result = null;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        AirQualityDaoImpl airQualityDaoImpl = this.dao;
        switch (this.variant) {
            case 0:
                return queryOne();
            case 1:
                RoomDatabase roomDatabase = (RoomDatabase) airQualityDaoImpl.database;
                // Opens the cursor with no copy and no cancellation signal; it stays open until
                // the finally block below.
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // All 22 column indices are looked up once, before the loop.
                    // getColumnIndexOrThrow throws if a name is missing from the result, so the
                    // SELECT must return every one of these columns.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "aqi");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "idx");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "dominentpol");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "cityname");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "cityurl");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "citygeo");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "iaqicov");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "iaqidv");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "iaqihv");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "iaqino2v");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "iaqio3v");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "iaqipv");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "iaqipm10v");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "iaqipm25v");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "iaqiso2v");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "iaqitv");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "iaqiwv");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "iaqiwdv");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "times");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "timetz");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "timev");
                    // Sized to the row count. A query with no rows returns an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // moveToNext starts from before the first row, so each row is mapped once, in
                    // cursor order.
                    while (query.moveToNext()) {
                        // id, aqi and idx are read as primitives without a null check, so they are
                        // treated as always present; the other columns below are each checked with
                        // isNull first.
                        long id = query.getLong(columnIndexOrThrow);
                        int aqi = query.getInt(columnIndexOrThrow2);
                        int idx = query.getInt(columnIndexOrThrow3);
                        String dominentpol = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        CityBean cityBean = null;
                        // A CityBean is built only if at least one of the three city columns is
                        // non-null; if all three are NULL the city stays null. Example: cityname
                        // "X" with cityurl and citygeo NULL gives CityBean("X", null,
                        // style.fromJson(null)).
                        if (!query.isNull(columnIndexOrThrow5) || !query.isNull(columnIndexOrThrow6) || !query.isNull(columnIndexOrThrow7)) {
                            String cityName = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                            String cityUrl = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                            // The citygeo text is given to style.fromJson to build the geo part; a
                            // NULL column is passed on as null.
                            cityBean = new CityBean(cityName, cityUrl, airQualityDaoImpl.style.fromJson(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7)));
                        }
                        IaqiBean iaqiBean = null;
                        // The same any-non-null rule applies to the twelve iaqi columns: only a
                        // row where all twelve are NULL leaves iaqiBean null.
                        if (!query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18) || !query.isNull(columnIndexOrThrow19)) {
                            // Each of the twelve slots is wrapped in its own FloatValueBean or
                            // left null, in column order from iaqicov to iaqiwdv. Example: if only
                            // iaqipm25v holds 42.0, the eighth argument is FloatValueBean(42.0)
                            // and the other eleven are null.
                            iaqiBean = new IaqiBean(query.isNull(columnIndexOrThrow8) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow10)), query.isNull(columnIndexOrThrow11) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow12)), query.isNull(columnIndexOrThrow13) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow13)), query.isNull(columnIndexOrThrow14) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow14)), query.isNull(columnIndexOrThrow15) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow15)), query.isNull(columnIndexOrThrow16) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow16)), query.isNull(columnIndexOrThrow17) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow17)), query.isNull(columnIndexOrThrow18) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow18)), query.isNull(columnIndexOrThrow19) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow19)));
                        }
                        // The TimeBean follows the same rule over times, timetz and timev. times
                        // is passed straight from getString, timetz is null-checked, and timev is
                        // boxed to Long or left null. Example: times set with timetz and timev
                        // NULL gives TimeBean(times, null, null).
                        arrayList.add(new AirQualityBean(id, aqi, idx, cityBean, dominentpol, iaqiBean, (!query.isNull(columnIndexOrThrow20) || !query.isNull(columnIndexOrThrow21) || !query.isNull(columnIndexOrThrow22)) ? new TimeBean(query.getString(columnIndexOrThrow20), query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21), query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22))) : null));
                    }
                    // Returning inside try still runs the finally block, so the cursor is closed
                    // before the list reaches the caller.
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query stays usable for another run and
                    // is released later in finalize().
                    query.close();
                }
            // Reads a single scalar: only the first row and the first column are examined, and any
            // further rows or columns are ignored.
            case 2:
                RoomDatabase roomDatabase2 = (RoomDatabase) airQualityDaoImpl.database;
                Cursor query2 = DBUtil.query(roomDatabase2, roomSQLiteQuery, false, null);
                try {
                    // moveToFirst is false on an empty result, so a missing row and a NULL value
                    // both leave result as null.
                    if (query2.moveToFirst() && !query2.isNull(0)) {
                        result = query2.getString(0);
                    }
                    return result;
                } finally {
                    query2.close();
                    // The query is released after this one run, on both normal return and
                    // exception, so an instance with variant 2 serves a single run; finalize()
                    // does not release it again.
                    roomSQLiteQuery.release();
                }
            // Any variant other than 0, 1 or 2 also returns one bean, through queryOne's default
            // branch, which releases the query after the run.
            default:
                return queryOne();
        }
    }

    /**
     * Maps the first row of the result to an AirQualityBean, or returns null when there are no
     * rows. Both branches repeat the column mapping of the list case in call() and differ only in
     * whether the query is released afterwards, so a change to the columns or the bean rules has
     * to be made in all three places.
     */
    public final AirQualityBean queryOne() {
        AirQualityBean airQualityBean;
        AirQualityBean airQualityBean2;
        switch (this.variant) {
            // Variant 0 closes only the cursor, so the instance can be run again; finalize()
            // releases the query.
            case 0:
                RoomSQLiteQuery roomSQLiteQuery = this.query;
                AirQualityDaoImpl airQualityDaoImpl = this.dao;
                RoomDatabase roomDatabase = (RoomDatabase) airQualityDaoImpl.database;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "aqi");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "idx");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "dominentpol");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "cityname");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "cityurl");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "citygeo");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "iaqicov");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "iaqidv");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "iaqihv");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "iaqino2v");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "iaqio3v");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "iaqipv");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "iaqipm10v");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "iaqipm25v");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "iaqiso2v");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "iaqitv");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "iaqiwv");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "iaqiwdv");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "times");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "timetz");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "timev");
                    // Only the first row is mapped; any later rows are ignored.
                    if (query.moveToFirst()) {
                        long id = query.getLong(columnIndexOrThrow);
                        int aqi = query.getInt(columnIndexOrThrow2);
                        int idx = query.getInt(columnIndexOrThrow3);
                        String dominentpol = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        CityBean cityBean = null;
                        if (!query.isNull(columnIndexOrThrow5) || !query.isNull(columnIndexOrThrow6) || !query.isNull(columnIndexOrThrow7)) {
                            String cityName = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                            String cityUrl = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                            cityBean = new CityBean(cityName, cityUrl, airQualityDaoImpl.style.fromJson(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7)));
                        }
                        IaqiBean iaqiBean = null;
                        if (!query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18) || !query.isNull(columnIndexOrThrow19)) {
                            iaqiBean = new IaqiBean(query.isNull(columnIndexOrThrow8) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow10)), query.isNull(columnIndexOrThrow11) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow12)), query.isNull(columnIndexOrThrow13) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow13)), query.isNull(columnIndexOrThrow14) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow14)), query.isNull(columnIndexOrThrow15) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow15)), query.isNull(columnIndexOrThrow16) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow16)), query.isNull(columnIndexOrThrow17) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow17)), query.isNull(columnIndexOrThrow18) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow18)), query.isNull(columnIndexOrThrow19) ? null : new FloatValueBean(query.getFloat(columnIndexOrThrow19)));
                        }
                        // Uses the same null rules as the list case: the city, iaqi and time parts
                        // exist only when at least one of their columns is non-null.
                        airQualityBean2 = new AirQualityBean(id, aqi, idx, cityBean, dominentpol, iaqiBean, (!query.isNull(columnIndexOrThrow20) || !query.isNull(columnIndexOrThrow21) || !query.isNull(columnIndexOrThrow22)) ? new TimeBean(query.getString(columnIndexOrThrow20), query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21), query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22))) : null);
                    } else {
                        // An empty result gives null instead of an exception.
                        airQualityBean2 = null;
                    }
                    return airQualityBean2;
                } finally {
                    query.close();
                }
            // Taken for every variant other than 0. The mapping is the same as in case 0, but the
            // query is released in the finally block below.
            default:
                RoomSQLiteQuery roomSQLiteQuery2 = this.query;
                AirQualityDaoImpl airQualityDaoImpl2 = this.dao;
                RoomDatabase roomDatabase2 = (RoomDatabase) airQualityDaoImpl2.database;
                // Column indices are looked up again here, under the same 22 names as in case 0,
                // so this branch throws in the same way if a column is missing.
                Cursor query2 = DBUtil.query(roomDatabase2, roomSQLiteQuery2, false, null);
                try {
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "aqi");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "idx");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "dominentpol");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "cityname");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "cityurl");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "citygeo");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query2, "iaqicov");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query2, "iaqidv");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query2, "iaqihv");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query2, "iaqino2v");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query2, "iaqio3v");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query2, "iaqipv");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query2, "iaqipm10v");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query2, "iaqipm25v");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query2, "iaqiso2v");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query2, "iaqitv");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query2, "iaqiwv");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query2, "iaqiwdv");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query2, "times");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query2, "timetz");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query2, "timev");
                    if (query2.moveToFirst()) {
                        long id = query2.getLong(columnIndexOrThrow23);
                        int aqi = query2.getInt(columnIndexOrThrow24);
                        int idx = query2.getInt(columnIndexOrThrow25);
                        String dominentpol = query2.isNull(columnIndexOrThrow26) ? null : query2.getString(columnIndexOrThrow26);
                        CityBean cityBean2 = null;
                        if (!query2.isNull(columnIndexOrThrow27) || !query2.isNull(columnIndexOrThrow28) || !query2.isNull(columnIndexOrThrow29)) {
                            String cityName = query2.isNull(columnIndexOrThrow27) ? null : query2.getString(columnIndexOrThrow27);
                            String cityUrl = query2.isNull(columnIndexOrThrow28) ? null : query2.getString(columnIndexOrThrow28);
                            cityBean2 = new CityBean(cityName, cityUrl, airQualityDaoImpl2.style.fromJson(query2.isNull(columnIndexOrThrow29) ? null : query2.getString(columnIndexOrThrow29)));
                        }
                        IaqiBean iaqiBean2 = null;
                        if (!query2.isNull(columnIndexOrThrow30) || !query2.isNull(columnIndexOrThrow31) || !query2.isNull(columnIndexOrThrow32) || !query2.isNull(columnIndexOrThrow33) || !query2.isNull(columnIndexOrThrow34) || !query2.isNull(columnIndexOrThrow35) || !query2.isNull(columnIndexOrThrow36) || !query2.isNull(columnIndexOrThrow37) || !query2.isNull(columnIndexOrThrow38) || !query2.isNull(columnIndexOrThrow39) || !query2.isNull(columnIndexOrThrow40) || !query2.isNull(columnIndexOrThrow41)) {
                            iaqiBean2 = new IaqiBean(query2.isNull(columnIndexOrThrow30) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow30)), query2.isNull(columnIndexOrThrow31) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow31)), query2.isNull(columnIndexOrThrow32) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow32)), query2.isNull(columnIndexOrThrow33) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow33)), query2.isNull(columnIndexOrThrow34) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow34)), query2.isNull(columnIndexOrThrow35) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow35)), query2.isNull(columnIndexOrThrow36) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow36)), query2.isNull(columnIndexOrThrow37) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow37)), query2.isNull(columnIndexOrThrow38) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow38)), query2.isNull(columnIndexOrThrow39) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow39)), query2.isNull(columnIndexOrThrow40) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow40)), query2.isNull(columnIndexOrThrow41) ? null : new FloatValueBean(query2.getFloat(columnIndexOrThrow41)));
                        }
                        airQualityBean = new AirQualityBean(id, aqi, idx, cityBean2, dominentpol, iaqiBean2, (!query2.isNull(columnIndexOrThrow42) || !query2.isNull(columnIndexOrThrow43) || !query2.isNull(columnIndexOrThrow44)) ? new TimeBean(query2.getString(columnIndexOrThrow42), query2.isNull(columnIndexOrThrow43) ? null : query2.getString(columnIndexOrThrow43), query2.isNull(columnIndexOrThrow44) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow44))) : null);
                    } else {
                        // No rows gives null, as in case 0.
                        airQualityBean = null;
                    }
                    return airQualityBean;
                } finally {
                    query2.close();
                    // Released after the cursor is closed, on both normal return and exception, so
                    // this instance's query serves one run only.
                    roomSQLiteQuery2.release();
                }
        }
    }

    /**
     * Releases the query for the variants that keep it across runs (0 and 1); the other variants
     * already released it at the end of their run and only call Object.finalize. Because this runs
     * at garbage collection, the query for 0 and 1 is released at no fixed time.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.variant) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            default:
                // Reached for any variant other than 0 or 1; those variants released the query in
                // queryOne or in case 2 of call(), so nothing is released here.
                super.finalize();
                return;
        }
    }
}

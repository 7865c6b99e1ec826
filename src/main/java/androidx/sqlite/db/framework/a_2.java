/*
 * A cursor factory that forwards each newCursor call to one of two static FrameworkSQLiteDatabase
 * builders, chosen by the kind given at construction.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import functions.CursorFunction;

public final class a_2 implements SQLiteDatabase.CursorFactory {
    // Selects which query path builds the cursor.
    public final int a;
    /**
     * The object handed to the chosen builder; its type must match kind.
     */
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                // Kind 0 treats target as a SupportSQLiteQuery, and any other kind treats it as a
                // CursorFunction. A mismatch throws ClassCastException when a cursor is requested.
                return FrameworkSQLiteDatabase.b((SupportSQLiteQuery) target, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
            default:
                return FrameworkSQLiteDatabase.c((CursorFunction) target, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
        }
    }
}

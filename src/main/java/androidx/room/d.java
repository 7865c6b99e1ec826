/*
 * Runs one of two static QueryInterceptorDatabase functions, passing the stored database, query
 * and program together. Type code 0 selects q; any other code selects b.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class d implements Runnable {
    public final int a;
    public final QueryInterceptorDatabase b;
    public final SupportSQLiteQuery c;
    public final QueryInterceptorProgram d;

    public d(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int type) {
        this.a = type;
        this.b = queryInterceptorDatabase;
        this.c = supportSQLiteQuery;
        this.d = queryInterceptorProgram;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QueryInterceptorDatabase queryInterceptorDatabase = this.b;
        QueryInterceptorProgram queryInterceptorProgram = this.d;
        SupportSQLiteQuery supportSQLiteQuery = this.c;
        // Both branches receive the same three values; only the target function differs.
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.q(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
            default:
                QueryInterceptorDatabase.b(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
        }
    }
}

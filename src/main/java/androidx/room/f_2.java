/*
 * Runs one of two static QueryInterceptorDatabase functions with the stored database and string:
 * code 0 runs r, and any other code runs p.
 */
package androidx.room;

public final class f_2 implements Runnable {
    public final int a;
    public final QueryInterceptorDatabase b;
    public final String c;

    public f_2(QueryInterceptorDatabase queryInterceptorDatabase, String str, int type) {
        this.a = type;
        this.b = queryInterceptorDatabase;
        this.c = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QueryInterceptorDatabase queryInterceptorDatabase = this.b;
        switch (this.a) {
            case 0:
                // Both branches pass the same string; only the target function differs.
                QueryInterceptorDatabase.r(queryInterceptorDatabase, this.c);
                return;
            default:
                QueryInterceptorDatabase.p(queryInterceptorDatabase, this.c);
                return;
        }
    }
}

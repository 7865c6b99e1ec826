/*
 * Runs one of six static QueryInterceptorDatabase functions on the stored database, chosen by the
 * type code given at construction. Because it is a plain Runnable, the choice of thread is left to
 * whoever runs it.
 */
package androidx.room;

public final class c implements Runnable {
    public final int a;
    public final QueryInterceptorDatabase b;

    public c(QueryInterceptorDatabase queryInterceptorDatabase, int type) {
        this.a = type;
        this.b = queryInterceptorDatabase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QueryInterceptorDatabase queryInterceptorDatabase = this.b;
        // Codes 0 to 4 map to s, o, g, e and n; any other code runs c.
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.s(queryInterceptorDatabase);
                return;
            case 1:
                QueryInterceptorDatabase.o(queryInterceptorDatabase);
                return;
            case 2:
                QueryInterceptorDatabase.g(queryInterceptorDatabase);
                return;
            case 3:
                QueryInterceptorDatabase.e(queryInterceptorDatabase);
                return;
            case 4:
                QueryInterceptorDatabase.n(queryInterceptorDatabase);
                return;
            default:
                QueryInterceptorDatabase.c(queryInterceptorDatabase);
                return;
        }
    }
}

/*
 * Runs one of five static QueryInterceptorStatement functions on the stored statement, chosen by
 * the type code given at construction. It is a Runnable, so whoever runs it decides the thread.
 */
package androidx.room;

public final class g_2 implements Runnable {
    public final int a;
    public final QueryInterceptorStatement b;

    public g_2(QueryInterceptorStatement queryInterceptorStatement, int type) {
        this.a = type;
        this.b = queryInterceptorStatement;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QueryInterceptorStatement queryInterceptorStatement = this.b;
        // Codes 0 to 3 map to e, c, f and g; any other code runs b.
        switch (this.a) {
            case 0:
                QueryInterceptorStatement.e(queryInterceptorStatement);
                return;
            case 1:
                QueryInterceptorStatement.c(queryInterceptorStatement);
                return;
            case 2:
                QueryInterceptorStatement.f(queryInterceptorStatement);
                return;
            case 3:
                QueryInterceptorStatement.g(queryInterceptorStatement);
                return;
            default:
                QueryInterceptorStatement.b(queryInterceptorStatement);
                return;
        }
    }
}

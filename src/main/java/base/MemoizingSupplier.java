/*
 * A supplier that calls its delegate once, caches the result, and returns the cache from then on,
 * even across threads.
 */
package base;

import java.util.Objects;

public final class MemoizingSupplier implements Supplier {
    public volatile Supplier delegate;
    /**
     * Volatile and written after value, so a thread that reads true also sees the cached value.
     */
    public volatile boolean initialized;
    public Object value;

    @Override
    public final Object get() {
        // Double-checked locking: the unsynchronized test skips the lock once the value is cached.
        // The second test inside the lock stops two threads from both calling the delegate.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier supplier = this.delegate;
                    // A delegate must be set before the first get; without one, this throws
                    // NullPointerException.
                    Objects.requireNonNull(supplier);
                    Object obj = this.value = supplier.get();
                    this.initialized = true;
                    // the delegate is released once its value is cached
                    this.delegate = null;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Before the first get this prints the delegate. After get has returned 7, for example, it
        // prints Suppliers.memoize(<supplier that returned 7>).
        Object obj = this.delegate;
        if (obj == null) {
            String valueOf = String.valueOf(this.value);
            obj = new StringBuilder(valueOf.length() + 25).append("<supplier that returned ").append(valueOf).append(">").toString();
        }
        String valueOf2 = String.valueOf(obj);
        return new StringBuilder(valueOf2.length() + 19).append("Suppliers.memoize(").append(valueOf2).append(")").toString();
    }
}

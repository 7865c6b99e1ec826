/*
 * Starts with an empty cache source, a DefaultEventBuffer built with 20 and no listeners. It then
 * hands a SessionCacheCallback bound to this instance to writable's whenReady. writable must be a
 * PendingValueImpl, or the cast throws.
 */
package app.data;

import java.util.ArrayList;

import app.buffer.EventBuffer;
import app.cache.CacheSource;
import app.cache.EmptyCacheSource;
import app.components.PendingValueImpl;
import app.deferred.PendingValue;
import app.support.DefaultEventBuffer;

public final class SessionCache {
    /**
     * These fields are volatile, so values written by another thread are visible to readers
     * without locking.
     */
    public volatile EventBuffer buffer;
    public volatile CacheSource cache;
    public final ArrayList listeners;

    public SessionCache(PendingValue writable) {
        EmptyCacheSource emptySource = new EmptyCacheSource();
        DefaultEventBuffer eventBuffer = new DefaultEventBuffer(20);
        this.cache = emptySource;
        this.listeners = new ArrayList();
        this.buffer = eventBuffer;
        SessionCacheCallback callback = new SessionCacheCallback(this);
        ((PendingValueImpl) writable).whenReady(callback);
    }
}

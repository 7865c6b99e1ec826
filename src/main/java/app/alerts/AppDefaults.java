/*
 * Holds one app-wide coroutine Mutex, created unlocked by Mutex(false).
 */
package app.alerts;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class AppDefaults {
    public static final Mutex defaults = MutexKt.Mutex(false);
}

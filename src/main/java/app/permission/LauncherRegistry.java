/*
 * Holds one shared, synchronized Hashtable as a static cache.
 */
package app.permission;

import java.util.Hashtable;

public abstract class LauncherRegistry {

    public static final Hashtable cache = new Hashtable();
}

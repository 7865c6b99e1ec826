package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds two preference sources: an eager file named after the package and a lazily built one.
 */
public class PreferencesHolder {

    public final Context context;
    public final SharedPreferences preferences;
    // The same store as preferences, under the name other callers use
    public final SharedPreferences sharedPreferences;
    public final Lazy lazyPreferences;

    public PreferencesHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.sharedPreferences = this.preferences;
        this.lazyPreferences = LazyKt.lazy(() -> PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Returns the lazy instance (the settings screen's default store), not the eagerly opened
     * preferences field.
     */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) lazyPreferences.getValue();
    }
}

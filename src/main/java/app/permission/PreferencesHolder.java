package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

import common.CoreUtils;
import common.LazyValue;

import factory.SharedPrefsFactory;

import runtime.Intrinsics;

/**
 * Holds two preference sources: an eager file named after the package and a lazily built one.
 */
public class PreferencesHolder {

    public final Context context;
    public final SharedPreferences preferences;
    public final LazyValue lazyPreferences;

    public PreferencesHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.lazyPreferences = CoreUtils.lazy(new SharedPrefsFactory(this, 7));
    }

    /**
     * Returns the lazy instance, not the eagerly opened preferences field.
     */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) lazyPreferences.getValue();
    }
}

package com.solrevia.airquality.beans;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.Gson;

@StabilityInferred(parameters = 1)
public class BaseBean {
    public static final int $stable = 0;

    /**
     * Passes the runtime class, so each subclass is handed over as its own type.
     */
    public final String toJson() {
        String serialize = new Gson().toJson(this, getClass());
        return serialize;
    }
}

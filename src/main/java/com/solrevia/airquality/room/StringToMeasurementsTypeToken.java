/*
 * Subclass that keeps the List<Double> type argument readable at runtime, so Gson can build the
 * list with Double elements.
 */
package com.solrevia.airquality.room;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringToMeasurementsTypeToken extends TypeToken<List<Double>> {
}

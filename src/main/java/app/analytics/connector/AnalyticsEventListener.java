/*
 * Routes measurement events to one of two listeners, chosen by an integer kind fixed at
 * construction. Kind 0 forwards only the names found in the target's event-name set, translated
 * through the alias tables, as message 2. Any other kind forwards each event that has a non-null
 * origin and is not in the excluded set, as message 3 carrying the name, timestamp and params.
 */
package app.analytics.connector;

import android.os.Bundle;

import com.google.android.gms.internal.ads.qa1;

import java.util.Set;

import airquality.dao.AirQualityDaoImpl;

import callbacks.ConnectorListener;

import measurement.EventCallback;
import measurement.EventNames;

import transition.TransitionDaoImpl;

public final class AnalyticsEventListener implements EventCallback {

    public final Object target;
    /**
     * 0 selects the air-quality path and casts target to AirQualityDaoImpl; any other value casts
     * it to TransitionDaoImpl, so target must match kind or the cast throws.
     */
    public final int kind;

    public AnalyticsEventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String eventName) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AirQualityDaoImpl dao = (AirQualityDaoImpl) target;
                if (((Set) dao.eventNames).contains(eventName)) {
                    Bundle bundle = new Bundle();
                    Object excludedEvents = AnalyticsEvents.excluded;
                    String resolved = qa1.J(eventName, EventNames.ALIASES, EventNames.NAMES);
                    // When the alias lookup finds no mapping, the raw event name is sent
                    // unchanged.
                    if (resolved == null) {
                        resolved = eventName;
                    }
                    bundle.putString("events", resolved);
                    ((ConnectorListener) dao.listener).onMessage(2, bundle);
                }
                return;
            default:
                if (origin == null || AnalyticsEvents.excluded.contains(eventName)) {
                    return;
                }
                Bundle eventData = new Bundle();
                eventData.putString("name", eventName);
                eventData.putLong("timestampInMillis", timestamp);
                eventData.putBundle("params", params);
                ((ConnectorListener) ((TransitionDaoImpl) target).listener).onMessage(3, eventData);
                return;
        }
    }
}

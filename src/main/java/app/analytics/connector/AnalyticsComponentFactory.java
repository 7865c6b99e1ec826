/*
 * Singleton instance factory that passes a container to the analytics connector registrar's
 * component-building lambda and returns whatever object it builds.
 */
package app.analytics.connector;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.InstanceFactory;

import shared.DataHolder;

public final class AnalyticsComponentFactory implements InstanceFactory {
    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override
    public final Object create(DataHolder container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}

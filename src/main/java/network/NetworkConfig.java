/*
 * Holds the app id and app key as fixed strings on each instance.
 */
package network;

/** The MBridge (Mintegral) app id and key (placeholders, as in beans/AdData). */
public final class NetworkConfig {
    public final String appId = "YOUR_MINTEGRAL_APP_ID";
    public final String appKey = "YOUR_MINTEGRAL_APP_KEY";
}

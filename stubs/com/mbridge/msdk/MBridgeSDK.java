// Stand-in for the MBridge (Mintegral) SDK: not the real SDK. It serves no ads; every load
// answers at once through the app's own listener.
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDK {
    /** Stand-in switch, not SDK API: a test sets it to make every load fail. */
    public static boolean failLoads = false;
    /** Stand-in record, not SDK API: the configuration of the last init. */
    public Map<String, String> initializedWith;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * The context is ignored and no SDK starts; the configuration is only recorded.
     */
    public void init(Map<String, String> configuration, Context context) {
        initializedWith = configuration;
    }
}

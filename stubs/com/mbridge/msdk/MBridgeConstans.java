// Stand-in for the MBridge (Mintegral) SDK: not the real SDK.
package com.mbridge.msdk;

public final class MBridgeConstans {
    public static final String PLACEMENT_ID = "placement_id";
}

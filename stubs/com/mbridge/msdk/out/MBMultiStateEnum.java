// Stand-in for the MBridge (Mintegral) SDK: not the real SDK.
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive, negative
}

package setup

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.mbridge.msdk.out.MBridgeSDKFactory
import network.NetworkConfig

/** The setup once the privacy policy is accepted: starts both ad SDKs (MBridge with NetworkConfig's id and key). */
class SetupHelper(context: Context) {
    init {
        MobileAds.initialize(context)
        val config = NetworkConfig()
        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        sdk.init(sdk.getMBConfigurationMap(config.appId, config.appKey), context)
    }
}

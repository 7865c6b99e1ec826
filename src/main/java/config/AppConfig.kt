/*
 * Holds the shared region flag and the ad placement switch. Code reads the region through
 * instance.getIsChina(), so setting instance.china changes what later calls see.
 */
package config

/** App-wide settings: the region (global unless set to China) and where the native ad goes. */
class AppConfig {
    /** The region setting: true for a China build, false (global) by default. */
    var china: Boolean = false

    fun getIsChina(): Boolean = china

    companion object {
        @JvmField
        val instance = AppConfig()

        /** Shows the native ad as the first card of the forecast list. */
        @JvmField
        var showNativeOnTop = true
    }
}

package adconfig

/** The ad units of both regions (placeholders, as in beans/AdData); Mintegral units are (placement id, unit id). */
class AdOptions(
    val adMobBannerIds: List<String> = listOf("YOUR_ADMOB_BANNER_ID_1", "YOUR_ADMOB_BANNER_ID_2"),
    val adMobNativeIds: List<String> = listOf("YOUR_ADMOB_NATIVE_ID"),
    val adMobInterstitialId: String = "YOUR_ADMOB_INTERSTITIAL_ID",
    val mintegralBannerIds: List<Pair<String, String>> = listOf(
        "YOUR_MINTEGRAL_BANNER_PLACEMENT_ID_1" to "YOUR_MINTEGRAL_BANNER_UNIT_ID_1",
        "YOUR_MINTEGRAL_BANNER_PLACEMENT_ID_2" to "YOUR_MINTEGRAL_BANNER_UNIT_ID_2",
    ),
    val mintegralInterstitialId: Pair<String, String> =
        "YOUR_MINTEGRAL_INTERSTITIAL_PLACEMENT_ID" to "YOUR_MINTEGRAL_INTERSTITIAL_UNIT_ID",
)

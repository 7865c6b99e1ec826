/*
 * Holds every ad network's app and ad-unit identifiers in one immutable value that satisfies
 * AdConfig. Every property has a default, so AdData() builds a complete configuration, and callers
 * can replace single networks through named arguments or copy(). Only the pangle and qq properties
 * override AdConfig members; the admob, mintegral and applovin properties exist only on this class
 * and need an AdData-typed reference.
 */
package com.solrevia.airquality.beans

import f3.AdConfig
import p3.IdAndUnitId

/**
 * Being a data class, equality, hashCode, toString and copy cover all constructor properties.
 * Banner and native identifiers are lists so that a format can carry several units, such as the
 * two admob banner defaults. Mintegral identifiers are IdAndUnitId objects, each built from two
 * strings.
 */
data class AdData(
    // pangle
    override val pangleAppId: String = "",
    override val pangleBannerIds: List<String> = listOf(""),
    override val pangleNativeIds: List<String> = listOf(""),
    override val pangleOpenId: String = "",
    override val pangleRewardId: String = "",
    override val pangleInterstitialFullId: String = "",
    override val pangleInterstitialHalfId: String = "",
    // qq
    override val qqAppId: String = "YOUR_QQ_APP_ID",
    override val qqBannerIds: List<String> = listOf(""),
    override val qqNativeIds: List<String> = listOf(""),
    override val qqInterstitialFullId: String = "YOUR_QQ_INTERSTITIAL_FULL_ID",
    override val qqInterstitialHalfId: String = "YOUR_QQ_INTERSTITIAL_HALF_ID",
    override val qqOpenId: String = "",
    override val qqRewardId: String = "",
    // admob
    val adMobAppId: String = "YOUR_ADMOB_APP_ID",
    val adMobBannerId: List<String> = listOf("YOUR_ADMOB_BANNER_ID_1","YOUR_ADMOB_BANNER_ID_2"),
    val adMobInterstitialId: String = "YOUR_ADMOB_INTERSTITIAL_ID",
    val adMobNativeId: List<String> = listOf("YOUR_ADMOB_NATIVE_ID"),
    val adMobRewardId: String = "",
    val adMobOpenId: String = "",
    // mintegral
    val mintegralAppId: String = "YOUR_MINTEGRAL_APP_ID",
    val mintegralAppKey: String = "YOUR_MINTEGRAL_APP_KEY",
    val mintegralBannerIdAndUnitId: List<IdAndUnitId> = listOf(
        IdAndUnitId("YOUR_MINTEGRAL_BANNER_PLACEMENT_ID_1", "YOUR_MINTEGRAL_BANNER_UNIT_ID_1"),
        IdAndUnitId("YOUR_MINTEGRAL_BANNER_PLACEMENT_ID_2", "YOUR_MINTEGRAL_BANNER_UNIT_ID_2")

    ),
    val mintefralInterstitialIdAndUnitId: IdAndUnitId = IdAndUnitId("YOUR_MINTEGRAL_INTERSTITIAL_PLACEMENT_ID", "YOUR_MINTEGRAL_INTERSTITIAL_UNIT_ID"),
    val mintegralNativeIdAndUnitId: List<IdAndUnitId> = listOf(IdAndUnitId("YOUR_MINTEGRAL_NATIVE_PLACEMENT_ID", "YOUR_MINTEGRAL_NATIVE_UNIT_ID")),
    val mintefralRewardIdAndUnitId: IdAndUnitId = IdAndUnitId("", ""),
    val mintefralOpenId: IdAndUnitId = IdAndUnitId("", ""),
    // applovin
    val applovinAppId: String = "",
    val applovinRewardId: String = "",
    val applovinBannerId: List<String> = listOf("",""),
    val applovinInterstitialId: String = "",
    val applovinNativeId: List<String> = listOf(""),
    val applovinOpenId: String = ""
): AdConfig

/*
 * Holds one app's ad settings: the three ad flags default to true, and both percentages default to
 * 5 and stay mutable.
 */
package com.zenvirex.baselib.beans

class AdEcmpLimitBean(
    val app_short_name: String,
    val show_open_ad: Boolean = true,
    val show_jump_ad: Boolean = true,
    val show_native_ad: Boolean = true,
    var qq_percent: Int = 5,//广点通开屏广告曝光比例
    var qq_percent_vivo: Int = 5,//广点通开屏广告曝光比例 单独给vivo使用
)

package china

/** The China ad manager under the name the current page uses. */
typealias ChinaAd = adchina.AdChina

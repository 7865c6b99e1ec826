package abroad

/** The abroad ad manager under the name the current page uses. */
typealias AbroadAd = adabroad.AdAbroad

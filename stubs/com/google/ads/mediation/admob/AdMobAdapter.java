// Stand-in for the Google Mobile Ads AdMob mediation adapter: not the real SDK (used only as a
// class literal for network extras).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

/*
 * A FrameLayout holding a single TextView that shows a Google native ad's headline. Each call to
 * setNativeAd replaces the text shown before.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/** The app's native ad view: shows the ad's headline. */
public final class NativeAdRenderer extends FrameLayout {
    private final TextView headline;

    public NativeAdRenderer(Context context) {
        super(context);
        headline = new TextView(context);
        addView(headline);
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}

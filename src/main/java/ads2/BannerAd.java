/*
 * Shows a banner ad inside a container that the caller supplies. Each load call stores the failure
 * callback and swaps a new banner view into the container, releasing a previous one. It sizes the
 * view from the container's measured width and height, attaches the shared BannerListener, and
 * then starts the load. The listener reads the callback field when a load fails, so load sets that
 * field before the load starts.
 */
package ads2;

import adapi.AdLoader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class BannerAd implements AdLoader {
    /**
     * Replaced on every load. The earlier view is released through the container's first child,
     * not through this field.
     */
    public MBBannerView bannerView;
    public final String posId;
    public final String unitId;
    /**
     * Run by BannerListener when a load fails. It may be null; a failure then only prints the
     * message.
     */
    public Function0 callback;
    public final BannerListener listener;

    public BannerAd(String posID, String unitId) {
        Intrinsics.checkNotNullParameter(posID, "posID");
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        this.posId = posID;
        this.unitId = unitId;
        // Created once and reused by every load, so each banner view reports to the same listener
        // and owner.
        this.listener = new BannerListener(this);
    }

    @Override
    public final void load(ViewGroup bannerContainer, Activity activity, Function0 callback) {
        Intrinsics.checkNotNullParameter(bannerContainer, "bannerContainer");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.callback = callback;
        this.bannerView = new MBBannerView(activity);
        // Each load replaces whatever the container held with a fresh banner view, releasing a
        // banner view left by an earlier load.
        if (bannerContainer.getChildAt(0) instanceof MBBannerView) {
            ((MBBannerView) bannerContainer.getChildAt(0)).release();
        }
        bannerContainer.removeAllViews();
        bannerContainer.addView(this.bannerView);
        View mBBannerView = this.bannerView;
        if (mBBannerView != null) {
            // -1 by -1 is MATCH_PARENT in both directions, so the banner fills the container.
            mBBannerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
        MBBannerView mBBannerView2 = this.bannerView;
        if (mBBannerView2 != null) {
            // Width and height come from the container's last measurement, so the container should
            // be laid out before load; until then both are 0.
            mBBannerView2.init(new BannerSize(5, bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()), this.posId, this.unitId);
        }
        MBBannerView mBBannerView3 = this.bannerView;
        if (mBBannerView3 != null) {
            mBBannerView3.setAllowShowCloseBtn(true);
        }
        MBBannerView mBBannerView4 = this.bannerView;
        if (mBBannerView4 != null) {
            mBBannerView4.setRefreshTime(30);
        }
        MBBannerView mBBannerView5 = this.bannerView;
        if (mBBannerView5 != null) {
            mBBannerView5.setBannerAdListener(this.listener);
        }
        MBBannerView mBBannerView6 = this.bannerView;
        if (mBBannerView6 != null) {
            mBBannerView6.load();
        }
    }
}

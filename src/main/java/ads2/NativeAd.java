/*
 * Loads a native ad and places its view into a container. load keeps the container and the failure
 * callback, then builds a new handler sized from the container. It applies the close-button, mute,
 * loop and element-style settings, takes the handler's view group, and starts the load with the
 * shared NativeAdListener. The listener later puts that view group into the container on success,
 * or runs onFailure on failure. For that reason container, adView and onFailure are all set before
 * the handler's load is called.
 */
package ads2;

import adapi.AdLoader;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class NativeAd implements AdLoader {
    public MBNativeAdvancedHandler handler;
    public final String posId;
    public final String unitId;
    /**
     * NativeAdListener puts adView into this container once loading succeeds.
     */
    public ViewGroup container;
    /**
     * Taken from the handler before the load starts. The listener adds it to the container only
     * after a successful load.
     */
    public ViewGroup adView;
    /**
     * Run by NativeAdListener on a failed load. It may be null.
     */
    public Function0 onFailure;
    public final NativeAdListener listener;

    public NativeAd(String posId, String unitId) {
        Intrinsics.checkNotNullParameter(posId, "posId");
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        this.posId = posId;
        this.unitId = unitId;
        this.listener = new NativeAdListener(this);
    }

    @Override
    public final void load(ViewGroup bannerContainer, Activity activity, Function0 onFailure) {
        try {
            Intrinsics.checkNotNullParameter(bannerContainer, "bannerContainer");
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.container = bannerContainer;
            this.onFailure = onFailure;
            this.handler = new MBNativeAdvancedHandler(activity, this.posId, this.unitId);
            MBNativeAdvancedHandler mBNativeAdvancedHandler = this.handler;
            if (mBNativeAdvancedHandler != null) {
                // Height is the width times 9 over 16 in integer arithmetic. A measured width of
                // 1080 gives 9720 / 16 = 607. An unmeasured container gives 0 for both.
                mBNativeAdvancedHandler.setNativeViewSize(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredWidth() * 9 / 16);
            }
            MBNativeAdvancedHandler mBNativeAdvancedHandler2 = this.handler;
            if (mBNativeAdvancedHandler2 != null) {
                mBNativeAdvancedHandler2.setCloseButtonState(MBMultiStateEnum.positive);
            }
            MBNativeAdvancedHandler mBNativeAdvancedHandler3 = this.handler;
            if (mBNativeAdvancedHandler3 != null) {
                mBNativeAdvancedHandler3.setPlayMuteState(1);
            }
            MBNativeAdvancedHandler mBNativeAdvancedHandler4 = this.handler;
            if (mBNativeAdvancedHandler4 != null) {
                mBNativeAdvancedHandler4.autoLoopPlay(3);
            }
            // Gives the title left padding, a font, a size and colours, and sets all padding on
            // the media content to zero. The JSON is parsed again on every load.
            JSONObject viewStyle = new JSONObject("{\n                        \"list\": [\n                            {\n                                \"target\": \"title\",\n                                \"values\": {\n                                    \"paddingLeft\": 15,\n                                    \"backgroundColor\": \"transparent\",\n                                    \"fontSize\": 15,\n                                    \"fontFamily\": \"Microsoft YaHei\",\n                                    \"color\": \"white\"\n                                }\n                            }, \n                            {\n                                \"target\": \"mediaContent\",\n                                \"values\": {\n                                    \"paddingTop\": 0,\n                                    \"paddingRight\": 0, \n                                    \"paddingBottom\": 0, \n                                    \"paddingLeft\": 0\n                                } \n                            }\n                        ]\n                    }");
            MBNativeAdvancedHandler mBNativeAdvancedHandler5 = this.handler;
            if (mBNativeAdvancedHandler5 != null) {
                mBNativeAdvancedHandler5.setViewElementStyle(viewStyle);
            }
            MBNativeAdvancedHandler mBNativeAdvancedHandler6 = this.handler;
            this.adView = mBNativeAdvancedHandler6 != null ? mBNativeAdvancedHandler6.getAdViewGroup() : null;
            MBNativeAdvancedHandler mBNativeAdvancedHandler7 = this.handler;
            if (mBNativeAdvancedHandler7 != null) {
                // The listener is attached before load so that every load result reaches it.
                mBNativeAdvancedHandler7.setAdListener(this.listener);
            }
            MBNativeAdvancedHandler mBNativeAdvancedHandler8 = this.handler;
            if (mBNativeAdvancedHandler8 != null) {
                mBNativeAdvancedHandler8.load();
            }
        } catch (Throwable thrown) {
            // checked exceptions such as JSONException pass through undeclared
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The type parameter is inferred as RuntimeException at the call site, so the compiler accepts
     * any Throwable. The cast is erased, and the original object is thrown unchanged. The
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

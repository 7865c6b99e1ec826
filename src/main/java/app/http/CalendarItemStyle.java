/*
 * Builds calendar item styles from a style resource, checking that the item insets are not
 * negative, and also gathers unrelated static helpers for OkHttp responses, ALPN protocol lists
 * and HTTP header classification. encodeAlpnProtocols calls toAlpnProtocols first, so both drop
 * the same protocols. fromJson decodes a JSON string into a list with Gson. The bitmap methods
 * keep no pool: they allocate a new bitmap on each request and recycle a bitmap as soon as it is
 * handed back. The class has no fields, so no state is shared between calls.
 */
package app.http;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.core.util.Preconditions;

import com.solrevia.airquality.room.StringToMeasurementsTypeToken;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okio.Buffer;

/**
 * Validates the styling attributes of a calendar item, and also hosts assorted helpers: HTTP
 * protocol and header utilities, a bitmap pool that never caches, and JSON list decoding.
 */
public class CalendarItemStyle {

    /**
     * If any inset is negative, Preconditions throws IllegalArgumentException, so a style with a
     * negative inset cannot be built.
     */
    public CalendarItemStyle(
            ColorStateList backgroundColor,
            ColorStateList strokeColor,
            ColorStateList textColor,
            int strokeWidth,
            ShapeAppearanceModel itemShapeAppearance,
            Rect itemInsets) {
        // Only the insets are checked; the other values are not kept.
        Preconditions.checkArgumentNonnegative(itemInsets.left);
        Preconditions.checkArgumentNonnegative(itemInsets.top);
        Preconditions.checkArgumentNonnegative(itemInsets.right);
        Preconditions.checkArgumentNonnegative(itemInsets.bottom);
    }

    /**
     * Returns the same instance when the response is null or has no body. Otherwise it returns a
     * copy built with a null body, and the response passed in is left as it was.
     */
    public static final Response stripBody(Response response) {
        if ((response != null ? response.body() : null) == null) {
            return response;
        }
        Response.Builder builder = response.newBuilder();
        builder.body(null);
        return builder.build();
    }

    /**
     * A missing java.vm.name property gives false, because areEqual compares the literal against
     * null.
     */
    public static boolean isDalvik() {
        return Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name"));
    }

    /**
     * Keeps the input order and any duplicates, and drops only HTTP_1_0; for example, [HTTP_1_0,
     * HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"].
     */
    public static ArrayList toAlpnProtocols(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterable<Protocol> candidates = protocols;
        ArrayList supported = new ArrayList();
        for (Object element : candidates) {
            Protocol protocol = (Protocol) element;
            if (!(protocol == Protocol.HTTP_1_0)) {
                supported.add(element);
            }
        }
        Iterable<Protocol> supportedProtocols = (List) supported;
        // Sized to the filtered count, because each remaining protocol maps to exactly one name.
        ArrayList names = new ArrayList(supported.size());
        for (Protocol supportedProtocol : supportedProtocols) {
            names.add(supportedProtocol.toString());
        }
        return names;
    }

    /**
     * For example, ["h2", "http/1.1"] encodes as byte 2, "h2", byte 8, "http/1.1", which is 12
     * bytes in all. An empty list gives an empty array.
     */
    public static byte[] encodeAlpnProtocols(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Buffer buffer = new Buffer();
        Iterable names = toAlpnProtocols(protocols);
        for (Object element : names) {
            String name = (String) element;
            // Each protocol name is written with a one-byte length prefix.
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        // readByteArray drains the buffer, so the result holds every byte written above.
        return buffer.readByteArray();
    }

    public static CalendarItemStyle fromStyleResource(Context context, int styleId) {
        // A zero style id is rejected before any attributes are read.
        Preconditions.checkArgument(
                styleId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");

        TypedArray a =
                context.obtainStyledAttributes(
                        styleId, R.styleable.MaterialCalendarItem);

        // Absent inset attributes default to 0, which passes the constructor's non-negative check.
        int itemInsetLeft = a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int itemInsetTop = a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int itemInsetRight = a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int itemInsetBottom = a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect itemInsets = new Rect(itemInsetLeft, itemInsetTop, itemInsetRight, itemInsetBottom);

        ColorStateList backgroundColor =
                MaterialResources.getColorStateList(context, a, 4);
        ColorStateList strokeColor =
                MaterialResources.getColorStateList(context, a, 9);
        ColorStateList textColor =
                MaterialResources.getColorStateList(context, a, 7);

        // A missing stroke width defaults to 0 pixels.
        int strokeWidth = a.getDimensionPixelSize(8, 0);
        ShapeAppearanceModel itemShapeAppearance =
                ShapeAppearanceModel.builder(
                                context,
                                a.getResourceId(5, 0),
                                a.getResourceId(6, 0))
                        .build();

        // This must stay after the last attribute read, including the two resource ids passed to
        // the shape builder, because a recycled TypedArray must not be read.
        a.recycle();

        return new CalendarItemStyle(
                backgroundColor, strokeColor, textColor, strokeWidth, itemShapeAppearance, itemInsets);
    }

    public void logMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Platform platform = Platform.get();
        // The message goes through OkHttp's current Platform at INFO level, with no throwable
        // attached.
        platform.log(message, Platform.INFO, null);
    }

    /** Returns whether the header is end-to-end rather than hop-by-hop. */
    public static boolean isEndToEndHeader(String header) {
        // Every comparison ignores case. For example, "transfer-encoding" returns false and
        // "Content-Type" returns true. A null header matches none of the names, so it returns
        // true.
        boolean notConnection = !StringsKt.equals("Connection", header, true);
        if ((notConnection && !StringsKt.equals("Keep-Alive", header, true)) && !StringsKt.equals("Proxy-Authenticate", header, true)) {
            if (!StringsKt.equals("Proxy-Authorization", header, true)) {
                if (!StringsKt.equals("TE", header, true)) {
                    if (!StringsKt.equals("Trailers", header, true)) {
                        if (!StringsKt.equals("Transfer-Encoding", header, true)) {
                            if (!StringsKt.equals("Upgrade", header, true)) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public static List fromJson(String jsonString) {
        TypeToken token = new StringToMeasurementsTypeToken();
        // The target type comes from the type token subclass rather than a raw List, so Gson knows
        // the element type. A null jsonString yields null.
        return (List) new Gson().fromJson(jsonString, token.getType());
    }

    /** Bitmaps are never pooled, so returned ones are recycled at once. */
    public void put(Bitmap bitmap) {
        // After this call the caller must not draw or read the bitmap.
        bitmap.recycle();
    }

    public Bitmap get(int width, int height, Bitmap.Config config) {
        // Each call allocates a new bitmap, so no earlier contents can show through.
        return Bitmap.createBitmap(width, height, config);
    }

    public void update(byte[] bytes, Object value, MessageDigest digest) {}

    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // Behaves exactly like get, because no bitmap is ever reused.
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * No bitmaps are held, so there is nothing to trim.
     */
    public void trimMemory(int level) {}

    public void clearMemory() {}

    public CalendarItemStyle(int[] values, ValueAnimator animator) {}

    public CalendarItemStyle() {}
}

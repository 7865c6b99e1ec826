/*
 * Reads colors from theme attributes and does small color math. Each lookup resolves the attribute
 * through AttrResolver, then uses ContextCompat.getColor when the value points at a resource and
 * the raw data otherwise. The optional lookup falls back to a default color, while the other two
 * go through resolveOrThrow.
 */
package themecolor;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import resolve.AttrResolver;

public abstract class ThemeColors {
    
    public static int getColorOrDefault(Context context, int attr, int defaultColor) {
        Integer num;
        TypedValue value = AttrResolver.resolve(context, attr);
        if (value != null) {
            int resourceId = value.resourceId;
            if (resourceId != 0) {
                num = Integer.valueOf(ContextCompat.getColor(context, resourceId));
            } else {
                num = Integer.valueOf(value.data);
            }
        } else {
            num = null;
        }
        if (num != null) {
            return num.intValue();
        }
        return defaultColor;
    }
    
    public static int getThemeColor(Context context, int attr, String str) {
        TypedValue value = AttrResolver.resolveOrThrow(context, attr, str);
        int resourceId = value.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColor(context, resourceId);
        }
        return value.data;
    }
    
    public static int getViewThemeColor(View view, int attr) {
        Context context = view.getContext();
        // The view's canonical class name is passed as the third resolveOrThrow argument.
        TypedValue value = AttrResolver.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColor(context, resourceId);
        }
        return value.data;
    }
    
    public static boolean isLightColor(int color) {
        // Color 0 counts as not light, and only luminance above 0.5 is light: white (1.0) is
        // light, black (0.0) is not.
        if (color == 0 || ColorUtils.calculateLuminance(color) <= 0.5d) {
            return false;
        }
        return true;
    }
    
    public static int compositeWithAlpha(int background, int foreground, float alphaFactor) {
        // The foreground alpha is scaled and rounded before compositing; for example, alpha 255
        // with factor 0.5 gives 127.5, which rounds to 128.
        int round = Math.round(((float) Color.alpha(foreground)) * alphaFactor);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, round), background);
    }
}

/*
 * Builds a ripple drawable that shows only a themed highlight inside an inset oval. createRipple
 * forwards to createRippleDrawable, which resolves colorControlHighlight from the context's theme.
 * When the color cannot be resolved, the ripple falls back to transparent.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;

import com.solrevia.airquality.R;

import app.theme.AttributeResolver;

public abstract class RippleHelper {
    public static Drawable createRipple(Context context, final int radius) {
        return createRippleDrawable(context, radius);
    }

    @DoNotInline
    private static Drawable createRippleDrawable(@NonNull Context context, @Px final int radius) {
        // White oval mask, inset by the given radius
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(-1);
        shape.setShape(1);
        // The inset shrinks the mask by radius on every side, so a larger radius gives a smaller
        // ripple area. The mask only bounds the ripple and is never drawn.
        Drawable mask = new InsetDrawable(shape, radius, radius, radius, radius);
        ColorStateList rippleColor = ColorStateList.valueOf(0);
        TypedValue tv = AttributeResolver.resolve(context, R.attr.colorControlHighlight);

        ColorStateList highlightColor = null;
        if (tv != null) {
            // A resource id means the attribute points at a color resource; otherwise tv.data
            // holds the color value itself.
            if (tv.resourceId != 0) {
                highlightColor = ContextCompat.getColorStateList(context, tv.resourceId);
            } else {
                highlightColor = ColorStateList.valueOf(tv.data);
            }
        }

        if (highlightColor != null) {
            rippleColor = highlightColor;
        }

        // Null content means nothing is drawn beneath the ripple.
        return new RippleDrawable(rippleColor, null, mask);
    }
}

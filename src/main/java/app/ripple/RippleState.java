/*
 * Constant state for RippleDrawableCompat. newDrawable copies this state, and the copy constructor
 * gives the copy its own MaterialShapeDrawable from the source's constant state while keeping the
 * enabled flag. The copy constructor needs a source whose shapeDrawable is not null.
 */
package app.ripple;

import android.graphics.drawable.Drawable;

import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class RippleState extends Drawable.ConstantState {
    public boolean enabled;
    public MaterialShapeDrawable shapeDrawable;

    public RippleState(RippleState rippleState) {
        this.shapeDrawable = (MaterialShapeDrawable) rippleState.shapeDrawable.getConstantState().newDrawable();
        this.enabled = rippleState.enabled;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new RippleDrawableCompat(new RippleState(this), null);
    }

    public RippleState() {
    }
}

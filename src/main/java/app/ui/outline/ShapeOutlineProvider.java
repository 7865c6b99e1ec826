/*
 * Supplies a view outline that follows the shape of a ShapeableImageView, so its elevation shadow
 * matches that shape.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final Rect bounds = new Rect();
    public final ShapeableImageView shapeView;

    public ShapeOutlineProvider(ShapeableImageView view) {
        shapeView = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Without a shape model the outline is left unset.
        if (shapeView.shapeAppearanceModel == null) {
            return;
        }
        if (shapeView.shadowDrawable == null) {
            // Creates the drawable once and keeps it on the view for later calls.
            shapeView.shadowDrawable = new MaterialShapeDrawable(shapeView.shapeAppearanceModel);
        }
        // Rounds the view's destination rectangle to whole pixels into the reused bounds Rect
        // before applying it.
        shapeView.destination.round(bounds);
        shapeView.shadowDrawable.setBounds(bounds);
        shapeView.shadowDrawable.getOutline(outline);
    }
}

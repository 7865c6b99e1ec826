/*
 * Gives empty default bodies for a layout-aware node's placement and resize callbacks; only the
 * first touches its argument.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.layout.LayoutCoordinates;

public abstract class c {
    public static void a(LayoutAwareModifierNode layoutAwareModifierNode, LayoutCoordinates coordinates) {
        w5.a_2.o(coordinates, "coordinates");
    }

    /**
     * The size is ignored, so this call does nothing.
     */
    public static void b(LayoutAwareModifierNode layoutAwareModifierNode, long size) {
    }
}

/*
 * Runs when the interstitial answers: kind 0 shows the interstitial first, and any other kind goes
 * straight to the menu action.
 */
package menu

import android.view.MenuItem

/** Kind 0: the interstitial loaded, so show it, then run the item's action. Kind 1: it failed: run the action. */
class SuccessCallback(
    private val handler: MenuActionHandler,
    private val item: MenuItem,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) handler.globalMenu.value.show(handler.activity)
        handler.onMenuAction(item)
    }
}

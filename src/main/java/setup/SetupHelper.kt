/*
 * Constructing this object starts the application's ad setup. The cast requires the application
 * object to be a MyApplication.
 */
package setup

import android.content.Context
import com.solrevia.airquality.MyApplication

/** The setup once the privacy policy is accepted: the application starts both ad SDKs. */
class SetupHelper(context: Context) {
    init {
        (context.applicationContext as MyApplication).initMtg()
    }
}

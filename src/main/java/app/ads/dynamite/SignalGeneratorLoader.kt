/*
 * Yields a signal-generator result for DynamiteLoader. createRemote goes through the given
 * RemoteCreator with the wrapped context, the creator field and a fixed number. createLocal loads
 * a named module class, resolves it to a js and calls a4 on it. Any failure in the local path
 * returns null.
 */
package app.ads.dynamite

import android.content.Context
import android.os.RemoteException
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.bm
import com.google.android.gms.internal.ads.bt
import com.google.android.gms.internal.ads.em
import com.google.android.gms.internal.ads.hs
import com.google.android.gms.internal.ads.`is`
import com.google.android.gms.internal.ads.js

class SignalGeneratorLoader(
    @JvmField val context: Context,
    creator: bm,
) : DynamiteLoader() {

    @JvmField
    val creator: em = creator

    override fun createRemote(versionedCreator: RemoteCreator): Any? =
        versionedCreator.newSignalGenerator(ObjectWrapper.wrap(context), creator, 234310000)

    override fun createLocal(): Any? {
        val ctx = ObjectWrapper.wrap(context)
        return try {
            val stub: js? = try {
                val moduleClass = ModuleLoader.load(context).loadModuleClass(
                    "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl"
                )
                // reads the stub's static field, initialising that class
                `is`.a
                if (moduleClass == null) {
                    null
                } else {
                    val iface = moduleClass.queryLocalInterface(
                        "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator"
                    )
                    // An object from queryLocalInterface that is a js is used directly; otherwise
                    // hs is built from the module class, the descriptor and 0.
                    if (iface is js) iface else
                        hs(moduleClass, "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator", 0)
                }
            } catch (ex: Exception) {
                // Wrapping every exception in bt lets the bt catch below return null for loading
                // errors.
                throw bt(ex)
            }
            // With no module class the stub is null and so is the result.
            stub?.a4(ctx, creator)
        } catch (e: NullPointerException) {
            null
        } catch (e: RemoteException) {
            null
        } catch (e: bt) {
            null
        }
    }

    /**
     * No fallback object is offered.
     */
    override fun getFallback(): Any? = null
}

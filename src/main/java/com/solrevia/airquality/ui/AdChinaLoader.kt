/*
 * Runs as a suspending block that ignores its scope, so whatever adChina's getter does is its only
 * effect.
 */
package com.solrevia.airquality.ui

import kotlinx.coroutines.CoroutineScope

class AdChinaLoader(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the activity's AdChina instance.
        activity.adChina
    }
}
